/*
 * Runs app startup and decides when the main screen may load. readyForAppInit runs
 * repository.initApp in viewModelScope and, on success, may start the version check.
 * onLoginCheckComplete asks NavigationManager for login data, and onVersionCheckComplete records
 * the version result. loadMainIfAppropriate marks init as SUCCESS only once all three flags are
 * set. Errors go to LiveData that activities observe through the observe methods. A network
 * reconnect while an error is showing cancels the running init and marks it FAILED, so init can be
 * started again.
 */
package viewmodels

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.StartupActivity
import com.bt.tve.otg.util.BooleanLiveData
import com.bt.tve.otg.util.VersionChecker

import app.error.AnalyticsEvents
import app.error.AppError
import app.navigation2.NavigationManager
import app.repository.InitRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import java.util.logging.Level

class StartupViewModel(
    private val repository: InitRepository
) : ViewModel() {
    enum class InitState {NONE, IN_PROGRESS, SUCCESS, FAILED}

    /**
     * These three flags are the gates checked by loadMainIfAppropriate. Nothing here resets
     * loginChecked or navManInitCalled.
     */
    private var versionChecked = false
    private var loginChecked = false
    private var navManInitCalled = false

    private val tag = StartupViewModel::class.java.simpleName

    private val canContinueLiveData = MutableLiveData<InitRepository.StorageState>()
    private val shouldFinishLiveData = BooleanLiveData(false)
    private val incorrectDeviceLiveData = MutableLiveData<AppError?>()
    private val initErrorLiveData = MutableLiveData<AppError?>()
    private val initCompleteLiveData = BooleanLiveData(false)

    /**
     * Guards readyForAppInit. IN_PROGRESS and SUCCESS block a new init, while NONE and FAILED let
     * one start.
     */
    var initState = InitState.NONE

    /**
     * Kept in a field because observeForever has no lifecycle owner, so this same instance must be
     * removed by hand in onCleared.
     */
    private val networkStatusObserver = Observer<String> { status ->
        this.onNetworkStatusChanged(status)
    }

    init {
        repository.getNetworkStatusLiveData().observeForever(networkStatusObserver)
    }

    override fun onCleared() {
        logStartup("ViewModel cleared")
        repository.getNetworkStatusLiveData().removeObserver(networkStatusObserver)
        repository.clearState()
        VersionChecker.dismissDialogs()
        super.onCleared()
    }

    fun onLoginCheckComplete() {
        // Set before initData so that a callback reaching loadMainIfAppropriate already sees this
        // flag.
        navManInitCalled = true
        logStartup("Login check complete, calling initData on NavMan")
        NavigationManager.initData(::onLoginStatus)
    }

    private fun onLoginStatus(result: AppError?) {
        // A null result means the login check succeeded. Any error fails init and is shown through
        // initErrorLiveData.
        if (result == null) {
            loginChecked = true
            loadMainIfAppropriate()
        } else {
            initErrorLiveData.postValue(result)
            updateInitState(InitState.FAILED, "onLoginStatus")
        }
    }

    fun publishIncorrectDevice() {
        incorrectDeviceLiveData.postValue(repository.getIncorrectDeviceError())
    }

    /**
     * On success the state stays IN_PROGRESS; it becomes SUCCESS only in loadMainIfAppropriate. A
     * result with no error and initSuccess false posts nothing and leaves the state IN_PROGRESS.
     */
    fun readyForAppInit(activity: Activity, skipVersionCheck: Boolean = false) {
        if (InitState.IN_PROGRESS == initState || InitState.SUCCESS == initState) {
            logStartup("Not calling initApp, status already ${initState.name}")
            return
        } else if (InitState.FAILED == initState) {
            logStartup("Ready for init called in state FAILED", level = Level.WARNING)
        }
        updateInitState(InitState.IN_PROGRESS, "readyForAppInit")
        viewModelScope.launch {
            logStartup("launching repo initApp in VM scope")
            val result = repository.initApp(activity)
            when {
                result.error != null -> {
                    initErrorLiveData.postValue(result.error)
                    updateInitState(InitState.FAILED, "readyForAppInit result")
                }
                result.initSuccess -> {
                    if (!skipVersionCheck) {
                        logStartup("Starting version check")
                        // Unless skipVersionCheck is true, activity must be a StartupActivity, or
                        // this cast throws.
                        VersionChecker.start(activity as StartupActivity)
                    }
                    // Posting null clears any error left over from an earlier failed attempt.
                    initErrorLiveData.postValue(null)
                }
            }
        }
    }

    fun setInitState(newState: InitState, reason: String) {
        if (newState == initState) {
            val message = "Ignoring init state update, already ${newState.name}"
            logStartup(message, level = Level.WARNING)
        } else {
            val message = "$reason | Updating init state from ${initState.name} -- to -- ${newState.name}"
            logStartup(message, tag = "InitState")
        }
        // The state is assigned even when unchanged; only the log message differs.
        initState = newState
    }

    private fun updateInitState(newState: InitState, reason: String) {
        setInitState(newState, reason)
    }

    fun observeCanContinue(owner: LifecycleOwner, observer: Observer<InitRepository.StorageState>): MutableLiveData<InitRepository.StorageState> {
        return canContinueLiveData.apply { observeWith(owner, observer, "canContinueLoading") }
    }

    fun observeShouldFinish(owner: LifecycleOwner, observer: Observer<Boolean>): BooleanLiveData {
        return shouldFinishLiveData.apply{ observeWith(owner, observer, "shouldFinishActivity") }
    }

    fun observeIncorrectDevice(owner: LifecycleOwner, observer: Observer<AppError?>): MutableLiveData<AppError?> {
        return incorrectDeviceLiveData.apply { observeWith(owner, observer, "incorrectDevice") }
    }

    fun observeInitCompleteLoadMain(owner: LifecycleOwner, observer: Observer<Boolean>): BooleanLiveData {
        return initCompleteLiveData.apply { observeWith(owner, observer, "initCompleteLoadMain") }
    }

    fun observeInitError(owner: LifecycleOwner, observer: Observer<AppError?>): MutableLiveData<AppError?> {
        return initErrorLiveData.apply { observeWith(owner, observer, "initError") }
    }

    /**
     * Removes only observers tied to this owner, then adds the new one. Repeated calls from the
     * same activity therefore don't stack observers, while observers of other owners stay.
     */
    private fun <T> MutableLiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<T>, name: String) {
        if (hasObservers()) {
            logStartup("Removing active observers for $name")
            removeObservers(owner)
        }
        logStartup("Adding live data observer for $name")
        observe(owner, observer)

    }

    fun launchPlayer(activity: Activity, playerActivity: PlayerActivity?) {
        // Uses setValue, so this must be called on the main thread.
        canContinueLiveData.value = repository.launchPlayer(activity, playerActivity)
    }

    fun retryRepositoryInit() {
        repository.retry()
    }

    fun setRepositoryFlag(flag: Boolean) {
        repository.setDeviceFlag(flag)
    }

    fun isSoLoadFailed(): Boolean {
        // Returns false when no storage state has been set yet.
        return InitRepository.StorageState.SO_LOAD_FAIL == canContinueLiveData.value
    }

    /**
     * For example, with login checked and NavMan called but versionChecked false, nothing happens.
     * Once onVersionCheckComplete sets it true, the state becomes SUCCESS and true is posted. A
     * later call logs the "Ignoring" warning and posts true again.
     */
    fun loadMainIfAppropriate() {
        if (loginChecked && navManInitCalled && versionChecked) {
            setInitState(InitState.SUCCESS, "loadMainIfAppropriate")
            initCompleteLiveData.postValue(true)
        }
    }

    /**
     * The tag parameter shadows the property, hence the qualified name. Logcat always uses the
     * class tag, while analytics gets the given tag. Only WARNING goes to Log.w; every other
     * level, including SEVERE, goes to Log.d.
     */
    private fun logMessage(message: String, tag: String, level: Level) {
        when(level) {
            Level.WARNING -> Log.w(this@StartupViewModel.tag, message)
            else -> Log.d(this@StartupViewModel.tag, message)
        }
        AnalyticsEvents.debugLog(tag, message)
    }

    fun logStartup(message: String, tag: String = "Startup", level: Level = Level.INFO) {
        logMessage(message, tag, level)
    }

    fun onVersionCheckComplete(activity: Activity) {
        logStartup("Version check complete, checking if we can continue")
        // This is assigned on every call, so a later false result blocks the main load again.
        versionChecked = VersionChecker.checkOnResume(activity)
        loadMainIfAppropriate()
    }

    /**
     * When the network status changes while an init error is showing,
     *  - cancel the job
     *  - mark the init as failed
     *  - clear the incorrect device error
     */
    private fun onNetworkStatusChanged(status: String) {
        // "DISCONNECTED" and "unknown_network_status" are ignored. Only a real reconnect while
        // either error is set restarts init.
        if ("DISCONNECTED" != status && "unknown_network_status" != status
            && (incorrectDeviceLiveData.value != null || initErrorLiveData.value != null)) {
            logStartup("Network status change observed, currently showing error.  Cancelling current job and starting init again")
            // Cancels the running init only; the scope stays open for the init launched next.
            viewModelScope.coroutineContext.cancelChildren(CancellationException("Restarting init due to network change"))
            // FAILED is what lets the next readyForAppInit run, since it returns early on
            // IN_PROGRESS. initErrorLiveData is left unchanged here.
            setInitState(InitState.FAILED, "network status change")
            incorrectDeviceLiveData.postValue(null)
        }
    }
}
