/*
 * Builds the fragment for a requested section from a Bundle. The bundle carries a serialized
 * SectionType under EXTRA_SECTION_TYPE, and that type picks the fragment class. The same bundle is
 * then passed whole to that class's newInstance, so the fragment reads its own extras from it. For
 * the result-detail section, the EXTRA_IS_LIVE_BLOG flag also chooses between two fragment
 * classes.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.athletes.OlympicAthletesMainFragment
import com.d3.olympiclibrary.framework.ui.athletes.detail.OlympicAthletesDetailFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.OlympicMedalsByCountryFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.MedalsByCountryAndSportFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.OlympicMedalsFilterableFragment
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.OlympicEventListBySportFragment
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.OlympicEventDetailsFragment
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.OlympicEventDetailsFragmentForLiveBlogging
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.OlympicScheduleMainFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.mycountry.OlympicMyCountryAthletesFragment
import com.d3.olympiclibrary.framework.ui.sports.mycountry.OlympicMyCountryCompetingTodayFragment
import com.d3.olympiclibrary.framework.ui.sports.mycountry.OlympicMyCountryMedalsFragment
import com.d3.olympiclibrary.framework.ui.sports.mycountry.OlympicMyCountryResultsMainFragment
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.OlympicScheduleByCountryFragment

@Keep
class OlympicProvider {

    companion object {

        @Keep
        fun provideOlympifragmentByBundle(bundle: Bundle): Fragment {
            // The cast throws if the key is missing or holds something other than a SectionType,
            // so every caller must put one in the bundle.
            val sectionType =  bundle.getSerializable("EXTRA_SECTION_TYPE") as SectionType
            // The when has no else branch, so every SectionType must appear; a new constant stops
            // this from compiling until it is handled here.
            return when (sectionType) {
                SectionType.MEDALS_BY_COUNTRY ->
                    OlympicMedalsByCountryFragment.newInstance(bundle)
                SectionType.MEDALS_BY_COUNTRY_AND_SPORT ->
                    MedalsByCountryAndSportFragment.newInstance(bundle)
                SectionType.SCHEDULE_BY_COUNTRY ->
                    OlympicScheduleByCountryFragment.newInstance(bundle)
                SectionType.ATHLETES_MAIN ->
                    OlympicAthletesMainFragment.newInstance(bundle)
                SectionType.ATHLETE_DETAIL ->
                    OlympicAthletesDetailFragment.newInstance(bundle)
                // COMPETING_TODAY builds the same fragment class as ATHLETES_MAIN and passes it
                // the same bundle.
                SectionType.COMPETING_TODAY ->
                    OlympicAthletesMainFragment.newInstance(bundle)
                SectionType.RESULT_EVENTS_LIST_BY_SPORT ->
                    OlympicEventListBySportFragment.newInstance(bundle)
                SectionType.MEDALS_FILTERABLE ->
                    OlympicMedalsFilterableFragment.newInstance(bundle)
                SectionType.SCHEDULE ->
                    OlympicScheduleMainFilterableFragment.newInstance(bundle)
                // getBoolean returns false when EXTRA_IS_LIVE_BLOG is absent, so only an explicit
                // true selects the live-blogging fragment.
                SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT ->
                    if(bundle.getBoolean("EXTRA_IS_LIVE_BLOG"))
                    OlympicEventDetailsFragmentForLiveBlogging.newInstance(bundle)
                    else
                    OlympicEventDetailsFragment.newInstance(bundle)
                // Each MYCOUNTRY section has its own fragment class, built from the full bundle
                // like the others.
                SectionType.MYCOUNTRY_COMPETING_TODAY ->
                    OlympicMyCountryCompetingTodayFragment.newInstance(bundle)
                SectionType.MYCOUNTRY_RESULTS ->
                    OlympicMyCountryResultsMainFragment.newInstance(bundle)
                SectionType.MYCOUNTRY_MEDALS ->
                    OlympicMyCountryMedalsFragment.newInstance(bundle)
                SectionType.MYCOUNTRY_ATHLETES ->
                    OlympicMyCountryAthletesFragment.newInstance(bundle)

                SectionType.ARTICLE_DETAIL -> TODO()
                SectionType.SPORT_OVERVIEW -> TODO()
                SectionType.VIDEO_PLAYER -> TODO()
                SectionType.RESULTS_BY_SPORT -> TODO()
            }
        }
    }
}
