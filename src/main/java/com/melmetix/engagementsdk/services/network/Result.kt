package com.melmetix.engagementsdk.services.network

/**
 * The outcome of an API call: its data, or the exception that ended it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
