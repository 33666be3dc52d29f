/*
 * The hub page of a sports-data entry opened from a card: a sport's, a family's or a
 * competition's hub; an entry without a hub shows the fallback page. The bottom navigation leads
 * back to the main screen's tabs.
 */
package com.dravirel.presentation.hubpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.PlayerInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportFamilyInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.legacyuicomponents.model.sportdata.TaxonomyCountryUiModel
import com.dravirel.legacyuicomponents.model.sportdata.TeamInfoUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import com.dravirel.presentation.R
import com.dravirel.presentation.hubpage.common.HubFallbackFragment
import com.dravirel.presentation.hubpage.competition.CompetitionHubFragment
import com.dravirel.presentation.hubpage.family.FamilyHubFragment
import com.dravirel.presentation.hubpage.sport.SportHubFragment
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.main.MainDefaultTab
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HubPageActivity : Hilt_HubPageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing once the base onCreate has run, nothing is read and
        // no hub is added.
        if (isFinishing) return
        // Null when the intent carries no entry, as newIntent allows; the title is then cleared
        // and the fallback page is shown.
        val dataInfo = IntentCompat.getParcelableExtra(intent, EXTRA_DATA_INFO, SportStandardDataInfo::class.java)
        title = dataInfo?.name
        // After a recreation the fragment manager restores the hub it held, so a new one is added
        // only on the first creation.
        if (savedInstanceState == null) {
            // Only sport, family and competition entries have a hub. A team, player or country
            // entry, for example sportDataInfo("Team", id, name), and a null entry all fall to
            // HubFallbackFragment.
            val hub = when (dataInfo) {
                is SportInfoUiModel -> SportHubFragment()
                is SportFamilyInfoUiModel -> FamilyHubFragment()
                is CompetitionInfoUiModel -> CompetitionHubFragment()
                else -> HubFallbackFragment()
            }
            // The hub reads its entry back from these arguments under BaseHubFragment.DATA_INFO.
            hub.arguments = bundleOf(BaseHubFragment.DATA_INFO to dataInfo)
            supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, hub).commit()
        }
    }

    override fun onNavigationItemSelected(itemId: Int) {
        // Any id other than watch and dedicated competition opens the home tab.
        val tab = when (itemId) {
            R.id.navigation_watch -> MainDefaultTab.WATCH
            R.id.navigation_dedicated_competition -> MainDefaultTab.DEDICATED_COMPETITION
            else -> MainDefaultTab.HOME
        }
        startActivity(MainActivity.newIntent(this, tab))
        // Finishing removes the hub page, so going back from the main screen does not return here.
        finish()
    }

    /**
     * sportDataInfo matches type names exactly. "Competition" and "RecurringEvent" both give a
     * CompetitionInfoUiModel that differs only in its competition type, so both open the
     * competition hub.
     */
    companion object {
        const val EXTRA_DATA_INFO = "data_info"

        fun newIntent(context: Context, dataInfo: SportStandardDataInfo?): Intent =
            Intent(context, HubPageActivity::class.java).putExtra(EXTRA_DATA_INFO, dataInfo)

        /** The sports-data entry of a card's content (its type name, id and title); null: a kind the app doesn't know. */
        fun sportDataInfo(contentType: String?, id: String, name: String): SportStandardDataInfo? = when (contentType) {
            "Sport" -> SportInfoUiModel(id, name)
            "SportFamily" -> SportFamilyInfoUiModel(id, name)
            "Competition" -> CompetitionInfoUiModel(id, name, SportDataCompetitionTypeUi.COMPETITION)
            "RecurringEvent" -> CompetitionInfoUiModel(id, name, SportDataCompetitionTypeUi.RECURRING_EVENT)
            "Team" -> TeamInfoUiModel(id, name)
            "Player" -> PlayerInfoUiModel(id, name)
            "Country" -> TaxonomyCountryUiModel(id, name)
            else -> null
        }
    }
}
