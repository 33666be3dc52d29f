package com.torsano.domain.usecases.attributes

import com.torsano.Storyteller

/** Storyteller.user: sets the current user's attributes (kept until the user changes). */
class UserAttributes {
    fun setCustomAttribute(key: String, value: String?) = Storyteller.userAttributesSharedPrefs.set(key, value)

    fun removeCustomAttribute(key: String) = Storyteller.userAttributesSharedPrefs.set(key, null)
}
