/*
 * Carries an AppError as an exception; toString prints the error first, then the standard
 * exception text.
 */
package com.bt.tve.otg.coroutine

import app.error.AppError

class AppException(val errorResponse: AppError) : java.lang.Exception() {
    override fun toString(): String {
        return "${errorResponse.toString()}\n${super.toString()}"
    }
}
