/*
 * Loads the alternative camera feeds for a play-by-play item and publishes them in videoDatas.
 * configure must run first, because load does nothing, not even calling back, while the settings
 * are null. load resolves the list URL, fetches it on the HTTP callback, then on the main thread
 * drops 360 feeds when they are not allowed, picks each feed's preferred source, drops invalid
 * ones, retitles them, groups them and hands them to the callback. receiveVideoData supplies the
 * current video, whose capabilities gate 360 feeds and isEnabled.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.parsers.VideoDataListParser
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.ui.ClearVRmode
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import kotlin.properties.Delegates

class MulticamService(val resolver: StringResolverService, val clearVRmode: ClearVRmode) : DivaService {

    var multicamPbpCurrent: PlayByPlayBodyPbpCom? = null
    var videoData: VideoDataModel? = null
    private var multicamSettings: SettingsMulticamModel? = null
    /**
     * The same priority list is passed for both priority arguments of withPreferredVideoSource.
     */
    private var videoPatformsPriority = listOf<String>()
    override var disposables: List<Disposable> = listOf()
    private val handlers = DivaHandlers()

    val multicamModeChanged = Event<Boolean>()
    var multicamMode: Boolean by Delegates.obsEvent(false, multicamModeChanged)
    val videoDatasChange = Event<List<VideoDataModel>>()
    var videoDatas: List<VideoDataModel> by Delegates.obsEvent(listOf(), videoDatasChange)

    fun configure(multicamSettings: SettingsMulticamModel?, videoPatformsPriority: List<String>) {
        this.multicamSettings = multicamSettings
        this.videoPatformsPriority = videoPatformsPriority
    }

    override fun dispose() {
        super.dispose()
        handlers.dispose()
        videoDatasChange.dispose()
        videoDatas = emptyList()
        multicamSettings = null
    }

    /**
     * Generates a Java overload load(pbp, callback) that uses the HTTP fetch below; tests or
     * callers can pass another fetch.
     */
    @JvmOverloads
    fun load(pbp: PlayByPlayBodyPbpCom, fetch: (String, callback: (List<VideoDataModel>?) -> Unit) -> Unit = this::fetch , callback: (List<VideoDataModel>?) -> Unit)  {
        multicamSettings?.let { ms ->
            videoDatas = listOf()
            // The template's cam.VideoRef and cam.VideoRefVersion placeholders are filled from the
            // play-by-play item.
            val url = resolver.resolve(ms.videoListUrl, mapOf(Pair("cam.VideoRef", pbp.videoRef), Pair("cam.VideoRefVersion", pbp.videoRefVersion)))
            // An unresolved id becomes an empty prefix in titleFix.
            val mainId = resolver.resolve("{v.id}") ?: ""
            val title = pbp.text
            fetch(url) { videos ->
                // the list arrives on the HTTP thread; the camera list and the views it drives live on the main thread
                handlers.main.post {
                    if (videos != null) {
                        // Missing videoData counts as not allowed here, unlike is360Enabled, which
                        // treats missing capabilities as allowed.
                        val is360enabled = videoData?.capabilities?.multicam360 == true && ms.enable360Cameras

                        val l = videos
                                .mapNotNull {
                                    if (!is360enabled && it.is360) null
                                    else it.withPreferredVideoSource(videoPatformsPriority, videoPatformsPriority, false, false, clearVRmode,false, null)
                                }
                                .filter { !it.preferredVideoSource.isInvalid }
                                .map { titleFix(it, mainId, title) }


                        // Orders feeds into four groups, each keeping its input order: named 360,
                        // unnamed 360, named flat, unnamed flat; e.g. [flat "B", 360 unnamed, 360
                        // "A"] becomes [360 "A", 360 unnamed, flat "B"].
                        videoDatas = l.filter { !it.camId.isNullOrEmpty() && it.is360 }
                        .plus(l.filter { it.camId.isNullOrEmpty() && it.is360 })
                        .plus(l.filter { !it.camId.isNullOrEmpty() && !it.is360 })
                        .plus(l.filter { it.camId.isNullOrEmpty() && !it.is360 })

                        callback(videoDatas)
                    } else {
                        callback(null)
                    }
                }
            }
        }
    }

    /**
     * Every failure path, whether a transport error, rejected headers, a null body or a parse
     * exception, ends in callback(null).
     */
    fun fetch(videoListUrl: String, callback: (List<VideoDataModel>?) -> Unit) {
        Http.get(videoListUrl) { e, h, b ->
            if (e != null) {
                callback(null)
                return@get
            }
            if (!Http.responseValidate(h)) {
                callback(null)
                return@get
            }
            try {
                callback(VideoDataListParser(b!!).parse())
            } catch (e: Exception) {
                callback(null)
            }
        }
    }

    /**
     * Only the new model is kept; the previous one is ignored.
     */
    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel) {
        videoData = new
    }

    /**
     * With mainId "123", text "Goal" and camId "Cam2", the title is "123 - Goal - Cam2"; with no
     * camId it is "123 - Goal".
     */
    fun titleFix(it: VideoDataModel, mainId: String, text: String): VideoDataModel {
        return it.copy(title = mainId + " - " + text +
                        if (it.camId.isNullOrEmpty()) "" else (" - " + it.camId))
    }

    fun isEnabled(): Boolean {
        // Elvis binds tighter than ==, so this is true only when settings exist and the current
        // video does not report multicam as false.
        return multicamSettings?.equals(null) == false && videoData?.capabilities?.multicam ?: true
    }

    fun is360Enabled(): Boolean {
        // True only when the settings enable 360 cameras and the current video does not report
        // multicam360 as false.
        return multicamSettings?.enable360Cameras ?: false && videoData?.capabilities?.multicam360 ?: true
    }

    companion object
}
