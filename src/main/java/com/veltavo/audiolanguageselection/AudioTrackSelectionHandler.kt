/*
 * Declares, without implementation, the audio track selection contract; every output is an RxJava
 * Observable, with selections as String values and other events as Unit signals.
 */
package com.veltavo.audiolanguageselection

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable

/**
 * Handles audio track selection: sets up the audio button, reacts to its clicks and exposes
 * the selected language, list scroll and popup dismiss events.
 */
interface AudioTrackSelectionHandler {
    fun observeAudioListScroll(): Observable<Unit>
    /**
     * Callers may omit the list, which then defaults to empty.
     */
    fun setDefaultAudioLanguages(audioLanguages: List<String> = emptyList())
    /**
     * The button is nullable, so an implementation must cope with having no audio button.
     */
    fun initializeAudioSelection(parentView: ViewGroup, audioButton: View?)
    fun onAudioButtonClicked()
    fun releaseAudioTrackSelectionHandler()
    fun observeAudioPopupDismissed(): Observable<Unit>
    fun observeAudioSelection(): Observable<String>
}
