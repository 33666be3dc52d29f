/*
 * Shows a cover image while a Chromecast session is connected and hides the view otherwise. A
 * connection-state change or a switch to a different video triggers refresh, which sets visibility
 * and rebuilds a queue of candidate image URLs. downloadAndSetBackgroundImage first shows the
 * bitmap cached on uiService. It then downloads queued URLs one at a time until one yields a
 * bitmap, which is shown and cached for the next refresh.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

class MediaPlayerCover : UIView {
    override fun initialize(divaEngine: DivaEngine) {
        chromecast = divaEngine.chromecastService
        resolver = divaEngine.stringResolverService
        uiService = divaEngine.uiService
        videoDataService = divaEngine.videoDataService
        settingsService = divaEngine.settingsService
        chromecast?.connectionStateChange?.subscribe(this, {
            this.refresh()
        })



        // Only a change of videoId triggers a refresh; a missing previous value counts as a change
        // unless the new videoId is also null.
        disposables += engine?.videoDataService?.videoDataChange?.subscribe { pair ->
            if (pair.first?.videoId != pair.second.videoId){
                refresh()
            }
        }
        refresh()
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyles: Int = 0) : super(context, attrs, defStyles) {
        // Starts hidden; refresh decides visibility once the engine is attached.
        this.visibility = View.GONE
    }

    var image: ImageView? = null
    var chromecast: ChromecastService? = null
    var resolver: StringResolverService? = null
    var uiService: UIService? = null
    var videoDataService: VideoDataService? = null
    var settingsService: SettingsService? = null

    /**
     * Queue of candidate URLs, consumed from the front by downloadAndSetBackgroundImage.
     */
    var urls: MutableList<String> = mutableListOf()

    override fun dispose(){
        if (chromecast != null){
            chromecast?.connectionStateChange?.unsubscribe(this)
        }
        chromecast = null
        uiService = null
        settingsService = null
        resolver = null
        super.dispose()
    }

    fun refresh(){
        image = findViewById(R.id.media_player_cover_image)
        val hide = (chromecast?.connectionState != ChromecastConnectionState.connected)
        visibility = if (hide) View.GONE else View.VISIBLE
        if (!hide) {
            // Order sets priority: the video thumbnail is tried before the cast background. For
            // example, with no thumbnail the queue holds only the cast background.
            val urls: MutableList<String?> = mutableListOf(videoDataService?.videoData?.thumbnailUrl, settingsService?.settingData?.settingsVideoCastModel?.castBackground)
            this.urls = urls.filterNotNull().toMutableList()
            downloadAndSetBackgroundImage()
        }
    }

    fun downloadAndSetBackgroundImage() {
        // The cached bitmap is shown at once so the cover is not blank while downloading; with an
        // empty queue it is all that is shown.
        image?.setImageBitmap(uiService?.mediaPlayerCoverBitmap)
        if (urls.size < 1) {
            return
        }

        // Each attempt removes its URL, so retries move through the queue. If the resolver yields
        // null, no download starts and no later URL is tried.
        resolver?.resolve(urls.removeAt(0))?.let { Http.getBitmap(it){ error, response, bmp ->
            if (bmp != null){
                DivaHandlers.main.post{
                    image?.setImageBitmap(bmp)
                    uiService?.mediaPlayerCoverBitmap = bmp
                }
            } else {
                // on error try next one
                DivaHandlers.main.post{
                    // Retries run on the main handler, where the success path also updates the
                    // view.
                    downloadAndSetBackgroundImage()
                }
            }
        }}
    }
}
