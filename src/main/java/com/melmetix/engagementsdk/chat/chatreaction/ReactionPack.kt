package com.melmetix.engagementsdk.chat.chatreaction

data class ReactionPack(val name: String, val file: String, val emojis: List<Reaction>)
