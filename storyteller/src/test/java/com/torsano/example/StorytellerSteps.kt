package com.torsano.example

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import com.torsano.Storyteller
import com.torsano.domain.entities.Category
import com.torsano.scope.ClipsControllerKey
import com.torsano.ui.pager.clips.categorydetails.CategoryDetailsFragment
import com.torsano.ui.pager.clips.categorydetails.ClipCategoryDetailsActivity
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.UserInput
import com.torsano.preferences.PreferenceServiceImpl
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.storyteller.StorytellerBackend

/** The steps the example and the job's test share: an app screen that uses the SDK. */
object StorytellerSteps {
    /** The app's screen that hosts the SDK's views. */
    class HostActivity : AppCompatActivity()

    /**
     * What Android does when the app's process starts: creates the manifest's startup provider
     * (Robolectric makes providers only on use), which runs StorytellerInitializer. Then starts
     * the back end's stand-in and points the SDK at it (the SDK's base-URL setting).
     */
    fun startBackend(): StorytellerBackend {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torsano.androidx-startup")
        val backend = StorytellerBackend.start()
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(PreferenceServiceImpl.PREFS_NAME, 0).edit()
            .putString(PreferenceServiceImpl.KEY_API_BASE_URL, backend.baseUrl).commit()
        return backend
    }

    fun hostActivity(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /** Runs the main looper (and waits for the SDK's background calls) until done() holds. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /** Storyteller.initialize with the key and user; the result: null when it succeeded, else the error. */
    fun initialize(apiKey: String, user: String): Error? {
        var finished = false
        var error: Error? = null
        Storyteller.initialize(apiKey, UserInput(user), { finished = true }, { error = it; finished = true })
        idleUntil { finished }
        return error
    }

    /** Waits for the activity that [from] starts next and starts it. */
    fun <T : Activity> nextActivity(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        idleUntil { (intent ?: shadowOf(from).nextStartedActivity.also { intent = it }) != null }
        check(intent!!.component?.className == type.name) { "started ${intent!!.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Opens a clip category's screen for a collection's clips (the screen a clip's category leads
     * to) and waits until it lists the category's clips.
     */
    fun openClipCategory(from: Activity, collectionId: String, category: Category): Activity {
        val intent = Intent(from, ClipCategoryDetailsActivity::class.java)
            .putExtra("scope", ClipsControllerKey(collectionId))
            .putExtra("category", category)
            .putExtra("collectionId", collectionId)
        val screen = Robolectric.buildActivity(ClipCategoryDetailsActivity::class.java, intent).setup().get()
        idleUntil {
            (screen.supportFragmentManager.fragments.firstOrNull() as? CategoryDetailsFragment)?.clipList?.childCount ?: 0 > 0
        }
        return screen
    }

    /** The page a ViewPager2 shows. */
    fun currentPage(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

    /** A view and all the views under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts a view shows, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of a Compose view (tiles describe themselves in contentDescription). */
    fun semanticsNodes(composeView: ViewGroup): List<SemanticsNode> {
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    /** What the tiles of a row say (their content descriptions). */
    fun tileDescriptions(composeView: ViewGroup): List<String> = semanticsNodes(composeView)
        .filter { it.config.contains(SemanticsActions.OnClick) }
        .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") }

    /**
     * Whether every tile of a row is drawn from its top to its middle (neither is the row's
     * background) and, with [titled], shows its picture under a title that reads on it: pixels in
     * the middle of the tile's lowest quarter that stand out by a contrast ratio of at least 3 (as
     * ProgramStart.readable measures it) from the colour most of them have, the picture's.
     */
    fun tilesDrawn(composeView: ViewGroup, titled: Boolean): Boolean {
        val bitmap = Bitmap.createBitmap(composeView.width, composeView.height, Bitmap.Config.ARGB_8888)
        composeView.draw(Canvas(bitmap))
        val background = bitmap.getPixel(bitmap.width - 1, bitmap.height - 1)
        fun contrast(a: Int, b: Int) = (maxOf(Color.luminance(a), Color.luminance(b)) + 0.05) / (minOf(Color.luminance(a), Color.luminance(b)) + 0.05)
        return semanticsNodes(composeView).filter { it.config.contains(SemanticsActions.OnClick) }.all { tile ->
            val r = tile.boundsInRoot
            val band = ((r.bottom - r.height / 4).toInt() until r.bottom.toInt()).flatMap { y ->
                ((r.left + r.width / 8).toInt() until (r.right - r.width / 8).toInt()).map { x -> bitmap.getPixel(x, y) }
            }
            val behind = band.groupingBy { it }.eachCount().maxBy { it.value }.key
            listOf(r.height / 8, r.height / 2).all { bitmap.getPixel(r.center.x.toInt(), (r.top + it).toInt()) != background } &&
                (!titled || behind != background && band.count { contrast(it, behind) >= 3 } > 50)
        }
    }

    /** Taps the tile whose description holds the text. */
    fun tapTile(composeView: ViewGroup, text: String) {
        val node = semanticsNodes(composeView).first {
            it.config.contains(SemanticsActions.OnClick) &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.contains(text) }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun savePng(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/$name")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }
}
