package com.melmetix.engagementsdk.publicapis

/**
 * Subclasses receive error text as a plain String, not an exception or error type.
 */
abstract class ErrorDelegate {
    /**
     * Override this method and check the [String] to see if your API request has
     * returned an error.
     */
    abstract fun onError(error: String)
}
