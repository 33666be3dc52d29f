/*
 * Opens View all from the Home feed's Latest news rail against a stub GraphQL server and checks
 * the screen it starts. It checks the title, the eight items loaded over two ViewAllFeed requests,
 * and the screens that the video, article and channel cards start. The View all activity is built
 * by hand from the intent the rail's button recorded, and each card's started intent is read from
 * that activity's shadow. Rows are found by title among the list's attached children only.
 */
package com.dravirel.presentation.main.viewall

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.model.VideoType
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel
import com.dravirel.presentation.video.vod.VodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer

/**
 * View all of a Home rail: the rail's items from the GraphQL back end, paged; a video and a channel open on the
 * video screen, an article on the article screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ViewAllTest {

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
    fun viewAllShowsTheRailsItemsAndItsVideoOpensTheVideoScreen() {
        val main = ProgramB.startToMainScreen()
        ProgramB.waitUntil { main.findViewById<View>(R.id.homeComponentsListView) != null }
        val home = main.findViewById<RecyclerView>(R.id.homeComponentsListView)
        ProgramB.waitUntil { railTitled(home, "Latest news") != null }
        // The View all control is looked up inside the rail's own row, so it belongs to Latest
        // news.
        railTitled(home, "Latest news")!!.findViewById<View>(com.dravirel.legacyuicomponents.R.id.railViewAll).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ViewAllActivity::class.java.name, opened.component!!.className)
        // setup takes the activity through create, start and resume, so its list exists and its
        // loading has begun before it is read.
        val viewAll = Robolectric.buildActivity(ViewAllActivity::class.java, opened).setup().get()
        assertEquals("Latest news", viewAll.title)
        val list = viewAll.findViewById<RecyclerView>(R.id.componentListView)

        // the first page (5 items) and the next one (the last 3) of the rail
        ProgramB.waitUntil { list.adapter!!.itemCount == 8 }
        assertEquals("Title race goes to the final day", titles(list).first())
        // Only ViewAllFeed requests are kept, in order, and their variables are compared below.
        val asked = graphQL.requests().filter { it["operationName"].asString == "ViewAllFeed" }.map { it["variables"].asJsonObject }
        assertEquals(listOf("rail-latest-news"), asked.map { it["railId"].asString }.distinct())
        // The first request has no cursor (missing or JSON null), the second has one, and no third
        // request was sent.
        assertEquals(listOf(false, true), asked.map { it.has("after") && !it["after"].isJsonNull })

        ProgramB.waitUntil { cardTitled(list, "Best saves of the round") != null }
        cardTitled(list, "Best saves of the round")!!.performClick()
        ProgramB.waitUntil { true }
        val started = shadowOf(viewAll).nextStartedActivity
        assertEquals(VodActivity::class.java.name, started.component!!.className)
        // The id is read as an int, with 0 as the default for a missing extra.
        assertEquals(301, started.getIntExtra(VodActivity.EXTRA_VIDEO_DATABASE_ID, 0))

        cardTitled(list, "Title race goes to the final day")!!.performClick()
        ProgramB.waitUntil { true }
        val article = shadowOf(viewAll).nextStartedActivity
        assertEquals(BaseArticlesActivity::class.java.name, article.component!!.className)
        assertEquals("a-2001", article.getStringExtra(ArticlesFeedViewModel.ARTICLE_ID))

        ProgramB.waitUntil {
            // The scroll sits inside the condition, so it repeats until the last item's row is
            // attached and can be found by its title.
            list.scrollToPosition(7)
            cardTitled(list, "Sports channel 1 live") != null
        }
        cardTitled(list, "Sports channel 1 live")!!.performClick()
        ProgramB.waitUntil { true }
        val channel = shadowOf(viewAll).nextStartedActivity
        assertEquals(VodActivity::class.java.name, channel.component!!.className)
        assertEquals("channel-1", channel.getStringExtra(VodActivity.EXTRA_VIDEO_ID))
        // extras!! fails if the intent carries no extras. The type is compared as the stored
        // object, so it must have been put as the enum value.
        assertEquals(VideoType.CHANNEL, channel.extras!!.get("video_type"))
    }

    /**
     * Rails are matched on titleTextView and cards on card_title; rows without that view are
     * skipped.
     */
    private fun railTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.titleTextView)?.text?.toString() == title }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString() }

    private fun cardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString() == title }
}
