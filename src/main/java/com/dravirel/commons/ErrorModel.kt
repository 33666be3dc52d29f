/*
 * What an error view shows: a title and a message, and whether a retry can help.
 */
package com.dravirel.commons

data class ErrorModel(
    val title: String,
    val message: String,
    val canRetry: Boolean
)
