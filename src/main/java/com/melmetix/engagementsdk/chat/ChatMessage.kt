package com.melmetix.engagementsdk.chat

/**
 * A chat message as the chat shows it; timetoken is the channel's publish time in 1/10,000 ms.
 */
data class ChatMessage(
    val id: String,
    val senderDisplayName: String,
    val senderDisplayPic: String?,
    val message: String,
    val timetoken: Long = 0L
)
