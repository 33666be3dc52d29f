/*
 * A sport row in the discipline filter list whose layout switches to the selected variant when its
 * code matches the chosen discipline.
 */
package com.d3.olympiclibrary.framework.ui.sports.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

open class RowSport (val sportEntity: SportEntity,val sportSelection: DisciplineSelection):Row{
  /**
   * Codes are compared ignoring case, so "ath" matches "ATH"; a null discipline gives false.
   */
  val isSelected
    get() = sportSelection.discipline?.let { it.code.equals( sportEntity.code, true) }?: false


  override fun getItemViewType(): Int =
      if (isSelected)
        OlympicDisciplineFilterAdapter.ItemViewType.SPORT_SELECTED
      else
        OlympicDisciplineFilterAdapter.ItemViewType.SPORT

}
