package com.melmetix.engagementsdk.publicapis

import com.melmetix.engagementsdk.services.network.Result

abstract class MelmeTixCallback<T> {
    /**
     * Override this implementation to listen to response data.
     * The method has response param and error param.
     * In case if api call was success MelmeTixApi will give [T]
     * entity as response.
     * [error] Error message will be available if api call failed.
     */
    abstract fun onResponse(response: T?, error: String?)

    /**
     * Maps a Result onto onResponse: data with a null error on success, or a null response with an
     * error message on failure.
     */
    internal fun processResult(result: Result<T>) {
        if (result is Result.Success) {
            this.onResponse(result.data, null)
        } else if (result is Result.Error)
            // A missing exception message falls back to a fixed text, so the error is never null
            // here.
            this.onResponse(null, result.exception.message ?: "Error in fetching data")
    }
}
