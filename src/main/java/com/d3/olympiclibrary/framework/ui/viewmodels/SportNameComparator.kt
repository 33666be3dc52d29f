/*
 * Orders sports alphabetically by name, ignoring case; sports without a name sort first.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.entity.SportEntity

import java.util.Locale

class SportNameComparator : Comparator<SportEntity> {
    override fun compare(x: SportEntity, y: SportEntity): Int {
        // Locale.ROOT keeps the lowercasing independent of the device language; for example,
        // "archery" comes before "Boxing".
        return compareValues(x.name?.lowercase(Locale.ROOT), y.name?.lowercase(Locale.ROOT))
    }

}
