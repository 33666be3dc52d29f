/*
 * Adds the ability to replace the user id to reading it.
 */
package com.welredor.android.identify

interface UserIdStorage : UserIdProvider {
    /**
     * Will update the user id
     */
    fun setUserId(id: String)
}
