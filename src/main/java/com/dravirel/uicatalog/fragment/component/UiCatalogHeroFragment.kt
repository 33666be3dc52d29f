/*
 * The catalogue's hero group: the article page's hero picture and the feed's hero cards (a short
 * and a video article, a free video, premium live and replay, podcast, multiplex, and matches in each of their states, with
 * and without data), from the hero previews' fixtures.
 */
package com.dravirel.uicatalog.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravirel.uicatalog.databinding.FragmentUicatalogHeroBinding
import com.dravirel.uicomponents.ui.compose.common.fixtures.ImageUiFixtures
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel
import com.dravirel.uicomponents.ui.compose.feed.hero.ui.HeroFixtures
import com.dravirel.uicomponents.ui.compose.feed.hero.ui.HeroUiModel
import com.dravirel.uicomponents.ui.compose.feed.tertiary.ui.TertiarySportCardModel

/**
 * Fills each hero view of its layout with a model derived from HeroFixtures, one card per content
 * kind and per match state.
 */
class UiCatalogHeroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUicatalogHeroBinding.inflate(inflater, container, false)
        // Addresses the image fixture's placeholder drawable as an android.resource URI, package
        // name then resource id. The picture therefore loads from the app's own resources.
        binding.articleHeroView.pictureUrl = "android.resource://${inflater.context.packageName}/${ImageUiFixtures.buildImage().placeHolderDrawableRes}"
        // Builds an article card from the article fixture. Its subtitle becomes the card's second
        // text, and the last argument is null.
        binding.heroShortArticle.model = HeroFixtures.article.let { HeroCardUiModel.Article("hero-short-article", it.title, it.subtitle, it.overline, null) }
        // Uses the video fixture with its overline replaced by "Football", shown as an article.
        // For video fixtures the label, not the subtitle, fills the second text.
        binding.heroVideoArticle.model = HeroFixtures.video.copy(overline = "Football").let { HeroCardUiModel.Article("hero-video-article", it.title, it.label, it.overline, null) }
        binding.heroVideoFreeVOD.model = HeroFixtures.video.let { HeroCardUiModel.Video("hero-free-vod", it.title, it.label, it.overline, null) }
        // Premium live and replay share one builder and differ only in their fixture and id.
        binding.heroVideoPremiumLive.model = assetVideo("hero-premium-live", HeroFixtures.premiumLive)
        binding.heroVideoPremiumReplay.model = assetVideo("hero-premium-replay", HeroFixtures.premiumReplay)
        binding.heroPodcast.model = HeroFixtures.podcast.let { HeroCardUiModel.Podcast("hero-podcast", it.title, it.subtitle, it.overline, null) }
        binding.heroMultiplex.model = HeroFixtures.multiplex.let { HeroCardUiModel.Multiplex("hero-multiplex", it.title, it.label, it.overline, null) }
        // Each match card passes a state to match(). Live cards pass the fixture's own status; the
        // upcoming, suspended and result cards pass a constant. The no-data cards pass null and
        // then show no second text.
        binding.heroDefaultMatchUpcoming.model = match("hero-default-upcoming", HeroFixtures.setSportMatch, UPCOMING)
        binding.heroDefaultMatchLive.model = match("hero-default-live", HeroFixtures.setSportMatch, HeroFixtures.setSportMatch.status)
        binding.heroDefaultMatchSuspended.model = match("hero-default-suspended", HeroFixtures.setSportMatch, SUSPENDED)
        binding.heroDefaultMatchResult.model = match("hero-default-result", HeroFixtures.setSportMatch, RESULT)
        binding.heroTeamSportMatchUpcoming.model = match("hero-team-upcoming", HeroFixtures.teamSportMatch, UPCOMING)
        binding.heroTeamSportMatchUpcomingNoData.model = match("hero-team-upcoming-no-data", HeroFixtures.teamSportMatch, null)
        binding.heroTeamSportMatchLive.model = match("hero-team-live", HeroFixtures.teamSportMatch, HeroFixtures.teamSportMatch.status)
        binding.heroTeamSportMatchLiveNoData.model = match("hero-team-live-no-data", HeroFixtures.teamSportMatch, null)
        binding.heroTeamSportMatchSuspended.model = match("hero-team-suspended", HeroFixtures.teamSportMatch, SUSPENDED)
        binding.heroTeamSportMatchResults.model = match("hero-team-results", HeroFixtures.teamSportMatch, RESULT)
        binding.heroTeamSportMatchResultsNoData.model = match("hero-team-results-no-data", HeroFixtures.teamSportMatch, null)
        binding.heroTeamSportMatchCanceledNoData.model = match("hero-team-canceled-no-data", HeroFixtures.teamSportMatch, null)
        return binding.root
    }

    /**
     * Each asset video card takes its title, label and overline from the fixture and has no image.
     */
    private fun assetVideo(id: String, fixture: HeroUiModel) =
        HeroCardUiModel.AssetVideo(id, fixture.title, fixture.label, fixture.overline, null)

    /** A match's hero card: its participants and, with data, their scores and the match's state. */
    private fun match(id: String, fixture: TertiarySportCardModel, state: String?) = HeroCardUiModel.SportEvent(
        id, fixture.participants.joinToString(" - "),
        state?.let { if (it == UPCOMING) it else listOf(fixture.scores.joinToString(" - "), it).joinToString(" · ") }, fixture.competition, null
    )

    /**
     * match() compares the state with UPCOMING by value, so "Upcoming" alone is shown for it. Any
     * other state is appended to the scores. For example, scores 2 and 1 with RESULT give "2 - 1 ·
     * Result". Participants are always joined with " - ".
     */
    companion object {
        const val UPCOMING = "Upcoming"
        const val SUSPENDED = "Suspended"
        const val RESULT = "Result"
    }
}
