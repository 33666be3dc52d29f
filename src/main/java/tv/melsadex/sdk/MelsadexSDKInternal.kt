package tv.melsadex.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.engine.bridges.ApplicationBridge
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.engine.bridges.DeviceBridge
import tv.melsadex.sdk.engine.bridges.LoggerBridge
import tv.melsadex.sdk.engine.bridges.PreferencesBridge
import tv.melsadex.sdk.engine.bridges.SDKBridge
import tv.melsadex.sdk.engine.bridges.UserBridge
import tv.melsadex.sdk.engine.bridges.UtilsBridge
import tv.melsadex.sdk.engine.bridges.network.NetworkBridge
import tv.melsadex.sdk.loader.inread.InReadAdPlacementDisabled
import tv.melsadex.sdk.loader.inread.InReadAdPlacementImpl
import tv.melsadex.sdk.loader.nativePlacement.NativeAdPlacementDisabled
import tv.melsadex.sdk.loader.nativePlacement.NativeAdPlacementImpl
import tv.melsadex.sdk.utils.assets.AssetsStorage
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.ConfigManager
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.CircuitBreaker
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisableStatus
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.reporter.MelsadexCrashReporter
import tv.melsadex.sdk.utils.sumologger.PerfRemoteLogger
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object MelsadexSDKInternal {

    fun createInReadAd(context: Context, pid: Int, placementSettings: AdPlacementSettings): InReadAdPlacement {
        // The dependencies are returned with the status so the bridges and logger built for the
        // check are reused by the implementation rather than built twice.
        val (disableStatus, adPlacementDependencies) = resolveDisableStatus(pid, context, placementSettings)

        return if (disableStatus.isDisabled) {
            InReadAdPlacementDisabled(disabledReason = disableStatus.reason)
        } else {
            val sumoLogger = adPlacementDependencies.sumoLogger
            InReadAdPlacementImpl(
                sumoLogger = sumoLogger,
                context = context,
                settings = placementSettings,
                bridges = adPlacementDependencies.bridges,
                placementId = pid
            )
        }
    }

    fun createNativeAd(context: Context, pid: Int, placementSettings: AdPlacementSettings): NativeAdPlacement {
        val placementFormat = PlacementFormat.NATIVE
        val adPlacementDependencies = this.initMelsadexSdkDependencies(placementSettings, context, pid, placementFormat)
        val config = adPlacementDependencies.config
        val sumoLogger = adPlacementDependencies.sumoLogger
        val bridges = adPlacementDependencies.bridges
        val circuitBreaker = CircuitBreaker(
            appVersion = bridges.applicationBridge.version(),
            appPackage = bridges.applicationBridge.bundleId(),
            sdkVersion = bridges.sdkBridge.version(),
            config = config
        )
        val crashReporterFeature = config.crashReporter
        // The last argument equals crashReporterEnabled && !appStatus.isDisabled. Settings enabled
        // with a disabled app status gives false, so the app-level switch overrides the caller's
        // setting.
        MelsadexCrashReporter.initialize(
            context,
            crashReporterFeature?.collector,
            placementFormat,
            pid,
            !(!placementSettings.crashReporterEnabled || circuitBreaker.appStatus.isDisabled)
        )

        // Only the SDK status decides the placement type. The app status affects the crash
        // reporter alone.
        val sdkStatus = circuitBreaker.sdkStatus
        return if (sdkStatus.isDisabled) {
            NativeAdPlacementDisabled(disabledReason = sdkStatus.reason)
        } else {
            NativeAdPlacementImpl(
                placementId = pid,
                sumoLogger = sumoLogger,
                context = context,
                settings = placementSettings,
                bridges = bridges
            )
        }
    }

    fun createPrebidAd(context: Context, placementSettings: AdPlacementSettings): PrebidAdPlacement {
        // There is no pid parameter here, so -1 is used for dependency setup, the crash reporter
        // and the implementation. The inread classes are returned as PrebidAdPlacement.
        val (disableStatus, adPlacementDependencies) = resolveDisableStatus(-1, context, placementSettings)

        return if (disableStatus.isDisabled) {
            InReadAdPlacementDisabled(disabledReason = disableStatus.reason)
        } else {
            val sumoLogger = adPlacementDependencies.sumoLogger
            InReadAdPlacementImpl(
                sumoLogger = sumoLogger,
                context = context,
                settings = placementSettings,
                bridges = adPlacementDependencies.bridges,
                placementId = -1
            )
        }
    }

    private fun resolveDisableStatus(pid: Int, context: Context, placementSettings: AdPlacementSettings): Pair<DisableStatus, AdPlacementDependencies> {
        // Always INREAD, so prebid placements are also logged and crash-reported under the inread
        // format.
        val placementFormat = PlacementFormat.INREAD
        val adPlacementDependencies = initMelsadexSdkDependencies(placementSettings, context, pid, placementFormat)
        val circuitBreaker = CircuitBreaker(
            appVersion = adPlacementDependencies.bridges.applicationBridge.version(),
            appPackage = adPlacementDependencies.bridges.applicationBridge.bundleId(),
            sdkVersion = adPlacementDependencies.bridges.sdkBridge.version(),
            config = adPlacementDependencies.config
        )
        val crashReporterFeature = adPlacementDependencies.config.crashReporter
        // Same rule as the native path: crash reporting runs only if the settings allow it and the
        // app status is not disabled.
        MelsadexCrashReporter.initialize(
            context,
            crashReporterFeature?.collector,
            placementFormat,
            pid,
            !(!placementSettings.crashReporterEnabled || circuitBreaker.appStatus.isDisabled)
        )

        return circuitBreaker.sdkStatus to adPlacementDependencies
    }

    private fun initMelsadexSdkDependencies(
        placementSettings: AdPlacementSettings,
        context: Context,
        pid: Int,
        placementFormat: PlacementFormat
    ): AdPlacementDependencies {
        // Debug mode only raises the global log level. Nothing here lowers it again for a later
        // placement without debug mode.
        if (placementSettings.debugModeEnabled) {
            MelsadexLog.logLevel = MelsadexLog.LogLevel.DEBUG
        }

        // The sync call comes before getConfig, and every placement creation goes through both
        // calls.
        ConfigManager.sync(context)
        val config = ConfigManager.getConfig(context)
        val applicationBridge = ApplicationBridge(context)
        val deviceBridge = DeviceBridge(context)
        // The mediation extra is cast to String?, so a missing key gives null and a non-String
        // value throws ClassCastException.
        val sdkBridge = SDKBridge(placementSettings.extras["mediation"] as String?)
        val networkBridge = NetworkBridge(context)
        // The logger may be null, for example when config.main is absent. Every consumer receives
        // it as SumoLogger?.
        val sumoLogger = SumoLogger.build(config.main?.collector, placementFormat, pid, applicationBridge, deviceBridge, sdkBridge, networkBridge)
        val bridges = Bridges(
            applicationBridge,
            deviceBridge,
            LoggerBridge(sumoLogger, PerfRemoteLogger(sumoLogger)),
            networkBridge,
            PreferencesBridge(context),
            sdkBridge,
            UserBridge(context),
            UtilsBridge(context)
        )
        // A new IO-dispatcher scope is launched on each call and never awaited, so asset cleanup
        // runs in the background and creation does not wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            AssetsStorage.removeV4Assets(context)
        }
        return AdPlacementDependencies(config, sumoLogger, bridges)
    }

    /**
     * Groups what a placement needs after setup so the factories can pass it on in one value.
     */
    data class AdPlacementDependencies(val config: Config, val sumoLogger: SumoLogger?, val bridges: Bridges)
}
