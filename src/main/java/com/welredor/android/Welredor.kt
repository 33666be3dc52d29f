/*
 * Welredor is a thin facade in which every WelredorApi call is forwarded unchanged to one
 * internal Sdk instance. The public constructors build that Sdk through createSdk, always passing
 * the application context and the two UUIDs as strings. They then hand it to the internal primary
 * constructor, whose init block applies the initial identity and aliases. Builder gathers the same
 * inputs and ends in the workspaceId constructor. The companion object holds the random jitter
 * function and a static way to wipe a workspace's stored data without an instance.
 */
package com.welredor.android

import android.content.Context
import android.net.Uri
import androidx.annotation.CheckResult
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import com.welredor.android.debug.DebugAction
import com.welredor.android.engine.EngineTracker
import com.welredor.android.identity.AliasProvider
import com.welredor.android.internal.Sdk
import com.welredor.android.internal.clearPersistentDataOfWorkspace
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.SdkMetrics
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector

/**
 * The primary constructor takes an Sdk that is already built. It keeps only the Sdk; identity and
 * customAliases are read once in init and are not stored.
 */
@Keep
class Welredor internal constructor(
    internal val sdk: Sdk,
    identity: String?,
    customAliases: List<Alias>
) : WelredorApi {

    @Deprecated(
        message = "Replace parameter projectId with workspaceId",
        replaceWith = ReplaceWith(
            expression = "Welredor(context=context, workspaceId=projectId, apiKey=apiKey, aliasProvider=aliasProviders, identity=identity, customAliases=customAliases)",
            imports = ["AliasProvider", "com.welredor.android.Alias"]
        )
    )
    /**
     * Without the trailing Boolean, this constructor would have the same parameter types as the
     * workspaceId constructor (Context, UUID, UUID, List, String?, List). The two would then clash
     * as overloads, so removing it breaks compilation.
     */
    constructor(
        context: Context,
        projectId: UUID,
        apiKey: UUID,
        aliasProviders: List<AliasProvider> = listOf(),
        identity: String? = null,
        customAliases: List<Alias> = listOf(),
        // Only keeps this signature apart from the workspaceId constructor
        @Suppress("UNUSED_PARAMETER") unused: Boolean = true
    ) : this(
        context = context,
        workspaceId = projectId,
        apiKey = apiKey,
        aliasProviders = aliasProviders,
        identity = identity,
        customAliases = customAliases
    )

    /**
     * Create configured SDK instance
     *
     * @param context application context
     * @param apiKey API key which can be found on the dashboard
     * @param workspaceId workspace id which can be found on the dashboard
     * @param aliasProviders reference to list of alias providers
     * @param identity initial user identity
     * @param customAliases custom initial aliases
     */
    constructor(
        context: Context,
        workspaceId: UUID,
        apiKey: UUID,
        aliasProviders: List<AliasProvider> = listOf(),
        identity: String? = null,
        customAliases: List<Alias> = listOf()
    ) : this(
        createSdk(
            context = context.applicationContext,
            workspaceId = workspaceId.toString(),
            apiKey = apiKey.toString(),
            aliasProviders = aliasProviders,
            engineTracker = null,
            jitterDistributor = defaultJitterDistributor
        ),
        identity,
        customAliases
    )

    /**
     * Unlike the other public constructors, this one passes the identity function as the jitter
     * distributor, so any jitter value reaches the Sdk unchanged instead of being randomised.
     * engineTracker has no default, which makes it the argument that selects this overload.
     * baseUrl, cdnBaseUrl and the debug action collector can be pointed elsewhere here.
     */
    constructor(
        context: Context,
        workspaceId: UUID,
        apiKey: UUID,
        aliasProviders: List<AliasProvider> = listOf(),
        identity: String? = null,
        customAliases: List<Alias> = listOf(),
        engineTracker: EngineTracker,
        baseUrl: String = "https://api.example/v2.0/",
        cdnBaseUrl: String = "https://cdn.example/",
        debugActionCollector: FlowCollector<List<DebugAction>>? = null
    ) : this(
        createSdk(
            context = context.applicationContext,
            workspaceId = workspaceId.toString(),
            apiKey = apiKey.toString(),
            aliasProviders = aliasProviders,
            jitterDistributor = { it },
            engineTracker = engineTracker,
            baseUrl = baseUrl,
            cdnBaseUrl = cdnBaseUrl,
            debugActionCollector = debugActionCollector
        ),
        identity,
        customAliases
    )

    /**
     * Runs after sdk is assigned, so the forwarding methods can already be used. When both a
     * string identity and custom aliases are given, setIdentity is called twice: first with the
     * string, then with the alias list. An empty alias list is skipped, so it never triggers a
     * call.
     */
    init {
        identity?.let { setIdentity(it) }
        if (customAliases.isNotEmpty()) {
            setIdentity(customAliases)
        }
    }

    override fun setIdentity(identity: String) {
        sdk.setIdentity(identity)
    }

    /**
     * priority and expiry are passed on as given, including null. The interface default values
     * (lowest priority, never expire) apply only when the caller leaves them out.
     */
    override fun setIdentity(identity: String, priority: Int?, expiry: Date?) {
        sdk.setIdentity(identity, priority, expiry)
    }

    override fun setIdentity(aliases: List<Alias>) {
        sdk.setIdentity(aliases)
    }

    /**
     * Callback form of clearing. The suspend overload below returns the outcome as a Result
     * instead of invoking callbacks.
     */
    override fun clearPersistentData(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        sdk.clearPersistentData(onSuccess, onFailure)
    }

    override suspend fun clearPersistentData(): Result<Unit> = sdk.clearPersistentData()

    override fun close() {
        sdk.close()
    }

    @Deprecated("Deprecated, please use the trackVideoView function instead")
    override fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): MediaTracker = sdk.createVideoTracker(duration, eventProperties, title, url, referrer)

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    override fun currentUserId(): String = sdk.currentUserId()

    @CheckResult
    override fun eventTracker(): EventTracker = sdk.eventTracker()

    override val currentActivations: Map<String, List<String>>
        get() = sdk.currentActivations

    override val currentCohorts: List<String>
        get() = sdk.currentCohorts

    override fun getCurrentMetrics(): SdkMetrics = sdk.getCurrentMetrics()

    @Deprecated("Deprecated, use currentActivations to get support for all cohort types")
    override val currentReactions: Map<String, List<Int>>
        get() = @Suppress("DEPRECATION") sdk.currentReactions

    @Deprecated("Deprecated, use currentCohorts to get support for all cohort types")
    override val currentSegments: List<Int>
        get() = @Suppress("DEPRECATION") sdk.currentSegments

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun logger(): Logger = sdk.logger()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun recordAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        sdk.recordAppNexusAdImpression(auctionId, buyerMemberId, creativeId, source, type, height, tagId, targeting)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun recordAppNexusTargeting(cohortIdsAttached: List<String>) {
        sdk.recordAppNexusTargeting(cohortIdsAttached)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun recordGamTargeting(cohortIdsAttached: List<String>) {
        sdk.recordGamTargeting(cohortIdsAttached)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun sessionId(): String? = sdk.sessionId()

    override fun setDeveloperMode(enable: Boolean) {
        sdk.setDeveloperMode(enable)
    }

    @Deprecated("Please use the PageTracker api to track page referrer.")
    override fun setReferrer(referrer: Uri?) {
        sdk.setReferrer(referrer)
    }

    @Deprecated("Please use the PageTracker api to track page title.")
    override fun setTitle(title: String?) {
        sdk.setTitle(title)
    }

    @Deprecated("Please use the PageTracker api to track page url.")
    override fun setUrl(url: Uri?) {
        sdk.setUrl(url)
    }

    /**
     * Returns whatever func returns, with the call recorded by the Sdk under the given ApiFunction
     * name.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun <T> trackApiCall(name: ApiFunction, func: () -> T): T = sdk.trackApiCall(name, func)

    @CheckResult
    override fun trackPage(
        eventProperties: EventProperties?,
        title: String?,
        url: Uri?,
        referrer: Uri?
    ): PageTracker = sdk.trackPage(eventProperties, title, url, referrer)

    override fun trackVideoAdView(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties?
    ): AdTracker = sdk.trackVideoAdView(durationMs, adProperties, pageProperties, customEventProperties)

    override fun trackVideoView(
        durationMilliseconds: Long,
        videoProperties: MediaTracker.VideoProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties?
    ): MediaTracker = sdk.trackVideoView(durationMilliseconds, videoProperties, pageProperties, customEventProperties)

    @CheckResult
    override fun triggersProvider(): TriggersProvider = sdk.triggersProvider()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun viewId(): String? = sdk.viewId()

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun workspaceId(): String = sdk.workspaceId()

    companion object {
        // Upper bound, in milliseconds, for the random delay the default distributor can return.
        private const val JITTER_MAX_MS = 10_000L

        // Random delay in [0, min(jitterMs + 1, JITTER_MAX_MS))
        internal val defaultJitterDistributor: (Long) -> Long = { jitterMs ->
            (jitterMs + 1).coerceAtMost(JITTER_MAX_MS)
                .takeIf { it > 0 }
                ?.let { Random.nextLong(it) }
                ?: 0L
        }

        /**
         * Deletes all data persisted for the given workspace.
         */
        @WorkerThread
        @Throws(IOException::class)
        fun clearPersistentData(context: Context, workspaceId: UUID) {
            // Works on a workspace id alone, with no Sdk instance, so it can run before any
            // Welredor object is built. It blocks, which is why it is marked for worker threads,
            // and it can throw IOException.
            clearPersistentDataOfWorkspace(context, workspaceId)
        }
    }

    /**
     * Mutable and chainable: each setter returns this same builder. The three required fields are
     * required and are checked only in build. identity and both lists are optional.
     */
    @Keep
    class Builder {
        private var context: Context? = null
        private var workspaceId: UUID? = null
        private var apiKey: UUID? = null
        private var identity: String? = null
        private val customAliases: MutableList<Alias> = mutableListOf()
        private val aliasProviders: MutableList<AliasProvider> = mutableListOf()

        fun context(context: Context) = this.apply { this.context = context }
        fun workspaceId(workspaceId: UUID) = this.apply { this.workspaceId = workspaceId }
        @Deprecated(
            message = "Replace with workspaceId(UUID)",
            replaceWith = ReplaceWith(
                expression = "workspaceId(projectId)"
            )
        )
        /**
         * Writes the same field as workspaceId, so whichever of the two is called last wins.
         */
        fun projectId(projectId: UUID) = this.apply { this.workspaceId = projectId }
        fun apiKey(apiKey: UUID) = this.apply { this.apiKey = apiKey }
        fun identity(identity: String) = this.apply { this.identity = identity }
        /**
         * Appends every alias, so duplicates are kept. At build the aliases are handed to init in
         * the order they were added.
         */
        fun customAlias(alias: Alias) = this.apply { customAliases += alias }
        fun aliasProvider(aliasProvider: AliasProvider) = this.apply { aliasProviders += aliasProvider }

        /**
         * Checks the required fields in the order context, workspaceId, apiKey and throws
         * IllegalStateException for the first one missing. It then calls the public workspaceId
         * constructor, so the default jitter distributor is used.
         */
        fun build(): Welredor {
            val context = context ?: throw IllegalStateException("Context must be set")
            val workspaceId = workspaceId ?: throw IllegalStateException("WorkspaceId must be set")
            val apiKey = apiKey ?: throw IllegalStateException("ApiKey must be set")

            return Welredor(
                context = context,
                workspaceId = workspaceId,
                apiKey = apiKey,
                aliasProviders = aliasProviders,
                identity = identity,
                customAliases = customAliases
            )
        }
    }
}
