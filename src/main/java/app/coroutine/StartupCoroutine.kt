/*
 * Runs the app's startup sequence on Dispatchers.IO. initApp copies CA certificates, picks the
 * environment, sets up TLS for Fresco, starts the native library with stored settings and device
 * details, and then configures login, the session id, analytics tracking, cast and search. The
 * helpers pass a StringBuilder to Jni or BtNativeBridge as an out-parameter and parse the text
 * written into it as JSON where needed. selectEnvironment must run before initNativeLibraries,
 * because the DeviceFlags.environment it sets is passed to native init and to cast setup. initApp
 * returns an AppError when certificates are missing or native init fails, and null otherwise.
 */
package app.coroutine

import android.app.Activity
import android.os.Build
import app.analytics.ConfigUtils
import app.analytics.ConvivaTracker
import app.build.DeviceCapabilities
import app.build.PreferenceStore
import app.error.AppError
import app.error.ConvivaHelper
import app.error.CrashReporter
import app.error.ErrorHandler2
import app.navigation.BtNativeBridge
import app.repository.AppRepository
import app.search.ui.SportSearchFragment
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.login.MsalLoginManager
import com.bt.tve.otg.util.DeviceCredentialStore
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.util.FrescoHelper
import com.bt.tve.otg.util.GsonParser
import com.bt.tve.otg.util.SecurityManager
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import java.util.Locale
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import app.zalbetia.CastSetup
import app.zalbetia.ZalbetiaConfig

class StartupCoroutine(
    private val activity: Activity,
    private val securityManager: SecurityManager,
    private val persistedSettings: PreferenceStore,
    private val encryptedSettings: DeviceCredentialStore,
) : Coroutine(StartupCoroutine::class.java.simpleName) {

    /**
     * Set only by configureSsl; initApp reads it at the end to decide whether to show the SSL
     * toast.
     */
    private var sslValidationDisabled = false
    /**
     * Appended to every startup log line, so lines from different instances can be told apart.
     */
    private val instanceHash = this.hashCode()

    /**
     * Reads the region, set-top ids and credentials from the two stores, logs a startup banner and
     * calls BtNativeBridge.init. Returns null when init returns 0. Otherwise returns an AppError
     * parsed from the JSON that native code wrote into errorMsg, or a generic one coded with the
     * numeric result.
     */
    private fun initNativeLibraries(): AppError? {
        // Region falls back to London when unset; stbId and recordingListId fall back to null, and
        // both credential fields are null when no credentials are stored.
        val region = persistedSettings.getString("TV_REGION", "London")
        val stbId = persistedSettings.getString("YV_STBID", null)
        val recordingListId = persistedSettings.getString("YV_RECORDING_LIST_ID", null)
        val deviceId = encryptedSettings.getDeviceId()
        val youViewCredentials = encryptedSettings.getYvCredentials()
        val youViewUsername = youViewCredentials?.username
        val youViewPassword = youViewCredentials?.password
        val filePath = activity.filesDir.absolutePath
        // The full banner, with device id and build fingerprint, goes through logStartup;
        // otherwise only the version is written to Logcat directly.
        if (Log.enabled()) {
            logStartup(
                "Starting Acme " + "sport".uppercase(Locale.getDefault()) + " app with " +
                        DeviceFlags.environment + " | " +
                        filePath + " | " + deviceId + " | " +
                        TVEApplication.appVersionName + " | " +
                        TVEApplication.appVersionCode + " | " +
                        TVEApplication.androidVersionString + " | " +
                        Build.MANUFACTURER + " | " +
                        Build.MODEL + " | " +
                        "fingerprint " + Build.FINGERPRINT + ", " +
                        "loggingLevel: " + ConfigUtils.getLoggingLevel()
            )
        } else {
            android.util.Log.d(
                logTag(),
                "Starting Acme " + "sport".uppercase(Locale.getDefault()) + " version " +
                        TVEApplication.appVersionName + " (" +
                        TVEApplication.appVersionCode + ")"
            )
        }
        // Native logging is turned on only on emulators that also have the config flag set.
        if (DeviceFlags.isEmulator() && ConfigUtils.isYouViewLoggingEnabled()) {
            logStartup("YouView logging enabled")
            Jni.bttv_youview_setlogging(ConfigUtils.getYouViewLoggingLevel())
        }
        // Debug preferences for test events and the forced timeline are pushed to native code
        // before init.
        Jni.bt_show_test_events(persistedSettings.isTestEventDebugActive)
        if (DeviceFlags.isSupported()) {
            Jni.bts_set_proplayer_timeline_for_all_events(persistedSettings.isProplayerTimelineForced)
        }

        logStartup("Shim init request starting")
        val errorMsg = StringBuilder()
        // 1 = phone, 2 = other devices
        val deviceType = if (TVEApplication.getInstance().isPhone) 1 else 2
        // errorMsg is filled by native code on failure; HDR and Atmos support are passed as 1 or
        // 0.
        val result = BtNativeBridge().init(
            DeviceFlags.environment, filePath, deviceId,
            TVEApplication.appVersionName, TVEApplication.appVersionCode,
            TVEApplication.androidVersionString, Build.MANUFACTURER, Build.MODEL,
            getDeviceModelName(), region, deviceType,
            youViewUsername, youViewPassword, stbId, recordingListId,
            if (DeviceCapabilities.supportsHdr(activity)) 1 else 0,
            if (DeviceCapabilities.supportsAtmos(activity)) 1 else 0,
            errorMsg
        )
        logStartup("Shim init request complete")

        // Initialisation failed, an error has been returned by native
        // code. We deserialise this error as an AppError.
        var error: AppError? = null
        if (result != 0) {
            Log.e(
                logTag(),
                "Failed initialisation of libraries - C init call $errorMsg"
            )
            // For example, result 3 with text that GsonParser turns into null gives an AppError
            // with code "3".
            error = GsonParser.fromJson(errorMsg.toString(), AppError::class.java)
                ?: AppError.createError(result.toString(), "Failed initialisation of libraries", null, null)
        }
        return error
    }

    /**
     * On legacy devices only two outcomes are possible: a stored "FORCEDDEV" becomes "DEV", and
     * any other value, such as "PROD", becomes "CI". The chosen value is reported to CrashReporter
     * and stored for native init and cast setup.
     */
    private fun selectEnvironment() {
        // Set the environment. A CI build is forced to CI unless FORCEDDEV
        // is the stored environment.
        var environment = persistedSettings.getString("ENVIRONMENT", "default")
        if (DeviceFlags.isLegacyDevice()) {
            if (("FORCEDDEV" == environment)) {
                logStartup("Forcing Dev in CI build")
                environment = "DEV"
            } else {
                logStartup("Forcing CI for CI build")
                environment = "CI"
            }
        }
        CrashReporter.onSessionStart(environment)
        DeviceFlags.environment = environment
    }

    /**
     * Each message goes both to CrashReporter, prefixed with "Startup-", and to the debug log,
     * with the instance hash appended.
     */
    private fun logStartup(msg: String) {
        val fullMsg = "$msg | $instanceHash"
        CrashReporter.logMessage("Startup-$fullMsg")
        Log.d(logTag(), fullMsg)
    }

    /**
     * Native code writes the version text into the builder, which is logged as is.
     */
    private fun logVersionInfo() {
        val errorMsg = StringBuilder()
        BtNativeBridge().getVersion(errorMsg)
        logStartup("Starting with version:$errorMsg")
    }

    /**
     * Starts ConvivaTracker only when the native config parses and does not disable app tracking;
     * when it does not parse, the raw response is logged and tracking is not started.
     */
    private fun configureConviva() {
        val errorMsg = StringBuilder()
        Jni.bt_get_conviva_config(errorMsg)
        val convivaConfig = GsonParser.fromJson(
            errorMsg.toString(),
            ConvivaHelper.ConvivaConfig::class.java
        )
        if (convivaConfig != null) {
            if (!convivaConfig.isAppTrackingDisabled) {
                ConvivaTracker.start(
                    activity, ConvivaHelper.getConvivaCustomerKey(),
                    ConvivaHelper.getPlayerName()
                )
            } else {
                logStartup("Conviva app tracking disabled in config")
            }
        } else {
            logStartup("Unable to retrieve Conviva app tracking from config, response $errorMsg")
        }
    }

    /**
     * Does nothing on unsupported devices. When fetching the config fails, CastSetup is still
     * configured, with a null config, the current environment and the session id.
     */
    private fun configureZalbetia(misSessionId: String?) {
        if (DeviceFlags.isSupported()) {
            val errorMsg = StringBuilder()
            var zalbetiaConfig: ZalbetiaConfig? = null
            val success = Jni.bts_get_zalbetia_config(errorMsg) == 0
            if (success) {
                zalbetiaConfig = parseJson(
                    errorMsg,
                    ZalbetiaConfig::class.java
                )
            } else {
                logStartup("Unable to retrieve ZalbetiaConfig")
            }
            CastSetup.getInstance()
                .configure(zalbetiaConfig, DeviceFlags.environment, misSessionId)
        }
    }

    /**
     * The id that native code writes is handed to CrashReporter and returned for cast setup.
     */
    private fun fetchMisSessionId(): String {
        val response = StringBuilder()
        Jni.bt_get_mis_session_id(response)
        CrashReporter.setSessionId(response.toString())
        return response.toString()
    }

    private fun configureProxy() {
        val proxySelector = ProxySelector.getDefault()
        val proxyList = proxySelector.select(URI.create("https://www.broadcaster.example"))
        val proxy: Proxy = proxyList[0]
    }

    /**
     * When trust-all is enabled, the manager returned by securityManager is given to Fresco and
     * the flag for initApp's toast is set; otherwise Fresco receives null.
     */
    private fun configureSsl() {
        var trustManager: X509TrustManager? = null
        if (SecurityManager.isTrustAllEnabled) {
            sslValidationDisabled = true
            trustManager = securityManager.installTrustAllManager()
        }
        // setup Fresco to use the TrustManager
        FrescoHelper.initFresco(activity, trustManager)
    }

    /**
     * Copies the native search flag into a static field on SportSearchFragment.
     */
    private fun configureSearch() {
        SportSearchFragment.isSearchOpen = Jni.bts_is_search_enabled()
        logStartup("Search Enabled :" + SportSearchFragment.isSearchOpen)
    }

    /**
     * Returns Build.MODEL unchanged when isAmazonDevice is false. Otherwise, known model codes map
     * to fixed names, and two codes can share a name, as KFTHWA and KFTHWI do. Any other code
     * starting with KF gets a generic name, and everything else stays as is.
     */
    private fun getDeviceModelName(): String {
        if (!DeviceFlags.isAmazonDevice()) return Build.MODEL
        return when(val model = Build.MODEL) {
            "KFFOWI" -> "Fire (2015)"
            "KFAUWI" -> "Fire (2017)"
            "KFDOWI" -> "Fire HD 8 (2017)"
            "KFARWI" -> "Fire HD 6 (2014)"
            "KFASWI" -> "Fire HD 7 (2014)"
            "KFKAWI" -> "Fire HD 8 (2018)"
            "KFGIWI" -> "Fire HD 8 (2016)"
            "KFMEWI" -> "Fire HD 8 (2015)"
            "KFSUWI" -> "Fire HD 10 (2017)"
            "KFTBWI" -> "Fire HD 10 (2015)"
            "KFSOWI" -> "Kindle Fire HD (2013)"
            "KFTHWA","KFTHWI" -> "Kindle Fire HDX (2013)"
            "KFAPWA","KFAPWI" -> "Kindle Fire HDX 8.9 (2013)"
            "KFSAWA","KFSAWI" -> "Fire HDX 8.9 (2014)"
            else -> if (model.startsWith("KF")) {
                "Kindle Fire"
            } else {
                model
            }
        }
    }

    /**
     * The lambda assigns error, and the value is returned after withContext finishes; null means
     * every step ran.
     */
    suspend fun initApp(): AppError? {
        var error: AppError? = null
        withContext(Dispatchers.IO) {
            logStartup("AppInitialisation Starting")
            // Missing CA certificates end startup at once with code S005, before the environment
            // is set.
            if (!securityManager.copyCaCertificates()) {
                error = AppError.createError(
                    "S005",
                    "CA certificates missing", null, null
                )
            } else {
                // ensureActive throws CancellationException once the caller's job is cancelled, so
                // startup stops between steps.
                ensureActive()
                logStartup("initialising environment")
                selectEnvironment()
                ensureActive()
                logStartup("configuring SSL")
                configureSsl()
                ensureActive()
                logStartup("Configuring proxy")
                configureProxy()
                ensureActive()
                logStartup("init c-lib")
                var errorMsg = initNativeLibraries()
                // A native failure marks search inactive and skips every remaining step; on
                // success search is marked active before MSAL init.
                if (errorMsg != null) {
                    logStartup("Init request complete [error]")
                    AppRepository.setSearchActive(false)
                    error = errorMsg
                } else {
                    AppRepository.setSearchActive(true)
                    ensureActive()
                    logStartup("init MSAL")
                    MsalLoginManager.init(activity)
                    ensureActive()
                    logStartup("Logging version info")
                    logVersionInfo()
                    ensureActive()
                    logStartup("Configuring Mis session Id")
                    // Fetched at this point because configureZalbetia takes the id as its
                    // argument.
                    val misSessionId = fetchMisSessionId()
                    ensureActive()
                    logStartup("Configuring Conviva Tracking")
                    configureConviva()
                    ensureActive()
                    // Cast and search setup run only on supported devices.
                    if (DeviceFlags.isSupported()) {
                        ensureActive()
                        logStartup("Configuring Zalbetia")
                        configureZalbetia(misSessionId)
                        ensureActive()
                        logStartup("Configuring SportSearch")
                        configureSearch()
                    }
                    ensureActive()
                    // Reached only on the success path, so a failed native init never shows the
                    // toast.
                    if (sslValidationDisabled) {
                        logStartup("Init request complete [ssl validation disabled]")
                        ErrorHandler2.showToast("SSL validation disabled due to proxy configuration")
                    }
                    logStartup("AppInitialisation Complete")
                }
            }
        }
        return error
    }
}
