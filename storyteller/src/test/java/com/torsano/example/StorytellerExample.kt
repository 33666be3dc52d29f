/*
 * Runs the README example as one Robolectric test and prints what each SDK screen shows, writing a
 * PNG of each through StorytellerSteps.savePng. It starts from the same steps as the job's test:
 * back end, host activity, initialise, a football stories row, the pager from its Derby tile, and
 * a clip category. Unlike that test, it only prints most results. Its single assertion is about a
 * second row of the default cell type, which must draw its tiles on the first frame after its
 * stories arrive and later show pictures under readable titles.
 */
package com.torsano.example

import com.torsano.Storyteller
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.list.StorytellerStoriesRowView
import com.torsano.ui.list.StorytellerStoriesView
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.pager.StoryPagerActivity
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Storyteller example (README): an app screen initialises the SDK against the stand-in of its
 * back end, shows a stories row, opens a story from it in the SDK's pager, opens a clip category
 * and prints what each screen shows; each is saved as a PNG in storyteller/target
 * (storyteller-row.png, storyteller-pager.png, storyteller-category.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StorytellerExample {
    @Test
    fun run() {
        val backend = StorytellerSteps.startBackend()
        try {
            val host = StorytellerSteps.hostActivity()
            // Returns null on success, so the print below shows an empty string after the
            // initialised flag.
            val error = StorytellerSteps.initialize("example-api-key", "example-user")
            println("Storyteller ${Storyteller.version} initialised: ${Storyteller.isInitialized} ${error ?: ""}")

            val row = StorytellerStoriesRowView(host)
            var loaded = -1
            row.delegate = object : StorytellerListViewDelegate {
                override fun onDataLoadStarted() = Unit
                override fun onPlayerDismissed() = Unit
                override fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int) {
                    // Any report, success or not, ends the wait below once the Derby tile is also
                    // there.
                    loaded = dataCount
                }
            }
            row.configuration = StorytellerStoriesView.ListConfiguration(
                cellType = StorytellerListViewCellType.ROUND,
                categories = listOf("football"),
            )
            // 120dp converted to pixels: at xhdpi the density is 2, giving 240px.
            host.setContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * host.resources.displayMetrics.density).toInt()))
            StorytellerSteps.idleUntil { loaded >= 0 && StorytellerSteps.tileDescriptions(row.composeView).any { it.contains("Derby") } }
            println("Stories row shows: ${StorytellerSteps.tileDescriptions(row.composeView)}")
            println("Saved " + StorytellerSteps.savePng(host.window.decorView, "storyteller-row.png").absolutePath)

            StorytellerSteps.tapTile(row.composeView, "Derby")
            val pager = StorytellerSteps.nextActivity(host, StoryPagerActivity::class.java)
            // Elvis binds tighter than >, so a pager with no adapter yet counts as 0 items and the
            // wait goes on.
            StorytellerSteps.idleUntil { pager.pager.adapter?.itemCount ?: 0 > 0 }
            println("Story pager shows: ${StorytellerSteps.texts(StorytellerSteps.currentPage(pager.pager))}")
            // The onboarding screen is only read here, never dismissed.
            println("Onboarding over the pager: ${StorytellerSteps.texts(StorytellerSteps.nextActivity(pager, OnboardingActivity::class.java).window.decorView)}")
            println("Saved " + StorytellerSteps.savePng(pager.binding.root, "storyteller-pager.png").absolutePath)

            val category = StorytellerSteps.openClipCategory(host, "highlights", Category("football", "Football"))
            println("Clip category shows: ${StorytellerSteps.texts(category.window.decorView)}")
            println("Saved " + StorytellerSteps.savePng(category.window.decorView, "storyteller-category.png").absolutePath)

            // a row of the SDK's default cell type (SQUARE): its tiles are drawn on the first frame
            // drawn once its stories are in, then show their pictures with readable titles
            val square = StorytellerStoriesRowView(host)
            square.configuration = StorytellerStoriesView.ListConfiguration(categories = listOf("tennis", "news"))
            host.setContentView(square, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
            // The wait ends once both named tiles, one from each category, are in the row's
            // semantics.
            StorytellerSteps.idleUntil { StorytellerSteps.tileDescriptions(square.composeView).count { it.contains("Grand slam") || it.contains("Transfer window") } == 2 }
            // Taken at once, before further idling, so it measures the first frame: the tile's
            // pixels at one eighth and half of its height must differ from the row background,
            // read from the bottom-right pixel.
            val tilesDrawn = StorytellerSteps.tilesDrawn(square.composeView, titled = false)
            // runCatching swallows the "timed out" failure, so the assertion below reports both
            // results instead of stopping here.
            runCatching { StorytellerSteps.idleUntil { StorytellerSteps.tilesDrawn(square.composeView, titled = true) } }
            // Both checks must hold, and the message carries the first-frame result for a failure.
            assertTrue("square tiles drawn when their stories are in: $tilesDrawn; then with pictures and readable titles", tilesDrawn && StorytellerSteps.tilesDrawn(square.composeView, titled = true))
        } finally {
            // The back end is stopped even when the assertion fails.
            backend.stop()
        }
    }
}
