/*
 * Shows event phases as selectable chips in a RecyclerView. updateData replaces the whole list,
 * getItemCount and onBindViewHolder read that list, and each holder styles its chip as selected or
 * unselected from the phase's isCurrent flag. A row click is passed to the optional
 * BaseRowClickListener as a RowPhase together with the row position.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.PhaseEntity
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowPhase
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder

public class PhasesAdapter public constructor(
    public val context: Context,
    public val listener: BaseRowClickListener?,
) : RecyclerView.Adapter<PhasesAdapter.PhasesViewHolder>() {
  private val inflater: LayoutInflater = LayoutInflater.from(this.context)

  /**
   * Starts empty, so the list shows no rows until updateData is first called.
   */
  public var data: List<PhaseEntity> = (emptyList<PhaseEntity>())

  public override fun getItemCount(): Int = this.data.size

  public fun updateData(data: List<PhaseEntity>) {
    this.data = (data)
    // Every update redraws all rows because no diff against the old list is computed.
    this.notifyDataSetChanged()
  }

  public open override fun onBindViewHolder(holder: PhasesViewHolder, position: Int) {
    // position always lies in 0 until data.size, because getItemCount reports data.size.
    holder.bind(phase = data[position])
  }

  public open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhasesViewHolder {
    val view =
        this.inflater.inflate(/* resource = */R.layout.olympic_single_phase, /* root = */parent,
        /* attachToRoot = */false)
    return PhasesViewHolder(itemView = view,listener =  listener)
  }

  public class PhasesViewHolder public constructor(
      itemView: View,
      public val listener: BaseRowClickListener?,
  ) : BaseViewHolder(itemView) {
    public fun bind(phase: PhaseEntity) {
      this.itemView.findViewById<TextView>(R.id.phase_title).text = phase.label
      // Both branches set the background and the text colour, because holders are recycled and
      // must not keep the previous phase's styling.
      if (phase.isCurrent) {
        this.itemView.findViewById<LinearLayout>(R.id.phase_main_layout).setBackgroundResource(R.drawable.filter_chip_background_selected)
        this.itemView.findViewById<TextView>(R.id.phase_title).setTextColor(this.itemView.context.resources.getColor(R.color.white))
      } else {
        this.itemView.findViewById<LinearLayout>(R.id.phase_main_layout).setBackgroundResource(R.drawable.filter_chip_background_unselected)
        this.itemView.findViewById<TextView>(R.id.phase_title).setTextColor(this.itemView.context.resources.getColor(R.color.es_black_text))
      }
      this.itemView.setOnClickListener {
        // With no listener the click does nothing.
        val clickListener: BaseRowClickListener = (this.listener) ?: return@setOnClickListener
        // position is read when the click happens, not when bind ran, so it reflects the row's
        // position at click time.
        clickListener.clickOnRow(RowPhase(phase), position)
      }
    }
  }
}
