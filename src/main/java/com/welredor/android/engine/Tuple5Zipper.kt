/*
 * Zip function that joins third-party data, lookalikes and online status with a fixed identity and
 * new-user flag. The result is the five-part tuple that the identity change handler destructures.
 */
package com.welredor.android.engine

import arrow.core.Tuple5
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import io.reactivex.functions.Function3

internal class Tuple5Zipper(
    private val userIdAndSessionId: UserIdAndSessionId,
    private val isNewUser: Boolean,
) : Function3<Map<String, List<String>>, LookalikeData, Boolean, Tuple5<UserIdAndSessionId, Boolean, Map<String, List<String>>, LookalikeData, Boolean>> {
    override fun apply(
        thirdPartyData: Map<String, List<String>>,
        lookalikes: LookalikeData,
        isOnline: Boolean,
    ): Tuple5<UserIdAndSessionId, Boolean, Map<String, List<String>>, LookalikeData, Boolean> {
        // The element order must match the handler's destructuring: identity, new-user flag,
        // third-party data, lookalikes, online status.
        return Tuple5(
            userIdAndSessionId,
            isNewUser,
            thirdPartyData,
            lookalikes,
            isOnline,
        )
    }
}
