/*
 * Records identities through the function queue, each call measured as an API call and applied to
 * alias storage once running dependencies exist.
 */
package com.welredor.android.internal

import arrow.core.Some
import com.welredor.android.Alias
import com.welredor.android.metrics.ApiFunction
import java.util.Date

internal interface IdentitySyntax : FunctionQueueSyntax, MetricTrackerSyntax, ActivityTrackerSyntax {
    fun setIdentity(identity: String, priority: Int?, expiry: Date?) = trackApiCall(ApiFunction.SET_IDENTITY) {
        queueFunction {
            trackActivity()
            // This form always stores under the tag "default".
            it.aliasStorage.associateIdentity(Some(identity), "default", priority, expiry)
        }
    }

    fun setIdentity(aliases: List<Alias>) = trackApiCall(ApiFunction.SET_IDENTITIES) {
        queueFunction {
            trackActivity()
            // Aliases are stored one at a time in list order inside a single queued function; an
            // empty list still records activity.
            aliases.forEach { alias ->
                it.aliasStorage.associateIdentity(
                    identity = Some(alias.identity),
                    tag = alias.tag,
                    priority = alias.priority,
                    expiry = alias.expiry
                )
            }
        }
    }
}
