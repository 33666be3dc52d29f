package com.melmetix.engagementsdk.publicapis

import com.melmetix.engagementsdk.Stream

interface IEngagement {
    /**
     * Get a reference to the stream that will update any
     * updated profile that is associated with this [IEngagement]
     */
    val userStream: Stream<MelmeTixUserApi>
    /**
     * Access token for the current user, read as a plain String.
     */
    val userAccessToken: String

    /**
     * Update the nickname that will be associated with messages posted to the chat room
     */
    fun updateChatNickname(nickname: String)

    /**
     * Update the user picture that will be associated with messages posted to the chat room
     */
    fun updateChatUserPic(userPic: String)
}
