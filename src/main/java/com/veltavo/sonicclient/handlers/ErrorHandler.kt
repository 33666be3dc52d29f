package com.veltavo.sonicclient.handlers

/**
 * Base Sonic errorHandler interface.
 */
interface ErrorHandler {
    /**
     * Logic to handle the error.
     *
     * @param error
     */
    fun handle(error: Throwable)
}
