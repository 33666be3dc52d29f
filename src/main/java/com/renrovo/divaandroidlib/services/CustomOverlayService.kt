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
     * pollingInterval is an Int; its unit is not fixed by this interface.
     */
    fun startPollingTimer(webViewFragment: AdditionalInfoWebViewFragment, pollingInterval: Int)
    fun stopPollingTimer()
    /**
     * tabId identifies the tab, while position is passed separately.
     */
    fun webviewFragmentBecomesVisible(tabId: Int, webViewFragment: AdditionalInfoWebViewFragment, position: Int)
}
