package app.coroutine

import com.bt.tve.otg.TVEApplication

// Extra app state attached to a non-fatal report of a push config parse failure.
class ErrorContext(pnAsyncCalledFrom: String, shimResponse: String) :
    HashMap<String, Any>() {

    /**
     * Takes a snapshot of app state when the report is built; currentActivity is read through its
     * class, so it must be set.
     */
    init {
        val app = TVEApplication.getInstance()
        put("pnAsyncCalledFrom", pnAsyncCalledFrom)
        put("isInitialised", app.isInitialized)
        put("currentActivity", app.currentActivity::class.java.simpleName)
        put("isAppRestarting", app.isExiting)
        put("shimResponse", shimResponse)
    }
}
