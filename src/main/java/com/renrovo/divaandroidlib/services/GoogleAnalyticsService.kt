/*
 * Declares an analytics service with setup, two tracking styles (category/action/label or a named
 * event with string params), and a FirebaseEvent stream.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent

interface GoogleAnalyticsService : DivaService {
    val firebaseEvent: Event<FirebaseEvent>

    /**
     * Only defers to DivaService's default dispose.
     */
    override fun dispose() {
        super.dispose()
    }

    fun initGA()
    fun track(category: String, action: String, label: String)
    fun track(name: String, params: Map<String, String>)
}
