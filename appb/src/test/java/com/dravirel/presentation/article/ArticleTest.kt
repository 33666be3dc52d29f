/*
 * A Robolectric test follows an article from its Home card through a refused first load and a
 * retry, then checks the full page, the Outbrain recommendations beneath it and the zoomed
 * picture. Stub GraphQL, Outbrain and Sonic servers run around each test, and their request logs
 * show which article and page were asked for. open turns the activity a screen last started into a
 * running activity. composeTexts and composeCardTitled read Compose content through its semantics
 * tree, and titles reads texts from classic child views.
 */
package com.dravirel.presentation.article

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.R as CardR
import com.dravirel.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer
import stubs.outbrain.OutbrainServer
import stubs.sonic.SonicServer

/**
 * An article from a Home card (after a refused load, on retry): its page with its parts, body and related items from the GraphQL back end and the
 * Outbrain widget's recommendations; its picture opens zoomed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ArticleTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var outbrain: OutbrainServer

    /** The article page's player rests on the Sonic SDK, which asks its back end. */
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
        outbrain = OutbrainServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnd() {
        graphQL.stop()
        outbrain.stop()
        sonic.stop()
    }

    @Test
    fun articleCardOpensTheArticlePageWithItsPartsRelatedItemsAndOutbrainWidgetAndItsPictureZoomed() {
        val main = ProgramB.startToMainScreen()
        ProgramB.waitUntil { main.findViewById<View>(R.id.homeComponentsListView) != null }
        val home = main.findViewById<RecyclerView>(R.id.homeComponentsListView)
        // The card is a Compose view, so it is found by its semantics text rather than by a view
        // id, and it only appears once the feed has loaded.
        ProgramB.waitUntil { composeCardTitled(home, "Late winner sends champions top") != null }
        // Only the next ArticleById request is refused; the retry's request is answered normally.
        graphQL.failNext("ArticleById", "Article is unavailable")
        composeCardTitled(home, "Late winner sends champions top")!!.performClick()
        // open checks that the click started BaseArticlesActivity and builds that activity from
        // the recorded intent.
        val article = open(main, BaseArticlesActivity::class.java)

        // a refused load shows the error view in the page's place; its retry loads the article
        val errorView = article.findViewById<View>(R.id.errorView)
        ProgramB.waitUntil { errorView.visibility == View.VISIBLE }
        // While the error view shows, the page's scroll container stays hidden.
        assertEquals(View.GONE, article.findViewById<View>(R.id.scrollContainer).visibility)
        assertEquals("Article is unavailable", errorView.findViewById<TextView>(CardR.id.errorMessageView).text.toString())
        errorView.findViewById<View>(CardR.id.tryAgainButton).performClick()
        val body = article.findViewById<ViewGroup>(R.id.articleBody)
        // The body is filled only after the retried load succeeds.
        ProgramB.waitUntil { body.childCount > 0 }
        assertEquals(View.GONE, errorView.visibility)
        assertEquals("Late winner sends champions top", article.title)
        // Each Compose block is compared as the list of its separate, unmerged text nodes, in tree
        // order.
        assertEquals(listOf("Late winner sends champions top", "Football  ·  Premier League"), composeTexts(article, R.id.titleTagsView))
        assertEquals(listOf("Sam Reporter", "18/12/2026 at 21:40 · 3 min read"), composeTexts(article, R.id.publicationDetails))
        assertEquals(listOf("A header in the last minute decided the top-of-the-table match."), composeTexts(article, R.id.teaser))
        assertEquals(View.VISIBLE, article.findViewById<View>(R.id.articleHeroView).visibility)
        // Paragraph texts come from body children that are TextViews or hold a card title; any
        // other child adds nothing to the list.
        val paragraphs = titles(body)
        assertEquals("The champions needed a win to go top, and it came with the last touch of the match.", paragraphs.first())
        assertTrue(paragraphs.toString(), paragraphs.contains("Their coach called it the most important goal of the season."))
        // Related items are cards inside the related list's inner list view.
        assertEquals(listOf("Captain signs two-year extension"), titles(article.findViewById<ViewGroup>(R.id.relatedNewsList).findViewById(CardR.id.list)))
        assertTrue(composeTexts(article, R.id.latestVideosList).contains("Highlights: five-set thriller on centre court"))
        val asked = graphQL.requests().filter { it["operationName"].asString == "ArticleById" }
        // Two ArticleById requests, the refused one and the retry, both for the id a-1001.
        assertEquals(listOf("a-1001", "a-1001"), asked.map { it["variables"].asJsonObject["id"].asString })

        // the Outbrain widget under the article: the widget's recommendations for the article's page, less the page itself
        ProgramB.waitUntil { (article.findViewById<ViewGroup>(CardR.id.outbrainWidget)?.childCount ?: 0) > 0 }
        assertEquals(listOf("Ten stadiums to see before you die", "The running shoes pros actually wear"),
            titles(article.findViewById(CardR.id.outbrainWidget)))
        // single() fails unless exactly one recommendations request reached the stub.
        val recommendationsAsked = outbrain.requests().single()
        // The recommendations are asked for the article's own page URL, under the widget id AR_1.
        assertEquals("https://www.dravirel.invalid/football/late-winner-sends-champions-top_a-1001.shtml", recommendationsAsked["url"])
        assertEquals("AR_1", recommendationsAsked["widgetJSId"])

        // The body's second child (index 1) is clicked as the article picture.
        body.getChildAt(1).performClick()
        val zoom = open(article, ImageZoomActivity::class.java)
        assertEquals("The winning header in the 94th minute", zoom.findViewById<TextView>(R.id.zoomCaption).text.toString())
        // The zoom screen receives the picture URL as an intent extra.
        assertEquals("https://pictures.invalid/articles/a-1001/header.jpg", zoom.intent.getStringExtra(ImageZoomActivity.EXTRA_PICTURE_URL))
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // The condition is already true, so the call returns after its first check.
        ProgramB.waitUntil { true }
        // nextStartedActivity takes the oldest intent the shadow recorded as started from this
        // activity; with none, it is null and the next line fails.
        val started: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        // setup() drives the new activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** The texts of [group]'s children: a card's title, or the child's own text. */
    private fun titles(group: ViewGroup): List<String> = (0 until group.childCount).map { group.getChildAt(it) }
        .mapNotNull { (it.findViewById<TextView>(CardR.id.card_title) ?: it as? TextView)?.text?.toString() }

    /** The texts the Compose view [id] of [activity] shows. */
    private fun composeTexts(activity: Activity, id: Int): List<String> =
        ((activity.findViewById<ViewGroup>(id).getChildAt(0) as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })

    /** The Home feed's card (a Compose card view) that shows [title]. */
    private fun composeCardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { card ->
            card is ViewGroup && card.childCount > 0 && (card.getChildAt(0) as? ViewRootForTest)?.semanticsOwner
                ?.getAllSemanticsNodes(mergingEnabled = true)
                ?.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } == true
        }

}
