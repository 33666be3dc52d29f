/*
 * Exposes the SDK's static entry points as a companion object: initialization, user switching,
 * environment and API key storage, tracking flags, theming, and the calls that open stories,
 * pages, categories, collections, deep links and search. Almost every dependency is fetched from
 * ServiceLocator as the AppComponent on each property read, so nothing is cached here and the
 * locator must be ready before any member is used. initialize stores the API key, then switches
 * the user, then loads settings, and isInitialized follows the result of that load. The open calls
 * either hand work to the single-story data source or collect a clip-open flow in the SDK
 * coroutine scope.
 */
package com.torsano

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.SearchFrom
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.UserInput
import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.usecases.attributes.UserAttributes
import com.torsano.errors.InvalidSettingsError
import com.torsano.initializer.StorytellerInitializer
import com.torsano.interaction.InteractionService
import com.torsano.interaction.InteractionServiceImpl
import com.torsano.ui.common2.ConversionUtils
import com.torsano.log.LoggingService
import com.torsano.network.ApiException
import com.torsano.network.ApiKeyInterceptor
import com.torsano.preferences.PreferenceService
import com.torsano.preferences.PreferenceServiceImpl
import com.torsano.readstatus.InMemoryClipLikeStore
import com.torsano.readstatus.InMemoryClipShareStore
import com.torsano.readstatus.InMemoryClipStatusStore
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.scope.ActivityScopeId
import com.torsano.scope.ClipsControllerKey
import com.torsano.scope.DatasourceManager
import com.torsano.scope.ExternalIdOpenAction
import com.torsano.scope.OpenStoryErrorAction
import com.torsano.scope.ScopeHandle
import com.torsano.scope.SearchScope
import com.torsano.scope.SingleStoryDataSource
import com.torsano.search.AdSelection
import com.torsano.settings.SettingsService
import com.torsano.settings.SettingsServiceImpl
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.list.clips.OpenPreparations
import com.torsano.ui.list.clips.StorytellerClipsControllerManager
import com.torsano.ui.pager.ClipPagerActivity
import com.torsano.ui.search.SearchActivity
import com.torsano.usecases.ClearStatusStoresUseCase
import com.torsano.usecases.SaveUserActivityStatusUseCase
import com.torsano.userattributes.UserAttributesStorage
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString

/**
 * The entry point to interacting with Storyteller.
 */
@Keep
class Storyteller {
    /**
     * Data class that contains options for the tracking behavior of the SDK.
     */
    @Keep
    data class StorytellerEventTrackingOptions(
        val enablePersonalization: Boolean = true,
        val enableStorytellerTracking: Boolean = true,
        val enableUserActivityTracking: Boolean = true
    )

    /**
     * Every member sits on the companion, so all SDK state here is process-wide. Callers use
     * Storyteller.someMember without creating an instance.
     */
    @Keep
    companion object {
        /**
         * A ScopeHandle labelled for the SDK object as a whole. The per-collection handles made in
         * openCollection are separate and closed when their flow ends.
         */
        internal val globalScopeHandle = ScopeHandle("Storyteller object")

        /**
         * Holds the Storyteller-tracking switch. It is read through eventTrackingOptions and
         * isEventTrackingEnabled and starts enabled.
         */
        private val eventTrackingState = AtomicBoolean(true)

        /**
         * Holds the user-activity tracking switch. It is internal so other SDK code can check it
         * directly without building an options object.
         */
        internal val enabledOnUserActivityOccurred = AtomicBoolean(true)

        /**
         * Holds the personalization switch. Like the other flags it is an AtomicBoolean, so reads
         * and writes from different threads see whole values.
         */
        internal val enabledPersonalization = AtomicBoolean(true)

        /**
         * Readable by apps, but only SDK code can change it, so it reports player state rather
         * than controlling it.
         */
        var isPlayerVisible = false
            internal set

        /**
         * Set to true only in settingsLoaded and back to false in settingsNotLoaded. It therefore
         * reflects the outcome of the most recent settings load, not just whether initialize was
         * called.
         */
        var isInitialized = false
            private set

        /**
         * Resolved through the AppComponent on every read, like the other service getters here.
         * Swapping the component in the locator changes what later calls see.
         */
        private val apiKeyInterceptor: ApiKeyInterceptor
            get() = (ServiceLocator.component() as AppComponent).eventTracker.get()

        private val appContext: Context
            get() = (ServiceLocator.component() as AppComponent).appContext

        /**
         * A new ClearStatusStoresUseCase is built from the component's providers on each read.
         * setUser reads it once into a local so that every store it clears comes from the same
         * instance.
         */
        private val clearStatusStoresUseCase: ClearStatusStoresUseCase
            get() = (ServiceLocator.component() as AppComponent).run {
                ClearStatusStoresUseCase(
                    settingsProvider.get(),
                    pageProvider.get(),
                    colorProvider.get(),
                    resourceProvider.get(),
                    clockSource.get()
                )
            }

        /**
         * Set whether the SDK should currently write logs to the console.
         */
        var enableLogging = false
            set(value) {
                // The backing field is written before the service is updated, so reading
                // enableLogging right after assignment returns the new value.
                field = value
                // The flag is pushed straight into the logging service, and that push is what
                // actually turns console output on or off.
                loggingService.enabled = value
            }

        /**
         * The API key currently stored for the SDK.
         */
        var currentApiKey: String
            get() = (prefsService as PreferenceServiceImpl).preferences()
                .getString("StorytellerPrefs.PREFS_KEY_API_KEY", "") ?: ""
            /**
             * The getter reads the stored key back from preferences and returns an empty string
             * when none is stored, so a value set here is seen by the next read. The setter is
             * internal; apps supply the key through initialize.
             */
            internal set(value) {
                (prefsService as PreferenceServiceImpl).setApiKey(value)
            }

        /**
         * Gets the default user details, creating and storing a new default user if none is stored.
         */
        private val defaultUserDetails: UserInput
            get() {
                // Reads the persisted default user. A missing, blank or undecodable entry all fall
                // through to creating a fresh one.
                val preferenceService = prefsService as PreferenceServiceImpl
                val json = preferenceService.json
                val string = preferenceService.preferences().getString("StorytellerPrefs.PREFS_KEY_DEFAULT_USER", "")
                // Any decoding exception is swallowed and treated as no stored user. A corrupt
                // entry is therefore replaced by a new default user rather than failing.
                val storedUser = try {
                    if (!string.isNullOrBlank()) json.decodeFromString<UserInput?>(string) else null
                } catch (e: Exception) {
                    null
                }
                // The new id is "default-" followed by a random UUID and is saved at once. Later
                // reads decode the same user, so the default identity stays stable across calls
                // and launches.
                return storedUser ?: UserInput(externalId = "default-${UUID.randomUUID()}").also {
                    (prefsService as PreferenceServiceImpl).saveDefaultUser(it)
                }
            }

        private val interactionService: InteractionService
            get() = (ServiceLocator.component() as AppComponent).imageLoader.get()

        private val prefsService: PreferenceService
            get() = (ServiceLocator.component() as AppComponent).settingsProvider.get()

        /**
         * Built fresh on each read from the component's providers. It is called only from
         * saveRemoteUserActivityStore after settings load successfully.
         */
        private val saveUserActivityStatusUseCase: SaveUserActivityStatusUseCase
            get() = (ServiceLocator.component() as AppComponent).run {
                SaveUserActivityStatusUseCase(
                    cookieProvider.get(),
                    settingsProvider.get(),
                    pageProvider.get(),
                    loggerProvider.get(),
                    clockSource.get()
                )
            }

        private val settingsService: SettingsService
            get() = (ServiceLocator.component() as AppComponent).uploadProvider.get()

        /**
         * Backs openCategory, openStoryByExternalId, openPage and openStory. Each read asks the
         * component's provider again.
         */
        private val singleStoryDataSource: SingleStoryDataSource
            get() {
                return (ServiceLocator.component() as AppComponent).defaultsProvider.get()
            }

        // Setting a new job cancels the previously running one
        private var openCollectionJob: Job? = null
            set(value) {
                // Cancelling the old job stops the previous collection's flow. Its onCompletion
                // then closes that scope handle, so only the latest openCollection call can launch
                // a pager.
                field?.cancel()
                field = value
            }

        private val storytellerInitializer: StorytellerInitializer
            get() {
                return (ServiceLocator.component() as AppComponent).dateProvider.get()
            }

        /**
         * The coroutine scope used for settings loading, activity saving, collection flows and
         * dismissPlayer. Work launched here is not tied to any activity lifecycle.
         */
        private val storytellerScope: CoroutineScope
            get() = (ServiceLocator.component() as AppComponent).decoderProvider.get()

        /**
         * Get the shared preference containing the externalId and userFields for the current user.
         */
        val userAttributesSharedPrefs: UserAttributesStorage
            get() = (ServiceLocator.component() as AppComponent).storageProvider.get()

        private val loggingService: LoggingService
            get() = (ServiceLocator.component() as AppComponent).logger

        private val storytellerClipsControllerManager: StorytellerClipsControllerManager
            get() = (ServiceLocator.component() as AppComponent).clipsControllerManager

        private val storytellerDatasourceManager: DatasourceManager
            get() = (ServiceLocator.component() as AppComponent).clipsProvider

        /**
         * Options for how Storyteller's event tracking should operate.
         */
        var eventTrackingOptions: StorytellerEventTrackingOptions = StorytellerEventTrackingOptions()
            get() = StorytellerEventTrackingOptions(
                enablePersonalization = enabledPersonalization.get(),
                enableStorytellerTracking = eventTrackingState.get(),
                enableUserActivityTracking = enabledOnUserActivityOccurred.get()
            )
            set(value) {
                // The backing field is stored, but the getter rebuilds the value from the three
                // atomics. What callers read back always matches the flags the SDK actually
                // checks.
                field = value
                // Each option maps to its own atomic. For example, passing (true, false, true)
                // leaves personalization and user-activity tracking on and turns Storyteller
                // tracking off.
                enabledPersonalization.set(value.enablePersonalization)
                enabledOnUserActivityOccurred.set(value.enableUserActivityTracking)
                eventTrackingState.set(value.enableStorytellerTracking)
            }

        /**
         * A plain mutable property with no synchronization. Whatever object the app assigns here
         * is held as is.
         */
        var storytellerDelegate: StorytellerDelegate? = null

        /**
         * The environment the SDK uses; a stored override takes precedence over the stored environment.
         */
        var currentEnvironment: Environment
            get() {
                // An override wins only if it matches one of the three serialized environment
                // values exactly. Any other string, or a missing override, falls through to the
                // stored environment.
                var env = when ((prefsService as PreferenceServiceImpl).preferences()
                    .getString("StorytellerPrefs.PREFS_KEY_ENVIRONMENT_OVERRIDE", null)) {
                    Environment.DEV.serializedValue -> Environment.DEV
                    Environment.STAGING.serializedValue -> Environment.STAGING
                    Environment.PRODUCTION.serializedValue -> Environment.PRODUCTION
                    else -> null
                }
                if (env == null) {
                    // The stored value is read with an empty default, which matches neither DEV
                    // nor STAGING and so resolves to PRODUCTION.
                    val envStr = (prefsService as PreferenceServiceImpl).preferences()
                        .getString("StorytellerPrefs.PREFS_KEY_ENVIRONMENT", "")
                    // Only DEV and STAGING are matched here. Any other stored string, including an
                    // unrecognized one, yields PRODUCTION, so the getter never returns null.
                    env = when (envStr) {
                        Environment.DEV.serializedValue -> Environment.DEV
                        Environment.STAGING.serializedValue -> Environment.STAGING
                        else -> Environment.PRODUCTION
                    }
                }
                return env
            }
            /**
             * The setter writes the stored environment through the preference service, but it does
             * not touch the override key. An existing valid override still wins on the next read.
             */
            internal set(value) {
                (prefsService as PreferenceServiceImpl).setEnvironment(value)
            }

        /**
         * Returns the UserAttributes that are currently cached for the user
         */
        val user: UserAttributes by lazy { UserAttributes() }

        /**
         * Both callbacks are accepted for signature compatibility, but only onFailure is ever
         * invoked, and always with an InvalidSettingsError carrying null.
         */
        internal fun loadLocalSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
            // No local settings are available, so loading always reports a failure
            onFailure(InvalidSettingsError(null))
        }

        /**
         * Opens a category, optionally at the story with the given [storyId].
         * @param [activity] The activity used to display the user interface.
         * @param [category] The category to display.
         * @param [storyId] Optional. The ID of the story to display.
         * @param [onError] Optional. Called if an error was encountered opening the Storyteller experience
         */
        fun openCategory(activity: Activity, category: String, storyId: String? = null, onError: (Error) -> Unit = {}) {
            // The tracker's opened reason is set before anything loads, so any events from this
            // open are attributed to a deep link.
            singleStoryDataSource.let { ds ->
                ds.trackerLazy.value.openedReason = OpenedReason.DEEPLINK
                // The data source's home use case gets the current theme and the AUTO list style
                // before the story is opened.
                ds.dataSource().homeUseCase.apply {
                    theme = ds.currentTheme()
                    style = StorytellerListViewStyle.AUTO
                }
                ds.dataSource().apply {
                    // An empty category name becomes an empty list rather than a list holding "".
                    // For example, "" gives [] and "news" gives ["news"].
                    setCategories(category.takeUnless { it.isEmpty() }?.let { listOf(it) } ?: emptyList())
                    // Load the story first when it cannot be opened directly
                    if (!tryOpen(
                            activity = activity,
                            scopeId = ActivityScopeId(scopeKey),
                            storyId = storyId,
                            externalId = false,
                            playsSinglePage = true,
                            playbackMode = PlaybackMode.SINGLE,
                            onOpened = { }
                        )
                    ) {
                        // Reached only when tryOpen returns false. The story is fetched first, and
                        // OpenStoryErrorAction receives onError so that load failures reach the
                        // caller.
                        loadStory(
                            storyId = storyId,
                            playsSinglePage = true,
                            onLoaded = OpenStoryErrorAction(this, activity, storyId, onError, null, playsSinglePage = true)
                        )
                    }
                }
            }
        }

        /**
         * Opens a Storyteller deep link to a story, page, collection or category.
         * @param [activity] The activity that should be the parent of the Storyteller experience.
         * @param [storytellerDeepLink] The URL to load. This must be a well formatted url targeting Storyteller.
         * @param [onError] Optional. Callback that is called when any error is encountered creating or displaying the Storyteller experience.
         */
        fun openDeepLink(activity: Activity, storytellerDeepLink: String, onError: (Error) -> Unit = {}) {
            // Links that match none of the story, collection or category patterns are rejected at
            // once. No later branch runs for them.
            if (!isStorytellerDeepLink(storytellerDeepLink)) {
                onError(Error.InvalidDeepLinkError(storytellerDeepLink))
            } else if (ConversionUtils.categoryRegex.matches(storytellerDeepLink)) {
                // Inside this branch the category pattern is already known to match. The name is
                // the last path segment, and a blank segment counts as no name.
                val categoryName = if (ConversionUtils.categoryRegex.matches(storytellerDeepLink)) {
                    ConversionUtils.toUri(storytellerDeepLink)?.pathSegments?.lastOrNull()?.takeUnless { it.isBlank() }
                } else {
                    null
                }
                // If no usable category name can be extracted, the caller gets
                // InvalidDeepLinkError instead of an open attempt.
                categoryName?.let {
                    openCategory(activity, it, onError = onError)
                } ?: onError(Error.InvalidDeepLinkError(storytellerDeepLink))
            } else if (ConversionUtils.collectionRegex.matches(storytellerDeepLink)) {
                (if (isStorytellerDeepLink(storytellerDeepLink)) {
                    // The index depends on the scheme. For an https link with path segments [a, b,
                    // c], startIndex 2 gives c as the story ID. With any other scheme the same
                    // position is index 1.
                    val deepLinkUri = ConversionUtils.toUri(storytellerDeepLink)
                    // https links carry one more leading path segment
                    val startIndex = when {
                        deepLinkUri?.scheme == "https" -> 2
                        else -> 1
                    }
                    // The collectionId query parameter is required. Without a non-blank value the
                    // pair becomes null and the caller receives InvalidDeepLinkError.
                    val collectionId = deepLinkUri.getQueryParameter("collectionId")
                    val storyId = deepLinkUri.pathSegments.getOrNull(startIndex)
                    if (!collectionId.isNullOrBlank()) {
                        // A blank story segment is turned into null, so openCollection opens the
                        // collection without a specific clip.
                        Pair(storyId?.takeUnless { sId -> sId.isBlank() }, collectionId)
                    } else {
                        null
                    }
                } else {
                    null
                })?.let { (storyId, collectionId) ->
                    openCollection(
                        activity,
                        collectionId,
                        storyId,
                        onError = onError
                    )
                } ?: onError(Error.InvalidDeepLinkError(storytellerDeepLink))
            } else {
                // Any link reaching this branch matched the story pattern only, so the story and
                // page IDs are taken from consecutive path segments.
                val (storyId, pageId) = if (!isStorytellerDeepLink(storytellerDeepLink)) {
                    Pair(null, null)
                } else {
                    ConversionUtils.toUri(storytellerDeepLink).let { deepLinkUri ->
                        val offset = when {
                            // https links shift the segments by one. For example, https segments
                            // [x, s, p] give story s and page p, while [s, p] under another scheme
                            // give the same result.
                            deepLinkUri?.scheme == "https" -> 1
                            else -> 0
                        }
                        Pair(
                            deepLinkUri.pathSegments.getOrNull(offset + 0),
                            deepLinkUri.pathSegments.getOrNull(offset + 1)
                        )
                    }
                }
                // A page ID takes priority and opens the page directly. Otherwise the story is
                // opened, and a null story ID is passed through unchanged.
                if (pageId != null) {
                    openPage(activity, pageId, onError)
                } else {
                    openStory(activity, storyId, onError)
                }
            }
        }

        /**
         * Opens the standalone search experience if search is enabled.
         * @param [activity] The activity that is the parent of the search experience.
         */
        fun openSearch(activity: Activity) {
            // When settings are not loaded, or search is disabled, nothing is launched and nothing
            // is reported to the caller.
            if (isSearchEnabled()) {
                // Launches search with the instance-method origin, default ad selection and a null
                // second scope argument.
                SearchActivity.launch(
                    activity,
                    SearchFrom.INSTANCE_METHOD,
                    SearchScope(AdSelection.DEFAULT, null)
                )
            }
        }

        /**
         * Opens a story by its external ID.
         * @param [context] The activity used to display the user interface.
         * @param [externalId] An ID that is set to be able to identify a given content item.
         * @param [onError] Optional. Called if an error was encountered opening the Storyteller experience
         */
        fun openStoryByExternalId(context: Activity, externalId: String? = null, onError: (Error) -> Unit = {}) {
            // Follows the same setup as openCategory: a deep-link opened reason, the current theme
            // and the AUTO style.
            singleStoryDataSource.let { ds ->
                ds.trackerLazy.value.openedReason = OpenedReason.DEEPLINK
                ds.dataSource().homeUseCase.apply {
                    theme = ds.currentTheme()
                    style = StorytellerListViewStyle.AUTO
                }
                ds.dataSource().apply {
                    // Categories are cleared so that no category from an earlier openCategory call
                    // carries over into this lookup.
                    setCategories(emptyList())
                    // Unlike openCategory, there is no tryOpen attempt here. The story is always
                    // loaded by external ID, and ExternalIdOpenAction handles the result together
                    // with onError.
                    loadStory(
                        externalId = externalId,
                        onLoaded = ExternalIdOpenAction(this, context, onError, null)
                    )
                }
            }
        }

        /**
         * Prefers the saved current user's externalId and falls back to the stored default user.
         * Unlike defaultUserDetails it never creates a user, so it returns null when neither is
         * stored or the stored JSON cannot be decoded.
         */
        val currentUserId: String?
            get() {
                (prefsService as PreferenceServiceImpl).currentUser()?.externalId?.let { return it }
                val preferenceService = prefsService as PreferenceServiceImpl
                val json = preferenceService.json
                val string = preferenceService.preferences().getString("StorytellerPrefs.PREFS_KEY_DEFAULT_USER", "")
                val defaultUser = try {
                    if (!string.isNullOrBlank()) json.decodeFromString<UserInput?>(string) else null
                } catch (e: Exception) {
                    null
                }
                return defaultUser?.externalId
            }

        /**
         * Opens the collection with a provided [collectionId] into an [activity] and presents the clip with a provided [clipId] from that collection.
         * @param [activity] The activity used to display the user interface.
         * @param [collectionId] The collection ID to display.
         * @param [clipId] Optional. The clip ID to display.
         * @param [titleDrawable] Optional. Title Drawable to be shown at the top of the collection
         * @param [onError] Optional. Called if an error was encountered opening the Storyteller experience
         */
        fun openCollection(
            activity: Activity,
            collectionId: String,
            clipId: String? = null,
            titleDrawable: Drawable? = null,
            onError: (Error) -> Unit = {}
        ) {
            // The label uses at most the first eight characters of each ID. A null clip ID prints
            // as "null", for example "openCollection abcdefgh clip null".
            val scopeHandle = ScopeHandle("openCollection ${collectionId.take(8)} clip ${clipId?.take(8)}")
            val key = ClipsControllerKey(collectionId)
            // The controller is looked up by collection ID and tied to this call's scope handle,
            // which is closed when the flow completes or is cancelled.
            val controller = storytellerClipsControllerManager.controllerOf(key, scopeHandle)
            // Assigning the job cancels any earlier collection open still in progress. Each
            // emitted preparation step is passed to handleOpenProgress.
            openCollectionJob =
                controller.openClipFlow(
                    clipId,
                    isExternal = false,
                    allowFallbackToFirst = true,
                    titleDrawable
                ).onEach { clipSideEffect ->
                    handleOpenProgress(clipSideEffect, activity, onError)
                }.onCompletion {
                    // Runs on normal completion, failure and cancellation alike, so the handle is
                    // released in every case.
                    scopeHandle.close()
                }.launchIn(storytellerScope)
        }

        /**
         * Opens the collection with a provided [collectionId] into an [activity] and presents the clip with a provided [externalId] from that collection.
         * @param [activity] The activity used to display the user interface.
         * @param [collectionId] The collection ID to display.
         * @param [externalId] Optional. A user-defined ID of the clip to display.
         * @param [titleDrawable] Optional. Title Drawable to be shown at the top of the collection
         * @param [onError] Optional. Called if an error was encountered opening the Storyteller experience
         */
        fun openCollectionByExternalId(
            activity: Activity,
            collectionId: String,
            externalId: String? = null,
            titleDrawable: Drawable? = null,
            onError: (Error) -> Unit = {}
        ) {
            // Mirrors openCollection, except that the ID passed to openClipFlow is flagged as an
            // external ID.
            val scopeHandle = ScopeHandle("openCollection ${collectionId.take(8)} clip ${externalId?.take(8)}")
            val key = ClipsControllerKey(collectionId)
            val controller = storytellerClipsControllerManager.controllerOf(key, scopeHandle)
            // Shares openCollectionJob with openCollection, so a call to either one cancels a
            // pending open started by the other.
            openCollectionJob =
                controller.openClipFlow(
                    externalId,
                    isExternal = true,
                    allowFallbackToFirst = true,
                    titleDrawable
                ).onEach { clipSideEffect ->
                    handleOpenProgress(clipSideEffect, activity, onError)
                }.onCompletion {
                    scopeHandle.close()
                }.launchIn(storytellerScope)
        }

        /**
         * Opens the page with the given [pageId].
         * @param [activity] The parent activity of the Storyteller experience
         * @param [pageId] Optional. The ID of the page to display.
         * @param [onError] Callback that is called when any error is encountered creating or displaying the Storyteller experience.
         */
        fun openPage(activity: Activity, pageId: String? = null, onError: (Error) -> Unit = {}) {
            // Delegates entirely to the single-story data source, which also receives onError.
            singleStoryDataSource.openPage(activity, pageId, onError)
        }

        /**
         * Opens a story with a provided ID.
         * @param [activity] The activity used to display the user interface.
         * @param [storyId] Optional. The ID of the story to display.
         * @param [onError] Optional. Called if an error was encountered opening the Storyteller experience
         */
        fun openStory(activity: Activity, storyId: String? = null, onError: (Error) -> Unit = {}) {
            // Delegates entirely to the single-story data source. A null story ID is forwarded as
            // is.
            singleStoryDataSource.openStory(activity, storyId, onError)
        }

        /**
         * Only the Prepared and Failed outcomes act; every other preparation step is ignored.
         * Prepared launches the clip pager with the prepared scope and clip ID, while Failed
         * reports the error.
         */
        private suspend fun handleOpenProgress(clipSideEffect: OpenPreparations, activity: Activity, onError: (Error) -> Unit) {
            if (clipSideEffect is OpenPreparations.OpenClipPreparations.Prepared) {
                ClipPagerActivity.launch(activity, clipSideEffect.scope, clipSideEffect.clipId, null, null)
            } else if (clipSideEffect is OpenPreparations.OpenClipPreparations.Failed) {
                // Dispatchers.Main.immediate makes onError run on the main thread, without an
                // extra dispatch when the code is already there.
                withContext(Dispatchers.Main.immediate) {
                    onError((clipSideEffect.error as? ApiException)?.error ?: Error.ContentNotFoundError(null))
                }
            }
        }

        /**
         * Sets the current user, falling back to the default user. A different user resets all cached user state.
         */
        private fun setUser(userInput: UserInput?) {
            // A null input resolves to the persisted default user, creating one the first time.
            val user = userInput ?: defaultUserDetails

            val existingUser = (prefsService as PreferenceServiceImpl).currentUser()

            // The comparison is by externalId only. A missing current user also counts as
            // different. For example, a stored "a" followed by a new "b" clears all cached state,
            // while a repeated "a" only re-saves the user, for instance with updated attributes.
            if (existingUser?.externalId != user.externalId) {
                (prefsService as PreferenceServiceImpl).clearCurrentUser()
                // User attributes, the interaction session and pending interactions are all reset,
                // so nothing from the previous user is sent under the new one.
                userAttributesSharedPrefs.clearAll()
                (interactionService as InteractionServiceImpl).sessionHolder.session = InteractionSession.EMPTY
                (interactionService as InteractionServiceImpl).flush()
                (prefsService as PreferenceServiceImpl).setRequiresRefresh(false)
                // Read once so that the status store and the story, clip, like and share stores
                // are all cleared through one use case instance.
                val statusStoresUseCase = clearStatusStoresUseCase
                (statusStoresUseCase.preferenceService as PreferenceServiceImpl).saveUserStatusStore(UserStatusStore.EMPTY)
                (statusStoresUseCase.storyStatusStore as StoryStatusStoreImpl).clear()
                (statusStoresUseCase.clipStatusStore as InMemoryClipStatusStore).statuses.clear()
                (statusStoresUseCase.clipLikeStore as InMemoryClipLikeStore).likes.clear()
                (statusStoresUseCase.clipShareStore as InMemoryClipShareStore).shares.clear()
                (prefsService as PreferenceServiceImpl).saveCurrentUser(user)
            } else {
                (prefsService as PreferenceServiceImpl).saveCurrentUser(user)
            }
        }

        /**
         * Initializes the SDK once the application lifecycle has started.
         * @param [apiKey] The API Key for Storyteller that should be used with this initialization call.
         * @param [userInput] Optional. The user to initialize with; the default user is used if null.
         * @param [onSuccess] Optional. Called when the settings were loaded.
         * @param [onFailure] Optional. Called when the settings could not be loaded.
         */
        fun initialize(apiKey: String, userInput: UserInput? = null, onSuccess: () -> Unit = {}, onFailure: (Error) -> Unit = {}) {
            // Fetched once so that the lifecycle, the pending job and the logger all come from the
            // same initializer.
            val initializer = storytellerInitializer
            // The order matters. The API key is stored first, the user is switched next, and
            // settings load last.
            val block = {
                currentApiKey = apiKey
                setUser(userInput)
                loadSettings(onSuccess, onFailure)
            }
            val lifecycle = initializer.lifecycleOwner.lifecycle
            // Cancelling an earlier pending launch means that if initialize runs several times
            // before the lifecycle starts, only the latest block will run.
            initializer.launchJob?.cancel()
            // Runs the block synchronously if the lifecycle is already at least STARTED. Otherwise
            // it defers the block until the owner reaches STARTED.
            val atLeastStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            initializer.logger.log("Starting Init ${lifecycle.currentState}", "StorytellerInitializer")
            if (atLeastStarted) {
                initializer.logger.log("Activity already started - starting immediately", "StorytellerInitializer")
                block()
            } else {
                initializer.logger.log("Not yet created - scheduling launch when started", "StorytellerInitializer")
                // The job is saved on the initializer so that a later initialize call can cancel
                // it.
                initializer.launchJob = lifecycle.coroutineScope.launchWhenStarted {
                    block()
                }
            }
        }

        /**
         * Check if search is available. While unavailable, calling openSearch() has no effect.
         */
        fun isSearchEnabled(): Boolean {
            // Returns false when no settings are loaded yet, for example before initialize has
            // succeeded.
            return (settingsService as SettingsServiceImpl).currentSettings()?.searchEnabled ?: false
        }

        /**
         * Checks whether [deepLink] is a Storyteller story, collection or category link.
         */
        fun isStorytellerDeepLink(deepLink: String): Boolean =
            ConversionUtils.storyRegex.matches(deepLink) || ConversionUtils.collectionRegex.matches(deepLink) || ConversionUtils.categoryRegex.matches(deepLink)

        /**
         * When set, this theme is returned by globalUiThemeOrDefault without building a default
         * one.
         */
        var theme: UiTheme? = null

        /**
         * The builder callback only runs when no global theme is set. It runs before setName, so
         * the fallback is always named "default" and is built for both light and dark modes.
         */
        internal fun globalUiThemeOrDefault(builder: (UiThemeBuilder) -> Unit = {}): UiTheme =
            theme
                ?: UiThemeBuilder().also {
                    builder(it)
                    it.name = "default"
                }.build(ThemeType.LIGHT_AND_DARK)

        /**
         * The load runs in the SDK scope and returns immediately. The outcome arrives only through
         * the two callbacks.
         */
        private fun loadSettings(onSuccess: () -> Unit, onFailure: (Error) -> Unit) {
            storytellerScope.launch {
                (settingsService as SettingsServiceImpl).loadSettings(
                    { settingsLoaded(onSuccess) },
                    { settingsNotLoaded(onFailure, it) }
                )
            }
        }

        /**
         * Clears the initialized flag before notifying, so a failure callback already sees
         * isInitialized as false.
         */
        private fun settingsNotLoaded(onFailure: (Error) -> Unit, error: Error) {
            isInitialized = false
            onFailure(error)
        }

        /**
         * Marks the SDK initialized and starts saving the remote user activity store before
         * invoking onSuccess. onSuccess does not wait for that save to finish.
         */
        private fun settingsLoaded(onSuccess: () -> Unit) {
            isInitialized = true
            saveRemoteUserActivityStore()
            onSuccess()
        }

        /**
         * Launched as a separate coroutine, so a slow or failing save does not hold up the success
         * callback.
         */
        private fun saveRemoteUserActivityStore() {
            storytellerScope.launch {
                saveUserActivityStatusUseCase()
            }
        }

        /**
         * Dismisses the player experience if it is being presented.
         * @param [animated] Optional. Whether the transition to dismissing should be animated.
         * @param [reason] Optional. The reason the player is currently being dismissed
         */
        fun dismissPlayer(animated: Boolean = true, reason: String? = null) {
            // Launched asynchronously, so the player may still be showing when this call returns.
            storytellerScope.launch {
                storytellerDatasourceManager.dismissPlayer(animated, reason)
            }
        }

        /**
         * Disable event tracking
         */
        @Deprecated("This function will be removed in version 11.0.0",
            ReplaceWith("setEventTrackingOptions(StorytellerEventTrackingOptions(true, false, true))")
        )
        /**
         * Turns off only Storyteller tracking and leaves personalization and user-activity
         * tracking on.
         */
        fun disableEventTracking() {
            eventTrackingOptions = StorytellerEventTrackingOptions(true, false, true)
        }

        /**
         * Enable event tracking
         */
        @Deprecated("This function will be removed in version 11.0.0",
            ReplaceWith("setEventTrackingOptions(StorytellerEventTrackingOptions(true, true, true))")
        )
        /**
         * Resets all three tracking options to their defaults, which are all enabled.
         */
        fun enableEventTracking() {
            eventTrackingOptions = StorytellerEventTrackingOptions()
        }

        /**
         * Get the SDK version.
         * @return the current sdk version
         */
        val version: String
            get() = "10.1.5"

        /**
         * Retained only as a deprecated alias; new code should read eventTrackingOptions.
         */
        @Deprecated("This value will be removed in version 11.0.0",
            ReplaceWith("eventTrackingOptions")
        )
        /**
         * Reflects only the Storyteller tracking flag. Personalization and user-activity tracking
         * can still be on while this reads false.
         */
        val isEventTrackingEnabled: Boolean
            get() = eventTrackingState.get()
    }
}
