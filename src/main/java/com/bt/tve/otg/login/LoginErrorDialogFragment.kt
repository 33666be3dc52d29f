/*
 * Shows a login error in a bottom sheet, but only once MainActivity is the current activity, and
 * then hands the fragment to NavigationManager. The companion packs the error and the
 * user-triggered flag into the fragment arguments. onCreateDialog reads them back into fields and
 * builds the inner ErrorDialog, which reads those fields as it fills in its views. ErrorDialog
 * sizes its window, sets the title and message, binds up to two action buttons, shows the refresh
 * options only for user-triggered errors, and reports the error to the view model. Button taps
 * route by action type to dismissal, a login retry through the view model, or a shared fallback
 * handler.
 */
package com.bt.tve.otg.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.build.AndroidUtils
import app.error.AppError.ErrorAction
import app.error.AppError.ErrorActionType
import app.error.ErrorHandler
import app.navigation2.NavigationManager
import app.overlay.ErrorActionHandler
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.LoginActivity
import com.bt.tve.otg.MainActivity
import com.bt.tve.otg.TVEApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.min

class LoginErrorDialogFragment () : BottomSheetDialogFragment() {

    companion object {

        private val TAG = LoginErrorDialogFragment::class.java.simpleName

        @JvmStatic
        fun showLoginError (loginError: LoginRepository.LoginError, userTriggered : Boolean) {
            showWithRetry(loginError, userTriggered, 0)
        }

        /**
         * While MainActivity is not current, this reposts itself every 500 ms with retryCount plus
         * one. Calls with counts 0 to 9 repost, so there are ten delayed retries, about five
         * seconds in total, before the call with count 10 logs and gives up.
         */
        fun showWithRetry (loginError: LoginRepository.LoginError, userTriggered : Boolean, retryCount: Int) {
            // Should only ever show if we are on the main activity
            if (TVEApplication.getInstance().currentActivity is MainActivity) {
                val errorDialogFragment = LoginErrorDialogFragment()
                val args = Bundle()
                // These keys must match the ones read in onCreateDialog. Holding the values in
                // arguments means they survive the fragment being recreated.
                args.putParcelable("param_error", loginError)
                args.putBoolean("param_user_triggered", userTriggered)
                errorDialogFragment.arguments = args
                NavigationManager.showDialog(errorDialogFragment)
            } else if (retryCount < 10) {
                // The handler is bound to the main looper, so the retry runs on the UI thread
                // whichever thread made the first call.
                Handler(Looper.getMainLooper()).postDelayed({
                    showWithRetry(
                        loginError,
                        userTriggered,
                        retryCount + 1
                    )
                }, 500)
            } else {
                Log.e(TAG, "Abandoning attempt to show")
            }

        }

    }

    // associated view model
    private val viewModel : LoginViewModel by lazy {
        // Scoped to this fragment and created on first use, which happens from the dialog.
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    // private variables
    private var loginError : LoginRepository.LoginError? = null
    /**
     * False until onCreateDialog reads the argument; when true, the dialog shows the refresh
     * options.
     */
    private var userTriggered : Boolean = false

    /**
     * Lifecycle management
     */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fields are set here, before the dialog is built, because ErrorDialog.onCreate reads
        // them. A null error is handled there by dismissing the sheet.
        loginError = AndroidUtils.getParcelableCompat(arguments, "param_error", LoginRepository.LoginError::class.java)
        // requireArguments throws if there are no arguments; a missing boolean reads as false.
        userTriggered = requireArguments().getBoolean("param_user_triggered")

        val context: Context = requireContext()
        return ErrorDialog(context)
    }

    /**
     * Nested dialog class
     */
    inner class ErrorDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.login_error_bsd)
            // A local copy lets the null check smart-cast, since the field is a mutable var of the
            // outer fragment.
            val loginError = loginError
            if (loginError != null) {
                setupWindowWidth()
                Log.d(TAG, "Showing login error ${loginError.error}")

                setupTitleAndMessage()
                setupActionButtons()
                if (userTriggered) {
                    setupRefreshOptions()
                }
                // The error is reported only after the views are set up, and only when one is
                // present.
                viewModel.reportLoginError(loginError)
            } else {
                Log.e(TAG, "Missing error parameter")
                // With no error there is nothing to show, so the sheet closes at once.
                dismiss()
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            Log.d(TAG, "Attached to window")
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            Log.d(TAG, "Detached from window")
        }

        /**
         * Logs a fresh exception's stack trace so every caller of dismiss is recorded, then closes
         * as usual.
         */
        override fun dismiss() {
            val exception = Exception()
            Log.e(TAG, "Call to dismiss", exception)
            super.dismiss()
        }

        /**
         * In portrait the width is the screen width capped by the screen height. In landscape
         * outside multi-window it is half the screen width, so 2400 becomes 1200. In landscape
         * multi-window it is the full screen width. The height always fills the parent.
         */
        private fun setupWindowWidth() {
            if (window != null) {
                // dialog width from the screen size
                val tveApplication: TVEApplication = TVEApplication.getInstance()
                var width: Int = tveApplication.screenWidth
                if (tveApplication.isPortrait) {
                    width = min(width, tveApplication.screenHeight)
                } else if (!tveApplication.isPortrait && !isInMultiWindowMode) {
                    width /= 2
                }
                window?.setLayout(width, MATCH_PARENT)
            }
        }

        /**
         * False below API N, where the activity query is unavailable, and also when the fragment
         * has no activity.
         */
        private val isInMultiWindowMode: Boolean
            private get() {
                if (AndroidUtils.isSdkAtLeast(N)) {
                    val activity : Activity? = this@LoginErrorDialogFragment.activity
                    if (activity != null) {
                        return activity.isInMultiWindowMode
                    }
                }
                return false
            }

        /**
         * The tag holds the action type, which onClick later reads back as a String; a null view
         * is skipped.
         */
        private fun bindAction(view: TextView?, action: ErrorAction?) {
            view?.text = action?.label
            view?.tag = action?.actionType
            view?.visibility = View.VISIBLE
        }

        private fun setupActionButtons() {
            val actionDefaultView = findViewById<TextView>(R.id.action_default)
            val actionSecondaryView = findViewById<TextView>(R.id.action_secondary)
            actionDefaultView?.setOnClickListener(this)
            actionSecondaryView?.setOnClickListener(this)
            val appError = loginError?.error
            // Only actions that pass the RETRY_ALL filter are offered as buttons.
            val actions = appError?.getFilteredActions(ErrorHandler.RETRY_ALL)
            // Both buttons start hidden, and bindAction makes visible only those that get an
            // action.
            actionDefaultView?.visibility = View.GONE
            actionSecondaryView?.visibility = View.GONE
            // No actions falls back to a single OK button. More than two shows just the first two.
            // A null list gets the same single OK button.
            when (actions?.size) {
                0, null -> bindAction(actionDefaultView, ErrorAction.okAction())
                1 -> bindAction(actionDefaultView, actions[0])
                2 -> {
                    bindAction(actionDefaultView, actions[0])
                    bindAction(actionSecondaryView, actions[1])
                }
                else -> {
                    // Null was matched in the first branch, so the list here has three or more
                    // entries.
                    bindAction(actionDefaultView, actions?.get(0))
                    bindAction(actionSecondaryView, actions?.get(1))
                }
            }
        }

        /**
         * Reads the action-type string that bindAction stored in the tag and maps it back with
         * ErrorActionType.from.
         */
        override fun onClick(v: View) {
            val actionType : String = v.tag as String
            val errorActionType : ErrorActionType = ErrorActionType.from(actionType)
            val errorActionName = errorActionType.name

            Log.d(TAG, "Handling action $errorActionName")
            when (errorActionType) {
                ErrorActionType.BACK, ErrorActionType.CLOSE, ErrorActionType.NONE -> dismiss()
                ErrorActionType.RETRY -> {
                    // When the login source is SAF, a retry goes through continueLogout rather
                    // than userLogin. Both pass false, while FORCE_LOGIN passes true.
                    if (viewModel.loginTypeLiveData.value == LoginRepository.LoginSource.SAF) {
                        viewModel.continueLogout(false)
                    } else {
                        viewModel.userLogin(false)
                    }
                    dismiss()
                }
                ErrorActionType.FORCE_LOGIN -> {
                    viewModel.userLogin(true)
                    dismiss()
                }
                else -> {
                    // Any other type leaves the sheet open and passes the error and the dialog
                    // context to the shared handler.
                    Log.e(TAG, "Don't know what to do for action ${v.tag} - trying default handler")
                    ErrorActionHandler.runAction(loginError?.error, context, errorActionType)
                }
            }
        }

        /**
         * LinkMovementMethod makes link spans in the text clickable; a missing view is skipped.
         */
        private fun setTextWithLinks(id: Int, content : CharSequence?) {
            val textView = findViewById<TextView>(id)
            textView?.text = content
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }

        private fun setupTitleAndMessage() {
            val stringTitle = loginError?.error?.title
            setTextWithLinks(R.id.login_error_title, stringTitle)
            val message : CharSequence? = loginError?.error?.displayText
            setTextWithLinks(R.id.login_error_message, message)
        }

        /**
         * The check repeats the caller's. When it is false, the refresh row is hidden.
         */
        private fun setupRefreshOptions() {
            if (userTriggered) {

                // A local function shared by the label and the icon. It starts the retry flow from
                // the view's context and then closes the sheet.
                fun onRefreshLabelClick(v: View) {
                    LoginActivity.startRetry(v.context)
                    dismiss()
                }

                val refreshOptions = findViewById<View>(R.id.refresh_options)
                refreshOptions?.visibility = View.VISIBLE

                val refreshOption1 = getString(R.string.login_error_retry_1)
                val refreshOption2 = getString(R.string.login_error_retry_2)

                val spannable = SpannableStringBuilder("$refreshOption1 $refreshOption2")
                // The two strings are joined by one space. With parts of 5 and 7 characters the
                // text has 13; bold covers 5 to 13, including the space, and underline covers 6 to
                // 13, only the second part.
                spannable.setSpan(StyleSpan(Typeface.BOLD), refreshOption1.length, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(UnderlineSpan(), refreshOption1.length + 1, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                findViewById<TextView>(R.id.refresh_label)?.let {
                    it.setOnClickListener(::onRefreshLabelClick)
                    it.text = spannable
                }
                findViewById<View>(R.id.refresh_icon)?.setOnClickListener(::onRefreshLabelClick)
            } else {
                val refreshOptions = findViewById<View>(R.id.refresh_options)
                refreshOptions?.visibility = View.GONE
            }

        }

    }
}
