/*
 * Decides through launchPlayer how a launch proceeds and runs startup through InitDataSource. It
 * also relays network notifications into a LiveData. The instance registers itself as a
 * NetworkMonitor listener on construction; clearState unregisters it and retry registers it again.
 * launchPlayer checks its cases in a fixed order: home-screen relaunch first, then the
 * picture-in-picture or menu-reload shortcut, then restart analytics and the ABI failure check.
 */
package app.repository

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.build.NetworkMonitor
import app.error.AnalyticsEvents
import app.error.AppError
import app.navigation2.NavigationManager
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.util.AbiFailureReporter
import com.bt.tve.otg.util.DeviceFlags

/**
 * Decides how a launch proceeds and relays network status changes into networkStatus until
 * clearState is called.
 */
class InitRepository(
    private val dataSource: InitDataSource,
    private val application: TVEApplication,
    private val networkManager: NetworkMonitor,
) : NetworkMonitor.NotificationListener {
    private val LOG_TAG = InitRepository::class.java.simpleName
    /**
     * Updated only through postValue in onNotify, so notifications may arrive on any thread.
     */
    val networkStatus: MutableLiveData<String> = MutableLiveData()

    init {
        // Notifications start flowing from construction, so clearState must be called to stop
        // them.
        networkManager.addListener(this)
    }

    /**
     * Example: a reload intent whose ReloadMenu extra equals RESTART_RELOAD_MENU, with the
     * application initialised on a connected device, returns LAUNCH_MAIN. An ABI failure on a
     * later launch without the ABIFAIL restart reason falls through to CONTINUE.
     */
    fun launchPlayer(activity: Activity, pipActivity: PlayerActivity?): StorageState {
        // Stop if re-launched from the launcher while not the task root.
        if (isRelaunchedFromHome(activity)) {
            Log.e(LOG_TAG, "Not allowing app to start, not root task")
            return StorageState.STOP
        }
        // Picture in Picture playback or a menu reload
        if (isInPictureInPicture(pipActivity) ||
            handleReloadMenu(activity.intent)
        ) {
            // Emulator without a network connection
            if (DeviceFlags.isEmulator() && !networkManager.isConnected()) {
                Log.d(LOG_TAG, "Signalling offline activity can launch")
                return StorageState.LAUNCH_OFFLINE
            }
            Log.d(LOG_TAG, "Signalling main activity can launch")
            return StorageState.LAUNCH_MAIN
        }

        // Reached only when neither shortcut applied, so restart analytics are not sent for
        // picture-in-picture or reload launches.
        val reasonKey = getRestartReason(activity.intent)
        if (!reasonKey.isNullOrEmpty()) AnalyticsEvents.trackExtraDetail(
            AnalyticsEvent.APP_RESTART,
            reasonKey
        )
        // A reported failure alone does not stop startup. It needs either the first launch or a
        // restart made for that failure.
        if (AbiFailureReporter.abiFailureReported) {
            Log.e(LOG_TAG, "Not allowing app to start as ABI has failed")
            if (AbiFailureReporter.firstLaunch || TVEApplication.RestartReason.RESTART_ABIFAIL.toString() == reasonKey
            ) {
                Log.d(LOG_TAG, "Will show ABIDialogFragment from onResume")
                return StorageState.SO_LOAD_FAIL
            }
        }
        return StorageState.CONTINUE
    }

    private fun canLaunchOffline(): Boolean {
        // True for an emulator without connectivity, or whenever NavigationManager is already
        // initialised.
        return (DeviceFlags.isEmulator() && !networkManager.isConnected()) || NavigationManager.isInitialised()
    }

    private fun isInPictureInPicture(pipActivity: PlayerActivity?): Boolean {
        // Short-circuits: a null activity returns false without checking its state.
        return pipActivity != null &&
                !pipActivity.isFinishing &&
                pipActivity.isInPictureInPictureMode() &&
                canLaunchOffline()
    }

    private fun handleReloadMenu(intent: Intent?): Boolean {
        val extras = intent?.extras
        if (extras != null) {
            val reloadMenu = extras.getString("ReloadMenu")
            // The extra is compared with the enum constant's toString. A reload request counts
            // only once the application is initialised.
            if (reloadMenu != null &&
                application.isInitialized() &&
                TVEApplication.RestartReason.RESTART_RELOAD_MENU.toString() == reloadMenu
            ) {
                AnalyticsEvents.trackEvent(AnalyticsEvent.RELOAD_MENU)
                return true
            }
        }
        return false
    }


    fun logLaunchTime() {
        // Sends nothing when no log level is stored.
        dataSource.getLogLevel()?.let { AnalyticsEvents.trackExtraDetail(AnalyticsEvent.CLIENT_LOGS, "Launched at $it") }
    }

    private fun isRelaunchedFromHome(activity: Activity): Boolean {
        val startIntent: Intent? = activity.intent
        // All five conditions must hold: an intent exists, the activity is not the task root, and
        // the intent has the launcher category and the MAIN action.
        val isRelaunchFromHome = startIntent != null &&
                !activity.isTaskRoot &&
                startIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                startIntent.action != null &&
                startIntent.action == Intent.ACTION_MAIN
        if (isRelaunchFromHome)
            Log.d(LOG_TAG, "Finish Activity, re-launched from home screen.")
        return isRelaunchFromHome
    }

    private fun getRestartReason(startIntent: Intent?): String? {
        // Yields null when there is no intent or it lacks the RestartAppReason extra.
        val restartReason = if (startIntent != null) {
            startIntent.getStringExtra("RestartAppReason")
        } else {
            null
        }
        return restartReason
    }

    suspend fun initApp(activity: Activity): InitDataSource.InitialisationState =
        dataSource.initApp(activity)

    /**
     * Returns an error only when the emulator flag and the vendor flag are both set and the user
     * has not chosen no-show-again. The error records the device model.
     */
    fun getIncorrectDeviceError(): AppError? =
        if (DeviceFlags.isEmulator() &&
            DeviceFlags.isAmazonDevice() &&
            !dataSource.isNoShowAgain()
        ) AppError.createError(
            "S017",
            "Attempt to run Android app on Amazon device",
            "Model:${Build.MODEL}",
            null
        )
        else null

    fun getNetworkStatusLiveData(): LiveData<String> = networkStatus

    /**
     * Registers for network status again after clearState.
     */
    fun retry() {
        networkManager.addListener(this)
    }

    fun clearState() {
        networkManager.removeListener(this)
    }

    override fun onNotify(status: String?) {
        Log.d(LOG_TAG, "Network status update in $LOG_TAG: $status")
        // A null status is replaced by "unknown_network_status", so observers always receive a
        // non-null string.
        networkStatus.postValue(status ?: "unknown_network_status")
    }

    fun setDeviceFlag(noShowAgain:Boolean) {
        dataSource.setNoShowAgain(noShowAgain)
    }

    companion object {}

    enum class StorageState {
        /**
         * No shortcut applied, so normal startup proceeds.
         */
        CONTINUE,
        LAUNCH_MAIN,        // Start the main activity
        LAUNCH_OFFLINE,     // Start the offline activity
        SO_LOAD_FAIL,       // Did not load Native libs
        STOP                // Do not start TVE app at all
    }
}
