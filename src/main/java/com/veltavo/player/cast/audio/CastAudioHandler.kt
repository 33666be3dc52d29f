package com.veltavo.player.cast.audio

/**
 * Allows the audio language to be set on the Cast SDK.
 */
interface CastAudioHandler {
    /**
     * Sets the audio language once a Cast session has started.
     *
     * @param languageCodeList list of language codes.
     */
    fun initAudioLanguage(languageCodeList: List<String>)

    /**
     * Sets the audio language of the media to the provided language.
     *
     * @param languageCode the language code.
     */
    fun setAudioLanguage(languageCode: String)
}
