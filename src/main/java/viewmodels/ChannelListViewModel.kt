/*
 * Keeps a channel list loaded for observers and reloads it whenever the network comes back or the
 * login state changes. The channel, error and network-status LiveData are filled only from
 * coroutines started by reloadChannels, so they are updated with postValue. The listeners are
 * registered in init and removed in onCleared, and that order bounds when reloads can be
 * triggered. A failed or empty load never clears a list that was already posted.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.coroutine.AppException

import app.build.NetworkMonitor
import app.error.AnalyticsEvents
import app.error.AppError
import app.analytics.AnalyticsCallbacks
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.content.TVChannel
import app.repository.AppRepository

import kotlinx.coroutines.launch

class ChannelListViewModel : ViewModel() {

    private val tag = ChannelListViewModel::class.java.simpleName

    /**
     * Reading this for the first time starts a load, so observers get channels without asking for
     * them.
     */
    private val channelsData by lazy {
        MutableLiveData<List<TVChannel>>().apply { reloadChannels() }
    }
    private val error = MutableLiveData<AppError>()
    private val networkStatus = MutableLiveData<String>()

    private val networkListener = NetworkMonitor.NotificationListener { status ->
        Log.d(tag, "network status changed - $status")
        // Any status other than "DISCONNECTED" counts as a reconnect: it starts a reload and is
        // passed on to observers.
        if ("DISCONNECTED" != status) {
            reloadChannels()
            networkStatus.postValue(status)
        }
    }
    private val loginListener = object : AnalyticsCallbacks() {
        override val name2: String get() { return tag }

        override fun onLoggedInStateChanged(loggedIn: Boolean, providerId: String?, userToken: String?, userRefreshToken: String?, advertisingId: String?) {
            Log.d(tag, "login state changed - loading channels")
            reloadChannels()
        }

    }

    init {
        NetworkMonitor.getInstance().addListener(networkListener)
        AnalyticsDispatcher.addListener(loginListener)
    }

    /**
     * Unregisters both listeners so that later network or login events no longer start reloads
     * after the scope is cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        NetworkMonitor.getInstance().removeListener(networkListener)
        AnalyticsDispatcher.removeListener(loginListener)
        Log.d(tag, "onCleared")
    }

    fun getChannels(): MutableLiveData<List<TVChannel>> {
        return channelsData
    }

    fun getErrorLiveData(): MutableLiveData<AppError> {
        return error
    }

    fun getNetworkStatusLiveData(): MutableLiveData<String> {
        return networkStatus
    }

    private fun reloadChannels() {
        Log.d(tag, "loadChannels")
        viewModelScope.launch {
            try {
                val newChannels = AppRepository.getChannelList()
                // An empty or null result is only reported to analytics, so observers keep the
                // previously posted list.
                if (newChannels.isNullOrEmpty()) {
                    Log.d(tag, "Channel list response is empty")
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.TV_CHANNEL_ERROR, "Channel list response is empty")
                } else {
                    Log.d(tag, "Updating channel list")
                    channelsData.postValue(newChannels)
                }
            } catch (e: AppException) {
                Log.d(tag, "Error loading channels, setting view error response")
                // Only AppException is turned into a view error; its errorResponse is what
                // observers of getErrorLiveData receive.
                error.postValue(e.errorResponse)
            }
        }
    }
}
