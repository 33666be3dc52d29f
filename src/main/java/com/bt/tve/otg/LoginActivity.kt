/*
 * Hosts the login screen in a sized frame and runs either a legacy login fragment or the SAF
 * (service authentication) flow. For SAF, startLogin removes the current fragment, starts a
 * 20-second cancel timer and stamps the time. onPause and onResume then turn those stamps into
 * launch and window-open metrics, and finish logs the totals. A cancel text is revealed when the
 * timer fires, and clicking it ends the activity. The activity finishes itself when the view model
 * reports login progress COMPLETE.
 */
package com.bt.tve.otg

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.login.LoginFragment
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.login.PreLoginFragment
import app.error.AnalyticsEvents
import kotlin.math.min

class LoginActivity : BaseTVActivity() {

    companion object {

        private const val PARAM_TYPE = "PARAM_TYPE"
        private const val PARAM_FORCE_PROMPT = "PARAM_FORCE_PROMPT"
        private const val PARAM_FORCE_WEBVIEW = "PARAM_FORCE_WEBVIEW"
        private const val PARAM_RETRY = "PARAM_RETRY"

        /**
         * Flags the SAF launch as a retry, so that on first creation onCreate calls retryLogin
         * instead of adding PreLoginFragment.
         */
        fun startRetry(activityContext: Context) {
            val intent = Intent(activityContext, LoginActivity::class.java)
            intent.putExtra(PARAM_TYPE, LoginType.SAF.name)
            intent.putExtra(PARAM_RETRY, true)
            return activityContext.startActivity(intent)
        }

        /**
         * forcePrompt and forceWebview are stored by onCreate and later passed unchanged to
         * loginViewModel.startLogin.
         */
        fun start(activityContext: Context, activityLoginType: LoginType, forcePrompt: Boolean, forceWebview: Boolean) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.LOGIN, "Type: ${activityLoginType.name}")

            val intent = Intent(activityContext, LoginActivity::class.java)
            intent.putExtra(PARAM_TYPE, activityLoginType.name)
            intent.putExtra(PARAM_FORCE_PROMPT, forcePrompt)
            intent.putExtra(PARAM_FORCE_WEBVIEW, forceWebview)
            activityContext.startActivity(intent)
        }
    }

    private val tag = LoginActivity::class.java.simpleName
    private val className = LoginActivity::class.java.name
    private lateinit var loginType: String
    private var forcePrompt = false
    private var forceWebview = false

    /**
     * Epoch-millisecond stamps where 0 means not set. Each phase clears its predecessor, so every
     * metric is logged at most once per SAF round trip.
     */
    private var safStartTime: Long = 0
    private var safPauseTime: Long = 0
    private var safResumeStartTime: Long = 0
    private var safResumeTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both login fragments are added under the className tag. This returns whichever one is
     * showing, or null after startLogin has removed it.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(className)

    private val cancelTimerRunnable: Runnable by lazy {
        Runnable {
            showCancelOption(this@LoginActivity)
        }
    }



    /**
     * A phone fills the screen. Otherwise it uses a square of the smaller screen side, for example
     * 1080x1920 in portrait gives 1080 * 0.8 = 864 pixels.
     */
    private fun computeContentSize(): Int {
        if (TVEApplication.getInstance().isPhone) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
        val smallerSize = min(TVEApplication.getInstance().screenWidth, TVEApplication.getInstance().screenHeight)
        val percentage = if (TVEApplication.getInstance().isPortrait) 0.8 else 0.9
        return (smallerSize * percentage).toInt()
    }


    /**
     * When value is omitted, the nullable toString sends the text "null" as the detail.
     */
    fun logMetric(key: String, value: Long? = null) {
        AnalyticsHub.trackEventDetail(AnalyticsEvent.SAF_METRICS, key, value.toString())
    }

    private fun showLegacyLogin() {
        supportFragmentManager.beginTransaction().replace(R.id.login_content, LoginFragment(), className).commit()
    }

    private fun showSafLogin() {
        supportFragmentManager.beginTransaction().add(R.id.login_content, PreLoginFragment(), className).commit()
    }

    /**
     * Stamping safPauseTime here lets the next onPause measure how long the SAF window took to
     * appear.
     */
    fun startLogin(tenant: LoginRepository.Tenant) {
        currentFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        startCancelTimer()
        safPauseTime = System.currentTimeMillis()
        loginViewModel.startLogin(this, tenant, forcePrompt, forceWebview)
    }

    private fun startCancelTimer() {
        // Clears any earlier timer first, so at most one cancel runnable is pending.
        cancelCancelTimer()
        Log.d(tag, "Starting cancel timer")
        handler.postDelayed(cancelTimerRunnable, 20_000)
    }

    private fun cancelCancelTimer() {
        if (handler.hasCallbacks(cancelTimerRunnable)) {
            Log.d(tag, "Cancelling cancel timer")
            // Passing null removes every callback and message queued on this handler, not only the
            // cancel runnable.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun finish() {
        Log.d(tag, "Call to finish")
        // For legacy login, a logged-in user is completed only if the fragment produced a result;
        // otherwise the legacy attempt is abandoned.
        if (loginType == LoginType.LEGACY.name) {
            if (loginViewModel.loggedIn.value == true) {
                currentFragment.let {
                    // Only complete the login if we have a result of the login process
                    if (it is LoginFragment && it.hasLoginResult()) {
                        loginViewModel.completeLogin()
                    }
                }
            } else {
                loginViewModel.abandonLegacyLogin()
            }
        }
        // safResumeTime is set only by a resume that follows a SAF pause, so non-SAF finishes log
        // no timings. safStartTime is not kept across recreation, so the overall metric is skipped
        // then.
        if (safResumeTime > 0) {
            logMetric("Finish from SAF (time service auth took)", System.currentTimeMillis()-safResumeTime)
            if (safStartTime > 0) {
                logMetric("Overall SAF (time start to finish)", System.currentTimeMillis()-safStartTime)
            }
        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back only aborts while a login fragment is present. Once startLogin has removed it
        // during SAF, the press is ignored.
        currentFragment?.let {
            AnalyticsEvents.trackEvent(AnalyticsEvent.LOGIN_ABORTED)
            finish()
        } ?: run {
            Log.d(tag, "Back press ignored")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val loginFrame = findViewById<LinearLayout>(R.id.login_content)
        val dialogSize = computeContentSize()
        loginFrame.layoutParams.width = dialogSize
        loginFrame.layoutParams.height = dialogSize

        var retry = false
        intent?.extras?.let {
            // A missing type falls back to SAF, and the boolean flags default to false.
            loginType = it.getString(PARAM_TYPE) ?: LoginType.SAF.name
            forcePrompt = it.getBoolean(PARAM_FORCE_PROMPT)
            forceWebview = it.getBoolean(PARAM_FORCE_WEBVIEW)
            retry = it.getBoolean(PARAM_RETRY)
            Log.d(tag, "Launched with loginType: $loginType, forcePrompt: $forcePrompt, forceWebview: $forceWebview, isRetry: $retry, isLoggedIn: ${loginViewModel.loggedIn.value == true}")

            // When already logged in, a non forced SAF login is treated as a retry
            if (!retry && !forcePrompt && loginType == LoginType.SAF.name && loginViewModel.loggedIn.value == true) {
                Log.d(tag, "Converting non forced prompt SAF login to retry as already logged in")
                retry = true
            }
        } ?: run {
            loginType = LoginType.SAF.name
            Log.d(tag, "Launched with no params. Defaulting to loginType: $loginType, forcePrompt: $forcePrompt, isRetry: $retry")
        }

        // Only on first creation; after recreation the fragment manager restores any fragment and
        // no new flow is started.
        if (savedInstanceState == null) {
            if (loginType == LoginType.SAF.name) {
                safStartTime = System.currentTimeMillis()
            }
            Log.d(tag, "Login type set to $loginType")
            if (loginType == LoginType.LEGACY.name) {
                showLegacyLogin()
            } else {
                if (retry) {
                    loginViewModel.retryLogin()
                } else {
                    showSafLogin()
                }
            }
        }

        // Any COMPLETE progress ends the activity through the overridden finish, so the legacy
        // completion and metrics run.
        loginViewModel.loginProgress.observe(this) {
            if (it == LoginRepository.LoginProgress.COMPLETE) {
                Log.d(tag, "Finishing due to loginProgress complete")
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        cancelCancelTimer()
        // For example, a startLogin at time 5000 followed by a pause at 6200 logs 1200 ms.
        if (safPauseTime > 0) {
            safResumeStartTime = System.currentTimeMillis()
            logMetric("Pause for SAF (time SAF login took to launch)", safResumeStartTime - safPauseTime)
            safPauseTime = 0
        } else {
            Log.d(tag, "Ignoring non SAF pause for metrics reporting")
        }
    }

    override fun onResume() {
        super.onResume()
        if (safResumeStartTime > 0) {
            safResumeTime = System.currentTimeMillis()
            logMetric("Resume from SAF (time SAF window was open)", safResumeTime - safResumeStartTime)
            safResumeStartTime = 0
            // Restarts the cancel timer after returning from the SAF window; onPause cancels it
            // again.
            startCancelTimer()
        } else {
            Log.d(tag, "Ignoring non SAF resume for metrics reporting")
        }
    }

    enum class LoginType {
        LEGACY,
        SAF
    }

}

/**
 * Runs from the handler 20 seconds after the timer starts. It does nothing if the layout has no
 * cancel_text view.
 */
private fun showCancelOption(activity: LoginActivity) {
    activity.findViewById<TextView>(R.id.cancel_text)?.let {
        activity.logMetric("User offered cancel option")
        it.visibility = View.VISIBLE
        it.setOnClickListener { view -> onCancelClicked(activity, view) }
    }
}

private fun onCancelClicked(activity: LoginActivity, view: View) {
    // Goes through the activity's finish override, so SAF timings are still logged on cancel.
    activity.logMetric("User login cancelled via timeout")
    activity.finish()
}
