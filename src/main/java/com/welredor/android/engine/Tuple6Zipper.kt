/*
 * Zip function that flattens a pair of identity and events, plus third-party data, lookalikes and
 * online status, into a six-part tuple. The fixed script is added at the front.
 */
package com.welredor.android.engine

import arrow.core.Tuple6
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import io.reactivex.functions.Function4

internal class Tuple6Zipper(
    private val script: String,
) : Function4<
        Pair<UserIdAndSessionId, List<Event>>,
        Map<String, List<String>>,
        LookalikeData,
        Boolean,
        Tuple6<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean>,
        > {
    override fun apply(
        first: Pair<UserIdAndSessionId, List<Event>>,
        thirdPartyData: Map<String, List<String>>,
        lookalikes: LookalikeData,
        isOnline: Boolean,
    ): Tuple6<
            String,
            UserIdAndSessionId,
            List<Event>,
            Map<String, List<String>>,
            LookalikeData,
            Boolean,
            > {
        // The pair is split into identity then events, giving the order script, identity, events,
        // third-party data, lookalikes, online status. Readers that destructure by position rely
        // on this order.
        return Tuple6(
            script,
            first.first,
            first.second,
            thirdPartyData,
            lookalikes,
            isOnline,
        )
    }
}
