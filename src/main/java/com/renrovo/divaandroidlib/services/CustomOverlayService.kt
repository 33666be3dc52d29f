package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfoWebViewFragment

/**
 * Holds the polling timer for webview tabs and exposes events for polls, stopped polls and tab
 * selection.
 */
interface CustomOverlayService : DivaService {

    fun init(settings: SettingsService, vocabulary: VocabularyService, ui: UIService, resolver: StringResolverService, menu: MenuService)
    fun onPoll(): Event<MenuItem>
    fun onStopPoll(): Event0
    fun onTabSelected(): Event<AdditionalInfoWebViewFragment>
    /**
     * orientation is the current configuration orientation of the tab.
     */
    fun startPollingTimer(item: AdditionalInfoWebViewFragment?, orientation: Int)
    fun stopPollingTimer()
    /**
     * menuItemId identifies the tab, while the orientation is passed separately.
     */
    fun webviewFragmentBecomesVisible(menuItemId: Int, fragment: AdditionalInfoWebViewFragment?, orientation: Int)
}
