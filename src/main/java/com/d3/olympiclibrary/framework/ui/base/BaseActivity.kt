/*
 * Base activity that keeps at most one loader dialog, passes a special stack-clearing result up
 * the chain, and forwards all other activity results to its fragments. When a child finishes with
 * RESULT_OK_AND_CLEAR_STACK, this activity also finishes with that code if hasToClearStack agrees.
 * Each BaseActivity above it then does the same in turn. Start and stop are reported to the
 * application state monitor.
 */
package com.d3.olympiclibrary.framework.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.d3.olympiclibrary.framework.ui.base.dialog.LoaderDialog
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class BaseActivity : AppCompatActivity(), TraceFieldInterface {

    @JvmField
    var _nr_trace: Trace? = null

    var loader: LoaderDialog? = null

    open fun hasToClearStack(resultIntent: Intent?): Boolean {
        return true
    }

    /**
     * Any existing dialog is dismissed before a new one is shown, so repeated SHOW calls never
     * stack dialogs. Any value other than SHOW only hides the dialog.
     */
    fun bindStandardLoader(loaderState: HdxLoader) {
        if (loaderState == HdxLoader.SHOW) {
            loader?.dismiss()
            loader = LoaderDialog()
            loader?.show(supportFragmentManager.beginTransaction(), "LoaderDialog")
        } else {
            loader?.dismiss()
        }
    }

    /**
     * Subclasses that override this must still end the activity, or the clear-stack result stops
     * travelling up.
     */
    open fun clearStack(resultIntent: Intent?) {
        setResult(RESULT_OK_AND_CLEAR_STACK, resultIntent)
        finish()
    }

    fun hideLoader() {
        bindStandardLoader(HdxLoader.HIDE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with this code are never passed to fragments. Every other result goes to every
        // fragment currently attached.
        if (resultCode == RESULT_OK_AND_CLEAR_STACK) {
            if (hasToClearStack(data)) {
                clearStack(data)
            }
        } else {
            val fragments = supportFragmentManager.fragments

            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun showLoader() {
        bindStandardLoader(HdxLoader.SHOW)
    }

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {

        const val ENTRY_TRANSITION_EXTRA = "ENTRY_TRANSITION"
        const val RESULT_OK_AND_CLEAR_STACK = 999
    }
}
