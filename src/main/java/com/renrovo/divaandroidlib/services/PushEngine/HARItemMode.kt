/*
 * Two item modes; HARItemUtils.parseMode returns CONTEXTUAL or falls back to DEFAULT.
 */
package com.renrovo.divaandroidlib.services.PushEngine

enum class HARItemMode { DEFAULT, CONTEXTUAL }
