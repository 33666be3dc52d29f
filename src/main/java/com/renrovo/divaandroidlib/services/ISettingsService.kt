package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel

interface ISettingsService : DivaService{

    /**
     * sets the optional [sharedKey] used to check the signature of and decrypt the settings
     * @param sharedKey key to use; null or empty is stored as an empty key
     */
    fun setSharedKey(sharedKey: String?)

    /**
     * container for settings
     */
    var settingData: SettingsModel?

    /**
     * load [SettingsModel] from this url
     * @param url url to fetch settings from
     */
    fun loadFromUrl(url: String)

    /**
     * called when settings has been fully downloaded and parsed
     */
    fun settingsLoaded(): Event0

    /**
     * Finds a tracking item by its type, or returns null when none matches.
     */
    fun lookupTrackingItem(key : String) : SettingsTrackingModel.ItemModel?

    override fun dispose() {
        super<DivaService>.dispose()
    }

}
