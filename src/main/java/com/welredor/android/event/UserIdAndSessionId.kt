/*
 * Pairs a user id with the session id currently assigned to it.
 */
package com.welredor.android.event

data class UserIdAndSessionId(
    val userId: String,
    val sessionId: String
)
