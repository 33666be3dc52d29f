/*
 * A list row for one Olympic day that picks the selected or plain horizontal day layout by
 * comparing its day with the current day selection.
 */
package com.d3.olympiclibrary.framework.ui.sports.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.DaySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.sports.list.DaysAdapter

open class RowDay(
    val dayEntity: DayEntity,
    val daySelection: DaySelection,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo
  ) : Row {

  /**
   * True only when a day is selected and its olyDay equals this row's; a null selection gives
   * false.
   */
  val isSelected
    get() = daySelection.olympicDay?.let { it.olyDay == dayEntity.olyDay } == true

  val isToday
    get() = dayEntity.isToday

  override fun getItemViewType(): Int =
      if (isSelected)
        DaysAdapter.ItemViewType.HORIZONTAL_DAY_SELECTED
      else
        DaysAdapter.ItemViewType.HORIZONTAL_DAYS
}
