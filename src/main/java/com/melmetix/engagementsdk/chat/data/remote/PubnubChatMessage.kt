package com.melmetix.engagementsdk.chat.data.remote

/**
 * A chat message as published on a PubNub channel.
 */
data class PubnubChatMessage(
    val messageId: String,
    val senderNickname: String,
    val senderImageUrl: String?,
    val message: String?
)
