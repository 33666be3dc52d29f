package com.melmetix.engagementsdk.publicapis

/**
 * The user
 */
data class MelmeTixUserApi(
    var nickname: String,
    val accessToken: String
)
