/*
 * A column of a standings table as shown, by sport: its header type (label, layout) and, where the
 * sport has one, the kind of value it holds.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model

import com.dravirel.legacyuicomponents.widget.scorecenter.common.model.ValueTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.setsports.model.VolleyballStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.basketball.BasketballStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.icehockey.IceHockeyStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugby.RugbyStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugbyleague.RugbyLeagueStandingHeaderTypeEnumUi

/**
 * Each subclass wraps one sport's header enum and exposes it through the shared labelRes and
 * headerType. Table code can then read a column's label and layout without knowing the sport. The
 * class is sealed, so a when over it must cover all five sports.
 */
sealed class StandingHeaderTypeUi {
    /** The string resource of the column's label. */
    abstract val labelRes: Int
    /**
     * The wrapped enum value itself, seen through the common interface. Its shouldBeShifted,
     * isLarge and columnWidth decide the column's placement and width.
     */
    abstract val headerType: StandingHeaderTypeEnumUi

    /**
     * The constructor is internal, so only this module can create instances. Basketball and ice
     * hockey also carry valueType, the kind of value the column holds.
     */
    class BasketballStandingHeaderType internal constructor(
        internal val typeEnum: BasketballStandingHeaderTypeEnumUi,
        val valueType: ValueTypeEnumUi
    ) : StandingHeaderTypeUi() {
        /**
         * Both overrides are getters that read from the wrapped enum on each access instead of
         * storing their own copy. The same pattern repeats in every subclass.
         */
        override val labelRes: Int get() = typeEnum.labelToDisplayRes
        override val headerType: StandingHeaderTypeEnumUi get() = typeEnum
    }

    class IceHockeyStandingHeaderType internal constructor(
        internal val typeEnum: IceHockeyStandingHeaderTypeEnumUi,
        val valueType: ValueTypeEnumUi
    ) : StandingHeaderTypeUi() {
        override val labelRes: Int get() = typeEnum.labelToDisplayRes
        override val headerType: StandingHeaderTypeEnumUi get() = typeEnum
    }

    /**
     * Rugby and rugby league carry no valueType, so code that needs one must first check for the
     * basketball or ice hockey subclass.
     */
    class RugbyStandingHeaderType internal constructor(
        internal val typeEnum: RugbyStandingHeaderTypeEnumUi
    ) : StandingHeaderTypeUi() {
        override val labelRes: Int get() = typeEnum.labelToDisplayRes
        override val headerType: StandingHeaderTypeEnumUi get() = typeEnum
    }

    class RugbyLeagueStandingHeaderType internal constructor(
        internal val typeEnum: RugbyLeagueStandingHeaderTypeEnumUi
    ) : StandingHeaderTypeUi() {
        override val labelRes: Int get() = typeEnum.labelToDisplayRes
        override val headerType: StandingHeaderTypeEnumUi get() = typeEnum
    }

    /**
     * Volleyball's enum comes from the set-sports standings package, yet it is wrapped the same
     * way as the team sports and likewise has no valueType.
     */
    class VolleyballStandingHeaderType internal constructor(
        internal val typeEnum: VolleyballStandingHeaderTypeEnumUi
    ) : StandingHeaderTypeUi() {
        override val labelRes: Int get() = typeEnum.labelToDisplayRes
        override val headerType: StandingHeaderTypeEnumUi get() = typeEnum
    }
}
