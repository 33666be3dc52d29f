/*
 * Turns an incoming deep link into in-app navigation. It picks the link URI (Firebase-resolved
 * data or raw intent data) and reads an optional version from a 'link/<n>/' path segment. The rest
 * of the path is a context: a command (report, remind-me setup, login), a single nav-bar tab, or a
 * '-' separated chain walked through menus down to a shelf. Query parameters then choose an asset,
 * article, channel, schedule, feedback form or settings section, with repository lookups on an IO
 * coroutine and their UI work posted to the main looper. canProcess is re-checked between stages,
 * and many end paths call the listener's onDone, which only checkForAndActionDynamicLink sets.
 */
package dynamiclink

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.PendingUiTask
import com.bt.tve.otg.util.SpinnerHelper

import app.content.TVChannel
import app.content.CollectionItem
import app.content.ContentNode
import app.content.ContentType
import app.content.DiscoveryFeedItem
import app.content.MenuGroup
import app.content.Shelf

import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.ContentSource
import app.error.ErrorHandler
import app.error.ErrorHandler2

import app.settings.PrivacyPromptFragment
import app.settings.SettingsFragment
import app.settings.SettingsFragment2.SettingsSection

import app.navigation2.NavigationManager
import app.tasks.PooledTask
import app.tasks.CollectionTask
import app.assetdetails.AssetDetailsFragment2
import app.menu.AssetLauncher
import app.menu.TabbedMenuFragment
import app.menu.ViewAllFragment
import app.ixrorix.UpcomingLiveEventsFragment
import app.zalbetia.CastSetup
import app.zalbetia.FeatureListenerBase
import app.repository.AppRepository
import app.notification.RemindMeScheduler
import app.push.inapp.Analytics
import app.notifications.DownloadNotifications
import app.permissions.PermissionUtils

import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Keeps per-link state in fields (listener, queryParamStep, linkType). parseLink creates a fresh
 * instance for every link, so that state starts from its defaults each time.
 */
class DynamicLinkParser {

    companion object {
        private val TAG = DynamicLinkParser::class.java.simpleName
        /**
         * Finds the first run of 'link/', digits and '/' anywhere in the path. For '/link/3/home'
         * the match is 'link/3/', and parseLinkVersion reads 3 from it.
         */
        private val VERSION_PATTERN = Pattern.compile("link/\\d+/")
        /**
         * Results from IO coroutines are posted through this main-looper handler, because Android
         * views may only be changed on the main thread.
         */
        private val MAIN_HANDLER = Handler(Looper.getMainLooper())

        /**
         * Processes an internal deep link with a new parser.
         *
         * @param link     Link to be processed.
         */
        @JvmStatic
        fun parseLink(link: Uri) {
            // The new instance has no listener, so every onDone call on this path does nothing.
            // The link is passed in the Firebase-data slot of processDynamicLink, and that slot is
            // preferred over the intent slot.
            DynamicLinkParser().processInternalDeeplink(link)
        }

        private fun addContextSegments(list: MutableList<String>, segments: String) {
            // Each call first adds everything before the last '-', so every entry is a prefix of
            // the one after: a nav tab's context, then each child's full context. For example,
            // "home-sport-football" gives ["home", "home-sport", "home-sport-football"].
            // Recursion stops when no '-' remains, so "home-" gives ["home", "home-"] and "-home"
            // gives ["", "-home"].
            if (segments.contains("-")) addContextSegments(list, segments.substringBeforeLast("-"))
            list.add(segments)
        }
    }

    /**
     * Set only by checkForAndActionDynamicLink. While it is null, each listener?.onDone() is
     * skipped.
     */
    private var listener: NavigationListener? = null
    /**
     * Created on first use. Lookups launched on it run on Dispatchers.IO and hand their results to
     * MAIN_HANDLER.
     */
    private val coroutineScope by lazy { CoroutineScope(CoroutineName("DynamicLinkParser") + Dispatchers.IO) }
    /**
     * Step counter for tryQueryIdParams: step 1 checks assetId, step 2 checks articleId, and any
     * higher step ends with onDone. It is only ever incremented.
     */
    private var queryParamStep = 1
    /**
     * Stays DEEPLINK unless the link's authority is 'app.example'. Whatever it holds is passed to
     * every asset and channel launch.
     */
    private var linkType = ContentSource.DEEPLINK

    /**
     * Navigates a bare context with no origin link and a false errorsToUser. Failures therefore go
     * to analytics instead of a dialog, no query parameters are read, and the returned shelf is
     * discarded.
     */
    fun processContextPath(contextPath: String) {
        Log.d(TAG, "processContextPath: provided context is $contextPath")
        navigateToContext(contextPath, null, false)
    }

    /**
     * Skips Firebase, the version parse, the link-type update and the received-link analytics. It
     * passes a null version, so extractContextPath keeps everything after the first 'link/'.
     */
    fun processLink(uriToProcess: Uri) {
        navigateContext(uriToProcess, null)
    }

    private fun processInternalDeeplink(link: Uri) {
        if (!canProcess("processDynamicLink [processInternalDeeplink]"))
            return
        processDynamicLink(null, link)
    }

    private fun processDynamicLink(originalDynamicLinkIntent: Uri?, firebaseDynamicLinkData: Uri?) {
        if (!canProcess("processDynamicLink [Start]"))
            return

        // Firebase data wins over intent data. When both are null, the method returns without
        // navigating and without calling onDone.
        val linkFromIntent = if (firebaseDynamicLinkData != null) {
            Log.d(TAG, "Using Firebase result as basis for parsing")
            firebaseDynamicLinkData
        } else if (originalDynamicLinkIntent != null) {
            Log.d(TAG, "Using original intent data as basis for parsing")
            originalDynamicLinkIntent
        } else {
            null
        } ?: return

        // Update the link type if it is an internal dynamic link
        if (linkFromIntent.authority == "app.example")
            linkType = ContentSource.DEEPLINK_INTERNAL

        if (Log.enabled()) {
            Log.d(TAG, "Start of processing link with details:" +
                    "\nis an internal app link: ${linkFromIntent.authority == "app.example"}" +
                    "\n'" + linkFromIntent + "'"
                    + "\nLink Path:'" + linkFromIntent.path + "'"
                    + "\nLink Query:'" + linkFromIntent.query + "'")
        }

        // The decoded full link is recorded before any version check, so unsupported and
        // unversioned links are tracked too.
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEEPLINK_RECEIVED,
            URLDecoder.decode(linkFromIntent.toString(), "UTF-8"))

        // Determine if the requested version of the link is supported.
        val versionNumber = parseLinkVersion(linkFromIntent.path)
        // processed records whether the versioned branch dealt with the link; while it is false,
        // the link is navigated as unversioned. For example, '/link/3/home' is navigated with
        // version 3, while '/link/home' has no version.
        var processed = false
        if (versionNumber != null) {
            // Any parsed version up to 3, including 0, is navigated with that version, so
            // extractContextPath strips the whole 'link/<n>/' segment.
            if (versionNumber <= 3) {
                Log.d(TAG, "processing link with version $versionNumber")
                navigateContext(linkFromIntent, versionNumber)
                processed = true
            } else {
                Log.d(TAG, "Link version [$versionNumber] not supported")
                // Version 4 or higher gets the DL001 update dialog. reportUnsupportedVersion goes
                // straight to ErrorHandler2 rather than showError, so onDone is called here
                // instead.
                reportUnsupportedVersion(versionNumber)
                if (listener != null) {
                    listener?.onDone()
                    processed = true
                }
            }
        }
        if (!processed) {
            Log.d(TAG, "link contains no version")
            navigateContext(linkFromIntent, null)
        }
    }

    /**
     * Extracts the context and dispatches it. Three command contexts finish at once; any other
     * context is navigated and then its query parameters are processed. A null context becomes the
     * GE003 'Context path missing' error.
     */
    private fun navigateContext(link: Uri, version: Int?) {
        val context = extractContextPath(link.path, version)

        // Get the context path and process it
        if (context != null) {
            Log.d(TAG, "Start of context path processing for : '$context'")

            if (!canProcess("processDynamicLink [before navigateContext]"))
                return

            // Commands must equal the whole context string, so a context such as 'sendmis-x' is
            // navigated as an ordinary context.
            when (context) {
                "sendmis" -> {
                    sendMisReport()
                    return
                }

                "setupremindme" -> {
                    // Remind-me setup needs both the POST_NOTIFICATIONS permission and an enabled
                    // remind-me channel. If either check fails it only logs a warning, and onDone
                    // is called in every case.
                    if (!PermissionUtils.hasPermission(TVEApplication.getInstance().applicationContext,
                            Manifest.permission.POST_NOTIFICATIONS)) {
                        Log.w(TAG, "Not setting up remind me notification, POST NOTIFICATIONS not granted")
                    } else if (!DownloadNotifications.getInstance().isRemindMeEnabled()) {
                        Log.w(TAG, "Not setting up remind me notification, remind me channel in blocked state")
                    } else {
                        setupRemindMeFromDeepLink(link)
                    }
                    listener?.onDone()
                    return
                }
                "saf_login" -> {
                    // Opens login with isSafRequested set and completes without navigating
                    // anywhere.
                    LoginRepository.launchLoginActivity(isSafRequested = true)
                    listener?.onDone()
                    return
                }
            }

            // Report context level errors as hard failures (GE003)?
            // Or just send analytics
            val reportContextErrorsToUser = (link.query == null)
            Log.d(TAG, "Show context path errors to the user: $reportContextErrorsToUser")

            val contextFragment: Shelf? = if ("feedback" == context) {
                // Feedback forms are opened from the home tab.
                navigateToContext("home", link, reportContextErrorsToUser)
            } else {
                navigateToContext(context, link, reportContextErrorsToUser)
            }

            // App state is checked again after navigation and before any parameter is acted on,
            // since navigation may already have shown an error or replaced fragments.
            if (canProcess("processDynamicLink [before processQueryParams]")) {
                processQueryParams(link, context, contextFragment)
            }
            return
        }
        reportMissingContextPath(link)

    }

    /**
     * Sends the native report with fixed arguments and ignores the link's query, then completes.
     */
    private fun sendMisReport() {
        Jni.bt_send_security_report("MISNOW", "", "From dynamic link", "INFO")
        listener?.onDone()
    }

    /**
     * Dispatches on the raw context string, so 'feedback' reaches processFeedback even though
     * navigation went to 'home'.
     */
    private fun processQueryParams(link: Uri, linkContext: String, contextContentNode: Shelf?) {
        val query = link.query
        // A null query and a query with no parameter names both end directly with onDone.
        if (query != null && link.queryParameterNames.size > 0) {
            when (linkContext) {
                "schedule" -> processSchedule(link, contextContentNode, linkContext)
                "feedback" -> processFeedback(link)
                "live" -> {
                    val channelId = getChannelId(link)
                    processLinkLiveChannel(channelId, link)
                }
                "more" -> {
                    // Every parameter is copied as a string into the bundle handed to the privacy
                    // settings section. A repeated key keeps the first value from
                    // getQueryParameter.
                    val bundle = Bundle()
                    for (key in link.queryParameterNames) {
                        bundle.putString(key, link.getQueryParameter(key))
                    }

                    // A missing 'child' returns here. A child value not listed below falls out of
                    // both when blocks and opens nothing.
                    val child = getQueryParam(link, "child") ?: return
                    when (child) {
                        "playerSettings", "inplayeralerts" -> {
                            showPlayerSettings()
                            return
                        }

                        "pushnotifications" -> {
                            showPushNotificationSettings()
                            return
                        }

                        "privacy" -> {
                            showPrivacySettings(bundle)
                            return
                        }

                        "spoilerfree" -> {
                            showSpoilerFreeSettings()
                            return
                        }
                    }
                }

                "mytv" -> processMyTv(link)
                else -> tryQueryIdParams(link, contextContentNode, linkContext)
            }
        } else {
            listener?.onDone()
        }
    }

    /**
     * Tries the id parameters in queryParamStep order, and the first id found wins. For example,
     * 'assetId=a&articleId=b' opens asset a and never reads b.
     */
    private fun tryQueryIdParams(link: Uri, contextContentNode: Shelf?, linkContext: String) {
        when (queryParamStep) {
            1 -> {
                Log.d(TAG, "Checking for any asset id query param")
                // The let yields true only when the id is non-null. An empty 'assetId=' therefore
                // still counts as found and reaches processLinkAssetId's empty-id branch.
                if (getAssetId(link)?.let {
                        processLinkAssetId(it, contextContentNode, link, linkContext)
                        true
                    } == true) {
                    // Asset id param found so continue processing
                } else {
                    // Advancing the shared step before recursing moves on to the next check. With
                    // neither id present, the calls go through steps 1, 2 and 3 and end in the
                    // else branch.
                    queryParamStep ++
                    tryQueryIdParams(link, contextContentNode, linkContext)
                }
            }
            2 -> {
                Log.d(TAG, "Checking for any article id query param")
                if (getArticleId(link)?.let {
                        // An article id is looked up through the same asset path as an asset id,
                        // with the same parent and context handling.
                        processLinkAssetId(it, contextContentNode, link, linkContext)
                        true
                    } == true) {
                    // Article id param found so continue processing
                } else {
                    queryParamStep ++
                    tryQueryIdParams(link, contextContentNode, linkContext)
                }
            }
            else -> {
                Log.d(TAG, "No extra params found for parsing")
                listener?.onDone()
            }
        }
    }

    /**
     * Replaces the screen with a root SettingsFragment, added to the back stack, then asks it to
     * jump to a section for a known 'child'. 'settings' and unknown values leave the root view
     * showing.
     */
    private fun processMyTv(link: Uri) {
        // Display the settings view
        NavigationManager.replaceFragment(SettingsFragment(), true, "javaClass")
        val child = getQueryParam(link, "child")
        var displayed = false
        if (child != null) {
            when (child) {
                "settings" -> Log.d(TAG, "Settings frag displaying")
                "deviceManagement" -> {
                    Log.d(TAG, "Request SettingsFrag to load device management")
                    SettingsFragment.navigateTo(SettingsSection.DEVICE_MANAGEMENT)
                }

                "privacy" -> {
                    Log.d(TAG, "Request SettingsFrag to load privacy settings")
                    SettingsFragment.navigateTo(SettingsSection.PRIVACY_SETTINGS)
                }

                else -> Log.d(TAG, "Unrecognized 'child' query param '$child'")
            }
            // Any non-null child counts as displayed, so the root-settings log below runs only
            // when 'child' is absent.
            displayed = true
        }

        if (!displayed) {
            Log.d(TAG, "No 'child' settings query param found, displaying root settings")
        }
        listener?.onDone()
    }

    /**
     * A single-level context must be a nav-bar tab. Selecting that tab is the whole navigation, so
     * there is no shelf for the caller to use.
     */
    private fun processSingleContextLevel(context: String, uri: Uri?, errorsToUser: Boolean) {
        if (!canProcess("processSingleContextLevel [Start]"))
            return

        // -1 means no nav-bar tab has this context. In that case a navigation failure is reported,
        // shown or only tracked depending on errorsToUser.
        val index = NavigationManager.getNavBarIndex(context)

        if (index != -1) {
            Log.d(TAG, "index for context '$context' is: $index")
            NavigationManager.selectNavItem(index)
        } else {
            Log.d(TAG, "Failed to navigate to desired context '$context'")
            reportNavigationFailure(context, uri, errorsToUser)
        }
    }


    /**
     * Attempts to find the supplied context.
     *
     * @param contextPath context to be translated into a menu item/nav bar tab.
     * @param origin      Link being processed.
     * @param errorsToUser Should errors be shown to user or just sent to analytics?
     */
    private fun navigateToContext(contextPath: String, origin: Uri?, errorsToUser: Boolean): Shelf? {
        validateContextPath(contextPath)
        // A '-' means a multi-level context: 'home-sport' is split into ['home', 'home-sport'].
        // Any '-' yields at least two levels, and navigateContextLevels indexes the first two
        // directly.
        return if (contextPath.contains("-"))
            navigateContextLevels(splitContextPath(contextPath), origin, errorsToUser)
        else {
            processSingleContextLevel(contextPath, origin, errorsToUser)
            null
        }
    }

    private fun validateContextPath(contextPath: String) {
        // When the navigation manager has no such context, the privacy prompt is shown. The caller
        // goes on navigating either way.
        if (!NavigationManager.hasContext(contextPath)) {
            PrivacyPromptFragment.showPrompt()
        }
    }

    private fun processLinkAssetId(
        assetId: String?,
        contextContentNode: Shelf?,
        origin: Uri,
        linkContext: String
    ) {
        // Reached with an empty id from links such as 'assetId=' as well as with null.
        if (assetId == null || assetId.isEmpty()) {
            Log.d(TAG, "Exiting processLinkAssetId - supplied asset id is null")
            createError("GE012", "Asset id in link is null or empty", origin.toString())
            return
        }
        // Only a parentId paired with parentType 'COLLECTION' takes the collection route. A
        // missing parent, a null type or any other type falls through to the direct lookup below.
        val parentId = getParentId(origin)
        if (parentId != null) {
            Log.d(TAG, "Link has a parent id query param of: $parentId")

            val parentType: String? = getParentType(origin)

            // Compared with the enum name, so the parameter must be exactly 'COLLECTION'; a
            // lower-case 'collection' falls through.
            if (parentType == ContentType.COLLECTION.name) {
                Log.d(TAG, "Link has a parent type of COLLECTION")
                // The context passed on is the shelf's context when navigation found a shelf, and
                // the raw link context otherwise.
                retrieveCollectionAsset(
                    assetId,
                    parentId,
                    ContentType.COLLECTION,
                    if (contextContentNode == null) linkContext else contextContentNode.context
                )
                return
            }
            if (parentType == null) {
                Log.e(TAG, "asset parent type is unexpectedly null")
            }
        }

        // The lookup runs on IO. Success and failure are both posted to the main looper, and each
        // one ends with onDone.
        coroutineScope.launch {
            Log.d(TAG, "Attempting to retrieve asset based on id $assetId")
            try {
                val assetItem = AppRepository.getDiscoveryFeedItemById(assetId, fromWhere = "DynamicLink-processLinkAssetId")
                MAIN_HANDLER.post {
                    // With a shelf from navigation, the asset opens alongside that carousel;
                    // without one, it opens by context string alone. Both calls pass position -1
                    // and true.
                    if (contextContentNode != null) {
                        Log.d(
                            TAG, "Calling asset launcher for asset " +
                                    "'${assetItem.title}'" +
                                    " | type: '${assetItem.parentType}'" +
                                    " | link type: ${linkType.name}" +
                                    " | context: ${contextContentNode.context}" +
                                    " | with carousel"
                        )
                        AssetLauncher.showAssetWithShelf(assetItem, contextContentNode, linkType, -1, true)
                    } else {
                        Log.d(
                            TAG, "Calling asset launcher for asset " +
                                    "'${assetItem.title}'" +
                                    " | type: '${assetItem.parentType}'" +
                                    " | link type: ${linkType.name}" +
                                    " | context: $linkContext" +
                                    " | no carousel"
                        )
                        AssetLauncher.showAssetAtPositionFlagged(assetItem, linkContext, linkType, -1, true)
                    }

                    listener?.onDone()
                }
            } catch (e: AppException) {
                MAIN_HANDLER.post {
                    // Repository errors are mapped to link error codes by handleErrorCode, which
                    // may add a retry.
                    handleErrorCode(e.errorResponse, origin)
                    listener?.onDone()
                }
            }
        }
    }

    private fun processLinkLiveChannel(channelId: String?, origin: Uri) {
        // A null or empty id stops here with only a log message.
        if (TextUtils.isEmpty(channelId)) {
            Log.d(TAG, "unable to continue - empty channel id passed to processLinkLiveChannel")
            return
        }

        // TVs and other devices retrieve their channel lists differently.
        if (DeviceFlags.isTvBuild()) {
            // TV builds request the channel list with isAllMessagingEnabled = true and call
            // onChannelsLoaded directly. Other builds pass onChannelsLoaded in as the callback.
            channelId?.let { processTvLiveChannel(it, origin) }
        } else {
            channelId?.let { processSportLiveChannel(it, origin, ::onChannelsLoaded) }
        }
    }

    private fun processTvLiveChannel(channelId: String, origin: Uri) {
        coroutineScope.launch {
            try {
                val channels = AppRepository.getChannelList(isAllMessagingEnabled = true)
                MAIN_HANDLER.post {
                    onChannelsLoaded(
                        channels,
                        channelId,
                        origin
                    )
                }
            } catch (e: AppException) {
                // A lookup failure is reported as GE011 on the main looper, with the error's debug
                // info as the failure point.
                MAIN_HANDLER.post { handleChannelError(e.errorResponse, channelId, origin) }
            }
        }
    }

    /**
     * onLoaded receives the list, the id and the link, which matches onChannelsLoaded's signature.
     */
    private fun processSportLiveChannel(
        channelId: String,
        origin: Uri,
        onLoaded: (List<TVChannel>?, String, Uri) -> Unit
    ) {
        coroutineScope.launch {
            try {
                val channels = AppRepository.getChannelList()
                MAIN_HANDLER.post {
                    onLoaded(channels, channelId, origin)
                }
            } catch (e: AppException) {
                MAIN_HANDLER.post { handleChannelError(e.errorResponse, channelId, origin) }
            }
        }
    }

    /**
     * 'type' chooses between a live channel and upcoming events, while 'assetId' is handled on its
     * own. So 'type=live&channelId=c&assetId=a' starts both. onDone runs at the end, once these
     * calls return but before any of their lookups finish.
     */
    private fun processSchedule(link: Uri, contextContentNode: Shelf?, linkContext: String) {
        val paramsMap = getQueryParams(link)
        var processComplete = false
        // null means none of the five known keys had a non-empty value.
        if (paramsMap != null) {
            var processUnableToParse = false

            when (paramsMap["type"]) {
                "live" -> {
                    Log.d(TAG, "processing LIVE type")
                    val channelId = paramsMap["channelId"]
                    processLinkLiveChannel(channelId, link)
                }

                "events" -> {
                    Log.d(TAG, "processing EVENTS type")
                    val genre = paramsMap["genre"]
                    val month = paramsMap["month"]
                    val context =
                        if (contextContentNode != null) contextContentNode.context ?: "schedule" else "schedule"
                    UpcomingLiveEventsFragment.newInstance(genre, month, context)
                }

                // A missing 'type' is not an error; only an unknown value is.
                null -> {}

                else -> {
                    Log.d(TAG, "Unknown schedule type - " + paramsMap["type"])
                    processUnableToParse = true
                }
            }

            val assetId = paramsMap["assetId"]
            if (assetId != null) {
                processLinkAssetId(assetId, contextContentNode, link,
                    if (contextContentNode != null) contextContentNode.context else linkContext)
                processComplete = true
            }
            // An unknown type is reported as GE003 only when there was no assetId to act on.
            if (!processComplete && processUnableToParse) {
                Log.d(TAG, "Triggering error")
                reportUnableToParse(link)
            }
        } else {
            Log.d(TAG, "No 'schedule' query params found")
        }
        listener?.onDone()
    }

    private fun processFeedback(link: Uri) {

        // The feedback kind comes from "which". Only "zalbetia" is handled; a missing value or any
        // other value is reported as GE003.
        when (getQueryParam(link, "which")) {
            "zalbetia" -> processZalbetia(link)
            null -> reportMissingFeedbackType(link)
            else -> reportUnknownFeedbackType(getQueryParam(link, "which"), link)
        }
        // onDone is called once the dispatch returns. A later form onError reaches showError and
        // calls onDone again.
        listener?.onDone()
    }

    private fun processZalbetia(link: Uri) {
        // Without a 'formId' the GE003 missing-form error is shown. With one, the form is
        // requested with trigger 'deeplink', and an error reason from the form listener becomes a
        // GE003 'Can't show' error.
        val formId = getQueryParam(link, "formId")
        if (formId != null) {
            Log.d(TAG, "Attempting to show Zalbetia feedback form [$formId] to customer")
            CastSetup.getInstance().showFormForTrigger(formId, "deeplink", object : FeatureListenerBase.FormRequestListener {
                override fun onSuccess() {
                    Log.d(TAG, "Zalbetia feedback form [$formId] request success to customer")
                }

                override fun onError(error: String) = reportCannotShow(error, "zalbetia", link)
            })
        } else {
            reportMissingFormId("zalbetia", link)
        }
    }

    /**
     * Displays the Spoiler free section of Settings.
     */
    private fun showSpoilerFreeSettings() {
        SettingsFragment.navigateTo(SettingsSection.SPOILER_FREE_SETTINGS)
        listener?.onDone()
    }

    private fun showPushNotificationSettings() {
        SettingsFragment.navigateTo(SettingsSection.PUSH_NOTIFICATIONS)
        listener?.onDone()
    }

    private fun showPlayerSettings() {
        SettingsFragment.navigateTo(SettingsSection.PLAYER_SETTINGS)
        listener?.onDone()
    }

    /**
     * params carries every query parameter of the link, as copied in processQueryParams.
     */
    private fun showPrivacySettings(params: Bundle) {
        SettingsFragment.navigateTo(SettingsSection.PRIVACY_SETTINGS, params)
        listener?.onDone()
    }


    //region remind me
    private fun setupRemindMeFromDeepLink(link: Uri) {
        // Only an 'assetId' parameter starts a reminder; without one nothing is scheduled.
        val assetId = getAssetId(link)
        if (assetId != null) {
            coroutineScope.launch {
                try {
                    val assetItem = AppRepository.getDiscoveryFeedItemById(assetId, fromWhere = "DynamicLink-processLinkAssetId")
                    // setupRemindMe runs on the IO coroutine here and is not posted to the main
                    // looper.
                    setupRemindMe(link, assetItem)
                } catch (e: AppException) {
                    // The asset can still have a reminder set up when it isn't available yet
                    if ("GE015" == e.errorResponse.errorCode) {
                        setupRemindMe(link, e.errorResponse.discoveryFeedItem)
                    }
                }
            }
        }
    }

    /**
     * Schedules the reminder even when assetItem is null; only the completion analytics needs the
     * item.
     */
    private fun setupRemindMe(link: Uri, assetItem: DiscoveryFeedItem?) {
        Log.d(TAG, "Remind me action selected.  Creating work request.")
        // The link stored with the reminder always carries a 'reminder' parameter.
        // '/link/3/setupremindme?assetId=7' becomes
        // '/link/3/setupremindme?assetId=7&reminder=true'. A link that already has one, with any
        // value, is kept as it is.
        val reminderLink = if (link.getQueryParameter("reminder") == null) {
            link.buildUpon().appendQueryParameter("reminder", "true").toString()
        } else {
            link.toString()
        }
        RemindMeScheduler.scheduleFromDiscoveryItem(TVEApplication.getInstance().applicationContext, assetItem, reminderLink)
        if (assetItem != null) {
            AnalyticsEvents.trackAssetEvent(AnalyticsEvent.ADD_REMINDER_COMPLETE, assetItem, null)
        }
    }
    //endregion remind me


    //region error handling
    private fun handleErrorCode(errorResponse: AppError, link: Uri) {
        // The error's displayMessage becomes the message of the mapped link error.
        val msg = errorResponse.displayMessage
        // Translate appError to ERROR_CODE
        var allowRetry = false
        // CN104 and CN105 become GE008 with a retry. CN404 becomes GE009, MD103 becomes GE010,
        // MD204 and MD299 become GE013, and anything else becomes GE003. GE014 is shown unchanged
        // and GE015 opens the remind-me dialog; both yield null, so nothing further is reported.
        val errCode = when (errorResponse.errorCode) {
            "CN104", "CN105" -> {
                allowRetry = true
                "GE008"
            }

            "CN404" -> "GE009"
            "GE014" -> {
                showError(errorResponse, null)
                null
            }

            "GE015" -> {
                handleRemindMeError(link, errorResponse)
                null
            }

            "MD103" -> "GE010"
            "MD204", "MD299" -> "GE013"
            else -> "GE003"
        }
        if (errCode != null) {
            // Only the retryable codes get a handler. The others are shown through showSimple by
            // reportError.
            var retryHandler: ErrorHandler? = null
            if (allowRetry) {
                retryHandler = object : ErrorHandler() {
                    override fun onRetry(errResponse: AppError) {
                        // Retry re-runs navigation from the link with its supported version, not
                        // through processDynamicLink.
                        navigateContext(link, parseLinkVersion(link.path)?.takeIf { it <= 3 })
                    }

                    override fun canRetry(errResponse: AppError): Boolean {
                        return true
                    }
                }
            }
            reportError(errCode, msg, link.toString(), retryHandler)
        }
    }

    /**
     * Shows the GE015 error with a handler that never offers retry and takes over only the
     * REMIND_ME action. Every other action keeps the default handling.
     */
    private fun handleRemindMeError(origin: Uri, errorResponse: AppError) {
        val errorHandler: ErrorHandler = object : ErrorHandler() {
            override fun canRetry(errorResponse: AppError?): Boolean {
                return false
            }

            override fun handleAction(assetError: AppError?, action: AppError.ErrorActionType?): Boolean {
                if (action == AppError.ErrorActionType.REMIND_ME) {
                    // Asks for notification permission on the current activity. If it is granted,
                    // the reminder is scheduled for the item inside the error; if not, a pending
                    // remind-me task is added for the link.
                    Analytics.permissionHelper.requestNotificationPermission(
                        TVEApplication.getInstance().currentActivity as Activity,
                        { result ->
                            if (result) {
                                val assetItem = assetError?.discoveryFeedItem
                                setupRemindMe(origin, assetItem)
                            } else {
                                val itemId = assetError?.discoveryFeedItem?.id
                                // The item id is only tested for null. The task itself is added
                                // with the link.
                                itemId?.let { PendingUiTask.addRemindMeTask(origin) }
                                    ?: Log.w(TAG, "Can't add remind me pending task, can't get item id")
                            }
                        }, DownloadNotifications.getInstance().isRemindMeEnabled(), true
                    )
                    // Returning true marks REMIND_ME as handled by this handler.
                    return true
                }
                return super.handleAction(assetError, action)

            }
        }
        showError(errorResponse, errorHandler)
    }
    //endregion error handling


    //region Collection asset retrieval
    private fun retrieveCollectionAsset(
        assetId: String,
        parentId: String,
        contentType: ContentType,
        linkContext: String
    ) {
        // Fetches the parent collection with a CollectionTask under a spinner and finds the child
        // with assetId. It then loads the parent's discovery item on IO and, on the main looper,
        // shows the collection details followed by the child item.
        Log.d(TAG, "Requesting collection details for id: $parentId")
        val getCollectionTask = CollectionTask(object : CollectionTask.CollectionCallback {
            override fun onCollection(collectionItem: CollectionItem) {
                Log.d(TAG, "Collection details response for id: $parentId")
                // The spinner is dismissed in both callbacks. Cancelling it calls onDone through
                // the runnable given to showSpinner.
                SpinnerHelper.dismissSpinner()
                collectionItem.setExtras(contentType)
                // Takes the first child whose id equals assetId. If none matches, only a debug log
                // is sent and nothing is shown.
                val collectionAsset = collectionItem.items.firstOrNull { it.id == assetId }
                if (collectionAsset != null) {
                    Log.d(
                        TAG,
                        "Collection details contains required child with id: $assetId"
                    )
                    coroutineScope.launch {
                        Log.d(
                            TAG,
                            "Requesting discovery feed item for: $parentId"
                        )
                        val collectionDiscoveryItem = try {
                            AppRepository.getDiscoveryFeedItemById(
                                parentId,
                                fromWhere = "DynamicLink-retrieveCollectionAsset"
                            )
                        } catch (e: AppException) {
                            // A failed parent lookup shows a simple error and skips both
                            // fragments.
                            MAIN_HANDLER.post { ErrorHandler2.showSimple(e.errorResponse) }
                            return@launch
                        }
                        MAIN_HANDLER.post {
                            Log.d(
                                TAG,
                                "Discovery feed collection item returned, calling to show collection via AssetDetailsFragment2"
                            )

                            // The details fragment is shown before the collection item is
                            // launched, and both use the same context.
                            AssetDetailsFragment2.showFragment(collectionDiscoveryItem, linkContext)

                            Log.d(
                                TAG,
                                "Calling asset launcher for asset " +
                                        "'${collectionDiscoveryItem.title}'" +
                                        " | type: '${collectionDiscoveryItem.parentType}'" +
                                        " | context: '$linkContext'" +
                                        " | link type: ${linkType.name}"
                            )
                            AssetLauncher.showCollectionItemIn(
                                collectionItem,
                                collectionAsset,
                                collectionItem,
                                null,
                                -1,
                                linkContext,
                                linkType
                            )
                        }
                    }
                } else {
                    AnalyticsEvents.debugLog(
                        TAG,
                        "item id $assetId missing from collection"
                    )
                }
                // Runs as soon as the coroutine is launched, before the parent lookup and the
                // fragments.
                listener?.onDone()
            }

            override fun onError4(errResponse: AppError) {
                SpinnerHelper.dismissSpinner()
                ErrorHandler2.showSimple(errResponse)
                listener?.onDone()
            }
        }, parentId, null, null, null)

        // Show a spinner while the collection details are requested
        SpinnerHelper.showSpinner(getCollectionTask, true, Runnable { listener?.onDone() })
        // Executed only after showSpinner has been given the task.
        getCollectionTask.execute(PooledTask.ExecutorType.DEFAULT)
    }
    // endregion "Collection asset retrieval"


    //region Normal id/context/model retrieval
    /**
     * Uses provided menu and context to attempt to find a menu item matching the desired
     * sub-context.
     * The matching item may not be the desired one as it depends on how the user has
     * defined their menus.
     *
     * @param menu Menu to have child matching the submenuContext.
     * @param submenuContext Show the user the menu with a matching context
     * @return Returns the found menuItem on success, otherwise, null.
     */
    private fun findMenuItem(menu: MenuGroup, submenuContext: String): ContentNode? {
        val children = menu.children

        var child: ContentNode?

        // For each child in the current menu
        if (children.isEmpty()) return null

        // Children are checked in order, and the first match is returned. Only direct children are
        // searched, and nodes that are neither shelf nor menu group are skipped.
        for (loopElement in children) {
            child = loopElement

            // If the child is not a menu itself, i.e. a Carousel/Shelf
            if (child is Shelf) {
                // A shelf matches only on an exact context; there is no name fallback.
                if (submenuContext == child.context) {
                    Log.d(
                        TAG,
                        "Found matching menu sub item : " +
                                "type '" + child.typeName + "'" +
                                " : name '" + child.name + "'" +
                                " : context '" + child.context + "'")
                    return child
                }
                continue
            }
            if (child is MenuGroup) {
                var tabMatchesRequestedContext = false
                if (child.context != null) {
                    // Attempt to match on context first
                    if (submenuContext == child.context) {
                        tabMatchesRequestedContext = true
                        Log.d(
                            TAG,
                            "Found matching menu sub item by context: " +
                                    "type '" + child.typeName + "'" +
                                    " : name '" + child.name + "'" +
                                    " : context '" + submenuContext + "'")
                    }
                } else {
                    // Menus without a context are matched on their name instead.
                    val trimmedChildName = child.name.replace(" ", "")
                        .lowercase(Locale.getDefault())
                    // The name loses its spaces and is lowercased, then tested as a substring of
                    // the requested context exactly as given. 'Sport News' becomes 'sportnews' and
                    // matches 'home-sportnews'.
                    if (submenuContext.contains(trimmedChildName)) {
                        tabMatchesRequestedContext = true
                        Log.d(
                            TAG,
                            "Found matching menu sub item by name: " +
                                    "type '" + child.typeName + "'" +
                                    " : name '" + child.name + "'" +
                                    " : context '" + submenuContext + "'")
                    }
                }
                if (tabMatchesRequestedContext) return child
            }
        }

        // Provide no matches as an error
        return null
    }


    /**
     * Uses provided menu and context to attempt to find a menu item matching the desired
     * sub-context.
     * The matching item may not be the desired one as it depends on how the user has
     * defined their menus.
     *
     * @param menu Menu to have child matching the submenuContext.
     * @param submenuContext Show the user the menu with a matching context
     * @return Returns the index of the matching menu, otherwise -1.
     */
    private fun findMenuItemIndex(menu: MenuGroup, submenuContext: String): Int {
        val children = menu.children
        var child: ContentNode
        // Set only just before a return, so a match never carries over to a later child.
        var childMatchingContextRequest = false

        // For each child in the current menu
        if (children.isEmpty()) return -1

        // Same matching rules as findMenuItem, but returns the child's position. That position
        // becomes the selected tab of the menu fragment.
        for (index in children.indices) {
            child = children[index]

            // If the child is not a menu itself, i.e. a Carousel/Shelf
            if (child is Shelf) {
                if (submenuContext == child.context) {
                    childMatchingContextRequest = true
                }
                if (childMatchingContextRequest) {
                    Log.d(
                        TAG, "Found matching menu sub item index: " +
                                "type '" + child.typeName + "'" +
                                " : name '" + child.name + "'" +
                                " : context '" + child.context + "'")
                    return index
                }
            } else if (child is MenuGroup) {
                var tabMatchesRequestedContext = false
                if (child.context != null) {
                    // Attempt to match on context first
                    if (submenuContext == child.context) {
                        tabMatchesRequestedContext = true
                        Log.d(
                            TAG, "Found matching menu sub item by context: " +
                                    "type '" + child.typeName + "'" +
                                    " : name '" + child.name + "'" +
                                    " : context '" + submenuContext + "'")
                    }
                } else {
                    // Menus without a context are matched on their name instead.
                    val trimmedChildName = child.name.replace(" ", "")
                        .lowercase(Locale.getDefault())
                    if (submenuContext.contains(trimmedChildName)) {
                        tabMatchesRequestedContext = true
                        Log.d(
                            TAG, "Found matching menu sub item index by name: " +
                                    "type '" + child.typeName + "'" +
                                    " : name '" + child.name + "'" +
                                    " : context '" + submenuContext + "'")
                    }
                }
                if (tabMatchesRequestedContext) return index
            }
        }
        return -1
    }

    /**
     * Find a nav menu to have its sub menus explored. This operates just like tapping on a tab.
     *
     * @param navContext Context to match the desired nav menu item.
     * @return The found menu item or null if none found.
     */
    private fun findMenuByContext(navContext: String): ContentNode? {
        // Selecting the tab is a side effect of this lookup. The now-selected nav item is returned
        // as the menu to search.
        val item = NavigationManager.getNavBarIndex(navContext)
        if (item != -1) {
            NavigationManager.selectNavItem(item)
            return NavigationManager.getSelectedNavItem()
        }
        return null
    }

    /**
     * Sends the appropriate menu item to be prepared for viewing by the user.
     */
    private fun showMenu(item: ContentNode, mCurrentTabPosition: Int, context: String) {
        // Replaces the screen without adding it to the back stack, and with no toolbar title.
        showContextFragment(item, mCurrentTabPosition, null, false, context)
    }

    private fun showViewAllFragment(contentNode: ContentNode?, index: Int, title: String, origin: String) {
        // Unlike showMenu, adds the page to the back stack and sets the toolbar title.
        showContextFragment(contentNode, index, title, true, origin)
    }

    // Generic way of handling both normal collection view all operations and invalid context item
    // attempts
    private fun showContextFragment(contentNode: ContentNode?, index: Int, title: String?, addToStack: Boolean, origin: String) {
        // A null node shows nothing, so a chain walk that found no carousel opens no view-all
        // page.
        if (contentNode != null) {
            val tabFragment = TabbedMenuFragment()
            val arguments = Bundle()
            // The menu fragment receives the node's context, the tab index to select and an
            // optional toolbar title. The node's name is passed to replaceFragment.
            arguments.putString("menu_context", contentNode.context)
            arguments.putInt("mCurrentTabPosition", index)
            arguments.putString("param_toolbar_title", title)
            tabFragment.arguments = arguments
            NavigationManager.replaceFragment(tabFragment, addToStack, contentNode.name)
            if (Log.enabled())
                Log.d(
                    TAG, "Attempting to display context '$origin' to user")
        }
    }

    // Shows the menu and then looks up the matching item within it
    private fun resolveMenuItem(contentNode: ContentNode, i: Int, context: String): ContentNode? {
        // The menu is shown at tab i before it is searched, so the screen changes even when no
        // child matches.
        showMenu(contentNode, i, context)
        return findMenuItem(contentNode as MenuGroup, context)
    }

    // Looks up the matching item within the menu, reporting a failure if none matches
    private fun resolveSubMenu(contentNode: ContentNode?, linkContext: String, origin: Uri?, errorsToUser: Boolean): ContentNode? {
        // A missing match is reported with the segment that failed, e.g. 'home-sport-x', and then
        // yields null.
        val item = findMenuItem(contentNode as MenuGroup, linkContext)
        if (item == null) {
            reportNavigationFailure(linkContext, origin, errorsToUser)
            return null
        }
        return item
    }

    /**
     * Walks a context chain downward from the nav tab. Level 0 selects the tab, level 1 is found
     * in it and its menu is shown at that index, and each later level is searched in the node
     * found before it. Returns the shelf reached, which is also opened in ViewAllFragment, or null
     * when a level fails or the walk ends on a menu.
     */
    private fun navigateContextLevels(contextLevels: List<String>, origin: Uri?, errorsToUser: Boolean): Shelf? {
        if (!canProcess("processContextLevels [Start]"))
            return null

        // The parent will be the tab it is within.
        val parentMenu = findMenuByContext(contextLevels[0])

        if (parentMenu == null) {
            reportNavigationFailure(contextLevels[0], origin, errorsToUser)
            return null
        }

        // Starts as level 1's index in the tab; deeper levels may replace it.
        var currentTabPosition = findMenuItemIndex(parentMenu as MenuGroup, contextLevels[1])
        var resolvedItem: ContentNode? = resolveMenuItem(parentMenu, currentTabPosition, contextLevels[1])
        if (resolvedItem == null) {
            reportNavigationFailure(contextLevels[1], origin, errorsToUser)
            return null
        }
        // The view-all title is always the level-1 item's name, however deep the walk goes.
        val tabTitle = resolvedItem.name

        // Holds the node whose children are shown on the view-all page. It stays null unless the
        // walk passes a menu below level 1.
        var viewAllCarousel: ContentNode? = null

        // Loop each of the remaining segments of the context
        for (i in 2 until contextLevels.size) {
            // If we are on the second last segment
            if (i == contextLevels.size - 2) {
                // If the parent of the segment was an item in a carousel
                if (viewAllCarousel != null) {
                    // Just find the index, there'd be no children to open
                    currentTabPosition = findMenuItemIndex(resolvedItem as MenuGroup, contextLevels[i])
                    // Reached only in chains of five or more levels, where step i = 2 has already
                    // set the carousel. Only this level is resolved, and its index is kept.
                    resolvedItem = resolveSubMenu(resolvedItem, contextLevels[i], origin, errorsToUser)
                    if (resolvedItem == null) break
                } else {
                    // In a four-level chain this runs at i = 2. Level 2 is found in the level-1
                    // item, level 3's index and node are found inside level 2, and level 2 becomes
                    // the carousel.
                    resolvedItem = resolveSubMenu(resolvedItem, contextLevels[i], origin, errorsToUser)
                    if (resolvedItem == null) break
                    currentTabPosition = findMenuItemIndex(resolvedItem as MenuGroup, contextLevels[i + 1])
                    val nextItem = resolveSubMenu(resolvedItem, contextLevels[i + 1], origin, errorsToUser)
                    viewAllCarousel = resolvedItem
                    resolvedItem = nextItem
                    if (resolvedItem == null) break
                }
            } else {
                // In a three-level chain such as ['home', 'home-sport', 'home-sport-football'],
                // the loop runs once with i = 2. The found level-2 item becomes viewAllCarousel
                // unless it is a shelf.
                resolvedItem = findMenuItem(resolvedItem as MenuGroup, contextLevels[i])
                if (i == 2 && resolvedItem !is Shelf) {
                    viewAllCarousel = resolvedItem
                }
            }
            // If after a tab or menu item, there isn't a sub menu then bail
            if (resolvedItem == null || resolvedItem is Shelf) break
        }

        // Open the view all page for the carousel found along the way, if any
        if (tabTitle != null && currentTabPosition != -1) {
            // The last level's full context is used only as the origin text in the log.
            showViewAllFragment(viewAllCarousel, currentTabPosition, tabTitle, contextLevels[contextLevels.size - 1])
        }
        if (resolvedItem != null && resolvedItem is Shelf) {
            Log.d(TAG, "Loading type [${resolvedItem.typeName}] in view all fragment")
            val finalMenu: Shelf = resolvedItem
            // Posted to the main looper, so the view-all page opens after the current call chain
            // returns.
            MAIN_HANDLER.post { ViewAllFragment.open(finalMenu) }
            return finalMenu
        }
        return null
    }


    //region Link entry point
    fun checkForAndActionDynamicLink(intent: Intent, listener: NavigationListener) {
        // Entry point for an incoming intent. The listener is stored before the first canProcess
        // check, so later onDone calls can reach it.
        val data = intent.data
        this.listener = listener
        if (!canProcess("checkForAndActionDynamicLink - before Firebase"))
            return

        // A path not starting with '/link' goes through Firebase first. On success, the intent
        // data and the resolved link are both passed on, and the resolved link wins when present.
        // On failure, the intent data is processed alone.
        if (isFirebaseLink(intent)) {
            Log.d(TAG, "Could be a Firebase link - checking")
            Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener { pendingDynamicLinkData ->
                if (canProcess("checkForAndActionDynamicLink"))
                    // The app state is checked again inside the callback, because the Firebase
                    // lookup finishes asynchronously.
                    processDynamicLink(data, pendingDynamicLinkData?.link)
            }.addOnFailureListener { e -> onFirebaseFailure(data, e) }
        } else {
            Log.d(TAG, "Not a Firebase link - skipping check")
            // Null intent data also lands here, and processDynamicLink then returns with nothing
            // to parse.
            processDynamicLink(data, null)
        }
    }

    private fun onFirebaseFailure(linkFromIntent: Uri?, e: Exception) {
        Log.e(TAG, "getDynamicLink:onFailure", e)
        processDynamicLink(linkFromIntent, null)
    }

    /**
     * Decides whether the intent data should be checked with Firebase.
     *
     * @param intent            Intent to check.
     * @return                  True if intent data has a path that does not start with '/link'.
     */
    private fun isFirebaseLink(intent: Intent): Boolean {
        // '/link/3/home' gives false and '/watch' gives true; null data or a null path gives
        // false. Any path with the '/link' prefix, such as '/links', counts as a plain link.
        return intent.data?.path?.let { !it.startsWith("/link") } ?: false
    }

    //endregion


    interface NavigationListener {
        /**
         * Called by the parser when it finishes with a link, including after an error dialog is
         * shown.
         */
        fun onDone()
    }

    //region util
    private fun canProcess(locationDescription: String): Boolean {

        // Logs navigation state at every check. Returns false once the app is exiting or the
        // navigation manager reports no valid current activity, and records in analytics the stage
        // that stopped.
        NavigationManager.logState2("DynamicLinkParser - $locationDescription")

        var processingAllowed = true

        if (TVEApplication.getInstance().isExiting) {
            processingAllowed = false
            Log.d(TAG, "\t$locationDescription -- App Restarting.... stopping processing")
            AnalyticsEvents.debugLog(
                AnalyticsEvent.DEEPLINK_ERROR.name,
                "App Restarting, stopping dynamic link processing at location '$locationDescription'")
        } else if (!NavigationManager.isCurrentActivityValid()) {
            processingAllowed = false
            Log.d(TAG, "\t$locationDescription -- App State invalid.... stopping processing")
            AnalyticsEvents.debugLog(
                AnalyticsEvent.DEEPLINK_ERROR.name,
                "App state invalid, stopping dynamic link processing at location '$locationDescription'"
            )
        }

        return processingAllowed
    }
    //endregion util



    //region Extracted processLink/AppLink methods
    fun getChannelId(link: Uri): String? {
        // An empty 'channelId=' is treated like a missing one.
        val channelId = getQueryParam(link, "channelId")
        return if (TextUtils.isEmpty(channelId)) {
            null
        } else channelId
    }

    fun getAssetId(link: Uri): String? {
        return getQueryParam(link, "assetId")
    }

    fun getArticleId(link: Uri): String? {
        return getQueryParam(link, "articleId")
    }

    fun getParentId(link: Uri): String? {
        return getQueryParam(link, "parentId")
    }

    fun getParentType(link: Uri): String? {
        return getQueryParam(link, "parentType")
    }

    fun getQueryParam(link: Uri?, name: String): String? {
        // A null link yields null. For a repeated name, getQueryParameter returns the first value.
        return link?.getQueryParameter(name)
    }


    fun getQueryParams(link: Uri): HashMap<String, String>? {
        val paramsMap: HashMap<String, String> =
            HashMap<String, String>()

        // Collects the five schedule keys that have non-empty values: 'type=events&genre=&month=5'
        // gives {type=events, month=5}.
        link.getQueryParameter("type")?.let {
            if (it.isNotEmpty()) paramsMap["type"] = it
        }
        link.getQueryParameter("genre")?.let {
            if (it.isNotEmpty()) paramsMap["genre"] = it
        }
        link.getQueryParameter("month")?.let {
            if (it.isNotEmpty()) paramsMap["month"] = it
        }
        link.getQueryParameter("assetId")?.let {
            if (it.isNotEmpty()) paramsMap["assetId"] = it
        }
        getChannelId(link)?.let {
            if (it.isNotEmpty()) paramsMap["channelId"] = it
        }

        // An empty map is returned as null, which processSchedule reads as having no schedule
        // parameters.
        return if (paramsMap.size > 0) {
            paramsMap
        } else null
    }

    /**
     * Builds the list of context levels from the '-' separated context string.
     *
     * @param linkContexts Segments of a context defined by the '-' character.
     */
    private fun splitContextPath(linkContexts: String): List<String> {
        // Returns a read-only list of the prefixes built by addContextSegments, shortest first and
        // the full context last.
        val list: MutableList<String> = ArrayList()
        addContextSegments(list, linkContexts)
        return list.toList()
    }

    /**
     * Extracts the primary link context from the link, used for context hint retrieval and other
     * knowledge.
     *
     * @param path The full uri path on the supplied link
     * @return The parsed primary context or null if not found
     */
    private fun extractContextPath(path: String?, linkVersion: Int?): String? {
        // With a version, the part after 'link/<n>/' is kept: '/link/3/home-sport' gives
        // 'home-sport'. Without one, the part after the first 'link/' is kept: '/link/home' gives
        // 'home'. An empty remainder gives null.
        var contextPath: String? = null
        if (linkVersion != null) {
            val supportedVersion = linkVersion
            if (path != null) {
                val arg = "link/" + supportedVersion + "/"
                // substringAfter returns the whole path when the delimiter is missing, so a path
                // without it is kept unchanged as the context.
                val stringWithoutVersion = path.substringAfter(arg)
                if (stringWithoutVersion.isNotEmpty()) contextPath = stringWithoutVersion
            }
            return contextPath
        } else { // Links without a version
            if (path != null) {
                val stringWithoutVersion = path.substringAfter("link/")
                if (stringWithoutVersion.isNotEmpty()) contextPath = stringWithoutVersion
            }
            return contextPath
        }
    }

    /**
     * Parse out the link version extracted from the path.
     *
     * @param path The full uri path on the supplied link
     * @return The parsed version or null if not found
     */
    private fun parseLinkVersion(path: String?): Int? {
        var linkVersion: Int? = null
        if (path != null) {
            Log.d(TAG, "Attempting to get link version for $path")

            val matcher = VERSION_PATTERN.matcher(path)
            if (matcher.find()) {
                Log.d(TAG, "Pattern match for version " + matcher.group())

                try {
                    // The match is stripped of 'link' and '/' and parsed, so 'link/3/' gives 3.
                    // Digits too large for an Int throw NumberFormatException, which is logged and
                    // leaves null, just like a path with no match.
                    linkVersion =
                        Integer.parseInt(matcher.group().replace("link", "").replace("/", ""))
                } catch (nfe: NumberFormatException) {
                    Log.e(TAG, "Unable to parse link version", nfe)
                }
            }
        }

        // Default to null
        return linkVersion
    }

    //endregion extracted processLink methods


    //region Link error reporting
    private fun reportUnableToParse(link: Uri) {
        reportError("GE003", "Unable to parse link", link.toString())
    }

    private fun reportMissingContextPath(link: Uri) {
        reportError("GE003", "Context path missing", link.toString())
    }

    /**
     * With errorsToUser, a GE003 dialog names the failed segment and ends with onDone through
     * showError. Otherwise only analytics records the link.
     */
    private fun reportNavigationFailure(segments: String, link: Uri?, errorsToUser: Boolean) {
        val devReason = "Unable to find nav man context from received link: " +
                link +
                "\nWas error shown to user: " +
                errorsToUser
        if (errorsToUser) {
            reportError(
                "GE003",
                "Unable to parse '$segments'",
                if (link != null) link.toString() else "NULL")
        } else AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEEPLINK_CONTEXT_ERROR, devReason)
        Log.d(TAG, devReason)
    }

    private fun reportUnsupportedVersion(version: Int) {
        // Shows DL001 with the received version and 3 as the expected one. The handler never
        // retries; the APP_STORE action is tracked and given the default handling, any other
        // action is treated as handleError, and both return false.
        val argMsg = "Link version not supported [actual: " +
                version +
                " | expected: 3]"
        val obj = AppError.createError(
            "DL001",
            argMsg,
            "Link version not supported, app update required",
            null
        )
        ErrorHandler2.showError(obj, object : ErrorHandler() {
            override fun handleError(errorResponse: AppError) {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEEPLINK_ERROR,
                    "Customer not updating app")
                Log.d(TAG, "App update - not going anywhere")
                super.handleError(errorResponse)
            }

            override fun handleAction(
                assetError: AppError,
                action: AppError.ErrorActionType
            ): Boolean {
                return if (AppError.ErrorActionType.APP_STORE == action) {
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEEPLINK_ERROR,
                        "Customer attempting to update app")
                    Log.d(TAG, "App update - going to a place for apps")
                    super.handleAction(assetError, action)
                    false
                } else {
                    Log.d(TAG, "App update - unexpected action [$action]")
                    handleError(assetError)
                    false
                }
            }

            override fun canRetry(errorResponse: AppError): Boolean {
                return false
            }
        })
    }

    private fun reportChannelNotFound(playbackId: String?, failurePoint: String?, linkCurated: Uri) {
        // The GE011 message names the id, and the failure point and link go in the third argument
        // of AppError.createError.
        reportError(
            "GE011",
            "$playbackId not found.",
            "Failure point:$failurePoint\nLink: $linkCurated"
        )
    }

    private fun reportError(errCode: String, argMsg: String, linkCurated: String, handler: ErrorHandler? = null) {
        // Without a handler the error is shown through showSimple. Every call ends with onDone
        // through showError.
        val errorResponse = createError(errCode, argMsg, linkCurated)
        showError(errorResponse, handler)
        Log.d(TAG, "Error shown to user: $errorResponse")
    }

    private fun createError(errCode: String, argMsg: String, linkCurated: String): AppError {
        // The fourth createError argument is always null here. The GE012 check in
        // processLinkAssetId also builds its error through this method.
        return AppError.createError(errCode, argMsg, linkCurated, null)
    }

    private fun reportMissingFeedbackType(origin: Uri) {
        reportError("GE003", "Feedback 'type' is null", origin.toString())
    }

    private fun reportUnknownFeedbackType(fbType: String?, origin: Uri) {
        reportError(
            "GE003",
            "Feedback type [$fbType] unknown", origin.toString())
    }

    private fun reportCannotShow(reason: String?, fbType: String?, origin: Uri) {
        reportError(
            "GE003",
            "Can't show [$fbType] - $reason", origin.toString())
    }

    private fun reportMissingFormId(whichType: String?, origin: Uri) {
        reportError(
            "GE003",
            "Form id for [$whichType] missing", origin.toString())
    }

    private fun showError(errorResponse: AppError, errorHandler: ErrorHandler?) {

        // showSimple is used for a plain error and showError when a handler supplies actions or
        // retry; onDone follows in both cases.
        if (errorHandler == null) ErrorHandler2.showSimple(errorResponse) else {
            ErrorHandler2.showError(errorResponse, errorHandler)
        }
        listener?.onDone()
    }
    //endregion


    //region Channel matching by playback id
    private fun handleChannelError(errorResponse: AppError?, fragApiId: String, origin: Uri) {
        // handle the error
        errorResponse?.let {
            // Runs only for a non-null error, whose debugInfo is reported as the failure point of
            // GE011.
            Log.d(
                TAG,
                "stopping link channel processing - error received from ChannelsByGenreAsyncRequest : " + it.displayMessage
            )
            reportChannelNotFound(fragApiId, "Error from shim: " + it.debugInfo, origin)
        }
    }

    private fun onChannelsLoaded(channels: List<TVChannel>?, fragApiId: String, origin: Uri) {
        // Starts the first channel whose service id equals the link id. A loaded list with no
        // match reports GE011 once; setting loaded after that report keeps the null-list report
        // below from also firing.
        var loaded = false
        channels?.let {
            val foundChannel = findChannelByPlaybackId(it, fragApiId)
            foundChannel?.let { item ->
                startChannel(item, origin)
                loaded = true
            }
            if (!loaded)
                reportChannelNotFound(fragApiId, "No channel playback/service id match", origin)
            loaded = true
        }
        if (!loaded) {
            Log.d(
                TAG,
                "stopping link channel processing - onChannelsLoaded called with null channel list"
            )
            reportChannelNotFound(fragApiId, "aync returned null channels array", origin)
        }
    }

    private fun startChannel(foundChannel: TVChannel, origin: Uri) {
        Log.d(
            TAG, "Attempting to start channel: '${foundChannel.title}'" +
                    " | link type: ${linkType.name}")
        // onDone is called before the channel is shown.
        listener?.onDone()
        AssetLauncher.showChannel(foundChannel, origin.toString(), linkType)
    }

    private fun findChannelByPlaybackId(
        channels: List<TVChannel>,
        fragApiId: String
    ): TVChannel? {
        // TextUtils.equals compares the id with getServiceId(false) exactly, and the loop stops at
        // the first match.
        var found: TVChannel? = null
        for (curChan in channels) {
            if (TextUtils.equals(
                    fragApiId,
                    curChan.getServiceId(false)
                )
            ) {
                found = curChan
                Log.d(
                    TAG,
                    "Found channel matching playback id $fragApiId"
                )
                break
            }
        }
        return found
    }
    //endregion
}
