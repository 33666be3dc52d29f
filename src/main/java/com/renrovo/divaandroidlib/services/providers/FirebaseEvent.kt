/*
 * Pairs an event type name with a Bundle of its payload.
 */
package com.renrovo.divaandroidlib.services.providers

import android.os.Bundle

data class FirebaseEvent(val type: String, val payload: Bundle) { }
