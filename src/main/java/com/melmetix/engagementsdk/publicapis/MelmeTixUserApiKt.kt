/*
 * Converts the two internal chat message types into the public MelmeTixChatMessage model, so
 * callers see one shape regardless of source.
 */
@file:JvmName("MelmeTixUserApiKt")

package com.melmetix.engagementsdk.publicapis

import com.melmetix.engagementsdk.chat.ChatMessage
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage

internal fun PubnubChatMessage.toMelmeTixChatMessage(): MelmeTixChatMessage {
    // The timestamp is left empty here, and a null message text becomes an empty string.
    return MelmeTixChatMessage(
        this.senderNickname,
        this.senderImageUrl,
        this.message ?: "",
        "",
        this.messageId.hashCode().toLong()
    )
}

internal fun ChatMessage.toMelmeTixChatMessage(): MelmeTixChatMessage {
    // A positive timetoken is divided by 10000, so 123456789 becomes "12345"; zero or negative
    // gives "0". The id is the string's hash code widened to Long.
    return MelmeTixChatMessage(
        this.senderDisplayName,
        this.senderDisplayPic,
        this.message,
        if (this.timetoken > 0) (this.timetoken / 10000).toString() else "0",
        this.id.hashCode().toLong()
    )
}
