/*
 * Robolectric tests that put the player view into an AppCompat activity, feed it HLS master
 * playlists from a local StreamOrigin, and check playback, playlist edits, the error view and
 * switching the audio language. Each test goes through play, which initialises the view while the
 * activity is being created and only later starts and shows it. The test then polls with runUntil,
 * which advances the main looper's clock while leaving real time for the player's own threads.
 * setUp installs the analytics config module in Di before any view exists.
 */
package com.veltavo.playerview

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.analytics.PlayerAnalyticsConfig
import com.veltavo.di.Di
import com.veltavo.di.playerScopeId
import com.veltavo.errors.PlayerErrorView
import com.veltavo.videoplayer.R
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.StreamType
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.veltavoplayer.StreamOrigin

/** The player view, entered as a host app enters it: created in an activity, then initialise(items, owner). */
@RunWith(RobolectricTestRunner::class)
class DiscoveryPlayerViewTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme has to come before super.onCreate, because AppCompatActivity requires an
            // AppCompat theme and fails when its window is built under any other theme.
            setTheme(resources.getIdentifier("Theme.AppCompat", "style", packageName))
            super.onCreate(savedInstanceState)
        }
    }

    private val origin = StreamOrigin()
        .addStream("match", 60)
        .addStream("multilang", 60, "en", "fr")

    @Before
    fun setUp() {
        Di.customPlayerModules = listOf(module {
            single<PlayerAnalyticsConfig> {
                object : PlayerAnalyticsConfig {
                    override val muxEnvKey = "test-env"
                }
            }
        })
    }

    @After
    fun tearDown() {
        Di.release()
        origin.close()
    }

    /** As a host does: the view is set up while the activity is created, then the activity starts. */
    private fun play(url: String): DiscoveryPlayerView {
        // Only create() runs here, so initialise is called before onStart. visible() then attaches
        // the window; without it isShown stays false for every view, and the waits on it would
        // time out.
        val controller = Robolectric.buildActivity(HostActivity::class.java).create()
        val activity = controller.get()
        val view = DiscoveryPlayerView(activity)
        activity.setContentView(view)
        view.initialise(
            listOf(MediaItem(contentUrl = url, mediaId = "1", mediaType = StreamType.HLS, duration = 60_000)),
            activity
        )
        controller.start().resume().visible()
        return view
    }

    /** Runs the main looper (and its clock) with real time for the player's loader threads, until done. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // Each round advances the looper clock by 100 ms and sleeps 20 ms of real time. That
        // allows at most 30 s of looper time and about 6 s of sleep before the AssertionError
        // names what was awaited.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun playsTheHlsStreamFromTheOrigin() {
        val view = play(origin.masterUrl("match"))

        runUntil("playing") { view.playerState == VideoPlayerState.Play }
        val start = view.positionMilliSeconds
        runUntil("position moves") { view.positionMilliSeconds >= start + 2_000 }

        assertEquals(60_000L, view.durationMilliSeconds)

        // its controls show with one time bar, the player's own (not also ExoPlayer's default controller's)
        (view.getChildAt(0) as DiscoveryMediaPlayerView).showController()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.id.player_progress_bar), timeBars(view).filter { it.isShown }.map { it.id })
    }

    @Test
    fun anItemAddedToAnEmptiedPlaylistIsTheCurrentOne() {
        val view = play(origin.masterUrl("match"))
        view.removeAllItems()

        view.addItem(MediaItem(contentUrl = origin.masterUrl("multilang"), mediaId = "2", mediaType = StreamType.HLS, duration = 60_000), 0)

        assertEquals(0, view.playlistPosition)
    }

    /**
     * Depth-first. A DefaultTimeBar is returned without searching inside it, and a ViewGroup
     * yields its children's bars in child order. Any other view has childCount 0 and yields an
     * empty list, so the ViewGroup cast only runs on groups.
     */
    private fun timeBars(view: View): List<View> = if (view is DefaultTimeBar) listOf(view)
        else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { timeBars((view as ViewGroup).getChildAt(it)) }

    @Test
    fun aPlaybackErrorShowsTheErrorViewWithRetry() {
        val view = play(origin.masterUrl("gone"))

        // single() throws unless exactly one direct child is a PlayerErrorView. It is looked up
        // before the wait, so it must already exist while hidden.
        val errorView = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<PlayerErrorView>().single()
        runUntil("error view") { errorView.isShown }

        assertEquals(
            view.context.getString(R.string.player_error_generic),
            view.findViewById<TextView>(R.id.error_message).text.toString()
        )
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.error_retry).visibility)
    }

    @Test
    fun audioLanguageSelectionListsTheStreamsLanguagesAndSwitches() {
        val view = play(origin.masterUrl("multilang"))
        val audioButton = view.findViewById<View>(R.id.audio_settings)
        runUntil("audio button") { audioButton.visibility == View.VISIBLE }

        audioButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(R.id.audiolangRecyclerView)
        // A RecyclerView creates row views only when it is laid out, and nothing here lays the
        // popup out. Measuring and laying it out at exactly 600×600 gives it the children read
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("English", "Français"),
            rows.map { it.findViewById<TextView>(R.id.audio_display_language).text.toString() }
        )

        val chosen = mutableListOf<String>()
        // chosen must end as exactly ["fr"]: one emission, carrying the language code rather than
        // the display name "Français".
        view.audioLanguageChangedSubject.subscribe { chosen += it }
        rows[1].findViewById<View>(R.id.audio_display_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("fr"), chosen)
        // Read before tearDown's Di.release. preferredAudioLanguages being ["fr"] shows that the
        // click reached the track selector, not only the subject.
        val trackSelector = Di.koin().getScope(playerScopeId).get<DefaultTrackSelector>()
        assertEquals(listOf("fr"), trackSelector.parameters.preferredAudioLanguages)
    }
}
