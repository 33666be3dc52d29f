package com.bt.tve.otg.login

import okhttp3.OkHttpClient
import okhttp3.Request

import android.app.Activity
import android.content.Context

import auth.AuthResult
import auth.AuthToken
import app.build.AndroidUtils
import app.build.PreferenceStore
import app.error.AppError
import app.tasks.LogUploadTask
import app.tasks.PooledTask
import app.analytics.AnalyticsHub
import app.analytics.ConfigUtils

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.login.LoginRepository.LoginSource
import com.bt.tve.otg.login.LoginRepository.Tenant
import com.bt.tve.otg.login.MSALManager.HttpResponseCallback
import com.bt.tve.otg.login.MSALManager.InteractiveAuthCallback
import com.bt.tve.otg.login.MSALManager.VerifyUserAuthCallback
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.GsonParser
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.annotations.SerializedName
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.ILoggerCallback
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Logger
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.common.internal.ui.browser.BrowserSelector
import com.microsoft.identity.common.java.exception.ClientException
import com.microsoft.identity.common.java.ui.BrowserDescriptor

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * Manager for doing login with MSAL, for the BT and EE tenants.
 *
 */
class MsalLoginManager private constructor(context: Context) {

    companion object InstanceHolder {
        private var instance: MsalLoginManager? = null

        private val TAG = MsalLoginManager::class.java.simpleName

        @JvmStatic
        fun getInstance(): MsalLoginManager {
            // Lazy fallback: a missing init is logged with a stack trace and then done with the
            // application context.
            if (instance == null) {
                Log.e(TAG, "Call to getInstance before init - may cause errors", Exception())
                init(TVEApplication.getInstance())
            }
            // Safe after the branch above, because init always assigns instance.
            return instance!!
        }

        fun init(context: Context) {
            instance = MsalLoginManager(context)
        }

        @JvmStatic
        fun ignoreLog(tag: String?, level: Logger.LogLevel?, message: String?, containsPII: Boolean) {
            // NOOP
        }
    }

    // Current supported states, derived from login config and user override
    enum class SafState {
        NONE, AVAILABLE, ENABLED, DISABLED
    }

    private var redirectUri: String? = null
    private var configJson: String? = null
    private var statusMessage: String? = null

    private var btApp: IMultipleAccountPublicClientApplication? = null
    private var btAuthority: AuthorityInfo? = null
    private val btScopes: MutableList<String> = mutableListOf()

    private var eeApp: IMultipleAccountPublicClientApplication? = null
    private var eeAuthority: AuthorityInfo? = null
    private val eeScopes: MutableList<String> = mutableListOf()

    // If we are logged in, this is the active tenant/account
    // If we are not logged there will be no account set
    private var activeTenant: Tenant? = null
    var activeAccount: IAccount? = null
        private set

    // Whether both the BT and EE tenants were configured successfully
    private var dualTenant = false

    // Used to track the current state of Secure Account Framework
    private var safState: SafState

    // Debug overrides read from preferences
    private var legacyForced = false
    private var safForced = false

    // Optional MSAL logger, set when verbose MSAL logging is enabled
    var msalLogger: MsalFileLogger? = null
        private set

    // Browser safelist saved while it is cleared for the dialog flow
    private val savedBrowserSafeList: MutableList<BrowserDescriptor> = mutableListOf()

    // Error codes from the native config that trigger MSAL debug logging
    private var errorCodes: List<String> = emptyList()

    init {

        safState = SafState.NONE
        loadConfig(context)

        // runBlocking makes construction wait for the config file writes and app creation on IO.
        // Calling init or getInstance on the main thread blocks it until MSAL is ready.
        runBlocking {
            // Only look for the EE tenant once the BT app has been created
            getApp(Tenant.BT)?.let {
                dualTenant = getApp(Tenant.EE) != null
            }
            Log.d(TAG, "Init complete. State: $safState dualTenant: ${isDualTenant()}, legacyForced: $legacyForced")
        }
    }

    /**
     *
     * Check to see if we should do any silent auth & return the access token
     * This will do whatever caretaking is required before, and the result afterwards
     *
     * @param forceRefresh - If set, will try to force a refresh to get a new token from
     *   AD B2C before returning
     * @return The access token; throws TokenException (or FatalTokenException) if we weren't able to get one
     */
    @Throws(TokenException::class)
    suspend fun getAccessToken(forceRefresh: Boolean): AuthToken {

        return try {
            val authResult = getAuthResult(forceRefresh)
            val result = authResult.authenticationResult
            if (result != null) {
                AuthToken(result)
            } else {
                throw TokenException(authResult.reason)
            }
        } catch (e: MsalException) {
            handleMsalError(e, "J954", "Failed to get access token", "Exception when calling getAuthResult", null)
            val result = mapErrorCode(e)
            if (result.isFatal) throw FatalTokenException(e.message ?: result.code) else throw TokenException(e.message ?: result.code)
        }
    }

    /**
     * Get the MultipleAccountPublicClientApplication, creating if necessary
     */
    private suspend fun getApp(tenant: Tenant): IMultipleAccountPublicClientApplication? {

        getCachedApp(tenant)?.let {
            Log.d(TAG, "Using cached app for $tenant")
            return it
        }

        // Config file writing and MSAL app creation run on IO. Only a cached app skips this.
        return withContext(Dispatchers.IO) {
            val configFile = createConfigFile(tenant)
            if (configFile == null) {
                Log.w(TAG, "No config found for $tenant")
                // Only a BT failure changes safState. A missing or failing EE config just leaves
                // eeApp null and single-tenant mode.
                if (tenant == Tenant.BT) {
                    setStatusMessage("SAF disabled - failure to get config file")
                    setState(SafState.DISABLED)
                }
                return@withContext null
            }
            try {
                val clientApp =
                    PublicClientApplication.createMultipleAccountPublicClientApplication(
                        TVEApplication.getInstance(), configFile
                    )

                Log.d(TAG, "Got app $clientApp for $tenant")

                when (tenant) {
                    Tenant.BT -> {
                        btApp = clientApp
                        // SAF counts as ENABLED only when the native config enables it or the
                        // user override forces it, and legacy is not forced. Otherwise the app
                        // still exists and the state is AVAILABLE.
                        setState(
                            if ((Jni.bt_is_saf_enabled() || safForced) && !legacyForced) SafState.ENABLED
                            else SafState.AVAILABLE
                        )
                    }
                    Tenant.EE -> eeApp = clientApp
                }
                clientApp

            } catch (e: MsalException) {
                handleMsalError(
                    e,
                    "J953",
                    "Failed to get app for $tenant",
                    "Exception when creating MultipleAccountPublicClientApplication",
                    null
                )
                if (tenant == Tenant.BT) {
                    setStatusMessage("SAF disabled - failure to initialise")
                    setState(SafState.DISABLED)
                }
                null
            }
        }
    }

    /**
     * Get result of doing silent auth, after having set up env
     *
     * @param forceRefresh - whether or not the silent auth request should force a refresh
     *  of the tokens from AD B2C
     * @return The result, or if we failed, the reason why
     */
    private suspend fun getAuthResult(forceRefresh: Boolean? = false): AuthResult {

        // The reasons are checked in order account, tenant, app. The first one missing is the
        // reason reported.
        activeAccount?.let { account ->
            activeTenant?.let { tenant ->
                getApp(tenant)?.let { clientApp ->

                    val builder = AcquireTokenSilentParameters.Builder()
                        .withScopes(getScopes(tenant))
                        .forAccount(account)

                    val authority = getAuthority(tenant)

                    // The authority must exist once an app exists, because buildConfigJson only
                    // returns JSON when it set this tenant's authority.
                    builder.fromAuthority(authority!!.authorityUrl)

                    // Null and false both mean no forced refresh.
                    if (forceRefresh == true) {
                        Log.d(TAG, "FORCE refreshing token for ${account.username} on $tenant")
                        builder.forceRefresh(true)
                    } else {
                        Log.d(TAG, "Refreshing token for ${account.username} on $tenant")
                    }
                    return AuthResult(clientApp.acquireTokenSilent(builder.build()))
                }
                return AuthResult(reason = "No app")
            }
            return AuthResult(reason = "No activeTenant")
        }
        return AuthResult(reason = "No activeAccount")
    }

    /**
     * Gets the cached clientApp if one exists
     */
    fun getCachedApp(tenant: Tenant): IMultipleAccountPublicClientApplication? {
        return when (tenant) {
            Tenant.BT -> btApp
            Tenant.EE -> eeApp
        }
    }

    /**
     * Gets the cached AuthorityInfo if one exists
     */
    fun getAuthority(tenant: Tenant): AuthorityInfo? {
        return when (tenant) {
            Tenant.BT -> btAuthority
            Tenant.EE -> eeAuthority
        }
    }

    /**
     * If we have a config stored, create a temporary file for passing to MSAL
     *
     * @param tenant - which tenant config we want
     * @return - the temp file for configuring our MSAL instances
     */
    private fun createConfigFile(tenant: Tenant): File? {

        val configJson = buildConfigJson(tenant)
        var configFile: File? = null
        if (configJson != null) {
            Log.d(TAG, "Config for $tenant = $configJson")
            try {
                // One file per tenant in the cache directory, rewritten on every start, so the
                // files do not pile up and MSAL can still read the file later.
                configFile = File(TVEApplication.getInstance().cacheDir, "msal_config_" + tenant.name + ".json")
                val configFileOutputStream = FileOutputStream(configFile)
                val fileWriter = OutputStreamWriter(configFileOutputStream)
                fileWriter.use {
                    it.write(configJson)
                    it.flush()
                }
            } catch (e: IOException) {
                // On a write failure the created file is deleted and no file is returned to
                // MSAL.
                Log.e(TAG, "Exception when creating config file for $tenant")
                configFile?.delete()
                configFile = null
            }
        }
        return configFile
    }

    /**
     * Construct a JSON representation of the AuthConfig to allow it to be put to a temporary file
     *
     * @param tenant - which tenant config we want
     * @return - the JSON
     */
    private fun buildConfigJson(tenant: Tenant): String? {
        // This is re-parsed for every tenant. A client id is only appended to that tenant's
        // scope list when it is not already in the list.
        val config = GsonParser.fromJson(
            configJson,
            AuthConfig::class.java
        )

        val authConfig = if (config != null) {
            if (!config.clientIdBT.isNullOrEmpty()) {
                btAuthority = AuthorityInfo(config.authorityUrlBT, config.clientIdBT)
                if (!btScopes.contains(config.clientIdBT)) btScopes.add(config.clientIdBT)
            }
            if (!config.clientIdEE.isNullOrEmpty()) {
                eeAuthority = AuthorityInfo(config.authorityUrlEE, config.clientIdEE)
                if (!eeScopes.contains(config.clientIdEE)) eeScopes.add(config.clientIdEE)
            }
            when (tenant) {
                Tenant.BT -> btAuthority
                Tenant.EE -> eeAuthority
            }
        } else {
            null
        }

        if (authConfig != null) {
            val json = JSONObject()
            try {
                json.put("client_id", authConfig.clientId)
                json.put("redirect_uri", redirectUri)
                // No broker is registered, and MULTIPLE matches the
                // IMultipleAccountPublicClientApplication that is created from this file.
                json.put("broker_redirect_uri_registered", false)
                json.put("account_mode", "MULTIPLE")
                // Legacy devices use MSAL's WebView instead of an external browser.
                if (DeviceFlags.isLegacyDevice()) {
                    Log.d(TAG, "Forcing WebView in CI build")
                    json.put("authorization_user_agent", "WEBVIEW")
                }
                val authorities = JSONArray()
                val authority = JSONObject()
                authority.put("type", "B2C")
                authority.put("authority_url", authConfig.authorityUrl)
                authorities.put(authority)
                json.put("authorities", authorities)
            } catch (jse: JSONException) {
                // ignore
            }
            // A JSONException leaves the keys written so far, and that partial JSON is still
            // returned.
            return json.toString()
        }
        return null
    }

    /**
     * @param loginHint - to override the current activeAccount
     * @return A login hint, this can be empty, or null if there is none
     */
    fun resolveLoginHint(loginHint: String?): String? {
        val resolvedHint = loginHint ?: activeAccount?.username
        // This is the placeholder MSAL gives when the token had no username. It is turned into an
        // empty hint, so the user is not asked to sign in as that text.
        if ("Missing from the token response".equals(resolvedHint, ignoreCase = true)) {
            return ""
        }
        return resolvedHint
    }

    /**
     * @return The scopes for the tenant, as configured in our config json file
     */
    fun getScopes(tenant: Tenant): List<String> {
        return when (tenant) {
            Tenant.BT -> btScopes
            Tenant.EE -> eeScopes
        }
    }

    /**
     * @return Whether or not we have successfully configured both the BT and EE tenants
     */
    fun isDualTenant(): Boolean {
        return dualTenant
    }

    /**
     *
     * Extract the UUID of the user (i.e. the SAF identifier) from the JWT id token claims
     *
     * @param account - the account to return the UUID from
     * @return - The uuid
     */
    fun getAccountUuid(account: IAccount): String? {
        // Prefers the "uuid" claim and falls back to "sub" when uuid is absent or empty. The
        // result is null only if both are missing.
        var accountUuid = account.claims?.get("uuid") as String?
        if (accountUuid.isNullOrEmpty()) {
            accountUuid = account.claims?.get("sub") as String?
        }
        return accountUuid
    }

    private fun loadConfig(context: Context) {

        val isSafEnabled = Jni.bt_is_saf_enabled()

        val configSb = StringBuilder()
        // A non-zero return means no auth config. The state is then DISABLED before any app
        // exists, and configJson stays null, so buildConfigJson finds nothing.
        if (Jni.bt_get_auth_config(configSb) != 0) {
            statusMessage = "SAF not available (missing config)"
            Log.w(TAG, "Call to get auth config returned error")
            configJson = null
            setState(SafState.DISABLED)
            redirectUri = null
            return
        }

        // Debug override of the SAF state from preferences
        val pref = PreferenceStore.getInstance()
        val debugPref: String? = pref.getString("SAF_STATE_OVERRIDE", null)

        // The Legacy override only counts on devices that support it. The SAF override does not
        // need device support.
        legacyForced =
            (DeviceFlags.isSupported() && PreferenceStore.StorageMode.Legacy.name == debugPref)
        safForced = (PreferenceStore.StorageMode.SAF.name == debugPref)

        statusMessage = if (legacyForced) {
            "LEGACY login forced by user override ${if (isSafEnabled) "(SAF enabled in config)" else "(SAF not enabled in config)"}"
        } else {
            if (safForced) {
                "SAF force enabled by user override ${if (isSafEnabled) "(enabled in config anyway)" else "(not enabled in config)"}"
            } else if (!isSafEnabled) {
                "SAF available but not enabled in config and not forced by user override"
            } else {
                "SAF enabled in environment config"
            }
        }

        Log.d(TAG, statusMessage)

        configJson = configSb.toString()
        Log.d(TAG, "Got config $configJson")

        var base64encodedSignature: String? = null
        try {
            // If encoding fails, the redirect URI ends in "null". The signature comes from the app
            // manifest meta-data.
            base64encodedSignature = URLEncoder.encode(AndroidUtils.getAppMetaData(context).getString("base64_app_sig"), "UTF-8")
        } catch (enc: UnsupportedEncodingException) {
        }
        redirectUri = "appauth://app.example/" + base64encodedSignature

        // The logger is set up last, after errorCodes can be read from native config. It is not
        // reached when the config call fails above.
        initLogger(context)

    }

    /**
     * @return - Whether this device supports SAF in any state, i.e. if there is config
     */
    fun isSafAvailable(): Boolean {
        // AVAILABLE still counts as available. Auto login runs in both states and is only refused
        // when DISABLED.
        return safState == SafState.ENABLED || safState == SafState.AVAILABLE
    }

    /**
     * @return - whether SAF should be enabled this time round
     */
    fun isSafEnabled(): Boolean {
        return safState == SafState.ENABLED
    }

    /**
     * AADB2C90091: User cancelled the operation.
     */
    fun isUserCancelled(e: MsalException): Boolean {
        // AADB2C90091 is the B2C user-cancel code. It is matched on the message prefix, not on
        // errorCode.
        return (e.message?.startsWith("AADB2C90091") == true)
    }

    /**
     * Report which browser MSAL will use for interactive login
     */
    private fun logSelectedBrowser(context: Context) {
        btApp?.let { clientApp ->
            var selectedBrowser =
                "No supported browser found - using webview"
            try {
                // Selection uses the current safelist. After the dialog flow clears it, no browser
                // matches and the default text about webview is reported.
                val picked = BrowserSelector.select(
                    context,
                    clientApp.configuration.browserSafeList, null
                )
                selectedBrowser = picked.packageName + " " + picked.version +
                        " (" + (when {
                    picked.isCustomTabsServiceSupported -> "CustomTab"
                    else -> "NoCustomTab"
                }) + ')'
            } catch (ce: ClientException) {
                // leave value as default
            }
            AnalyticsHub.broadcastError("SAF_BROWSER", selectedBrowser)
        }
    }

    /**
     * @param e - the MsalException to log
     * @param errorToReportIfNew - if not null, create an appError with this errorCode
     * @return Any appError that we created
     */
    fun handleMsalError(
        e: MsalException,
        errorToReportIfNew: String?,
        message: String,
        method: String,
        providedCorrelationId: String?
    ): AppError? {
        // The cause chain is appended so the report carries the nested exceptions as text, not
        // only the top message.
        val errorMessage = "Error: $method\n" +
                "\t code:\t ${e.errorCode}\n" +
                "\t message:\t ${e.message}\n" +
                "\t type:\t ${e::class.java.name}" +
                buildCauseChain(e)

        // Logging is skipped entirely when logging is off and no MSAL logger exists. The AppError
        // below is still created either way.
        if (Log.enabled() || msalLogger != null) {
            // A user cancel is logged at debug level, not as an error, so cancelled logins don't
            // show up as failures in the log.
            if (isUserCancelled(e)) {
                Log.d(TAG, "User cancelled (via exception)")
                msalLogger?.log(TAG, Logger.LogLevel.VERBOSE, "User cancelled (via exception)", false)
            } else {
                Log.e(TAG, errorMessage, e)
            }
        }

        val appError = errorToReportIfNew?.let {
            // The caller's correlation id wins over the one carried by the exception.
            AppError.createError(errorToReportIfNew, message, errorMessage, providedCorrelationId ?: e.correlationId)
        }

        // With no AppError created, appError?.code() is null, so the lookup can only match if
        // errorCodes somehow held a null.
        val foundErrorCode = errorCodes.contains(appError?.errorCode)

        // If the message has a quoted URL, fetch it in the background for debugging
        e.message?.let {
            // The fetch only happens for fatal errors whose message holds exactly two single
            // quotes. The text between the first and last quote is taken as the URL; for "see 'x'"
            // that is x.
            if (appError?.isFatal() == true && (it.count { char -> char == '\'' } == 2)) {
                val link = it.substring(it.indexOf("'") + 1, it.lastIndexOf("'"))
                Log.d(TAG, "Found URL in message: $link")
                fetchUrlInBackground(link, foundErrorCode)
            }
        }

        // The MSAL log is uploaded only for error codes listed in the native debug config, and
        // only when a file logger exists.
        if (foundErrorCode) {
            msalLogger?.let { logger ->
                logger.log(TAG, Logger.LogLevel.VERBOSE, errorMessage, false)
                LogUploadTask("MSALException", logger.logFiles, null, true, false)
                    .execute(PooledTask.ExecutorType.AUTH)
            }
        }

        return appError
    }

    /**
     * Log out the active account from the active tenant
     */
    suspend fun logout() {

        if (activeAccount == null) {
            Log.w(TAG, "Call to log out user, but not currently logged in")
            return
        }

        val tenant = activeTenant
        if (tenant == null) {
            Log.w(TAG, "Call to log out user, but no active tenant")
            return
        }

        getApp(tenant)?.let { clientApp ->
            val userLoggedOut = activeAccount?.username

            try {
                clientApp.removeAccount(activeAccount)
                Log.d(TAG, "Logged out $userLoggedOut")
                clearActiveAccount()
            } catch (e: MsalException) {
                handleMsalError(e, "J952", "Failed to log out $userLoggedOut", "Exception when calling MSAL removeAccount", null)
            }
        } ?: run {
            Log.w(TAG, "Call to log out user, but no active tenant")
        }
    }

    /**
     * If mango mode is set in the native config, bypass the login
     *
     * @return whether mango mode is active
     */
    suspend fun isMangoModeActive(): Boolean {

        val mangoModeActive = withContext(Dispatchers.IO) {
            val mangoMode = Jni.bt_is_saf_mango_mode()
            if (mangoMode) {
                Log.d(TAG, "Mango mode active")
                bypassLoginForMango()
            }
            return@withContext mangoMode
        }
        return mangoModeActive
    }

    /**
     * Map an MSAL error to the error code to report, and whether it is fatal
     */
    fun mapErrorCode(e: MsalException, errorCode: String? = null): LoginErrorResult {
        // Every mapping is fatal except invalid_grant (J955). Only that one leads to an
        // expired-credentials report rather than disabling SAF.
        return when (e.errorCode) {
            "server_error" -> {
                when {
                    e.message?.startsWith("AADB2C90047") == true -> LoginErrorResult("J957", true)
                    e.message?.startsWith("AADB2C90046") == true -> LoginErrorResult("J958", true)
                    else -> LoginErrorResult("J950", true)
                }
            }
            "multiple_apps_listening_url_scheme" -> LoginErrorResult("J956", true)
            "invalid_grant" -> LoginErrorResult("J955", false)
            "auth_cancelled_by_sdk" -> {
                // This side effect runs each time the mapping is called, including from
                // getAccessToken.
                LoginRepository.onAuthCancelledBySdk()

                LoginErrorResult("J965", true)
            }
            "Code:-1", "Code:-6", "Code:-8", "Code:-11",
            "io_error",
            "Redirect url scheme not SSL protected",
            "device_network_not_available" -> LoginErrorResult("J951", true)
            else -> LoginErrorResult(
                errorCode ?: "J950",
                true
            )
        }
    }

    /**
     * Track on LoginRepository that we had an abandoned login
     * (in which case don't override an existing failure, or no credentials)
     */
    fun reportAbandonedLogin() {
        Log.d(TAG, "Reporting abandoned login (or no credentials available) to LoginRepository")
        LoginRepository.onLoginAbandoned(LoginSource.SAF)
    }

    /**
     * Track on LoginRepository that we had a failure
     */
    fun reportFailure(appError: AppError) {

        // If we have a fatal error we cannot retry, so disable SAF for this run
        if (appError.isFatal()) {
            Log.w(TAG, "Disabling SAF and reporting to LoginRepository")
            setStatusMessage("SAF disabled - previous error")
            setState(SafState.DISABLED)
            LoginRepository.onSafLoginDisabled()

        } else {
            Log.d(TAG, "Reporting failure to LoginRepository")
            LoginRepository.onLoginFailure(appError, LoginSource.SAF, true)
        }
    }

    /**
     * Track on LoginRepository that we had a token exception
     */
    fun reportExpiredCredentials(appError: AppError) {

        val account = activeAccount
        // Without an account the error cannot be tied to a username, so it falls back to the
        // failure path, which may disable SAF.
        if (account != null) {
            Log.d(TAG, "Reporting expired credentials to LoginRepository")
            LoginRepository.onLoginExpired(appError, account.username)
        } else {
            Log.e(TAG, "Expired credentials, but no activeAccount")
            reportFailure(appError)
        }
    }


    /**
     * Track on LoginRepository that we had success, and the session headers/token
     */
    suspend fun reportSuccess(email: String, uuid: String?, oauthAuthenticationToken: String, newLogin: Boolean) {
        Log.d(TAG, "Reporting success to LoginRepository")
        LoginRepository.onLoginSuccess(email, accessToken = oauthAuthenticationToken, uuid = uuid, newLogin = newLogin)
    }

    /**
     * Shortcut to report an empty success to LoginRepository in mango mode
     */
    private suspend fun bypassLoginForMango() {
        Log.d(TAG, "Bypassing login due to mango mode")
        // Mango mode reports an empty email and token with "mango" as the uuid, as a refresh
        // rather than a new login.
        reportSuccess("", "mango", "", false)
    }

    /**
     * Report to LoginRepository
     */
    fun handleLoginFailure(
        e: MsalException,
        method: String,
        errorToReportIfNew: String? = null,
        reportableError: String? = null
    ) {
        // A user cancel is reported as abandoned with no error code. handleMsalError then creates
        // no AppError and the block below is skipped.
        val result = if (isUserCancelled(e)) {
            reportAbandonedLogin()
            null
        } else {
            mapErrorCode(e, errorToReportIfNew)
        }
        handleMsalError(e, result?.code, "MSAL login failure", "Authentication failure - $method", reportableError)?.let {
            // A non-fatal error keeps the account, so the user can sign in again with it. A fatal
            // one clears the account before reporting.
            if (result != null && !result.isFatal) {
                reportExpiredCredentials(it)
            } else {
                clearActiveAccount()
                reportFailure(it)
            }
        }
    }

    /**
     * @param authenticationResult - access token and other auth related info
     * So we know our account (UUID)
     *
     * @param newLogin - Whether we did a new login or refreshed
     */
    suspend fun handleAuthResult(authenticationResult: IAuthenticationResult, newLogin: Boolean) {

        // Without an active tenant the result is dropped and no success is reported.
        activeTenant?.let { tenant ->
            authenticationResult.account.idToken
            val account = authenticationResult.account
            setActiveTenant(tenant, account)
            val email =
                authenticationResult.account.username.lowercase(Locale.ROOT)
            val uuid = getAccountUuid(authenticationResult.account)

            Log.d(TAG, "Authentication success as $email with UUID $uuid")
            val accessToken = authenticationResult.accessToken
            Log.d(TAG, "Logged in with access token which expires ${authenticationResult.expiresOn}")
            reportSuccess(email, uuid, accessToken, newLogin)
        }
    }

    /**
     * Set the active tenant, as well as the account
     */
    fun setActiveTenant(tenant: Tenant, account: IAccount) {
        Log.d(TAG, "Active tenant set to $tenant with account ${account.username}")
        activeTenant = tenant
        activeAccount = account
    }

    private fun setState(state: SafState) {
        Log.d(TAG, "Setting currentState to $state")
        safState = state
    }

    /**
     * Set the status message (e.g. there was some initialisation problem)
     */
    fun setStatusMessage(message: String) {
        statusMessage = message
    }

    /**
     * Set whether we have successfully configured all our tenants
     */
    fun setDualTenant(isDual: Boolean) {
        dualTenant = isDual
    }

    /**
     * Create any logger we may need, depending on the error code setting
     */
    private fun initLogger(context: Context) {

        // Pull out the error codes for any which require debug logging
        val configSb = StringBuilder()
        Jni.bt_get_safdebug_errorcodes(configSb)
        // An empty string keeps errorCodes empty. Splitting it would have produced a single empty
        // code.
        if (configSb.isNotEmpty()) {
            errorCodes = configSb.split(",")
        }

        Logger.getInstance().let {
            it.setEnableLogcatLog(ConfigUtils.isConsoleLoggingEnabled())
            it.setEnablePII(true)
            try {
                // Without watched codes and verbose logging, MSAL logs only errors and sends them
                // to a no-op. With verbose logging alone the logger writes to logcat only.
                if (errorCodes.isEmpty() && !ConfigUtils.isMsalLoggingEnabled()) {
                    // Only errors, passed to a logger that ignores them
                    it.setLogLevel(Logger.LogLevel.ERROR)
                    it.setExternalLogger { tag, level, message, containsPII -> ignoreLog(tag, level, message, containsPII) }
                } else {
                    it.setLogLevel(Logger.LogLevel.VERBOSE)
                    // Only log to a temp file when there are error codes to watch for
                    msalLogger = MsalFileLogger(context, errorCodes.isNotEmpty())
                    it.setExternalLogger(msalLogger)
                }
            } catch (e: IllegalStateException) {
                // ignore
            }
        }
    }

    /**
     * @param scope - the coroutine scope passed to the login callback
     * @param tenant - which tenant are we going to select for this login flow?
     * @param activity - the activity waiting to resume after login
     * @param forceLogin - whether the prompt should be forced or not
     * @param showingDialogFlow - whether to clear the browser safelist for this login
     * @param tenantHint - optional login hint
     */
    suspend fun startLoginInteractively(
        scope: CoroutineScope,
        tenant: Tenant,
        activity: Activity,
        forceLogin: Boolean,
        showingDialogFlow: Boolean,
        tenantHint: String?
    ) {
        Log.d(TAG, "Launching interactive login. Forced prompt: $forceLogin")

        // In mango mode no interactive login starts. Success has already been reported by
        // isMangoModeActive.
        if (isMangoModeActive()) {
            return
        }
        val correlationUUID: UUID = UUID.randomUUID()

        getApp(tenant)?.let { clientApp ->

            activeTenant = tenant

            // For the dialog flow clear out the browser safelist (saving it),
            // otherwise restore any list saved before
            if (showingDialogFlow) {
                Log.d(TAG, "Clearing browser safelist")
                // The saved list is only added to and is cleared when restored. Two dialog flows
                // in a row add the first saved entries once more, along with an already empty
                // list.
                savedBrowserSafeList.addAll(clientApp.configuration.browserSafeList)
                clientApp.configuration.browserSafeList.clear()
            } else if (savedBrowserSafeList.size > 0) {
                Log.d(TAG, "Restoring browser safelist")
                clientApp.configuration.browserSafeList.addAll(savedBrowserSafeList)
                savedBrowserSafeList.clear()
            }

            logSelectedBrowser(activity)

            Log.d(TAG, "Starting interactive login for $tenant with correlation ID $correlationUUID")

            val builder = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(getScopes(tenant))
                .withLoginHint(resolveLoginHint(tenantHint))
                .withCorrelationId(correlationUUID)
                .withPrompt(if (forceLogin) Prompt.LOGIN else Prompt.SELECT_ACCOUNT)
                .withCallback(
                    InteractiveAuthCallback(
                        this,
                        scope
                    )
                )

            // This is reported before acquireToken returns. The result comes later through
            // InteractiveAuthCallback.
            LoginRepository.markInteractiveLoginStarted()
            clientApp.acquireToken(builder.build())
        }
                ?: run {
                    Log.w(TAG, "No clientApp to start interactive login")
                    reportAbandonedLogin()
                }
    }

    /**
     * Allow us to make a background request and get a response, for debugging
     *
     * @param url - URL to be fetched
     * @param clientError - whether the error code is one flagged for debug logging
     */
    private fun fetchUrlInBackground(url: String, clientError: Boolean) {
        try {
            val request: Request =
                Request.Builder().url(url)
                    .method("GET", null).build()
            // A new client is built for each debug fetch. The call is queued and the result goes
            // to HttpResponseCallback.
            val call = OkHttpClient.Builder().build()
                .newCall(request)

            // The Throwable catch also covers an invalid URL taken from the message, which
            // Request.Builder.url rejects.
            FirebasePerfOkHttpClient.enqueue(call, HttpResponseCallback(clientError, this, url))
        } catch (t: Throwable) {
            val error = "Unable to GET $url due to $t"

            Log.e(TAG, error)
            AnalyticsHub.broadcastError("SAF_DEBUG", error)
        }
    }

    /**
     * Kick off an interactive login with a forced prompt to validate the user
     * @param scope - the coroutine scope passed to the login callback
     * @param activity - The activity to resume
     * @param loginHint - The optional login hint used as the suggested account name
     * @param callback - called at completion of flow
     */
    suspend fun verifyUser(
        scope: CoroutineScope,
        activity: Activity,
        loginHint: String?,
        callback: LoginCallback
    ) {

        // Verification uses the tenant the user is signed in with, or BT when nobody is signed in.
        val whichTenant = activeTenant ?: Tenant.BT

        getApp(whichTenant)?.let { clientApp ->
            val correlationUUID = UUID.randomUUID()

            Log.d(TAG, "Starting interactive login for forced validation on $whichTenant with correlation ID $correlationUUID")
            val builder = AcquireTokenParameters.Builder()
            builder.startAuthorizationFromActivity(activity)
                .withScopes(getScopes(whichTenant))
                .withLoginHint(loginHint)
                .withCorrelationId(correlationUUID)
                .withPrompt(Prompt.LOGIN)
                .withCallback(
                    VerifyUserAuthCallback(
                        callback,
                        this,
                        scope,
                        correlationUUID,
                        clientApp
                    )
                )

            clientApp.acquireToken(builder.build())
        } ?: run {
            Log.w(TAG, "No clientApp to start interactive login")
            reportAbandonedLogin()
        }
    }

    /**
     * Builds a description of the exception's chain of causes
     */
    fun buildCauseChain(mse: Throwable?): String {
        var stack = ""
        val cause = mse?.cause
        if (cause != null) {
            // A cause that repeats the parent's class and message adds no line. A cause with the
            // same message but a different class is listed with an empty message.
            if (cause.javaClass != mse?.javaClass || cause.message != mse?.message) {
                stack += "\n\t caused by:\t ${cause::class.java.name}:${
                    if (cause.message != mse?.message)
                        cause.message
                    else
                        ""
                }"
            }
            // The recursion continues from cause, so each level compares a cause with its own
            // parent. Null ends it.
            stack += buildCauseChain(cause)
        }
        return stack
    }

    /**
     * Method which is used to auto login into BT or EE depending upon the account we have.
     */
    suspend fun attemptAutoLogin() {

        // The checks run in order: not available, legacy forced, mango. Each of the first two
        // reports an abandoned login, and mango mode reports success.
        if (!isSafAvailable()) {
            Log.d(TAG, "Cannot autologin as not available")
            reportAbandonedLogin()
            return
        }

        if (legacyForced) {
            Log.d(TAG, "Not allowing SAF autologin as legacy is forced")
            reportAbandonedLogin()
            return
        }

        if (isMangoModeActive()) {
            return
        }

        Log.d(TAG, "Call to autoLogin in state $safState")

        when (safState) {
            SafState.DISABLED -> {
                reportAbandonedLogin()
            }
            else -> {
                checkForCurrentAccountBT()
            }
        }
    }

    /**
     * Checks if user has any logged in account registered with BT Auth B2C Login
     */
    private suspend fun checkForCurrentAccountBT() {

        try {
            val clientApp = getApp(Tenant.BT)

            if (clientApp == null) {
                // A missing BT app disables SAF for this run. A missing EE app below only abandons
                // the login.
                setState(SafState.DISABLED)
                reportAbandonedLogin()
                return
            }

            // clientApp.accounts is a blocking MSAL call. It is made on the caller's dispatcher.
            val accounts = clientApp.accounts
            // Uses the first account found
            if (!accounts.isNullOrEmpty()) {
                Log.d(TAG, "Found ${accounts.size} current logged in account(s) on BT")
                setActiveTenant(Tenant.BT, accounts[0])
                // If silent auth has no result, the account stays active but nothing is reported.
                getAuthResult().authenticationResult?.let {
                    handleAuthResult(it, false)
                }
            } else {
                Log.d(TAG, "No current logged in account for BT")
                checkForCurrentAccountEE()
            }
        } catch (e: MsalException) {
            handleLoginFailure(e, "Failed to get current account on BT")
        }
    }

    /**
     * Checks if user has any logged in account registered with EE Auth B2C Login
     */
    private suspend fun checkForCurrentAccountEE() {
        try {
            val clientApp = getApp(Tenant.EE)

            if (clientApp == null) {
                reportAbandonedLogin()
                return
            }

            val accounts = clientApp.accounts
            // Uses the first account found
            if (!accounts.isNullOrEmpty()) {
                Log.d(TAG, "Found ${accounts.size} current logged in account(s) on EE")
                setActiveTenant(Tenant.EE, accounts[0])
                getAuthResult().authenticationResult?.let {
                    handleAuthResult(it, false)
                }
            } else {
                Log.d(TAG, "No current logged in account for EE")
                reportAbandonedLogin()
            }
        } catch (e: MsalException) {
            handleLoginFailure(e, "Failed to get current account EE")
        }
    }

    fun clearActiveAccount() {
        activeTenant = null
        activeAccount = null
    }

    /**
     * Callback for the result of verifyUser
     */
    interface LoginCallback {
        fun onCancel()
        fun onError(error: AppError?)
    }

    /**
     * Optional MSAL log sink. With logToFile false it only forwards to logcat, and logWriter and
     * logDir stay unset, so every file write is guarded by logToFile.
     */
    class MsalFileLogger(context: Context, private val logToFile: Boolean) : ILoggerCallback {

        val logFiles: ArrayList<File> = ArrayList()
        lateinit var logWriter: BufferedWriter
        private var logDir: File? = null

        init {
            // Each logger starts from an empty msalLogs folder. Files from an earlier run are
            // deleted rather than appended to, so logFiles only lists this run's files.
            if (logToFile) {
                logDir = File(context.cacheDir.absolutePath, "msalLogs").also {
                    if (!it.exists()) {
                        Log.d(TAG, "Creating folder ${it.absolutePath}")
                        it.mkdirs()
                    } else {
                        it.listFiles()?.forEach { temp ->
                            Log.d(TAG, "Deleting temp file ${temp.absolutePath}")
                            temp.delete()
                        }
                    }
                }
                // The main log is the first entry in logFiles. Any later logToFile bodies are
                // added after it in the same folder.
                val temp = File.createTempFile("SAFLogging-", ".log", logDir)
                logFiles.add(temp)
                logWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(temp), Charsets.UTF_8), 8 * 1024)
                Log.d(TAG, "Created temporary log ${temp.absolutePath}")
            }
        }

        /**
         * @param fileBody - the body of the incoming request
         * @param filenamePrefix - prefix for the temp file name
         */
        @Throws(IOException::class)
        fun logToFile(fileBody: InputStream?, filenamePrefix: String): Long {
            // A null body writes nothing and returns 0 bytes, but still leaves a line in the main
            // log.
            return if (fileBody == null) {
                log(TAG, Logger.LogLevel.VERBOSE, "File has empty body", false)
                0L
            } else {
                // Both the input stream and the temp output are closed by use, even if the copy
                // throws. The return value is the number of bytes copied.
                fileBody.use { input ->
                    val temp = File.createTempFile(filenamePrefix, "", logDir)
                    logFiles.add(temp)
                    FileOutputStream(temp).use { tempOutputStream ->
                        val size = input.copyTo(tempOutputStream)
                        Log.d(TAG, "Written $size bytes to ${temp.absolutePath}")
                        return size
                    }
                }
            }
        }

        /**
         * @param level - the MSAL logging level
         * @param tag - the logging tag
         * @param message - the message to be logged
         *
         * Call the logging method matching the MSAL level
         */
        fun logToLogcat(level: Logger.LogLevel, tag: String, message: String) {
            // Levels not listed here, such as INFO_PII-style levels if the library has them, are
            // dropped from logcat but still reach the file in log.
            when (level) {
                Logger.LogLevel.INFO -> Log.i(tag, message)
                Logger.LogLevel.ERROR -> Log.e(tag, message)
                Logger.LogLevel.VERBOSE -> Log.v(tag, message)
                Logger.LogLevel.WARNING -> Log.w(tag, message)
                else -> {
                    // ignore
                }
            }
        }

        override fun log(tag: String, logLevel: Logger.LogLevel, message: String, containsPII: Boolean) {
            if (Log.enabled()) {
                logToLogcat(logLevel, tag, message)
            }
            // logWriter is lateinit and only assigned when logToFile is true, so this guard is
            // what keeps log from hitting an uninitialised property.
            if (logToFile) {
                logWriter.let {
                    it.write("${System.currentTimeMillis()}\t$logLevel\t$message")
                    it.newLine()
                    // Each line is flushed at once, so the file is complete whenever LogUploadTask
                    // picks up logFiles after an error.
                    it.flush()
                }
            }
        }
    }

    /**
     * Class which holds AD configuration
     */
    class AuthConfig {
        /**
         * The BT fields use the plain JSON keys and the EE fields the _nayan keys. A config with
         * only BT keys gives a single-tenant setup.
         */
        @SerializedName("authority_url")
        val authorityUrlBT: String? = null
        @SerializedName("authority_url_nayan")
        val authorityUrlEE: String? = null
        @SerializedName("client_id")
        val clientIdBT: String? = null
        @SerializedName("client_id_nayan")
        val clientIdEE: String? = null
    }

    /**
     * Class to store authority and client_ids for a specified tenant
     * @param authorityUrl - the authority for this tenant
     * @param clientId - the client_id for this tenant
     */
    class AuthorityInfo(val authorityUrl: String?, val clientId: String?)

    /**
     * Class to store the result of mapping an error code
     * @param code - the error code to report
     * @param isFatal - true if the user cannot recover by retrying
     */
    class LoginErrorResult(val code: String, val isFatal: Boolean)
}
