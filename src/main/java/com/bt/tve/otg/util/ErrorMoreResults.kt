/*
 * Error State carrying an AppError that fits any State<T>, as State<Nothing>.
 */
package com.bt.tve.otg.util

import app.error.AppError

data class ErrorMoreResults(val error: AppError) : State<Nothing>()
