package com.dravirel.business.model

/**
 * A migration or update prompt: its kind and the store/web address the prompt's button opens.
 */
data class MigrationUpdateModel(
    val type: UpdateType,
    val url: String
)
