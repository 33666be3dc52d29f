/*
 * The catalogue's set-sports match card list group: a tennis competition's header over a live and
 * an upcoming match card.
 */
package com.dravirel.uicatalog.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.widget.matchcardlist.init
import com.dravirel.legacyuicomponents.widget.sportevent.model.MatchCardListItem
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportContextualInfoUi
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi
import com.dravirel.uicatalog.databinding.FragmentUicatalogSetSportsMatchcardListBinding

class UiCatalogSetSportsMatchcardListFragment : Fragment() {

    /**
     * Held only between onCreateView and onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var binding: FragmentUicatalogSetSportsMatchcardListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUicatalogSetSportsMatchcardListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set the binding; the !! throws otherwise. PagingData.from
        // wraps the fixed list, so the widget pages through it without any loading.
        binding!!.setSportsMatchCardListWidget.init(PagingData.from(SET_SPORTS_ITEMS))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed views can be collected.
        binding = null
    }

    companion object {
        private val COMPETITION = CompetitionInfoUiModel("uicatalog-roland-garros", "Roland-Garros", SportDataCompetitionTypeUi.RECURRING_EVENT)
        /**
         * Items are shown in list order: the competition's header, then the live match, then the
         * upcoming one. The live item fills the two values after the player names and leaves the
         * next one null. The upcoming item does the reverse, with "15:00".
         */
        val SET_SPORTS_ITEMS = listOf(
            SportsMatchCardItemUi.CompetitionHeader(COMPETITION, SportContextualInfoUi(sportId = "tennis")),
            SportsMatchCardItemUi.MatchCard(MatchCardListItem("uicatalog-set-sports-live", null, "C. Alcaraz", "J. Sinner", "6 4", "3 6", null, isLive = true)),
            SportsMatchCardItemUi.MatchCard(MatchCardListItem("uicatalog-set-sports-upcoming", null, "I. Swiatek", "C. Gauff", null, null, "15:00", isLive = false)),
        )
    }
}
