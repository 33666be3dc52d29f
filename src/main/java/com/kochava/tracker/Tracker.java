/*
 * Public singleton entry point of the tracker: each host call sanitizes its arguments, logs a
 * diagnostic, and then either changes the shared SdkVersion and InstantApp state directly or wraps
 * the request in a job or dependency handed to the Module base queue. Nearly every public method
 * holds the inherited lock, so calls from any thread run one at a time. startSdk must succeed
 * first; it snapshots timestamps, instant-app data and wrapper details into an InstanceState and
 * builds a Controller from it. startModule queues a fixed set of dependencies and core jobs, plus
 * the store-specific jobs the device supports. shutdown tears the controller and global state down
 * and can delete stored data even when the SDK was never started.
 */
package com.kochava.tracker;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonElement;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.process.Process;
import com.kochava.core.util.internal.AppUtil;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.SanitizeUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.attribution.InstallAttribution;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.attribution.internal.DependencyAttributionWait;
import com.kochava.tracker.attribution.internal.JobRetrieveInstallAttribution;
import com.kochava.tracker.datapoint.internal.JobGroupAsyncDatapointsGathered;
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener;
import com.kochava.tracker.deeplinks.internal.DependencyClickTrackingWait;
import com.kochava.tracker.deeplinks.internal.DependencyInstantAppDeeplinkProcessed;
import com.kochava.tracker.deeplinks.internal.JobPayloadQueueClicks;
import com.kochava.tracker.deeplinks.internal.JobProcessDeferredDeeplink;
import com.kochava.tracker.deeplinks.internal.JobProcessStandardDeeplink;
import com.kochava.tracker.deeplinks.internal.JobRegisterDeeplinksAugmentation;
import com.kochava.tracker.init.CompletedInitListener;
import com.kochava.tracker.init.internal.JobInit;
import com.kochava.tracker.init.internal.JobInitCompleted;
import com.kochava.tracker.install.internal.DependencyIdentityLinkTrackingWait;
import com.kochava.tracker.install.internal.DependencyInstallTrackingWait;
import com.kochava.tracker.install.internal.DependencyPostInstallReady;
import com.kochava.tracker.install.internal.JobInstall;
import com.kochava.tracker.install.internal.JobPayloadQueueIdentityLinks;
import com.kochava.tracker.install.internal.JobPayloadQueueUpdates;
import com.kochava.tracker.install.internal.JobRegisterCustomIdentifier;
import com.kochava.tracker.install.internal.JobRegisterCustomValue;
import com.kochava.tracker.install.internal.JobRegisterIdentityLink;
import com.kochava.tracker.install.internal.JobSetAppLimitAdTracking;
import com.kochava.tracker.install.internal.JobUpdateInstall;
import com.kochava.tracker.internal.Controller;
import com.kochava.tracker.internal.DependencyHostSleep;
import com.kochava.tracker.internal.DependencyRateLimit;
import com.kochava.tracker.internal.InstanceState;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.internal.InstantApp;
import com.kochava.tracker.internal.InstantAppApi;
import com.kochava.tracker.internal.JobExecuteAdvancedInstruction;
import com.kochava.tracker.internal.JobGroupPublicApiPriority;
import com.kochava.tracker.internal.JobGroupPublicApiSetters;
import com.kochava.tracker.internal.JobGroupSleep;
import com.kochava.tracker.internal.SdkVersion;
import com.kochava.tracker.internal.SdkVersionApi;
import com.kochava.tracker.log.LogLevel;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.modules.internal.Module;
import com.kochava.tracker.modules.internal.TrackerControllerApi;
import com.kochava.tracker.payload.internal.JobBackFillPayloads;
import com.kochava.tracker.payload.internal.JobGroupPayloadQueueBase;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.consent.internal.ConsentState;
import com.kochava.tracker.privacy.consent.internal.JobSetConsentState;
import com.kochava.tracker.privacy.profile.internal.DependencyPrivacyProfileSleep;
import com.kochava.tracker.privacy.profile.internal.JobUpdatePrivacyProfile;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfile;
import com.kochava.tracker.profile.internal.Profile;
import com.kochava.tracker.profile.internal.ProfileApi;
import com.kochava.tracker.session.internal.JobPayloadQueueSessions;
import com.kochava.tracker.store.amazon.identifiers.internal.JobAmazonAdvertisingId;
import com.kochava.tracker.store.amazon.internal.AmazonUtil;
import com.kochava.tracker.store.google.identifiers.internal.JobGoogleAdvertisingId;
import com.kochava.tracker.store.google.identifiers.internal.JobGoogleAppSetId;
import com.kochava.tracker.store.google.internal.GoogleUtil;
import com.kochava.tracker.store.google.referrer.internal.JobGoogleReferrer;
import com.kochava.tracker.store.huawei.identifiers.internal.JobHuaweiAdvertisingId;
import com.kochava.tracker.store.huawei.internal.HuaweiUtil;
import com.kochava.tracker.store.huawei.referrer.internal.JobHuaweiReferrer;
import com.kochava.tracker.store.meta.identifiers.internal.JobMetaAttributionId;
import com.kochava.tracker.store.meta.internal.MetaUtil;
import com.kochava.tracker.store.meta.referrer.internal.JobMetaReferrer;
import com.kochava.tracker.store.samsung.internal.SamsungUtil;
import com.kochava.tracker.store.samsung.referrer.internal.JobSamsungReferrer;
import com.kochava.tracker.task.internal.TaskManager;

import java.util.UUID;

import org.jetbrains.annotations.Contract;

/**
 * Keeps SdkVersion and InstantApp state on the singleton rather than in the controller, so values
 * set before start survive until startSdk reads them and are cleared only through shutdownModule.
 */
@AnyThread
public final class Tracker
	extends Module<TrackerControllerApi>
	implements TrackerApi
{
	/**
	 * Shared by every method here, including the static shutdownLoadedProfile callback, which
	 * cannot reach an instance logger.
	 */
	@NonNull
	public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", "Tracker");

	/**
	 * Guards only the lazy creation in getInstance; host API calls synchronize on the inherited
	 * lock instead.
	 */
	@NonNull
	public static final Object instanceLock = new Object();

	/**
	 * Created on first getInstance and never cleared in this class, so a shutdown followed by a
	 * new start reuses the same object.
	 */
	@SuppressWarnings("StaticVariableMayNotBeInitialized")
	public static Tracker instance = null;

	/**
	 * Collects wrapper details from the wrapper advanced instruction; startSdk copies them into
	 * InstanceState, and shutdownModule resets them.
	 */
	@NonNull
	public final SdkVersionApi sdkVersion;

	/**
	 * Holds the instant-app GUID from enableInstantApps and the override from the instant_app
	 * instruction; startSdk reads both once when it builds InstanceState.
	 */
	@NonNull
	public final InstantAppApi instantApp;

	/**
	 * Double-checked creation: the outer null test skips the lock once the instance exists, and
	 * the inner test stops two threads that both passed the outer test from each constructing a
	 * Tracker.
	 */
	@Contract(pure = true)
	public static @NonNull TrackerApi getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new Tracker();
				}
			}
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain a Tracker.
	 */
	@Contract(pure = true)
	private Tracker() {
		// The Module base receives the class logger and supplies lock, queueJob, queueDependency
		// and the controller accessors used below.
		super(logger);

		sdkVersion = SdkVersion.build();
		instantApp = InstantApp.build();
	}

	// Called once the temporary profile used for data deletion on shutdown has loaded.
	public static void shutdownLoadedProfile(@NonNull final ProfileApi profile) {
		// Runs from the load callback that shutdown registers when no controller exists; passing
		// true matches the delete-data path that triggered it, and the log line confirms the
		// deletion finished asynchronously.
		profile.shutdown(true);
		logger.info("shutdown, completed async data deletion");
	}

	@Override
	public void augmentDeferredDeeplinkPrefetch(@NonNull final String name, @Nullable final String value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Names are sanitized with false and values with true; a null result for the name
			// aborts the call below, while a null value is passed on and logged as clearing.
			final String nameValidated = SanitizeUtil.sanitizeStringParameter(name, 256, false, logger, "augmentDeferredDeeplinkPrefetch", "name");
			final String valueValidated = SanitizeUtil.sanitizeStringParameter(value, 256, true, logger, "augmentDeferredDeeplinkPrefetch", "value");
			// Logs the raw name, so the message still appears when sanitizing later rejects it.
			Logger.infoDiagnostic(logger, "Host called API: Augment Deferred Deeplink Prefetch " + (value != null ? "setting " : "clearing ") + name);

			if (nameValidated == null) { return; }

			// The name/value pair is only queued; the job decides when it is applied.
			queueJob(JobRegisterDeeplinksAugmentation.build(nameValidated, valueValidated));
		}
	}

	/**
	 * Not synchronized itself; the two start wrappers call it while holding the lock and pass
	 * exactly one of appGuid or partnerName, leaving the other null. Each failed check logs and
	 * returns without building anything.
	 */
	public final void startSdk(@NonNull final Context context, @Nullable final String appGuid, @Nullable final String partnerName) {
		// Trace the SDK version marker.
		logger.trace("!SDK-VERSION-STRING!:com.kochava.tracker:tracker:release:5.1.0");

		//
		// Initial validation.
		//

		if (context == null || context.getApplicationContext() == null) {
			// Both the context and its application context must exist, because everything below
			// works on the application context.
			Logger.errorInvalidParameter(logger, "start", "context", null);
			return;
		}

		// In any process other than the app's primary one, start logs the expected and actual
		// process names and never builds a controller.
		if (!Process.getInstance().isPrimaryProcess(context.getApplicationContext())) {
			Logger.warnInvalidState(logger, "start", "not running in the primary process. " +
															 "Expected " + Process.getInstance().getPrimaryProcessName(context.getApplicationContext()) + " " +
															 "but was " + AppUtil.getProcessName(context));
			return;
		}

		// A second start is ignored until shutdown clears the controller.
		if (getController() != null) {
			Logger.warnInvalidState(logger, "start", "already started");
			return;
		}

		//
		// Capture timestamps as early as possible.
		//

		final long installStartTimeMillis = TimeUtil.currentTimeMillis();
		// Wall-clock and elapsed-realtime readings are taken together here and become the install
		// time and elapsed install time in InstanceState.
		final long installStartTimeElapsedRealtimeMillis = TimeUtil.realtimeMillis();

		//
		// Create the controller.
		//

		final Context applicationContext = context.getApplicationContext();
		final String sdkVersionString = sdkVersion.getVersion();
		final String sdkBuildDateUtc = sdkVersion.getBuildDate();
		// The instant-app flag decides the platform string: true gives "android-instantapp", false
		// gives "android".
		final boolean isInstantApp = instantApp.isInstantApp(applicationContext);
		final String sdkPlatform = (isInstantApp ? "android-instantapp" : "android");
		// A random UUID string begins with eight hex digits, so taking characters 0 to 4 always
		// yields a five-hex-character instance id; it is short and not guaranteed to be unique.
		final String instanceId = UUID.randomUUID().toString().substring(0, 5);

		// Everything captured so far is frozen into one InstanceState, and the Controller is built
		// from it alone.
		final InstanceStateApi instanceState =
			InstanceState.build(
				installStartTimeMillis, // Install Time
				installStartTimeElapsedRealtimeMillis, // Elapsed Install Time
				applicationContext, // Application Context
				appGuid, // Controller App GUID
				instantApp.getAppGuid(), // Instant App Intelligent App GUID
				partnerName, // Partner Name
				TaskManager.getInstance(), // Task Manager
				sdkVersionString, // SDK Version
				sdkBuildDateUtc, // SDK Release Date
				instanceId, // SDK Instance ID
				isInstantApp, // Is Instant App
				sdkPlatform, // SDK Platform
				sdkVersion.getWrapperModuleDetails() // Wrapper Module Details
			);

		Logger.infoDiagnostic(logger, "Started SDK " + sdkVersionString + " published " + sdkBuildDateUtc);
		Logger.infoDiagnostic(logger, "The log level is set to " + getLogLevel());
		Logger.debugDiagnostic(logger, "The kochava app GUID provided was " + instanceState.getInputAppGuid());

		// Any Throwable is logged rather than thrown to the host. If Controller.build fails,
		// setController is never reached and a later start can try again; if start() throws, the
		// controller is already installed and isStarted reports true.
		try {
			final TrackerControllerApi controller = Controller.build(instanceState);
			setController(controller);
			// Reads the controller back through getController rather than using the local, so the
			// call reaches the same instance every other method will see.
			getController().start();
		} catch (final Throwable ex) {
			Logger.errorUnknownException(Tracker.logger, "start", ex);
		}
	}

	/**
	 * Shared sink for the bool, number and string custom-value setters; it takes no lock itself
	 * but those callers hold it, and it is where their names get validated.
	 */
	public final void setCustomValue(
		@NonNull final String name,
		@Nullable final JsonElementApi value)
	{
		// The logged method name is "registerCustomValue" whichever typed setter called this.
		final String nameValidated = SanitizeUtil.sanitizeStringParameter(name, 256, false, logger, "registerCustomValue", "name");
		Logger.infoDiagnostic(logger, "Host called API: Register Custom Value " + (value != null ? "setting " : "clearing ") + nameValidated);

		if (nameValidated == null) { return; }

		// A null value is queued as is, which the diagnostic above reports as clearing the value.
		queueJob(JobRegisterCustomValue.build(nameValidated, value));
	}

	/**
	 * Updates instantApp directly instead of queueing a job; the GUID reaches InstanceState only
	 * through startSdk, which reads it once.
	 */
	@Override
	public void enableInstantApps(@NonNull final String instantAppGuid) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			final String instantAppGuidValidated = SanitizeUtil.sanitizeStringParameter(instantAppGuid, 256, false, logger, "enableInstantApps", "instantAppGuid");
			Logger.infoDiagnostic(logger, "Host called API: Enable Instant Apps " + instantAppGuidValidated);

			if (instantAppGuidValidated == null) { return; }

			// Called only when the sanitized GUID is non-null, so a rejected GUID leaves any
			// earlier value in place.
			instantApp.setAppGuid(instantAppGuidValidated);
		}
	}

	/**
	 * Two instruction names are handled here and only before start; every other name is queued as
	 * a job whether or not the SDK has started. Any exception, such as one from JSON parsing, is
	 * logged as a warning and swallowed.
	 */
	@Override
	public void executeAdvancedInstruction(@NonNull final String name, @Nullable final String jsonString) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			final String nameValidated = SanitizeUtil.sanitizeStringParameter(name, 256, false, logger, "executeAdvancedInstruction", "name");
			// The value uses a length argument of -1 instead of the 256 used for names, and may be
			// null.
			final String jsonStringValidated = SanitizeUtil.sanitizeStringParameter(jsonString, -1, true, logger, "executeAdvancedInstruction", "value");
			Logger.infoDiagnostic(logger, "Host called API: Execute Advanced Instruction " + nameValidated);

			if (nameValidated == null) { return; }

			try {
				// The empty-string fallback is used only by the wrapper case; instant_app and the
				// default job get the possibly-null validated string.
				final String json = (jsonStringValidated != null ? jsonStringValidated : "");

				switch (nameValidated) {
					case "wrapper": {
						// After start the wrapper details are already in InstanceState, so a late
						// wrapper instruction returns without changing anything.
						if (isStarted()) {
							return;
						}

						//
						// Wrapper instruction to set additional wrapper information at the SDK level.
						//

						final JsonObjectApi jsonObject = JsonObject.buildWithString(json);

						// Each key read yields null when missing, and that null is passed straight
						// to the matching setter, so a JSON object with only "name" clears the
						// version and build date.
						final String wrapperName = jsonObject.getString("name", null);
						final String version = jsonObject.getString("version", null);
						final String buildDate = jsonObject.getString("build_date", null);

						sdkVersion.setWrapperName(wrapperName);
						sdkVersion.setWrapperVersion(version);
						sdkVersion.setWrapperBuildDate(buildDate);

						break;
					}
					case "instant_app": {
						// The instant-app flag was also captured by startSdk, so after start this
						// instruction does nothing.
						if (isStarted()) {
							return;
						}

						//
						// A means of forcing the SDK to behave as if it is, or is not, an
						// instant app.
						//

						final Boolean newValue = ObjectUtil.optBoolean(jsonStringValidated, null);

						if (newValue != null) {
							instantApp.setIsInstantAppOverride(newValue);
						}
						else {
							instantApp.clearIsInstantAppOverride();
						}

						break;
					}
					default: {
						// Unrecognized names reach the job with the validated value unchanged, so
						// a null jsonString stays null here rather than becoming the empty string.
						queueJob(JobExecuteAdvancedInstruction.build(nameValidated, jsonStringValidated));
						break;
					}
				}
			} catch (final Throwable ex) {
				Logger.warnUnknownException(Tracker.logger, "executeAdvancedInstruction", ex);
			}
		}
	}

	/**
	 * Returns the empty string both before start and when the controller throws, so callers can
	 * treat "" as no device id.
	 */
	@Override
	public @NonNull String getDeviceId() {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Get Kochava Device Id");

			if (getController() == null) {
				Logger.warnInvalidState(logger, "getDeviceId", "SDK not started");
				return "";
			}

			try {
				return getController().getDeviceId();
			} catch (final Throwable ex) {
				Logger.warnUnknownException(Tracker.logger, "getDeviceId", ex);
				return "";
			}
		}
	}

	/**
	 * Before start or on an exception it returns a freshly built InstallAttribution instead of
	 * null.
	 */
	@Override
	public @NonNull InstallAttributionApi getInstallAttribution() {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Get Attribution Results");

			if (getController() == null) {
				Logger.warnInvalidState(logger, "getInstallAttribution", "SDK not started");
				return InstallAttribution.build();
			}

			try {
				return getController().getInstallAttribution();
			} catch (final Throwable ex) {
				Logger.warnUnknownException(Tracker.logger, "getInstallAttribution", ex);
				return InstallAttribution.build();
			}
		}
	}

	/**
	 * Takes no lock; it reads the global Logger level and converts the stored number back into a
	 * LogLevel.
	 */
	public @NonNull LogLevel getLogLevel() {
		return LogLevel.fromLevel(Logger.getInstance().getLogLevel());
	}

	/**
	 * Started simply means a controller is installed; executeAdvancedInstruction calls this while
	 * already holding the lock, which Java monitors allow because they are reentrant.
	 */
	@Override
	@Contract(pure = true)
	public boolean isStarted() {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			return (getController() != null);
		}
	}

	@Override
	public void processDeeplink(@Nullable final String deeplink, @NonNull final ProcessedDeeplinkListener processedDeeplinkListener) {
		// Convenience overload that supplies a 10.0-second timeout.
		this.processDeeplink(deeplink, 10.0, processedDeeplinkListener);
	}

	@Override
	public void registerCustomBoolValue(@NonNull final String name, @Nullable final Boolean value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// A null value survives sanitizing, produces a null JSON element, and setCustomValue
			// then treats it as clearing the value.
			final Boolean valueValidated = SanitizeUtil.sanitizeBoolParameter(value, true, logger, "registerCustomBoolValue", "value");

			final JsonElementApi outValue;

			if (valueValidated != null) {
				outValue = JsonElement.fromBoolean(valueValidated);
			}
			else {
				outValue = null;
			}

			setCustomValue(name, outValue);
		}
	}

	/**
	 * Custom identifiers go to their own job type rather than setCustomValue; a null sanitized
	 * value clears the identifier, anything else is wrapped as a JSON string.
	 */
	@Override
	public void registerCustomDeviceIdentifier(@NonNull final String name, @Nullable final String value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			final String nameValidated = SanitizeUtil.sanitizeStringParameter(name, 256, false, logger, "registerCustomDeviceIdentifier", "name");
			final String valueValidated = SanitizeUtil.sanitizeStringParameter(value, 256, true, logger, "registerCustomDeviceIdentifier", "value");
			Logger.infoDiagnostic(logger, "Host called API: Register Custom Device Identifier " + (valueValidated != null ? "setting " : "clearing ") + nameValidated);

			if (nameValidated == null) { return; }

			final JsonElementApi outValue;

			if (valueValidated != null) {
				outValue = JsonElement.fromString(valueValidated);
			}
			else {
				outValue = null;
			}

			queueJob(JobRegisterCustomIdentifier.build(nameValidated, outValue));
		}
	}

	@Override
	public void registerCustomNumberValue(@NonNull final String name, @Nullable final Double value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Same flow as the boolean setter: a null Double clears, anything else becomes a JSON
			// number element.
			final Double valueValidated = SanitizeUtil.sanitizeDoubleParameter(value, true, logger, "registerCustomNumberValue", "value");

			final JsonElementApi outValue;

			if (valueValidated != null) {
				outValue = JsonElement.fromDouble(valueValidated);
			}
			else {
				outValue = null;
			}

			setCustomValue(name, outValue);
		}
	}

	@Override
	public void registerCustomStringValue(@NonNull final String name, @Nullable final String value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			final String valueValidated = SanitizeUtil.sanitizeStringParameter(value, 256, true, logger, "registerCustomStringValue", "value");

			final JsonElementApi outValue;

			// Unlike the other string setters, a blank value also clears here, so "   " is sent as
			// null rather than as a string of spaces.
			if (!TextUtil.isNullOrBlank(valueValidated)) {
				outValue = JsonElement.fromString(valueValidated);
			}
			else {
				outValue = null;
			}

			setCustomValue(name, outValue);
		}
	}

	/**
	 * The sanitized value, null or not, goes straight into the job; only a rejected name stops the
	 * call.
	 */
	@Override
	public void registerIdentityLink(@NonNull final String name, @Nullable final String value) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			final String nameValidated = SanitizeUtil.sanitizeStringParameter(name, 256, false, logger, "registerIdentityLink", "name");
			final String valueValidated = SanitizeUtil.sanitizeStringParameter(value, 256, true, logger, "registerIdentityLink", "value");
			Logger.infoDiagnostic(logger, "Host called API: Register Identity Link " + (valueValidated != null ? "setting " : "clearing ") + nameValidated);

			if (nameValidated == null) { return; }

			queueJob(JobRegisterIdentityLink.build(nameValidated, valueValidated));
		}
	}

	@Override
	public void registerPrivacyProfile(@NonNull final String privacyProfileName, @Nullable final String[] disabledPartners) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Leading-underscore names are refused further down, so hosts cannot create or change
			// profiles whose names start with an underscore.
			final String name = SanitizeUtil.sanitizeStringParameter(privacyProfileName, 256, false, logger, "registerPrivacyProfile", "name");
			final String[] disabledPartnersValidated = SanitizeUtil.sanitizeStringArrayParameter(disabledPartners, -1, true, 256, false, logger, "registerPrivacyProfile", "keys");
			// The setting or clearing wording depends on whether a disabled-partner array survived
			// sanitizing, not on the name.
			Logger.infoDiagnostic(logger, "Host called API: Register Privacy Profile " + (disabledPartnersValidated != null ? "setting " : "clearing ") + name);

			if (name == null) { return; }

			if (name.startsWith("_")) {
				Logger.warnInvalidParameter(logger, "registerPrivacyProfile", "name", "names starting with an underscore are reserved for internal use");
				return;
			}

			// A null partner array is replaced with an empty one, so the PrivacyProfile always
			// receives a non-null array.
			queueJob(JobUpdatePrivacyProfile.buildRegisterProfile(
				PrivacyProfile.build(
					name,
					false,
					new String[] {},
					(disabledPartnersValidated != null ? disabledPartnersValidated : new String[] {})
				)));
		}
	}

	@Override
	public void retrieveInstallAttribution(@NonNull final RetrievedInstallAttributionListener retrievedInstallAttributionListener) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Request Attribution");

			// A null listener is rejected before any job exists, so the request is dropped rather
			// than queued without a callback.
			if (retrievedInstallAttributionListener == null) {
				Logger.warnInvalidParameter(logger, "retrieveInstallAttribution", "retrievedInstallAttributionListener", null);
				return;
			}

			queueJob(JobRetrieveInstallAttribution.build(retrievedInstallAttributionListener));
		}
	}

	@Override
	public void setAppLimitAdTracking(final boolean limitAdTracking) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Set LAT " + (limitAdTracking ? "Enabled" : "Disabled"));

			queueJob(JobSetAppLimitAdTracking.build(limitAdTracking));
		}
	}

	@Override
	public void setCompletedInitListener(@Nullable final CompletedInitListener completedInitListener) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Set Init Completed Handler");

			// The listener is queued as given, null included; no null check is made here.
			queueJob(JobInitCompleted.build(completedInitListener));
		}
	}

	@Override
	public void setIntelligentConsentGranted(final boolean intelligentConsentGranted) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Set Intelligent Consent " + (intelligentConsentGranted ? "Granted" : "Declined"));

			// The boolean maps to exactly two consent states: true to GRANTED, false to DECLINED.
			queueJob(JobSetConsentState.build(intelligentConsentGranted ? ConsentState.GRANTED : ConsentState.DECLINED));
		}
	}

	@Override
	public void setLogLevel(@NonNull final LogLevel logLevel) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Logged before the null check, so a null level still shows up in the diagnostic.
			Logger.infoDiagnostic(logger, "Host called API: Set Log Level " + logLevel);

			if (logLevel == null) {
				Logger.warnInvalidParameter(logger, "setLogLevel", "level", null);
				return;
			}

			// The level is stored on the Logger singleton, so it affects every class logger, not
			// just this one.
			Logger.getInstance().setLogLevel(logLevel.toLevel());

			// A numeric level below 4 stays in effect but adds a warning to lower the level before
			// publishing.
			if (logLevel.toLevel() < 4) {
				logger.warn(logLevel + " log level detected. Set to Info or lower prior to publishing");
			}
		}
	}

	@Override
	public void setPrivacyProfileEnabled(@NonNull final String privacyProfileName, final boolean enabled) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Shares the name rules of registerPrivacyProfile: a null result from sanitizing or a
			// leading underscore aborts the call.
			final String name = SanitizeUtil.sanitizeStringParameter(privacyProfileName, 256, false, logger, "setPrivacyProfileEnabled", "name");
			Logger.infoDiagnostic(logger, "Host called API: Set Privacy Profile " + name + " " + (enabled ? "Enabled" : "Disabled"));

			if (name == null) { return; }

			if (name.startsWith("_")) {
				Logger.warnInvalidParameter(logger, "setPrivacyProfileEnabled", "name", "names starting with an underscore are reserved for internal use");
				return;
			}

			queueJob(JobUpdatePrivacyProfile.buildSetProfileEnabled(name, enabled));
		}
	}

	@Override
	public void setSleep(final boolean sleep) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Sleep " + (sleep ? "Stop" : "Start"));

			// Sent as a dependency rather than a job, the same channel startModule uses; true is
			// logged as Stop and false as Start.
			queueDependency(DependencyHostSleep.build(sleep));
		}
	}

	/**
	 * Teardown order: controller shutdown, clear the controller, reset payload types and the task
	 * manager, start a data-deletion profile if needed, and reset the logger last. Only a null
	 * context stops it before any of these steps.
	 */
	@Override
	public void shutdown(@NonNull final Context context, final boolean deleteData) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			Logger.infoDiagnostic(logger, "Host called API: Shutdown and " + (deleteData ? "delete data" : "keep data"));

			if (context == null) {
				Logger.warnInvalidParameter(logger, "shutdown", "context", null);
				return;
			}

			final boolean controllerExists = (getController() != null);

			if (controllerExists) {
				try {
					// A failing controller shutdown is logged and teardown still continues.
					getController().shutdown(deleteData);
				} catch (final Throwable ex) {
					Logger.warnUnknownException(Tracker.logger, "shutdown", ex);
				}
			}
			// Cleared even when the controller shutdown threw, so isStarted becomes false and
			// startSdk can run again.
			setController(null);

			PayloadType.resetAll();
			TaskManager.getInstance().reset();

			// If a controller exists, its shutdown handles this.
			// Otherwise, build a temporary profile and load it asynchronously for deletion.
			if (deleteData && !controllerExists) {
				// Built against the task manager that was just reset; data is deleted through this
				// profile only when deleteData is set and there was no controller to do it.
				final ProfileApi profile = Profile.build(context, TaskManager.getInstance(), 0L);
				// Loading runs asynchronously; shutdownLoadedProfile finishes the deletion once
				// the profile has loaded, which can be after this method returns.
				profile.load(() -> shutdownLoadedProfile(profile));
			}

			// Reset after every other step, so the warnings and diagnostics above are still logged
			// first.
			Logger.getInstance().reset();
		}
	}

	@Override
	public void shutdownModule() {
		// Clears the instant-app GUID and override plus the wrapper details, so values set before
		// one start do not carry into the next.
		instantApp.reset();
		sdkVersion.reset();
	}

	/**
	 * Every dependency is queued before any job. Core jobs are always queued, while each
	 * store-specific job is queued only when its support check passes; otherwise the matching
	 * helper just logs that the feature is unsupported.
	 */
	@Override
	public void startModule(@NonNull final Context context) {
		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Dependencies
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		queueDependency(DependencyRateLimit.build());

		// Queue order follows source order here; the position of each queueDependency call is the
		// only sequencing this method sets.
		queueDependency(DependencyPrivacyProfileSleep.build());

		queueDependency(DependencyInstantAppDeeplinkProcessed.build());

		queueDependency(DependencyAttributionWait.build());

		queueDependency(DependencyInstallTrackingWait.build());

		queueDependency(DependencyClickTrackingWait.build());

		queueDependency(DependencyIdentityLinkTrackingWait.build());

		queueDependency(DependencyPostInstallReady.build());

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		queueJob(JobInit.build());

		// JobInit goes first among the core jobs, ahead of install, update, back-fill and the
		// payload queue jobs.
		queueJob(JobInstall.build());

		queueJob(JobUpdateInstall.build());

		queueJob(JobBackFillPayloads.build());

		queueJob(JobPayloadQueueClicks.build());

		queueJob(JobPayloadQueueUpdates.build());

		queueJob(JobPayloadQueueIdentityLinks.build());

		queueJob(JobPayloadQueueSessions.build());

		queueJob(JobGroupAsyncDatapointsGathered.build());

		queueJob(JobGroupPayloadQueueBase.build());

		queueJob(JobGroupPublicApiPriority.build());

		queueJob(JobGroupPublicApiSetters.build());

		queueJob(JobGroupSleep.build());

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Amazon Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		if (AmazonUtil.isAdvertisingIdSupported(context)) {
			// Only some support checks take the context; the checks that do not take it decide
			// without it.
			queueJob(JobAmazonAdvertisingId.build());
		}
		else {
			AmazonUtil.logAdvertisingIdUnsupported();
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Google Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		if (GoogleUtil.isReferrerSupported()) {
			queueJob(JobGoogleReferrer.build());
		}
		else {
			GoogleUtil.logReferrerUnsupported();
		}

		if (GoogleUtil.isAdvertisingIdSupported()) {
			queueJob(JobGoogleAdvertisingId.build());
		}
		else {
			GoogleUtil.logAdvertisingIdUnsupported();
		}

		if (GoogleUtil.isAppSetIdSupported()) {
			queueJob(JobGoogleAppSetId.build());
		}
		else {
			GoogleUtil.logAppSetIdUnsupported();
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Huawei Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		if (HuaweiUtil.isReferrerSupported()) {
			queueJob(JobHuaweiReferrer.build());
		}
		else {
			HuaweiUtil.logReferrerUnsupported();
		}

		if (HuaweiUtil.isAdvertisingIdSupported()) {
			queueJob(JobHuaweiAdvertisingId.build());
		}
		else {
			HuaweiUtil.logAdvertisingIdUnsupported();
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Samsung Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		if (SamsungUtil.isReferrerSupported()) {
			queueJob(JobSamsungReferrer.build());
		}
		else {
			SamsungUtil.logReferrerUnsupported();
		}

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		//
		// Meta Jobs
		//

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		if (MetaUtil.isReferrerSupported(context)) {
			// The two referrer and attribution-id checks below take the context and are evaluated
			// separately, so either job can be queued without the other.
			queueJob(JobMetaReferrer.build());
		}
		else {
			MetaUtil.logReferrerUnsupported();
		}

		if (MetaUtil.isAttributionIdSupported(context)) {
			queueJob(JobMetaAttributionId.build());
		}
		else {
			MetaUtil.logAttributionIdUnsupported();
		}
	}

	@Override
	public void startWithAppGuid(@NonNull final Context context, @SuppressWarnings("NullableProblems") @NonNull final String appGuid) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// A GUID that fails sanitizing aborts the start, and startSdk is never called.
			final String appGuidValidated = SanitizeUtil.sanitizeStringParameter(appGuid, 256, false, logger, "startWithAppGuid", "appGuid");
			Logger.infoDiagnostic(logger, "Host called API: Start With App GUID " + appGuidValidated);

			if (appGuidValidated == null) { return; }

			// The partner name is passed as null, so only the app GUID identifies the app.
			startSdk(context, appGuidValidated, null);
		}
	}

	@Override
	public void startWithPartnerName(@NonNull final Context context, @SuppressWarnings("NullableProblems") @NonNull final String partnerName) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// Mirrors startWithAppGuid, passing a null app GUID so the partner name identifies the
			// app.
			final String partnerNameValidated = SanitizeUtil.sanitizeStringParameter(partnerName, 256, false, logger, "startWithPartnerName", "partnerName");
			Logger.infoDiagnostic(logger, "Host called API: Start With Partner Name " + partnerNameValidated);

			if (partnerNameValidated == null) { return; }

			startSdk(context, null, partnerNameValidated);
		}
	}

	@Override
	public void processDeeplink(@Nullable final String deeplink, final double timeoutSeconds, @NonNull final ProcessedDeeplinkListener processedDeeplinkListener) {
		//noinspection SynchronizeOnNonFinalField
		synchronized (lock) {
			// The deeplink may be null and uses the -1 length argument, unlike the 256 used for
			// names.
			final String deeplinkValidated = SanitizeUtil.sanitizeStringParameter(deeplink, -1, true, logger, "processDeeplink", "path");
			Logger.infoDiagnostic(logger, "Host called API: Process Deeplink");

			// The listener is checked after sanitizing, and a null listener queues nothing, not
			// even the deferred path.
			if (processedDeeplinkListener == null) {
				Logger.warnInvalidParameter(logger, "processDeeplink", "processedDeeplinkListener", null);
				return;
			}

			// The decimal seconds are turned into milliseconds once here, so both job types
			// receive the same timeout.
			final long timeoutMillis = TimeUtil.secondsDecimalToMillis(timeoutSeconds);

			// A null or blank deeplink, including one emptied by sanitizing, selects the deferred
			// job; any other text is processed as a standard deeplink with that exact string.
			if (TextUtil.isNullOrBlank(deeplinkValidated)) {
				// No deeplink specified, process a deferred deeplink.
				queueJob(JobProcessDeferredDeeplink.build(timeoutMillis, processedDeeplinkListener));
			}
			else {
				// Deeplink specified, process that instead.
				queueJob(JobProcessStandardDeeplink.build(deeplinkValidated, timeoutMillis, processedDeeplinkListener));
			}
		}
	}
}
