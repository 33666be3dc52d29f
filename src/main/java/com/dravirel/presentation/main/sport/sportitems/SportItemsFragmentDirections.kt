/*
 * Builds the navigation request that opens a sport-items screen. navigateToSportItems fills in
 * defaults and wraps its arguments in a private NavDirections value. That value's actionId names
 * the navigation action, and its arguments getter packs every field into a Bundle under fixed
 * string keys. Nothing is shared between calls, and each call yields a new immutable value.
 */
package com.dravirel.presentation.main.sport.sportitems

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravirel.presentation.R
import com.dravirel.presentation.model.SportItemsType
import com.dravirel.presentation.scorecenter.tabs.AnalyticContextUi
import java.io.Serializable

public class SportItemsFragmentDirections private constructor() {
    public companion object {
        /**
         * Only title, menuTreeItemId and parentTitles are required. For example,
         * navigateToSportItems("Tennis", 7, arrayOf("Sports")) carries type ALL, both flags false
         * and a null analyticContext.
         */
        public fun navigateToSportItems(
            title: String,
            menuTreeItemId: Int,
            parentTitles: Array<String>,
            type: SportItemsType = SportItemsType.ALL,
            noContentErrorHandling: Boolean = false,
            usedAsTab: Boolean = false,
            analyticContext: AnalyticContextUi? = null,
        ): NavDirections = NavigateToSportItems(
            title, menuTreeItemId, parentTitles, type, noContentErrorHandling, usedAsTab,
                analyticContext)

        /**
         * Because this data class holds an Array, its equals and hashCode compare parentTitles by
         * reference, so two instances with equal title lists in different arrays are not equal.
         */
        private data class NavigateToSportItems(
            val title: String,
            val menuTreeItemId: Int,
            val parentTitles: Array<String>,
            val type: SportItemsType = SportItemsType.ALL,
            val noContentErrorHandling: Boolean = false,
            val usedAsTab: Boolean = false,
            val analyticContext: AnalyticContextUi? = null,
        ) : NavDirections {
            public override val actionId: Int = R.id.navigate_to_sport_items

            public override val arguments: Bundle
                get() {
                    // A new Bundle is built on every read of arguments, so changes made to it
                    // never feed back into this object.
                    val result = Bundle()
                    result.putString("title", this.title)
                    result.putInt("menuTreeItemId", this.menuTreeItemId)
                    // The Parcelable-or-Serializable check is made on the class, not on the value,
                    // so every call takes the same branch.
                    if (Parcelable::class.java.isAssignableFrom(SportItemsType::class.java)) {
                        result.putParcelable("type", this.type as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SportItemsType::class.java)) {
                        result.putSerializable("type", this.type as Serializable)
                    }
                    result.putBoolean("noContentErrorHandling", this.noContentErrorHandling)
                    result.putStringArray("parentTitles", this.parentTitles)
                    result.putBoolean("usedAsTab", this.usedAsTab)
                    if (Parcelable::class.java.isAssignableFrom(AnalyticContextUi::class.java)) {
                        result.putParcelable("analyticContext", this.analyticContext as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(AnalyticContextUi::class.java)) {
                        result.putSerializable("analyticContext", this.analyticContext as
                                Serializable?)
                    }
                    return result
                }
        }
    }
}
