package com.dravirel.business.model

/**
 * Kind of prompt the start shows: the forced ones stop the app, a suggestion can be skipped.
 */
enum class UpdateType {
    FORCE_MIGRATION,
    FORCE_UPDATE,
    SUGGEST_UPDATE
}
