/*
 * Opens the live tab of the main screen against a stub GraphQL server and follows one match. It
 * checks the live box's three cards, the twin-card sheet the first card opens, and the video and
 * article screens the sheet's two items start. titles and cardTitled read the card_title text of a
 * list's attached children, so only rows on screen count. Started screens are checked through the
 * intents Robolectric records, not by running them.
 */
package com.dravirel.presentation.main.result

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel
import com.dravirel.presentation.main.grouping.TwinCardBottomSheetDialogFragment
import com.dravirel.presentation.video.vod.VodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer

/** The live tab: the global live box's matches from the GraphQL back end; a match's card opens its twin-card sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GlobalLiveBoxTest {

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
    fun liveBoxShowsTheLiveMatchesAndAMatchCardOpensItsTwinCardSheet() {
        val main = ProgramB.startToMainScreen()
        main.selectNavigationItem(R.id.navigation_live)
        ProgramB.waitUntil { main.findViewById<View>(R.id.componentListView) != null }
        val liveBox = main.findViewById<RecyclerView>(R.id.componentListView)
        // Both counts are needed: the adapter may hold three items before three rows are attached,
        // and titles reads attached rows only.
        ProgramB.waitUntil { liveBox.adapter!!.itemCount == 3 && liveBox.childCount == 3 }
        assertEquals(listOf("Rovers 2 - 1 United", "Alvarez 6-4 3-2 Novak", "Lakers 88 - 91 Giants"), titles(liveBox))

        cardTitled(liveBox, "Rovers 2 - 1 United")!!.performClick()
        // The sheet is a child of the navigation host, so it is looked up in the host's child
        // fragment manager rather than the activity's.
        val host = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment
        ProgramB.waitUntil { host.childFragmentManager.fragments.any { it is TwinCardBottomSheetDialogFragment && it.view != null } }
        // single fails if the click opened more than one sheet.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<TwinCardBottomSheetDialogFragment>().single()
        val items = sheet.requireView().findViewById<RecyclerView>(R.id.componentListView)
        ProgramB.waitUntil { items.childCount == 2 }
        assertEquals(listOf("Rovers 2 - 1 United: the goals so far", "Late winner sends champions top"), titles(items))
        // last picks the newest TwinCard request, the one the click sent; its matchId is compared
        // as a string.
        assertEquals("match-501", graphQL.requests().last { it["operationName"].asString == "TwinCard" }["variables"].asJsonObject["matchId"].asString)

        cardTitled(items, "Rovers 2 - 1 United: the goals so far")!!.performClick()
        ProgramB.waitUntil { true }
        // nextStartedActivity hands out each recorded started intent once, in order, so each check
        // reads the intent of the click just before it.
        val video = shadowOf(main).nextStartedActivity
        assertEquals(VodActivity::class.java.name, video.component!!.className)
        // 0 is the default for a missing extra, so a missing id fails the comparison with 401.
        assertEquals(401, video.getIntExtra(VodActivity.EXTRA_VIDEO_DATABASE_ID, 0))

        cardTitled(items, "Late winner sends champions top")!!.performClick()
        ProgramB.waitUntil { true }
        val article = shadowOf(main).nextStartedActivity
        assertEquals(BaseArticlesActivity::class.java.name, article.component!!.className)
        assertEquals("a-1001", article.getStringExtra(ArticlesFeedViewModel.ARTICLE_ID))
    }

    /**
     * mapNotNull drops rows without a card_title view, so the result holds titled rows only.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString() }

    /**
     * Returns null when no attached row carries the title, which callers turn into a failure with
     * !!.
     */
    private fun cardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString() == title }
}
