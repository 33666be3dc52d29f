/*
 * Shows the current highlight's game time and text, with an event icon, in a card that slides in
 * and out over the player. `initialize` must run before `draw`, because `draw` subscribes through
 * the services it stores. Each highlight change (waiting for `safeToDraw` if needed) and each
 * player size change calls `updateTextAndIcon`. That method hides the card and shows it again
 * after a delay, either at once or once playback reaches the highlight's timecode. `dispose` drops
 * the icon and every service, so later calls through the nullable fields do nothing.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.EventIconImageView
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.services.HighlightsService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views

class HighlightsEventCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    private var title: FontTextView? = null
    private var icon: EventIconImageView? = null
    private var container: LinearLayout? = null
    /**
     * Set in `draw` from the spoiler setting and read by `updateTextAndIcon` to choose between
     * waiting for the timecode and showing at once.
     */
    internal var isNotSpoiled = false

    internal var highlightsService: HighlightsService? = null
    internal var mediaPlayerService: MediaPlayerService? = null
    internal var settingsService: SettingsService? = null
    private var stringResolverService: StringResolverService? = null
    private var uiService: UIService? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_highlights_event_card_view, this)
        container = findViewById(R.id.highlight_event_container)
        title = findViewById(R.id.highlight_event_title)
        icon = findViewById(R.id.highlight_event_icon)
    }

    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
        highlightsService = divaEngine.highlightsService
        mediaPlayerService = divaEngine.mediaPlayerService
        settingsService = divaEngine.settingsService
        stringResolverService = divaEngine.stringResolverService
        uiService = divaEngine.uiService

        // The icon takes the settings here, before any `load` call from `showCard`.
        icon?.receiveSettings(divaEngine.settingsService)
    }

    override fun dispose() {
        super.dispose()

        icon?.dispose()
        // Nulling the icon after disposing it turns later `icon?.` calls into no-ops.
        icon = null

        stringResolverService = null
        highlightsService = null
        mediaPlayerService = null
        settingsService = null
        uiService = null
    }

    fun draw() {
        // Highlight-change handling is only wired up once settings have loaded, so `isNotSpoiled`
        // reflects the loaded spoiler mode.
        disposables += settingsService?.settingsLoaded()?.subscribe(this) {
            isNotSpoiled = settingsService?.settingData?.behaviour?.spoilerMode == SpoilerMode.NOT_SPOILED
            disposables += highlightsService?.currentHighlightItemChangeEvent?.subscribe {
                // When the player is not yet safe to draw, the update waits for the `safeToDraw`
                // event and then unsubscribes, so that listener fires once.
                if (mediaPlayerService?.safeToDraw == false) {
                    disposables += mediaPlayerService?.safeToDraw()?.subscribe(this) {
                        updateTextAndIcon()
                        mediaPlayerService?.safeToDraw()?.unsubscribe(this)
                    }
                } else {
                    updateTextAndIcon()
                }
            }
        }

        disposables += uiService?.playerSizeChange?.subscribe(this) {
            // The redraw is posted to the main handler, so the view change runs there.
            DivaHandlers.main.post {
                updateTextAndIcon()
            }
        }
    }

    fun updateTextAndIcon() {
        val currentPlayByPlay = highlightsService?.currentHighlightItem?.playByPlay
        val text = getDescriptionCard(currentPlayByPlay)

        // Animates only when there is text and it differs from the shown title, or the card is
        // hidden. The same highlight arriving twice while visible is ignored.
        if (text != null && (text != title?.text || container?.visibility == View.GONE)) {
            hideCard()

            // Not-spoiled mode and any non-on-demand stream wait for playback to reach the
            // highlight. Spoiled on-demand playback shows the card after the delay without
            // waiting.
            if (isNotSpoiled || mediaPlayerService?.streamingType != StreamingType.ON_DEMAND) {
                // Unsubscribing and then subscribing again restarts the wait for the current
                // highlight's timecode.
                mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
                disposables += mediaPlayerService?.videoTimeUpdated()?.subscribe(this) {
                    if (needVisibility()) {
                        // The hide animation runs 350 ms, so a show posted after 500 ms starts
                        // after the hide has finished.
                        DivaHandlers.main.postDelayed({
                            showCard(highlightsService?.currentHighlightItem?.playByPlay)
                        }, 500L)
                        // Unsubscribed right after scheduling, so the card is shown once per
                        // update.
                        mediaPlayerService?.videoTimeUpdated()?.unsubscribe(this)
                    }
                }
            } else {
                DivaHandlers.main.postDelayed({
                    showCard(highlightsService?.currentHighlightItem?.playByPlay)
                }, 500L)
            }
        }
    }

    private fun getDescriptionCard(currentPlayByPlay: PlayByPlay?): String? {
        // Joins the comment body's `gameTime` and `text` with a space. Bodies of any other type,
        // or a null item, give null, which `updateTextAndIcon` skips.
        return if (currentPlayByPlay?.body is PlayByPlayBodyPbpCom) {
            "${(currentPlayByPlay.body as PlayByPlayBodyPbpCom).gameTime} ${(currentPlayByPlay.body as PlayByPlayBodyPbpCom).text}"
        } else {
            null
        }
    }

    private fun hideCard() {
        Views.Animation.visibilitySlideUpAndDown(context, container, false, false, 350L)
    }

    // Visible once playback has reached the highlight's timecode, or while behind the furthest reached position
    fun needVisibility(): Boolean {

        // Null values count as 0. Example: absolute time 120000 against timecode 125000 fails the
        // first test, but `maxTimeReach` 200 over `currentTime` 100 still returns true.
        return (mediaPlayerService?.currentTimeAbsolute()?.time
                ?: 0L) >= (highlightsService?.currentHighlightItem?.playByPlay?.timecode?.time
                ?: 0L) || (mediaPlayerService?.maxTimeReach
                ?: 0L) > (mediaPlayerService?.currentTime ?: 0L)
    }

    fun showCard(currentPlayByPlay: PlayByPlay?) {
        val currentPlayByPlayCom = highlightsService?.currentHighlightItem?.playByPlay?.body as? PlayByPlayBodyPbpCom
        if (currentPlayByPlayCom != null) {
            // A null description returns from `showCard` before the slide-in and the icon load.
            title?.text = getDescriptionCard(currentPlayByPlay) ?: return
            Views.Animation.visibilitySlideUpAndDown(
                context,
                container,
                true,
                false,
                500L
            )
            // The icon type comes from the current highlight's comment body, the same body checked
            // above.
            icon?.load(currentPlayByPlayCom.type, EventIconImageView.IconWeight.big, stringResolverService)
        }
    }
}
