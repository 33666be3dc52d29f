/*
 * A sport row that keeps RowSport's selection check but always reports the add-favourite view
 * type, so being selected never changes its layout.
 */
package com.d3.olympiclibrary.framework.ui.sports.list.row

import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter

class RowAddFavouriteSport(sportEntity: SportEntity, sportSelection: DisciplineSelection) :
  RowSport(sportEntity, sportSelection) {
  override fun getItemViewType(): Int = OlympicDisciplineFilterAdapter.ItemViewType.ADD_FAVOURITE_SPORT
}
