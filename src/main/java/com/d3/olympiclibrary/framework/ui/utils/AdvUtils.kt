/*
 * Shares the list positions 5, 15 and 50 through a single mutable list that any caller can change.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.util.Log
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.AdvType
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv

class AdvUtils {

    companion object {
        val advPositions: ArrayList<Int> = arrayListOf(5,15,50)
    }
}


/**
 * Numbers ad rows per type in list order, starting at 1, by mutating the rows themselves. For
 * types A, B, A, the two A rows get 1 and 2 and the B row gets 1. Non-ad rows are left untouched.
 */
fun MutableList<Row>.manageAdvPositionGroupedByType() {

    val advDisplayed: ArrayList<RowAdv> =
        ArrayList(filterIsInstance<RowAdv>())

    val uniqueAdvSet = HashSet<AdvType>()
    // HashSet.add returns true only for a type's first appearance. This filter therefore keeps the
    // first ad of each type and yields the distinct types in order of first appearance.
    val uniqueAdvBy =
        advDisplayed.filter { uniqueAdvSet.add(it.advType) }

    val uniqueAdvType = uniqueAdvBy.map { it.advType }

    for (adv in uniqueAdvType) {
        advDisplayed.filter { it.advType == adv }
            .forEachIndexed { idx, position -> position.setPositionIndex(idx + 1) }
    }
}

/**
 * Does the same insertion as mergeWithAdv, but on a list of row groups, where each ad goes in as
 * its own single-row group. An empty list is left unchanged.
 */
fun MutableList<MutableList<Row>>.mergeArraysWithAdv(
    sectionType: SectionType,
    subSection: String = "",
    isTablet: Boolean, vmTag: String,
    extra: AdvExtraParamsEntity
) {
    val advType =
        if (isTablet) AdvType.Adv_Banner_Tablet else AdvType.Adv_Mpu
    val advParams = RowAdv.getAdvParams(sectionType, advType, extra)
    // Ids are built from this prefix plus the position or "last", then the type string. For
    // example, sectionType X with the default subSection gives a prefix of "X__".
    val id = "${sectionType}_${subSection}_"
    if (this.isNotEmpty()) {
        try {
            // The offset and size rules match those traced in mergeWithAdv below.
            AdvUtils.advPositions.forEachIndexed { index, value ->
                val position = value + index
                val element =
                    RowAdv(
                        HashMap(advParams),
                        id + position + advType.type,
                        advType
                    )
                //avoid adding add beyond the last
                if (this.size > position) {
                    this.add(position, arrayListOf(element))
                }
            }
            // Add the last add always in all pages.
            if (this.lastOrNull()?.singleOrNull() !is RowAdv) {
                this.add(
                    arrayListOf(
                        RowAdv(
                            HashMap(advParams),
                            id + "last" + advType.type,
                            advType
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Exceptions are logged with vmTag and not rethrown, and ads inserted before the
            // failure stay in the list.
            Log.e("D3OlympicSDK", "$vmTag: error add ADS", e)
        }

    }
}

fun MutableList<Row>.mergeWithAdv(
    sectionType: SectionType,
    subSection: String = "",
    isTablet: Boolean, vmTag: String,
    extra: AdvExtraParamsEntity
) {
    val advType =
        if (isTablet) AdvType.Adv_Banner_Tablet else AdvType.Adv_Mpu
    val advParams = RowAdv.getAdvParams(sectionType, advType, extra)
    val id = "${sectionType}_${subSection}_"
    // An empty list gets no ads at all, not even the trailing one.
    if (this.isNotEmpty()) {
        try {
            // Each position is offset by its index because every earlier insertion pushes later
            // rows down by one. With positions 2 and 5, ads land at 2 and 6. A position not below
            // the current size is skipped, so on a four-row list only the ad at 2 goes in.
            AdvUtils.advPositions.forEachIndexed { index, value ->
                val position = value + index
                val element =
                    RowAdv(
                        HashMap(advParams),
                        id + position + advType.type,
                        advType
                    )
                //avoid adding add beyond the last
                if (this.size > position) {
                    this.add(position, element)
                }
            }
            // Add the last add always in all pages.
            if (this.lastOrNull() !is RowAdv) {
                this.add(
                    RowAdv(
                        HashMap(advParams),
                        id + "last" + advType.type,
                        advType
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("D3OlympicSDK", "$vmTag: error add ADS", e)
        }

    }
}


fun MutableList<Row>.mergeWithAdvForMedals(
    sectionType: SectionType,
    subSection: String = "",
    isTablet: Boolean, vmTag: String,
    extra: AdvExtraParamsEntity
) {
    val advType =
        if (isTablet) AdvType.Adv_Banner_Tablet else AdvType.Adv_Mpu
    val advParams = RowAdv.getAdvParams(sectionType, advType, extra)
    val id = "${sectionType}_${subSection}_"
}
