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

/** An article from a Home card: its body and related items from the GraphQL back end; its picture opens zoomed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ArticleTest {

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
    fun articleCardOpensTheArticleWithItsBodyAndRelatedItemsAndItsPictureZoomed() {
        val main = ProgramB.startToMainScreen()
        ProgramB.waitUntil { main.findViewById<View>(R.id.homeComponentsListView) != null }
        val home = main.findViewById<RecyclerView>(R.id.homeComponentsListView)
        ProgramB.waitUntil { composeCardTitled(home, "Late winner sends champions top") != null }
        composeCardTitled(home, "Late winner sends champions top")!!.performClick()
        val article = open(main, BaseArticlesActivity::class.java)

        val list = article.findViewById<RecyclerView>(R.id.pagedComponent)
        ProgramB.waitUntil { cardTitled(list, "Captain signs two-year extension") != null }
        assertEquals("Late winner sends champions top", article.title)
        val texts = titles(list)
        assertEquals("A header in the last minute decided the top-of-the-table match.", texts.first())
        assertTrue(texts.toString(), texts.contains("Their coach called it the most important goal of the season."))
        assertTrue(texts.toString(), texts.contains("Highlights: five-set thriller on centre court"))
        val asked = graphQL.requests().filter { it["operationName"].asString == "ArticleById" }
        assertEquals(listOf("a-1001"), asked.map { it["variables"].asJsonObject["id"].asString })

        cardTitled(list, "The winning header in the 94th minute")!!.performClick()
        val zoom = open(article, ImageZoomActivity::class.java)
        assertEquals("The winning header in the 94th minute", zoom.findViewById<TextView>(R.id.zoomCaption).text.toString())
        assertEquals("https://pictures.invalid/articles/a-1001/header.jpg", zoom.intent.getStringExtra(ImageZoomActivity.EXTRA_PICTURE_URL))
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        ProgramB.waitUntil { true }
        val started: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(CardR.id.card_title)?.text?.toString() }

    /** The Home feed's card (a Compose card view) that shows [title]. */
    private fun composeCardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { card ->
            card is ViewGroup && card.childCount > 0 && (card.getChildAt(0) as? ViewRootForTest)?.semanticsOwner
                ?.getAllSemanticsNodes(mergingEnabled = true)
                ?.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } == true
        }

    private fun cardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(CardR.id.card_title)?.text?.toString() == title }
}
