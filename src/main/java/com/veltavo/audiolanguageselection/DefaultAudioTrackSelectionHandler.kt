/*
 * Links the player's manifest, the language popup and the track selector. The first manifest that
 * has audio entries turns into a list of language items held in a replaying subject. Once
 * initializeAudioSelection builds the popup and subscribes, each list sets the button's
 * visibility, fills the popup with the best match and pushes that language to the selector. A
 * popup click records the choice, moves it to the front of the preferences and applies it.
 */
package com.veltavo.audiolanguageselection

import android.view.View
import android.view.ViewGroup
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.utils.addTo
import com.veltavo.utils.getAudioLangItems
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Handler class that coordinates the audio track select UI and the [DefaultTrackSelector]
 */
public class DefaultAudioTrackSelectionHandler(
    private val exoPlayerEventHandler: ExoPlayerEventHandler,
    exoPlayerWrapper: ExoPlayerWrapper,
    private val defaultTrackSelector: DefaultTrackSelector,
    private val audioLangSelectionPopupHandlerFactory: AudioLangSelectionPopupHandler.Factory,
    private val bestMatchAudioLanguageSelector: BestMatchAudioLanguageSelector
) : AudioTrackSelectionHandler {

    /**
     * Holds the manifest, language-list and controls-visibility subscriptions so that release can
     * drop them together.
     */
    private val disposables = CompositeDisposable()

    private var defaultAudioLanguages: List<String> = emptyList()

    private var audioButton: View? = null
    private var popupHandler: AudioLangSelectionPopupHandler? = null
    private var hasPopupExpanded = false

    /**
     * A behavior subject replays the last list, so languages that arrive before
     * initializeAudioSelection subscribes are still delivered.
     */
    private val audioLanguagesAvailableSubject = BehaviorSubject.create<List<AudioLangItem>>()

    /**
     * Emits only codes the user picked in the popup, not the automatic best match.
     */
    private val audioLanguageChangedSubject = PublishSubject.create<String>()

    init {
        // take(1) keeps only the first manifest with audio entries; later manifests are ignored.
        exoPlayerWrapper.manifestObservable
            .filter { it.masterPlaylist.audios.isNotEmpty() }
            .take(1)
            .subscribe({
                audioLanguagesAvailableSubject.onNext(it.getAudioLangItems())
            }, {
                Timber.e(it, "Received error in manifest observable")
            })
            .addTo(disposables)
    }

    /**
     * Rebuilds the selector's current parameters with a new preferred audio language, leaving its
     * other settings as they are.
     */
    private fun applyLanguageToStream(languageCode: String) {
        val updatedParameters = defaultTrackSelector
            .buildUponParameters()
            .setPreferredAudioLanguage(languageCode)
            .build()

        defaultTrackSelector.setParameters(updatedParameters)
    }

    private fun observeAvailableAudioLanguages() {
        audioLanguagesAvailableSubject.subscribe {
            onLanguagesAvailable(it)
        }.addTo(disposables)
    }

    private fun observePlayerControlsVisibility() {
        exoPlayerEventHandler.controlsVisibilityObservable
            .subscribe {
                // The popup is closed whenever the player controls hide.
                if (!it) {
                    popupHandler?.dismissPopup()
                }
            }.addTo(disposables)
    }

    /**
     * The change is emitted before the popup closes and the track switches, so observers see the
     * code first.
     */
    private fun onItemSelected(item: AudioLangItem) {
        audioLanguageChangedSubject.onNext(item.iso2LanguageCode)
        popupHandler?.dismissPopup()
        applyLanguageToStream(item.iso2LanguageCode)

        //shift the language the user has selected to the front of the default list
        defaultAudioLanguages = listOf(item.iso2LanguageCode).plus(defaultAudioLanguages).distinct()
    }

    private fun onLanguagesAvailable(
        availableAudioLanguages: List<AudioLangItem>
    ) {
        // With zero or one language there is nothing to choose, so the button stays hidden and the
        // stream is left untouched.
        if (availableAudioLanguages.size <= 1) {
            audioButton?.visibility = View.GONE
            return
        }

        audioButton?.visibility = View.VISIBLE

        val langs = bestMatchAudioLanguageSelector.getBestMatch(
            availableAudioLanguages, defaultAudioLanguages
        )

        popupHandler?.setItems(langs.allLanguages)

        // The best match is applied even when nothing was clicked, so the first list sets the
        // initial track.
        applyLanguageToStream(langs.defaultAudioLanguage.iso2LanguageCode)
    }

    /**
     * Must run before the observe methods, which fall back to empty streams while popupHandler is
     * null.
     */
    public override fun initializeAudioSelection(parentView: ViewGroup, audioButton: View?) {
        this.audioButton = audioButton
        audioButton?.visibility = View.GONE
        this.popupHandler = audioLangSelectionPopupHandlerFactory
            .build(parentView)
            .apply {
                setAudioItemClickCallback(::onItemSelected)
            }

        // Subscribing here, not in init, means the language list is handled only after the button
        // and popup exist.
        observeAvailableAudioLanguages()
        observePlayerControlsVisibility()
    }

    public override fun observeAudioListScroll(): Observable<Unit> {
        // Each scroll event is mapped to Unit, hiding its payload.
        return popupHandler?.observeScrollChanges()?.map {} ?: Observable.empty()
    }

    public override fun observeAudioPopupDismissed(): Observable<Unit> {
        return popupHandler?.observePopupDismissed() ?: Observable.empty()
    }

    public override fun observeAudioSelection(): Observable<String> {
        return audioLanguageChangedSubject
    }

    public override fun onAudioButtonClicked() {
        // The flag makes the argument true on the first click only and false on every later click.
        popupHandler?.showPopup(!hasPopupExpanded)
        hasPopupExpanded = true
    }

    public override fun releaseAudioTrackSelectionHandler() {
        popupHandler?.dismissPopup()
        // clear() disposes every subscription, including the manifest one from init, while leaving
        // the container reusable.
        disposables.clear()
    }

    /**
     * Takes effect only for language lists handled after this call.
     */
    override fun setDefaultAudioLanguages(audioLanguages: List<String>) {
        defaultAudioLanguages = audioLanguages
    }
}
