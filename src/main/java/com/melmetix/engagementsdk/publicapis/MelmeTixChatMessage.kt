/*
 * Public chat message model; userPic is the only field without a default.
 */
package com.melmetix.engagementsdk.publicapis

data class MelmeTixChatMessage(
    val nickname: String = "",
    val userPic: String?,
    val message: String = "",
    val timestamp: String = "",
    val id: Long = 0L
)
