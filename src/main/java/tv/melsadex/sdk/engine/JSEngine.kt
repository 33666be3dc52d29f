/*
 * Declares the contract for a JavaScript engine: fire-and-forget sends, suspending queries that
 * return a string, named bridge registration and teardown.
 */
package tv.melsadex.sdk.engine

import tv.melsadex.sdk.engine.bridges.BridgeInterface

/**
 * Implemented by WebViewJsEngine, which JSEnginePicker returns.
 */
interface JSEngine {

    /**
     * Send a query to the JS engine, waiting for a result.
     * This method will suspend the coroutine until the result is received.
     */
    suspend fun sendForResult(jsCall: JsCall): String?

    /**
     * Destroy the JS engine.
     */
    fun destroy()

    /**
     * Add a bridge to the engine with a given name.
     */
    fun addBridge(name: String, bridgeInterface: BridgeInterface)

    /**
     * Send a command to the JS engine.
     * This method will not wait for a response from the engine.
     */
    fun send(jsCall: JsCall)
}
