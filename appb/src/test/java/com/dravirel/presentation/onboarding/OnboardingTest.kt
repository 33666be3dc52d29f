package com.dravirel.presentation.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import com.dravirel.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer

/**
 * Onboarding (#27 job 1): the first start from the launcher shows the showreel, whose pages step
 * through to done and open the main screen; the next start skips it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private lateinit var graphQL: GraphQLServer

    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
    }

    @After
    fun stopBackEnd() {
        graphQL.stop()
    }

    @Test
    fun firstStartShowsShowreelToDoneAndNextStartSkipsIt() {
        val splash = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(splash)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()

        val titles = listOf(
            R.string.showreel_welcome_title, R.string.showreel_features_title, R.string.showreel_discovery_title,
            R.string.showreel_notification_live_title, R.string.showreel_done_page_title
        ).map { onboarding.getString(it) }
        titles.forEachIndexed { i, title ->
            ProgramB.waitUntil { title in texts(onboarding) }
            val button = onboarding.getString(if (i == titles.lastIndex) R.string.showreel_done else R.string.showreel_next)
            node(onboarding, button).config[SemanticsActions.OnClick].action!!.invoke()
        }
        ProgramB.waitUntil { onboarding.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        val again = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(again)
        assertEquals(MainActivity::class.java, ProgramB.openStarted(again).javaClass)
    }

    private fun nodes(activity: android.app.Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun node(activity: android.app.Activity, text: String): SemanticsNode =
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun texts(activity: android.app.Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
