/*
 * Shows a control that either marks the stream as synced to live or offers to jump to live.
 * initialize takes the engine's services, then keeps the label, icon and click action in step with
 * the streaming type through setState. It also shows or hides the container through
 * onMediaPlayerStateChanged, which reads the last video data model together with the player state.
 * inflateLayout supplies the views these methods write to; while a view is null, its updates are
 * skipped.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.R.id as ResourceIds
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

class ControlSwitchLiveState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UIView(context, attrs, defStyleAttr) {

    var analyticsService: AnalyticService? = null
    var mediaPlayerService: MediaPlayerService? = null
    var vocabularyService: VocabularyService? = null
    var switchLiveStateContainer: View? = null
    var switchLiveStateIcon: View? = null
    var switchLiveStateLabel: TextView? = null
    /**
     * These defaults are replaced by initText once vocabulary data exists, and a missing
     * translation turns them into an empty string.
     */
    var liveText: String = "live"
    var goToLiveText: String = "go live"
    /**
     * Written by onVideoDataModelAvailable and read only by onMediaPlayerStateChanged to decide
     * visibility.
     */
    private var lastVideoDataModel: VideoDataModel? = null

    override fun dispose() {
        analyticsService = null
        mediaPlayerService = null
        vocabularyService = null
        // Removing the listener stops a tap after dispose from reaching goToLive.
        switchLiveStateContainer?.setOnClickListener(null)
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_control_switch_state_live, this)
        switchLiveStateLabel = findViewById(ResourceIds.switchLiveStateLabel)
        switchLiveStateContainer = findViewById(ResourceIds.switchLiveState)
        switchLiveStateIcon = findViewById(ResourceIds.switchLiveStateIcon)
    }

    override fun initialize(divaEngine: DivaEngine) {
        analyticsService = divaEngine.analyticService
        mediaPlayerService = divaEngine.mediaPlayerService
        vocabularyService = divaEngine.vocabularyService

        initText()
        // initText unsubscribes this view from dataLoaded as soon as vocabulary data is present,
        // so this handler stops after its first run that finds data.
        disposables += divaEngine.vocabularyService.dataLoaded().subscribe(this) {
            initText()
            setState(divaEngine.mediaPlayerService.streamingType)
        }
        // The current streaming type is applied before subscribing, so the control is correct
        // before the first videoModeChanged event.
        setState(divaEngine.mediaPlayerService.streamingType)
        disposables += divaEngine.mediaPlayerService.videoModeChanged().subscribe(this) { setState(it) }
        // Seeds lastVideoDataModel with the current data, with null standing for the previous
        // model.
        onVideoDataModelAvailable(Pair(null, divaEngine.videoDataService.videoData))
        disposables += divaEngine.videoDataService.videoDataChange.subscribe(this, { onVideoDataModelAvailable(it) })

        onMediaPlayerStateChanged(Tuple.Tuple2(null, mediaPlayerService?.state))

        // Only the second element of the tuple, the new state, is read, so null as the first
        // element works for the seed calls above.
        disposables += mediaPlayerService?.stateChanged?.subscribe(this) { onMediaPlayerStateChanged(it) }
    }

    private fun getGoToLiveDrawable(): Drawable {
        val drawable = TriangleDrawable()
        // A new tinted TriangleDrawable is built on each call.
        Commons.Colors.setDrawableColor(drawable, 0xFFEEE60C.toInt())
        return drawable
    }

    private fun getLiveDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.diva_live_drawable)
    }

    private fun initText() {
        // Without vocabulary data, the current texts are left as they are and the dataLoaded
        // subscription stays in place.
        if (vocabularyService?.vocabularyData == null) {
            return
        }

        vocabularyService?.dataLoaded()?.unsubscribe(this)
        liveText = vocabularyService?.getTranslation("diva_live") ?: ""
        goToLiveText = vocabularyService?.getTranslation("diva_go_live") ?: ""
    }

    private fun onMediaPlayerStateChanged(tuple: Tuple.Tuple2<out State?, out State?>) {
        // Does nothing until inflateLayout has found the container.
        if (switchLiveStateContainer == null ?: return) {
            return
        }

        // Hidden for asset state 3, and for 24/7 streams while paused
        switchLiveStateContainer?.visibility = when {
            // Checks run in order: no model means visible, and assetState 3 hides the control
            // whatever the player state. For example, a 24/7 model shows while PLAYING and hides
            // while PAUSED. INVISIBLE keeps the control's layout space.
            lastVideoDataModel == null -> View.VISIBLE
            lastVideoDataModel?.assetState == 3 -> View.INVISIBLE
            lastVideoDataModel?.is24_7() == true && tuple.second == State.PAUSED -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    private fun onVideoDataModelAvailable(pair: Pair<VideoDataModel?, VideoDataModel?>) {
        // The model is stored before the service check, so it is kept even if initialize has not
        // yet set mediaPlayerService.
        lastVideoDataModel = pair.second
        if(mediaPlayerService == null ?: return){ return }
        onMediaPlayerStateChanged(Tuple.Tuple2(null, mediaPlayerService?.state))
    }

    /**
     * The click listener captures streamingType when it is set, so it must be rebuilt on each mode
     * change. A null type counts as not live and shows the go-to-live look.
     */
    private fun setState(streamingType: StreamingType?) {
        switchLiveStateIcon?.background = if (streamingType == StreamingType.LIVE_SYNC)
            getLiveDrawable()
        else
            getGoToLiveDrawable()

        switchLiveStateLabel?.text = if (streamingType == StreamingType.LIVE_SYNC)
            liveText
        else
            goToLiveText

        switchLiveStateContainer?.setOnClickListener {
            if (streamingType == StreamingType.LIVE_SYNC) {
                return@setOnClickListener
            }

            // Analytics are tracked before goToLive is requested.
            analyticsService?.trackControlbarGoLive()
            mediaPlayerService?.goToLive()
        }
    }
}
