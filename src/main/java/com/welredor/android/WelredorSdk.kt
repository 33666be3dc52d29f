package com.welredor.android

import androidx.annotation.RestrictTo
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction

/**
 * An SDK that can be used to give your application insights into how your app is being used, organise it's users
 * in meaningful ways, and interact with other systems such as ad networks.
 */
interface WelredorSdk {

    /**
     * List of cohorts that the user is a member of
     *
     * @return A list of cohorts
     */
    val currentCohorts: List<String>

    /**
     * List of activations that the user is a member of
     *
     * @return A map of activations to cohorts
     */
    val currentActivations: Map<String, List<String>>

    /**
     * List of reactions that the user is marked as having viewed
     *
     * @return A list of query IDs
     */
    @Deprecated("Deprecated, use currentActivations to get support for all cohort types")
    val currentReactions: Map<String, List<Int>>

    /**
     * List of segments that the user is a member of
     *
     * @return A list of segment IDs
     */
    @Deprecated("Deprecated, use currentCohorts to get support for all cohort types")
    val currentSegments: List<Int>

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun workspaceId(): String

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    fun currentUserId(): String

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun viewId(): String?

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun sessionId(): String?

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun logger(): Logger

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun <T> trackApiCall(name: ApiFunction, func: () -> T): T

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun recordAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    )

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun recordAppNexusTargeting(cohortIdsAttached: List<String>)

    /**
     * @suppress
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun recordGamTargeting(cohortIdsAttached: List<String>)
}
