/*
 * Keeps app-wide session state and forwards search, channel, discovery, push-config, EPG and
 * ad-tracking requests to native calls or to newly built coroutine helpers. Fetching methods that
 * take a CoroutineScope store the latest one in a shared field and first run the work in that
 * scope's context. If that gives null, or no scope was passed, they fetch again on the Default
 * dispatcher, and reset cancels the stored scope's Job. Whether the search intro can show depends
 * on a saved preference plus two in-memory session flags.
 */
package app.repository

import app.build.PreferenceStore
import app.notifications2.PushConfig
import app.content.TVChannel
import app.content.DiscoveryFeedItem
import app.coroutine.ChannelFeedCoroutine
import app.coroutine.DiscoveryFeedItemByIdCoroutine
import app.coroutine.ProPlayerEvent
import app.coroutine.PushNotificationConfigCoroutine
import app.coroutine.SearchHistoryCoroutine
import app.coroutine.VelnodexDaiTrackingCoroutine
import app.tasks.EpgLoadTask
import app.tasks.PooledTask
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object AppRepository {
    /**
     * Set only in memory, so it lasts until resetIntroFlags or process death, and blocks the
     * search intro while true.
     */
    var privacyShown = false
    private var chromecastIntroShown = false
    val TAG = AppRepository::class.java.simpleName
    private val dispatcher = Dispatchers.Default
    /**
     * Each call that passes a scope overwrites this, so reset can only cancel the most recent one.
     */
    private var scope: CoroutineScope? = null
    private var searchActive = false

    fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    fun isSearchActive(): Boolean {
        return searchActive
    }

    /**
     * Runs the native stop on the caller's thread, while startSearch and searchMore switch to the
     * Default dispatcher first.
     */
    fun stopSearch() {
        Log.d(TAG, "stopSearch")
        Jni.bts_search_stop()
    }

    fun updateProPlayerTimeline(videoId: Long, shimDebug: StringBuilder) {
        Jni.bts_proplayer_timeline_update(videoId, shimDebug)
    }

    fun addSearchHistory(keyWord: String) {
        Log.d(TAG, "adding searchHistory")
        Jni.bts_search_add_to_history(keyWord)
    }

    fun deleteSearchHistory(keyWord: String) {
        Log.d(TAG, "delete a searchHistory")
        Jni.bts_search_delete_from_history(keyWord)
    }

    fun clearSearchHistory() {
        Log.d(TAG, "adding searchHistory")
        Jni.bts_search_delete_all_from_history()
    }
    /**
     * True only when SEARCH_INTRO_SHOWN is unset or false and neither session flag is set. For
     * example, after markPrivacyShown the result is false even on a fresh install.
     */
    fun canShowSearchIntro() : Boolean {
        val preferenceStore: PreferenceStore = PreferenceStore.getInstance()
        val searchIntroShown = preferenceStore.getBoolean("SEARCH_INTRO_SHOWN", false)
        val canShow = !searchIntroShown && !privacyShown && !chromecastIntroShown
        Log.d(TAG, "canShowSearchIntro: canShow: ${!searchIntroShown} | privacyShown: $privacyShown | chromecastIntroShown: $chromecastIntroShown")
        return canShow
    }

    fun resetIntroFlags() {
        privacyShown = false
        chromecastIntroShown = false
        Log.d(TAG, "resetIntroFlags, complete")
    }

    fun markPrivacyShown() {
        Log.d(TAG, "privacyShownInSession")
        privacyShown = true
    }


    fun markChromecastIntroShown() {
        Log.d(TAG, "chromecastIntroShownInSession")
        chromecastIntroShown = true
    }

    /**
     * The scope is stored so that a later reset can cancel the work started in it.
     */
    suspend fun getProPlayerEventOptions(id: String, scope: CoroutineScope): ProPlayerEvent.Options {
        Log.d(TAG, "getProPlayerEventOptions")
        this.scope = scope
        return ProPlayerEvent().getOptions(scope, id)
    }

    /**
     * A null list from the scoped attempt leads to a second fetch on the Default dispatcher, so
     * the feed may be asked for twice. Null is returned only when both attempts give null.
     */
    suspend fun getChannelList(scope: CoroutineScope? = null): List<TVChannel>? {
        Log.d(TAG, "retrieving channelList")

        scope?.let {
            this.scope = scope
            val channelList = withContext(scope.coroutineContext) {
                ChannelFeedCoroutine().getChannelList()
            }
            channelList?.let {
                return it
            }
        }

        return withContext(dispatcher) {
            ChannelFeedCoroutine().getChannelList()
        }
    }

        /**
         * Uses the same two-step fallback as the overload above, passing context and
         * isAllMessagingEnabled through unchanged to the genre query.
         */
        suspend fun getChannelList(scope: CoroutineScope? = null, context: String? = null, isAllMessagingEnabled: Boolean = false): List<TVChannel>? {
        Log.d(TAG, "retrieving channelList")

        scope?.let {
            this.scope = scope
            val channelList = withContext(scope.coroutineContext) {
                ChannelFeedCoroutine().getChannelListByGenre(context, isAllMessagingEnabled)
            }
            channelList?.let {
                return it
            }
        }

        return withContext(dispatcher) {
            ChannelFeedCoroutine().getChannelListByGenre(context, isAllMessagingEnabled)
        }
    }

    /**
     * The scope is only recorded for reset. The fetch itself always runs on the Default
     * dispatcher, not in that scope's context.
     */
    suspend fun getPushNotificationConfig(scope: CoroutineScope? = null, fromWhere: String): PushConfig? = run {
        scope?.let { this.scope = scope }
        withContext(dispatcher) {
            PushNotificationConfigCoroutine().fetchConfig(fromWhere)
        }
    }

    suspend fun getHistoryList(): List<String>? {
        Log.d(TAG, "retrieving historyList")

        return SearchHistoryCoroutine().getHistory(dispatcher)
    }


    /**
     * A null from the scoped attempt triggers one more fetch on the Default dispatcher, whose
     * result is returned as is.
     */
    suspend fun getDiscoveryFeedItemById(id: String, scope: CoroutineScope? = null, fromWhere: String): DiscoveryFeedItem {
        Log.d(TAG, "getDiscoveryFeedItemById | id: $id | fromWhere: $fromWhere")
        scope?.let {
            this.scope = scope
            val result =
                    withContext(scope.coroutineContext) {
                        DiscoveryFeedItemByIdCoroutine().fetchDiscoveryItemById(id)
                    }
            if (result != null) return result
        }
        return withContext(dispatcher) {
            DiscoveryFeedItemByIdCoroutine().fetchDiscoveryItemById(id)
        }
    }


    suspend fun startSearch(text: String, source: String) {
        Log.d(TAG, "searchStarted")
        withContext(dispatcher) {
            Jni.bts_search_start(text, source)
        }
    }

    suspend fun searchMore() {
        Log.d(TAG, "searchMore")
        withContext(dispatcher) {
            Jni.bts_search_more()
        }
    }


    suspend fun getEpgEntry(channelId: String, unixTime: Long, listener: EpgLoadTask.EpgListener?) {
        // the last channel with a matching id wins
        var channel: TVChannel? = null
        // Called without a scope, so the list comes straight from the Default-dispatcher path.
        getChannelList()?.forEach {
            if (it.id == channelId) channel = it
        }
        withContext(dispatcher) {
            // If no channel matches, no task starts and the listener is never called.
            channel?.let {
                // Milliseconds become whole seconds, giving a one-second window. For example,
                // 90_500 ms gives a start of 90 and an end of 91.
                val unixStart: Int = (unixTime / 1000).toInt()
                EpgLoadTask(it, unixStart, unixStart + 1, listener)
                        .execute(PooledTask.ExecutorType.DEFAULT)
            }
        }
    }

    suspend fun sendDaiTracking(urls: List<String>, videoId: String) {
        Log.d(TAG, "sendDaiTracking")
        return VelnodexDaiTrackingCoroutine().sendTrackingEvents(dispatcher, urls, videoId)
    }

    fun reset(fromWhere: String) {
        Log.d(TAG, "($fromWhere) reset")
        // The field is not cleared, so later calls find the cancelled scope inactive and do
        // nothing. A scope whose context has no Job is left running.
        this.scope?.let {
            if (it.isActive) {
                Log.d(TAG, "Cancelling coroutine scope: ${it.coroutineContext}")
                it.coroutineContext[Job]?.cancel(CancellationException("AppRepo manual reset"))
            }

        }
    }
}
