/*
 * Launches the debug UI catalogue the way a launcher would and checks what its screens render
 * under Robolectric. startCatalogue finds the catalogue's launcher entry through the package
 * manager and builds UiCatalogMainActivity from that intent. The tests then click through the
 * widget list's groups or open the Compose previews. View screens are read with texts and
 * rendered, which skip views that are not visible. Compose screens are read through their
 * semantics tree with nodes, texts(Activity) and click. Every check waits with ProgramB.waitUntil
 * because each screen fills in after its click.
 */
package com.dravirel.uicatalog

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.ProgramB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The UI catalogue (debug), started from its own launcher entry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UiCatalogTest {

    @Test
    fun homeListsTheGroupsAndAGroupShowsItsWidgetsWithTheirFixtures() {
        val catalogue = startCatalogue()
        assertEquals("8.0.0", catalogue.findViewById<TextView>(R.id.appVersionValue).text.toString())

        catalogue.findViewById<View>(R.id.widgetListBtn).performClick()
        // The group list appears after the widget list button's click; each group's button is then
        // found by its exact label.
        ProgramB.waitUntil { texts(catalogue.window.decorView).contains("Marketing") }
        buttonLabelled(catalogue.window.decorView, "Marketing")!!.performClick()
        // marketingView1 exists only once the Marketing group's widgets are shown.
        ProgramB.waitUntil { catalogue.findViewById<View>(R.id.marketingView1) != null }

        // texts skips views that are not visible, so marketingView2's CTA, which is GONE, adds
        // nothing. Empty strings and marketingView1's visible CTA label are filtered out, which
        // leaves only the titles and bodies, in view order.
        val shown = texts(catalogue.findViewById(R.id.widgetContainer))
        assertEquals(listOf("Watch every match live", "All the competitions, on all your screens", "Download the app on your TV"),
            shown.filter { it.isNotEmpty() && it != ctaLabel() })
        // the cards' title and body read on the card
        assertTrue(listOf(com.dravirel.legacyuicomponents.R.id.marketing_title, com.dravirel.legacyuicomponents.R.id.marketing_body)
            .all { ProgramB.readable(catalogue.findViewById<View>(R.id.marketingView1).findViewById<TextView>(it)) })
        // The first card shows its CTA and the second hides it, so the fixtures exercise both
        // cases.
        assertEquals(View.VISIBLE, catalogue.findViewById<View>(R.id.marketingView1)
            .findViewById<View>(com.dravirel.legacyuicomponents.R.id.marketing_cta).visibility)
        assertEquals(View.GONE, catalogue.findViewById<View>(R.id.marketingView2)
            .findViewById<View>(com.dravirel.legacyuicomponents.R.id.marketing_cta).visibility)
    }

    @Test
    fun theOtherGroupsShowTheirWidgetsRenderedWithTheirFixtures() {
        val catalogue = startCatalogue()
        catalogue.findViewById<View>(R.id.widgetListBtn).performClick()
        // Maps each group's button label to strings its screen must render. After each group, the
        // back press returns to the group list, so the next label can be found again.
        mapOf(
            "Hero" to listOf("Nice go top of Ligue 1", "The best goals of the week", "Video · Tennis", "Roland-Garros: Alcaraz v Sinner",
                "Replay", "The Power Hour", "Multiplex: matchday 17", "C. Alcaraz - J. Sinner", "6 4 - 3 6 · Live", "OGC Nice - Ajaccio",
                "Upcoming", "1 - 0 · Suspended", "1 - 0 · Result"),
            "Rail" to listOf("VideoRail", "On TV today", "Roland-Garros: the day's best points", "Eurosport 1", "20:00 - 21:00"),
            "Empty data" to listOf("LiveBoxNoEventViewWidget (live: false)", "No matches available",
                "LiveBoxNoEventViewWidget (live: true)", "No live matches right now"),
            "Set sports match card list" to listOf("Roland-Garros", "LIVE C. Alcaraz 6 4 - 3 6 J. Sinner", "I. Swiatek 15:00 C. Gauff"),
        ).forEach { (group, shown) ->
            ProgramB.waitUntil { buttonLabelled(catalogue.window.decorView, group) != null }
            buttonLabelled(catalogue.window.decorView, group)!!.performClick()
            // rendered reads both TextViews and Compose semantics, so groups drawn either way can
            // be checked. When widgetContainer is absent, findViewById returns null and the whole
            // decor view is searched instead.
            ProgramB.waitUntil { rendered(catalogue.findViewById(R.id.widgetContainer) ?: catalogue.window.decorView).containsAll(shown) }
            catalogue.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun composePreviewsOpenTheShowkaseBrowserOnTheCataloguesComponents() {
        val catalogue = startCatalogue()
        catalogue.findViewById<View>(R.id.composePreviewsBtn).performClick()
        // Robolectric records the started activity instead of launching it, so the browser is
        // built from that same intent below.
        val started = shadowOf(catalogue).nextStartedActivity
        assertEquals(ShowkaseBrowserActivity::class.java.name, started.component!!.className)
        // The extra names the root module the browser takes its components from.
        assertEquals("com.dravirel.uicatalog.ShowkaseUiCatalogModule", started.getStringExtra("SHOWKASE_ROOT_MODULE"))
        val browser = Robolectric.buildActivity(ShowkaseBrowserActivity::class.java, started).setup().get()

        // the generated module's groups; a group shows its components rendered with their fixtures
        ProgramB.waitUntil { texts(browser).any { it.startsWith("Article") } }
        // Groups are matched by prefix, because a group row's text need not equal the bare group
        // name.
        assertTrue(texts(browser).toString(), texts(browser).any { it.startsWith("Date Picker") })
        click(browser, "Article")
        ProgramB.waitUntil { texts(browser).contains("Tablet - ArticleInformation") }
        assertTrue(texts(browser).toString(), texts(browser).containsAll(listOf("Eurosport", "17/12/2026 at 18:32 · 4 min read")))
    }

    /** The texts of the nodes of a Compose screen (a clickable node holds the texts inside it). */
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        // find returns the first Compose root in a depth-first walk of the view tree; all flattens
        // a semantics node and its descendants, parent first.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Reads the merged tree, where a clickable node carries the texts inside it, which click
        // relies on. An activity with no Compose root yields an empty list.
        return find(activity.window.decorView)?.let { all(it.semanticsOwner.rootSemanticsNode) } ?: emptyList()
    }

    /**
     * The Text property holds a list of strings per node, so it is flattened; nodes without it
     * contribute nothing.
     */
    private fun texts(activity: android.app.Activity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(activity: android.app.Activity, text: String) {
        // Picks the first node, in tree order, that has an OnClick action and a text starting with
        // the given prefix, and invokes that action directly instead of sending a touch. first
        // throws when no node matches.
        nodes(activity).first { node ->
            node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(text) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Starts the catalogue's launcher entry, as the home screen does. */
    private fun startCatalogue(): UiCatalogMainActivity {
        val context = RuntimeEnvironment.getApplication()
        // Lists the launcher activities of the app's own package. single fails unless exactly one
        // of them is UiCatalogMainActivity, so the manifest's launcher entry is checked as well.
        val entries = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
        val entry = entries.single { it.activityInfo.name == UiCatalogMainActivity::class.java.name }.activityInfo
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(entry.packageName, entry.name)
        val catalogue = Robolectric.buildActivity(UiCatalogMainActivity::class.java, launch).setup().get()
        // Waits until the home layout is inflated before any test touches its buttons.
        ProgramB.waitUntil { catalogue.findViewById<View>(R.id.widgetListBtn) != null }
        return catalogue
    }

    /**
     * The CTA text is read from the components' own string resource, so the filter above follows
     * whatever that resource holds.
     */
    private fun ctaLabel(): String =
        RuntimeEnvironment.getApplication().getString(com.dravirel.legacyuicomponents.R.string.marketing_cta)

    private fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, as it would on screen.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts a screen renders: its text views' and its Compose views' nodes'. */
    private fun rendered(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Reads the unmerged tree, where each text node counts on its own, unlike nodes, whose
        // merged clickable nodes gather their children's texts.
        view is RootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { all(it) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { rendered(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Same flattening as the local helper in nodes: the node first, then each child's subtree.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Matches any TextView, Buttons included, whose text equals label exactly, visible or not, and
     * returns the first found depth first.
     */
    private fun buttonLabelled(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { buttonLabelled(view.getChildAt(it), label) }
        else -> null
    }
}
