/*
 * Gates app start-up: it initialises the application and refuses Android TV (leanback) devices
 * with a fixed layout. It then reacts to StartupViewModel streams to show errors, start login or
 * launch the next screen. onResume registers the stored observers, and their callbacks chain as
 * follows: no incorrect-device error leads to initApp, no init error leads to startLogin, and
 * login COMPLETE leads to onLoginCheckComplete. Once init reports main is ready, MainActivity is
 * launched. Both launches copy spoiler-free and download-notification extras into the new intent
 * and finish this activity. Retry paths re-publish the incorrect-device check, which restarts the
 * chain.
 */
package com.bt.tve.otg

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.util.AbiFailureReporter
import com.bt.tve.otg.util.VersionChecker
import com.bt.tve.otg.widgets.OfflineErrorView
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.CrashReporter
import app.error.ErrorHandler
import app.repository.InitRepository
import app.navigation2.NavigationManager
import app.notifications.DownloadNotifications
import viewmodels.StartupViewModel
import viewmodels.ViewModelFactories

class StartupActivity : BaseTVActivity(), VersionChecker.CompletionListener {

    private val tag = StartupActivity::class.java.simpleName
    private val viewModel by lazy { ViewModelProvider(this, ViewModelFactories.createStartupFactory(this)).get(StartupViewModel::class.java) }
    private var errorView: OfflineErrorView? = null
    private var pendingIntent: Intent? = null

    /**
     * The observers are kept as fields, so each onResume passes the same instances to the view
     * model.
     */
    private val finishObserver = Observer<Boolean> { shouldFinish -> finishIfRequested(shouldFinish) }
    private val errorObserver = Observer<AppError?> { error -> handleError(error) }
    private val offlineObserver = Observer<AppError?> { error -> handleLoginError(error) }
    private val mainLaunchObserver = Observer<Boolean> { shouldLaunch -> launchMainIfReady(shouldLaunch) }
    private val loginProgressObserver = Observer<LoginRepository.LoginProgress?> {
        val status = it?.name ?: "null"
        Log.d(tag, "LoginProgress update observed: $status")

        if (it == LoginRepository.LoginProgress.COMPLETE) {
            viewModel.onLoginCheckComplete()
        }
    }

    private fun finishIfRequested(shouldFinish: Boolean) {
        if (shouldFinish) {
            Log.d(tag, "Calling finish on activity")
            finish()
        }
    }

    /**
     * A non-null error means the device check failed. Passing true lets the error dialog's
     * remember-device choice be saved.
     */
    private fun handleError(error: AppError?) {
        error?.let {
            showErrorView(it, true)
            errorView?.showNoShow()
        } ?: run {
            initApp()
        }
    }

    private fun launchMainIfReady(shouldLaunch: Boolean) {
        if (shouldLaunch) launchMainActivity()
    }

    /**
     * A null init error starts login; an error shows a dialog without the remember-device
     * handling.
     */
    private fun handleLoginError(error: AppError?) {
        error?.let {
            showErrorView(it, false)
        } ?: run {
            startLogin()
        }
    }

    private fun handleLoadStep(step: InitRepository.StorageState) {
        when (step) {
            InitRepository.StorageState.CONTINUE -> {
                Log.d(tag, "Continuing app load")
                showStartupView()
                // Repository init is retried before retryLoad re-publishes the device check, which
                // then flows back through errorObserver.
                viewModel.retryRepositoryInit()
                retryLoad()
            }
            InitRepository.StorageState.LAUNCH_MAIN -> launchMainActivity()
            InitRepository.StorageState.LAUNCH_OFFLINE -> launchOfflineActivity()
            // Only the view is shown; onResume shows the ABI failure dialog while isSoLoadFailed
            // is true.
            InitRepository.StorageState.SO_LOAD_FAIL -> {
                Log.d(tag, "Init activity but with SO Load Fail")
                showStartupView()
            }
            InitRepository.StorageState.STOP -> Log.d(tag, "Stopping any further loading")
            else -> {
                /* We do nothing for this one */
            }
        }
    }

    private fun copyDownloadExtras(target: Intent) {
        // Extras are copied only for a download-notification action that carries a current item.
        // The notification and group ids default to 0 when absent.
        if (intent != null && intent.action != null && DownloadNotifications.getInstance().isNotificationAction(intent.action)) {
            val currentItem = intent.getParcelableExtra<Parcelable>("extra_download_current_item")
            if (currentItem != null) {
                target.action = intent.action
                target.putExtra("notification_id", intent.getIntExtra("notification_id", 0))
                target.putExtra("group_id", intent.getIntExtra("group_id", 0))
                target.putExtra("extra_download_current_item", currentItem)
            }
        }
    }

    private fun copySpoilerFreeExtras(target: Intent) {
        // An intent delivered through onNewIntent takes precedence, because the activity's own
        // intent is not replaced by it.
        val source = pendingIntent ?: intent
        target.putExtra("LAUNCH_SPOILER_FREE", source.getBooleanExtra("LAUNCH_SPOILER_FREE", false))
        target.setData(source.data)
    }

    private fun initApp() {
        Log.d(tag, "initApp, ready for c-shim init")
        viewModel.readyForAppInit(this)
    }

    private fun showStartupView() {
        NavigationManager.reset()
        setContentView(R.layout.activity_startup)
        errorView = findViewById<OfflineErrorView>(R.id.error_view)
    }

    private fun isLeanbackDevice(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target on the back stack. This
     * activity finishes right after starting it.
     */
    private fun <T> launchActivity(activityClass: Class<T>) {
        val launchIntent = Intent(this, activityClass)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        copySpoilerFreeExtras(launchIntent)
        copyDownloadExtras(launchIntent)
        logIntentDetails("StartupActivity-launchActivity", launchIntent)
        startActivity(launchIntent)
        NavigationManager.logState2("StartupActivity - launchActivity")
        finish()
    }

    private fun launchMainActivity() {
        // Guards against launching again after a previous launch or close has already called
        // finish.
        if (isFinishing) {
            Log.d(tag, "launchMainActivity | not launching StartupActivity isFinishing")
            return
        }
        launchActivity(MainActivity::class.java)
    }

    private fun launchOfflineActivity() {
        if (isFinishing) {
            Log.d(tag, "launchOfflineActivity | not launching StartupActivity isFinishing")
            return
        }
        launchActivity(OfflineActivity::class.java)
    }

    private fun observeViewModel() {
        viewModel.observeShouldFinish(this, finishObserver)
        viewModel.observeIncorrectDevice(this, errorObserver)
        viewModel.observeInitError(this, offlineObserver)
        viewModel.observeInitCompleteLoadMain(this, mainLaunchObserver)
    }

    /**
     * rememberDeviceFlag decides whether closing or retrying stores the dialog's remember checkbox
     * in the repository.
     */
    private fun showErrorView(error: AppError, rememberDeviceFlag: Boolean) {
        // Do not show the error if we're paused, finishing or destroyed
        if (isNavigationLocked || isFinishing || isDestroyed) {
            Log.d(tag, "Ignoring show error, activity paused, finishing or destroyed")
            return
        }

        errorView?.let {
            it.showError(error, object : ErrorHandler() {
                override fun canRetry(o: AppError?): Boolean {
                    return true
                }

                override fun onRetry(o: AppError) {
                    applyRememberFlag()
                    retryLoad()
                }

                override fun handleError(o: AppError) {
                    applyRememberFlag()
                    finish()
                }

                // CLOSE finishes, NONE retries, and SWITCH_ENVIRONMENT is reported as handled
                // without any further step. Other action types return false.
                override fun handleAction(o: AppError, actionType: AppError.ErrorActionType?): Boolean {
                    return when (actionType) {
                        AppError.ErrorActionType.CLOSE -> {
                            handleError(o)
                            true
                        }
                        AppError.ErrorActionType.NONE -> {
                            onRetry(o)
                            true
                        }
                        AppError.ErrorActionType.SWITCH_ENVIRONMENT -> true
                        /* Any other action type is not handled here */
                        else -> false
                    }
                }

                fun applyRememberFlag() {
                    // If the dialog was remember applicable then check if the device should be remembered and pass to the model
                    errorView?.let {
                        if (rememberDeviceFlag) {
                            viewModel.setRepositoryFlag(it.isRememberChecked)
                        }
                    }
                }
            })
            it.visibility = View.VISIBLE
        }
    }

    private fun retryLoad() {
        // Re-publishes the incorrect-device check, restarting the chain from handleError.
        viewModel.publishIncorrectDevice()
    }

    private fun startLogin() {
        Log.d(tag, "requesting LoginRepo startClean")

        LoginRepository.startCleanLogin("$tag - startLogin")

        // Reuses the same observer instance, so repeated calls do not add further observers.
        loginViewModel.loginProgress.observe(this, loginProgressObserver)

        Log.d(this.tag, "startLogin - requesting LoginViewModel autoLogin")
        loginViewModel.autoLogin()
    }

    /**
     * COMPLETION_LISTENER INTERFACE METHODS.
     */

    override fun onComplete() {
        Log.d(tag, "onVersionCheckerComplete")
        viewModel.onVersionCheckComplete(this)
    }

    /**
     * The version checker instance is released on every result. The two request-code checks are
     * independent: 1001 finishes only when the result is cancelled, while 1002 continues start-up
     * whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AnalyticsEvents.debugLog("Startup", "StartupActivity: onActivityResult | $instanceId")

        VersionChecker.clearInstance()
        Log.d(tag, "onActivityResult - version checker released")

        if (resultCode == RESULT_CANCELED && requestCode == 1001) {
            finish()
        }

        if (requestCode == 1002) {
            viewModel.onVersionCheckComplete(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // App init and the load-step observer are set up before super.onCreate. On non-leanback
        // devices the player activity is also launched at this point.
        if (!AbiFailureReporter.abiFailureReported) {
            // Initialise the application unless an ABI failure has already been reported
            TVEApplication.getInstance().init()
        }

        if (!isLeanbackDevice()) {
            viewModel.observeCanContinue(this, Observer { handleLoadStep(it) })
            viewModel.launchPlayer(this, TVEApplication.getInstance().playerActivity)
        }

        super.onCreate(savedInstanceState)

        // Leanback devices get a landscape invalid-device screen and a non-fatal report. onResume
        // then returns early, so no view-model observers are attached.
        if (isLeanbackDevice()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setContentView(R.layout.activity_startup_invaliddevice)
            CrashReporter.recordNonFatal(null, UnsupportedOperationException("Device detected as Android TV"))
        }

        logBundle("StartupActivity-onCreate", savedInstanceState)
        logIntent("StartupActivity-onCreate")
    }

    override fun onDestroy() {
        AnalyticsEvents.debugLog("Startup", "StartupActivity: onDestroy | $instanceId")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(tag, "New intent received")
        logIntentDetails("StartupActivity-onNewIntent", intent)

        // Stored for copySpoilerFreeExtras; the activity's intent property itself stays unchanged.
        pendingIntent = intent
    }

    override fun onPause() {
        super.onPause()
        AnalyticsEvents.debugLog("Startup", "StartupActivity: onPause | $instanceId")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.debugLog("Startup", "StartupActivity: onResume | $instanceId")

        if (isLeanbackDevice()) {
            return
        }

        // Runs on every resume with the same observer instances.
        observeViewModel()

        if (viewModel.isSoLoadFailed()) {
            // Shown on every resume while the shared-object load failure persists.
            AbiFailureReporter.AbiFailDialog().show(supportFragmentManager, "")
        }
    }

}
