package com.dravirel.presentation.video.vod

import android.content.ContentProvider
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.business.locale.usecases.GetAudioLanguageUseCase
import com.dravirel.legacyuicomponents.player.PlayerPresenter
import com.dravirel.presentation.R
import com.dravirel.presentation.main.MainActivity
import com.adobe.marketing.mobile.Media
import com.google.android.exoplayer2.ui.PlayerView as ExoPlayerView
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.R as CastR
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import com.veltavo.player.cast.controller.expanded.CastExpandedControllerActivity
import com.veltavo.videoplayer.common.core.VideoPlayerState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.cast.CastReceiver
import stubs.cast.ShadowGoogleApiAvailability
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer
import stubs.veltavoplayer.AdServer
import stubs.veltavoplayer.StreamOrigin

/** A video card of the Home feed opens the video's screen, whose player plays Sonic's stream of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VodPlaybackTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer
    private val origin = StreamOrigin().addStream("VID-203", 120, "en", "fr")
    private val ads = AdServer(386345)  // FreeWheel's network of the app; no ads unless a test adds them

    /** The feed from the GraphQL back end, playback info from Sonic's, the stream from the origin that it names, ads from FreeWheel's. */
    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        System.setProperty(SonicServer.STREAM_ORIGIN_PROPERTY, origin.baseUrl())
        System.setProperty(PlayerPresenter.FREEWHEEL_SERVER_SETTING, ads.url())
    }

    @After
    fun stopBackEnds() {
        vodScreen?.pause()?.stop()?.destroy()  // else its player still hears the next test's videos (a shared player scope) and asks this test's closed ad server
        System.clearProperty(SonicServer.STREAM_ORIGIN_PROPERTY)
        System.clearProperty(PlayerPresenter.FREEWHEEL_SERVER_SETTING)
        ads.close()
        origin.close()
        sonic.stop()
        graphQL.stop()
    }

    private lateinit var main: MainActivity
    private var vodScreen: ActivityController<VodActivity>? = null

    /** From the start: Home, the tapped video card, the video's screen. */
    private fun openVideo(title: String): VodActivity {
        main = ProgramB.startToMainScreen()
        ProgramB.waitUntil { main.findViewById<View>(R.id.homeComponentsListView) != null }
        val list = main.findViewById<RecyclerView>(R.id.homeComponentsListView)
        // scrolling down the feed until the card shows
        ProgramB.waitUntil { cardTitled(list, title) != null || false.also { list.scrollBy(0, 100) } }
        cardTitled(list, title)!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VodActivity::class.java.name, started.component!!.className)
        vodScreen = Robolectric.buildActivity(VodActivity::class.java, started).setup()
        return vodScreen!!.get()
    }

    @Test
    fun videoCardOpensThePlayerThatPlaysTheStreamWithItsControls() {
        val vod = openVideo("Highlights: five-set thriller on centre court")
        val player = (vod.supportFragmentManager.findFragmentById(R.id.vod_container) as VodFragment).playerView.discoveryPlayerView
        val controls = mutableListOf<Boolean>()
        player.isControlsVisibleObservable.subscribe { controls += it }

        runUntil("playing") { player.playerState == VideoPlayerState.Play }
        val start = player.positionMilliSeconds
        runUntil("position moves") { player.positionMilliSeconds >= start + 2_000 }
        assertEquals(120_000L, player.durationMilliSeconds)

        // the controls show, hide after a while, and a tap shows them again
        runUntil("controls hide") { controls.contains(true) && controls.last() == false }
        find(player, ExoPlayerView::class.java)!!.performClick()
        runUntil("controls show") { controls.last() }
    }

    @Test
    fun aRefusedVideoShowsThePlayersErrorViewWithRetry() {
        val vod = openVideo("Sprint finish decides the stage")  // a premium video; the user has no package
        val player = (vod.supportFragmentManager.findFragmentById(R.id.vod_container) as VodFragment).playerView.discoveryPlayerView
        val message = player.findViewById<TextView>(com.veltavo.videoplayer.R.id.error_message)

        runUntil("error view") { message.isShown }
        assertEquals(vod.getString(com.veltavo.videoplayer.R.string.player_error_login_message), message.text.toString())
        val retry = player.findViewById<View>(com.veltavo.videoplayer.R.id.error_retry)
        assertEquals(View.VISIBLE, retry.visibility)

        retry.performClick()
        runUntil("asked again") { message.isShown }
        assertTrue(player.playerState != VideoPlayerState.Play)
    }

    @Test
    fun audioLanguageListsTheStreamsLanguagesAndTheChoiceIsKeptForTheNextVideo() {
        val vod = openVideo("Highlights: five-set thriller on centre court")
        val player = playerOf(vod)
        val rows = audioRows(player)
        assertEquals(listOf("English", "Français"), rows.map { languageOf(it).text.toString() })
        rows[1].findViewById<View>(com.veltavo.videoplayer.R.id.audio_display_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the app keeps the choice, and the next video's player plays that language
        assertEquals("fr", GetAudioLanguageUseCase(RuntimeEnvironment.getApplication())())
        val next = playerOf(Robolectric.buildActivity(VodActivity::class.java, vod.intent).setup().get())
        runUntil("playing") { next.playerState == VideoPlayerState.Play }
        assertEquals(listOf("Français"), audioRows(next)
            .filter { it.findViewById<View>(com.veltavo.videoplayer.R.id.audio_language_selected).visibility == View.VISIBLE }
            .map { languageOf(it).text.toString() })
    }

    /** Opens the player's audio menu (once the stream's languages are known) and lays out its rows. */
    private fun audioRows(player: com.veltavo.playerview.DiscoveryPlayerView): List<View> {
        val audioButton = player.findViewById<View>(com.veltavo.videoplayer.R.id.audio_settings)
        runUntil("audio button") { audioButton.visibility == View.VISIBLE }
        audioButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(com.veltavo.videoplayer.R.id.audiolangRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun languageOf(row: View) = row.findViewById<TextView>(com.veltavo.videoplayer.R.id.audio_display_language)

    @Test
    fun fullscreenTurnsTheScreenAndBackLeavesItBeforeLeavingTheVideo() {
        val vod = openVideo("Highlights: five-set thriller on centre court")
        val player = playerOf(vod)
        runUntil("playing") { player.playerState == VideoPlayerState.Play }
        val portrait = vod.requestedOrientation

        player.findViewById<ToggleButton>(com.veltavo.videoplayer.R.id.fullscreen_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fullscreen = ShadowDialog.getLatestDialog()
        assertTrue(fullscreen.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, vod.requestedOrientation)

        // back leaves fullscreen, the video stays open and plays on
        fullscreen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fullscreen.isShowing)
        assertEquals(portrait, vod.requestedOrientation)
        assertFalse(vod.isFinishing)
        assertEquals(VideoPlayerState.Play, player.playerState)

        // the player's back then leaves the video
        player.findViewById<View>(com.veltavo.videoplayer.R.id.player_back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vod.isFinishing)
    }

    @Test
    fun aFreeWheelPreRollPlaysBeforeTheVideoWithTheSkipAdUiAndMuxAndAdobeFollowThePlayer() {
        ads.addPreroll("www.dravirel.com_android_phone_video", "preroll", 20.0)
        val adobe = Media.trackedCalls().size
        val vod = openVideo("Highlights: five-set thriller on centre court")
        val player = playerOf(vod)
        val skip = player.findViewById<View>(com.veltavo.videoplayer.R.id.player_ad_skip_container)

        // the pre-roll of the phone's VOD site section of the version's domain plays first, its skip countdown shown
        runUntil("pre-roll") { skip.isShown }
        assertEquals("www.dravirel.com_android_phone_video", ads.requests()[0]["csid"])
        val skipButton = player.findViewById<View>(com.veltavo.videoplayer.R.id.skip_btn)
        runUntil("skip button") { skipButton.isShown }

        // skipped, the video plays and Mux follows the player
        skip.performClick()
        runUntil("playing") { player.playerState == VideoPlayerState.Play && !skip.isShown }
        runUntil("Mux hears the play") { MuxStatsExoPlayer.sessions().last().events.contains("playing") }
        // Adobe's media session starts with the content once the player knows its length (the
        // pre-roll plays before the content is loaded), and tracks its play
        runUntil("Adobe's session") { Media.trackedCalls().drop(adobe).windowed(2).contains(listOf("trackSessionStart ", "trackPlay")) }
    }

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])  // a phone with Play services
    fun theCastButtonListsTheDeviceTheVideoLoadsOnItAndTheControllersControlIt() {
        CastReceiver.switchOn()
        attachProviders()
        val vod = openVideo("Highlights: five-set thriller on centre court")
        val player = playerOf(vod)
        runUntil("playing") { player.playerState == VideoPlayerState.Play }

        // the player's cast button lists the device; choosing it loads the video on it
        find(player, MediaRouteButton::class.java)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val routes = find(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)!!
        val device = (0 until routes.count).first { texts(routes.adapter.getView(it, null, routes)).contains(CastReceiver.DEVICE_NAME) }
        routes.performItemClick(routes.adapter.getView(device, null, routes), device, routes.adapter.getItemId(device))
        runUntil("loaded on the device") { CastReceiver.media() != null }
        assertEquals(origin.masterUrl("VID-203"), CastReceiver.media().contentId)
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState())
        assertEquals("CC1AD845", CastReceiver.app())  // the receiver app of Program B's manifest

        // back on the main screen the mini controller pauses it and opens the expanded controller, which plays it
        vod.finish()
        val mini = main.supportFragmentManager.findFragmentById(R.id.cast_mini_controller)!!.requireView()
        val miniToggle = listOf(CastR.id.button_0, CastR.id.button_1, CastR.id.button_2).map { mini.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }
        runUntil("mini controller") { mini.isShown && miniToggle.isEnabled }
        miniToggle.performClick()
        runUntil("paused") { CastReceiver.playerState() == MediaStatus.PLAYER_STATE_PAUSED }
        mini.findViewById<View>(CastR.id.container_current).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CastExpandedControllerActivity::class.java.name, started.component!!.className)
        val expanded = Robolectric.buildActivity(CastExpandedControllerActivity::class.java, started).setup().get()
        val toggle = expanded.findViewById<View>(CastR.id.button_play_pause_toggle)
        runUntil("expanded controller") { toggle.isEnabled }
        toggle.performClick()
        runUntil("playing again") { CastReceiver.playerState() == MediaStatus.PLAYER_STATE_PLAYING }

        // the session ends (the Cast context outlives the test): videos play on the phone again
        CastContext.getSharedInstance()!!.sessionManager.endCurrentSession(true)
        runUntil("disconnected") { !CastReceiver.isConnected() }
    }

    /** Android attaches the manifest's content providers at the process start; Robolectric doesn't. */
    private fun attachProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun playerOf(vod: VodActivity) =
        (vod.supportFragmentManager.findFragmentById(R.id.vod_container) as VodFragment).playerView.discoveryPlayerView

    /** The Home card showing [title]: a Compose card view (the text in its semantics) or an XML card. */
    private fun cardTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { card ->
            (firstChild(card) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } == true ||
                card.findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString() == title
        }

    private fun firstChild(card: View): View? = (card as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0)

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Runs the main looper (and its clock) with real time for the player's loader threads, until done. */
    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
