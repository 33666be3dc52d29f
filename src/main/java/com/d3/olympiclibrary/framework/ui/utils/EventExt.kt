/*
 * Maps an event's Status to the color and label resource IDs the UI shows for it. getColorByStatus
 * and getLabelByStatus give every constant its own entry. getColorStatusBarByStatus groups
 * statuses through the isLike helpers and falls back to transparent. All three return resource
 * IDs, not resolved values, so callers still resolve them through a Context or Resources.
 */
package com.d3.olympiclibrary.framework.ui.utils

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.EventEntity

/**
 * The when has no else branch, so it must list every Status. Adding a constant stops this from
 * compiling until it gets a color here and a label in getLabelByStatus.
 */
fun EventEntity.Status.getColorByStatus(): Int =
    when (this) {
        EventEntity.Status.LIVE -> R.color.event_live
        EventEntity.Status.PHASE_IN_PROGRESS -> R.color.event_in_progress
        EventEntity.Status.SCHEDULED_BREAK -> R.color.event_scheduled_break
        EventEntity.Status.DELAYED -> R.color.event_delayed
        EventEntity.Status.CANCELLED -> R.color.event_cancelled
        EventEntity.Status.INTERRUPTED -> R.color.event_interrupted
        EventEntity.Status.FINISHED -> R.color.event_finished
        EventEntity.Status.SCHEDULED -> R.color.event_scheduled
        EventEntity.Status.GETTING_READY -> R.color.event_getting_ready
        EventEntity.Status.POSTPONED -> R.color.event_postponed
        EventEntity.Status.RESCHEDULED -> R.color.event_rescheduled
        EventEntity.Status.UNSCHEDULED -> R.color.event_unscheduled
        EventEntity.Status.PROTESTED -> R.color.event_protested
        EventEntity.Status.UNKNOWN -> R.color.event_unknown
    }

/**
 * The checks run top to bottom and the first true one wins, so a status that passes isLikeLive
 * gets the live color even if a later check would also match. CANCELLED and DELAYED get their own
 * colors only when no isLike check claims them; everything else is transparent.
 */
fun EventEntity.Status.getColorStatusBarByStatus(): Int =
    when {
        this.isLikeLive() -> R.color.event_live
        this.isLikeFinished() -> R.color.event_finished
        this.isLikeUpcoming() -> R.color.event_upcoming
        this == EventEntity.Status.CANCELLED -> R.color.event_cancelled
        this == EventEntity.Status.DELAYED -> R.color.event_delayed
        else -> R.color.transparent
    }

/**
 * Several statuses share a label. LIVE, PHASE_IN_PROGRESS and SCHEDULED_BREAK all show the live
 * text, and SCHEDULED, GETTING_READY, POSTPONED and RESCHEDULED all use d3_olympic_emptystring.
 */
fun EventEntity.Status.getLabelByStatus(): Int =
    when (this) {
        EventEntity.Status.LIVE -> R.string.d3_olympic_mobile_eventstatus_live
        EventEntity.Status.PHASE_IN_PROGRESS -> R.string.d3_olympic_mobile_eventstatus_live
        EventEntity.Status.SCHEDULED_BREAK -> R.string.d3_olympic_mobile_eventstatus_live
        EventEntity.Status.DELAYED -> R.string.d3_olympic_mobile_eventstatus_delayed
        EventEntity.Status.CANCELLED -> R.string.d3_olympic_mobile_eventstatus_cancelled
        EventEntity.Status.INTERRUPTED -> R.string.d3_olympic_mobile_eventstatus_interrupted
        EventEntity.Status.FINISHED -> R.string.d3_olympic_mobile_eventstatus_finished
        EventEntity.Status.SCHEDULED -> R.string.d3_olympic_emptystring
        EventEntity.Status.GETTING_READY -> R.string.d3_olympic_emptystring
        EventEntity.Status.POSTPONED -> R.string.d3_olympic_emptystring
        EventEntity.Status.RESCHEDULED -> R.string.d3_olympic_emptystring
        // UNSCHEDULED shows the awaiting label, not one named after itself.
        EventEntity.Status.UNSCHEDULED -> R.string.d3_olympic_mobile_eventstatus_awaiting
        EventEntity.Status.PROTESTED -> R.string.d3_olympic_mobile_eventstatus_protested
        EventEntity.Status.UNKNOWN -> R.string.d3_olympic_mobile_eventstatus_unknown
    }
