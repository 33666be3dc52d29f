/*
 * Describes a messaging failure by type and text for listeners.
 */
package com.melmetix.engagementsdk.services.messaging

data class Error(
    val type: String,
    val message: String
)
