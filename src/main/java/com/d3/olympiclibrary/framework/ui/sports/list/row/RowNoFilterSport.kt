/*
 * The "no filter" entry of the discipline filter list, drawn with the selected layout whenever no
 * discipline is chosen.
 */
package com.d3.olympiclibrary.framework.ui.sports.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

class RowNoFilterSport(val sportSelection: DisciplineSelection):Row{

  /**
   * A null discipline means no filter is applied, so this row counts as selected.
   */
  val isSelected
      get() = sportSelection.discipline == null

  override fun getItemViewType(): Int =
      if (isSelected)
        OlympicDisciplineFilterAdapter.ItemViewType.NO_FILTER_SPORT_SELECTED
      else
        OlympicDisciplineFilterAdapter.ItemViewType.NO_FILTER_SPORT

}
