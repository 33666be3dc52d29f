/*
 * Drives the SDK end to end under Robolectric against the back end that
 * StorytellerSteps.startBackend starts, and each check guards the state the next step relies on.
 * First an unknown key is refused and the example key initialises the SDK. Then a football stories
 * row reports its three stories, and its Derby tile opens the pager at that story. Onboarding is
 * dismissed, and opening the story again by id starts at its next page. Last, a clip category
 * screen lists only its own clips.
 */
package com.torsano

import android.view.ViewGroup
import android.widget.Button
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.example.StorytellerSteps
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.list.StorytellerStoriesRowView
import com.torsano.ui.list.StorytellerStoriesView
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.pager.StoryPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Initialise the SDK against its back end, a stories row from it, a story
 * opened from the row in the pager, a clip category opened. The steps are the example's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StorytellerJobTest {
    @Test
    fun storiesRowOpensItsStoryInThePagerAndAClipCategoryListsItsClips() {
        val backend = StorytellerSteps.startBackend()
        try {
            val host = StorytellerSteps.hostActivity()

            // a key the back end does not know is refused, and the SDK is not initialised
            assertTrue(StorytellerSteps.initialize("not-a-key", "fan-1") is Error.InvalidApiKeyError)
            assertFalse(Storyteller.isInitialized)
            assertEquals(null, StorytellerSteps.initialize("example-api-key", "fan-1"))
            assertTrue(Storyteller.isInitialized)

            val row = StorytellerStoriesRowView(host)
            // -1 means the delegate has not reported yet, and a failed load is stored as -2, so it
            // can never equal the count of 3 checked below.
            var loaded = -1
            row.delegate = object : StorytellerListViewDelegate {
                override fun onDataLoadStarted() = Unit
                override fun onPlayerDismissed() = Unit
                override fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int) {
                    loaded = if (success) dataCount else -2
                }
            }
            row.configuration = StorytellerStoriesView.ListConfiguration(
                cellType = StorytellerListViewCellType.ROUND,
                categories = listOf("football"),
            )
            // The layout height is in pixels, so at the configured xhdpi density of 2 this row is
            // 120dp tall, the same as the example's 120 * density.
            host.setContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240))
            // Two signals are needed because the load callback and the Compose tiles arrive
            // separately, and tileDescriptions only counts nodes with a click action.
            StorytellerSteps.idleUntil { loaded != -1 && StorytellerSteps.tileDescriptions(row.composeView).size == 3 }
            assertEquals(3, loaded)
            assertEquals(
                listOf("Unread Story Goals", "Unread Live Story Derby", "Unread Story Transfers"),
                StorytellerSteps.tileDescriptions(row.composeView),
            )

            // Of the three tiles, only the second one's description, "Unread Live Story Derby",
            // contains "Derby".
            StorytellerSteps.tapTile(row.composeView, "Derby")
            val pager = StorytellerSteps.nextActivity(host, StoryPagerActivity::class.java)
            // The pager holds all three stories of the row, so the page shown must be index 1, the
            // tapped tile's position.
            StorytellerSteps.idleUntil { pager.pager.adapter?.itemCount == 3 }
            assertEquals(1, pager.pager.currentItem)
            assertEquals(listOf("Derby day live", "Kick-off at the stadium"), StorytellerSteps.texts(StorytellerSteps.currentPage(pager.pager)))
            // the player's instructions come up over the first story; "Got it" puts them away for good
            val onboarding = StorytellerSteps.nextActivity(pager, OnboardingActivity::class.java)
            StorytellerSteps.views(onboarding.window.decorView).filterIsInstance<Button>().single { it.text == "Got it" }.performClick()
            assertTrue(onboarding.isFinishing)
            pager.finish()

            // the page seen is read: the story opens again at its next page
            Storyteller.openStory(host, "st-derby")
            val again = StorytellerSteps.nextActivity(host, StoryPagerActivity::class.java)
            // Opened by id, the pager holds this one story only, and it now shows "Half-time talk"
            // instead of "Kick-off at the stadium" because its first page was seen.
            StorytellerSteps.idleUntil { again.pager.adapter?.itemCount == 1 }
            assertEquals(listOf("Derby day live", "Half-time talk"), StorytellerSteps.texts(StorytellerSteps.currentPage(again.pager)))

            val category = StorytellerSteps.openClipCategory(host, "highlights", Category("football", "Football"))
            val texts = StorytellerSteps.texts(category.window.decorView)
            // texts.toString() is the assertion message, so a failure shows everything the
            // category screen listed.
            assertTrue(texts.toString(), texts.containsAll(listOf("Football", "Free kick into the top corner", "Double save on the line")))
            assertFalse(texts.toString(), texts.contains("Ace down the line"))
        } finally {
            // The back end is stopped even when an assertion fails.
            backend.stop()
        }
    }
}
