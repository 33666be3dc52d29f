/*
 * Downloads a settings XML, verifies its signature, decrypts it with the shared key and parses it
 * into settingData. loadFromUrl hands the body to loadFromString, which runs the signature check,
 * the decryption step and SettingsParser in that order. Any failure ends the chain with one
 * settingsError event. Success fires the settingsLoaded event after the new model is stored. The
 * shared key is read at load time, so setSharedKey must be called before loading.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.DownloadException
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel
import com.renrovo.divaandroidlib.parsers.SettingsParser
import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.EncryptionSection
import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.SignatureCheck
import com.renrovo.divaandroidlib.web.Http

/**
 * internal use only
 * Class responsible for receiving, parsing [SettingsModel] and resolving embedded strings
 */

class SettingsService: DivaService {

    /**
     * ctor
     * @param resolver associated [StringResolverService]
     */
    constructor(resolver:StringResolverService): super() {
        this.resolver = resolver
    }
    private var resolver: StringResolverService

    /**
     * containing settings
     */
    var settingData: SettingsModel? = null


    fun setSharedKey(sharedKey: String?) {
        this.sharedKey = sharedKey.let { if (it == null) "" else if (it.length > 0) it else "" }
    }
    override var disposables: List<Disposable> = listOf()
    private var sharedKey: String = ""
    /**
     * Backs settingsLoaded and is completed after each successful load.
     */
    private val settingsChange = Event0()

    /**
     * Disposes both of this service's events after the base disposal.
     */
    override fun dispose() {
        super.dispose()
        settingsChange.dispose()
        settingsError.dispose()
    }


    /**
     * called when settings has been fully downloaded and parsed
     */
    fun settingsLoaded(): Event0 {
        return settingsChange
    }

    /**
     * called in case of error
     */
    val settingsError = Event<DivaException>()

    /**
     * A null or whitespace url returns without firing either event.
     */
    fun loadFromUrl(url: String) {
        if (Commons.Strings.isNullOrWhiteSpace(url)) {
            return;
        }
        Http.get(url,
                { httpException, http, result ->
                    if (httpException != null) {
                        // Transport failures are wrapped together with their cause; a response
                        // that fails validation is reported with its HTTP status code instead.
                        settingsError.trigger(DownloadException(httpException) as DivaException)
                        return@get
                    }

                    if (!Http.responseValidate(http)) {
                        settingsError.trigger(DownloadException(http!!.code) as DivaException)
                        return@get
                    }
                        this.loadFromString(result!!)
                })
    }

    /**
     * Any exception thrown by the checks or the parser is caught and reported as a
     * ParsingException wrapping it.
     */
    fun loadFromString(xml: String) {

        try {

            // signature check
            if (!SignatureCheck().checkSignature(xml, this.sharedKey)) {
                Logger.error("Signature mismatch")
                settingsError.trigger(ParsingException("Signature mismatch"))
                return
            }

            // check encryption decryption section
            val decryptedXml =  EncryptionSection().checkDecryptedSection(xml,this.sharedKey)
            if(decryptedXml == null){
                settingsError.trigger(ParsingException("Unable to decrypt"))
                return
            }

            val parser = SettingsParser(this.resolver, decryptedXml)
            // settingData is replaced even when parsing yields null, so a failed parse drops the
            // previous settings.
            this.settingData = parser.parse()

            if (this.settingData == null) {
                settingsError.trigger(ParsingException("cannot parse settingData"))
                return
            }else {
                settingsChange.complete()
            }

        } catch (ex: Exception) {
            settingsError.trigger(ParsingException(ex))
        }
    }


    /**
     * Scans items in order and returns the first whose lower-cased type equals key. Key itself is
     * not lower-cased, so "heartbeat" finds type "Heartbeat" but "Heartbeat" finds nothing.
     * Returns null with no settings, no tracking model or no match.
     */
    fun lookupTrackingItem(key : String): SettingsTrackingModel.ItemModel? {
        val tracking = this.settingData?.settingsTrackingModel ?: return null
        val len = tracking.getItemsSize()
        var i = 0
        while(i < len){
            val item = tracking.getItem(i)
            if (item.type?.lowercase() == key)
            {
                return item;
            }
            i++
        }
        return null
    }
}
