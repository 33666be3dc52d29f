/*
 * Activates the audio tracks of the media on the current Cast session whose language matches one
 * of the requested codes. A request arrives either before a session exists, through
 * initAudioLanguage, which waits for the first session-start event, or directly, through
 * setAudioLanguage. If the loaded media has no language-tagged tracks yet, the request waits for
 * the first cast event at which such tracks exist and then applies on the main thread. All pending
 * waits share one CompositeDisposable, and each public call clears it first, so only the latest
 * request can still apply.
 */
package com.veltavo.player.cast.audio

import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.utils.languageISO3toISO2Map
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

private const val LENGTH_3_LETTER_CODE = 3

class CastAudioManager(
    private val sessionManager: SessionManager,
    private val castEventsCoordinator: CastEventsCoordinator
) : CastAudioHandler {

    private val compositeDisposable = CompositeDisposable()

    override fun initAudioLanguage(languageCodeList: List<String>) {
        clear()
        // ignoreElements turns the first session-start event into a completion, and the subscribe
        // lambda runs on that completion. It then waits for tracks rather than checking them at
        // once.
        castEventsCoordinator
            .observeCastEvents()
            .filter { it is CastEvent.CastSessionStarted }
            .take(1)
            .ignoreElements()
            .subscribe { setAudioLanguageFromStreamAfterEventReceived(languageCodeList) }
            .addTo(compositeDisposable)
    }

    override fun setAudioLanguage(languageCode: String) {
        clear()
        setAudioLanguageFromStream(listOf(languageCode))
    }

    private fun setAudioLanguageFromStream(languageCodeList: List<String>) {
        if (hasStreamAudioTracks()) {
            applyAudioLanguageToStream(languageCodeList)
        } else {
            setAudioLanguageFromStreamAfterEventReceived(languageCodeList)
        }
    }

    /**
     * The filter looks at the current media again on every event, so the first event at which
     * tagged tracks exist completes the wait.
     */
    private fun setAudioLanguageFromStreamAfterEventReceived(languageCodeList: List<String>) {
        castEventsCoordinator
            .observeCastEvents()
            .filter {
                hasStreamAudioTracks()
            }
            .take(1L)
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                applyAudioLanguageToStream(languageCodeList)
            }
            .addTo(compositeDisposable)
    }

    private fun applyAudioLanguageToStream(languageCodeList: List<String>) {
        val mediaTracks = streamAudioTracks().filter { mediaTrack ->
            val language = mediaTrack.language

            // A three-letter tag is replaced by its map entry, and a tag missing from the map
            // yields null, which matches nothing. Other tags are compared as they are. For
            // example, with tracks tagged "en" and "fr" and a list of ["fr"], only the "fr" track
            // is kept.
            val language2LetterCode = when {
                language?.length == LENGTH_3_LETTER_CODE -> languageISO3toISO2Map[language]
                else -> language
            }
            languageCodeList.contains(language2LetterCode)
        }

        // With no match, the active tracks are left unchanged. Otherwise the ids of all matching
        // tracks are sent in one call.
        if (mediaTracks.isNotEmpty())
            remoteMediaClient()?.setActiveMediaTracks(mediaTracks.map { it.id }.toLongArray())
    }

    private fun remoteMediaClient(): RemoteMediaClient? {
        return sessionManager.currentCastSession?.remoteMediaClient
    }

    private fun hasStreamAudioTracks() = streamAudioTracks().isNotEmpty()

    private fun streamAudioTracks(): List<MediaTrack> {
        // Tracks with a null or empty language are dropped. With no session, client or media, the
        // result is an empty list.
        return remoteMediaClient()?.mediaInfo?.mediaTracks?.filter {
            it.type == MediaTrack.TYPE_AUDIO && !it.language.isNullOrEmpty()
        }
            ?: emptyList()
    }

    /**
     * clear() disposes pending waits but keeps the container usable for later requests.
     */
    internal fun clear() {
        compositeDisposable.clear()
    }
}
