/*
 * Adds Welredor audience data to a Google Ad Manager request builder. getReactionSegments reads
 * the "dfp" activations while recording an API-call metric. addWelredorTargeting logs and records
 * those segments, then attaches them as custom targeting together with a UTC timestamp, the user
 * ID, the workspace ID and any view and session IDs. buildWithWelredorTargeting does the same and
 * then builds the request.
 */
@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.WelredorSdk
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction

fun getReactionSegments(welredor: WelredorSdk): List<String> {
    return welredor.trackApiCall(ApiFunction.ADD_REACTION_SEGMENTS) {
        // A missing "dfp" entry yields an empty list rather than null, so callers always get a
        // list.
        welredor.currentActivations["dfp"] ?: emptyList()
    }
}

private fun logSegments(logger: Logger, segments: List<String>) {
    logger.i {
        val appended = segments.joinToString()
        // joinToString on an empty list gives an empty string, and that selects the empty-list
        // message.
        if (appended.isEmpty()) {
            "Welredor segments appended to Google Ad request: Segment list is empty"
        } else {
            "Welredor segments appended to Google Ad request: $appended"
        }
    }
}

@SuppressLint("VisibleForTests")
@Keep
fun AdManagerAdRequest.Builder.addWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest.Builder {
    getReactionSegments(welredor).also { segments ->
        logSegments(welredor.logger(), segments)
        welredor.recordGamTargeting(segments)

        return addCustomTargeting("welredor", segments)
            .addCustomTargeting("ptime", CurrentTimeAdapter.currentTimeAsString())
            .addCustomTargeting("puid", welredor.currentUserId())
            .addCustomTargeting("prmtvwid", welredor.workspaceId())
            .apply {
                // View and session IDs are nullable, and a key is added only when its ID is
                // present.
                welredor.viewId()?.let {
                    addCustomTargeting("prmtvvid", it)
                }
                welredor.sessionId()?.let {
                    addCustomTargeting("prmtvsid", it)
                }
            }
    }
}

@SuppressLint("VisibleForTests")
@Keep
fun AdManagerAdRequest.Builder.buildWithWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest =
    addWelredorTargeting(welredor).build()
