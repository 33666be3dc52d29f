/*
 * Builds and wires together one tracker instance's rate limit, data point manager, profile,
 * session manager, privacy profile manager, job manager and modules, then routes lifecycle
 * callbacks among them. The constructor only builds components and fills the data point instance;
 * nothing is loaded until start() calls profile.load(this). When onProfileLoaded fires, it applies
 * settings, attaches the session and privacy listeners, and starts the session and job managers.
 * Public calls queue jobs and dependencies straight into the job manager. Most methods are
 * synchronized on the controller, so listener callbacks, queueing and shutdown never interleave
 * with each other.
 */
package com.kochava.tracker.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.internal.JobManager;
import com.kochava.core.job.internal.JobManagerApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.profile.internal.ProfileLoadedListener;
import com.kochava.core.ratelimit.internal.RateLimit;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.task.manager.internal.UncaughtExceptionHandler;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.datapoint.internal.DataPointManager;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobApi;
import com.kochava.tracker.job.internal.JobParams;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.modules.internal.Modules;
import com.kochava.tracker.modules.internal.ModulesApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManager;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerApi;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerChangedListener;
import com.kochava.tracker.profile.internal.Profile;
import com.kochava.tracker.profile.internal.ProfileApi;
import com.kochava.tracker.session.internal.SessionManager;
import com.kochava.tracker.session.internal.SessionManagerApi;
import com.kochava.tracker.session.internal.SessionManagerChangedListener;

import org.jetbrains.annotations.Contract;

/**
 * Controller for the Tracker.
 */
@AnyThread
public final class Controller
        implements ControllerApi,
        ProfileLoadedListener,
        UncaughtExceptionHandler,
        SessionManagerChangedListener,
        PrivacyProfileManagerChangedListener {

    /**
     * One logger shared by every Controller instance, used for trace output and for the load
     * diagnostics in onProfileLoaded.
     */
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", "Controller");

    // Instance
    @NonNull
    public final InstanceStateApi instanceState;
    @NonNull
    public final DataPointManagerApi dataPointManager;
    @NonNull
    public final ModulesApi modules;
    @NonNull
    public final ProfileApi profile;
    @NonNull
    public final JobManagerApi jobManager;
    @NonNull
    public final SessionManagerApi sessionManager;
    @NonNull
    public final RateLimitApi rateLimit;
    @NonNull
    public final PrivacyProfileManagerApi privacyProfileManager;

    /**
     * Construction order is forced by the arguments: the session manager needs the profile and
     * data point manager, and JobParams needs all of them plus the rate limit. The job manager
     * must therefore be built last. The exception handler is registered first, so uncaught task
     * failures reach onUncaughtException even during the rest of construction.
     */
    public Controller(@NonNull final InstanceStateApi instanceState) {
        this.instanceState = instanceState;
        instanceState.getTaskManager().addUncaughtExceptionHandler(this);

        // Note the profile hasn't been loaded yet.
        this.rateLimit = RateLimit.build();
        this.dataPointManager = DataPointManager.build();
        // The profile receives the instance start time here, but its stored state stays unread
        // until start() triggers the load.
        this.profile = Profile.build(instanceState.getContext(), instanceState.getTaskManager(), instanceState.getStartTimeMillis());
        this.sessionManager = SessionManager.build(profile, instanceState, dataPointManager);
        this.privacyProfileManager = PrivacyProfileManager.build(instanceState.getTaskManager());
        // JobParams is the shared bundle every job and dependency reads. For example,
        // DependencyRateLimit reads params.rateLimit, and JobExecuteAdvancedInstruction reads
        // params.profile and params.sessionManager.
        final JobParams jobParams = JobParams.build(profile, instanceState, dataPointManager, sessionManager, privacyProfileManager, rateLimit);
        this.jobManager = JobManager.build(instanceState.getTaskManager(), jobParams);

        // Modules
        modules = Modules.build(instanceState.getContext());
        // A wrapper module is registered only when InstanceState was built with wrapper details,
        // and it goes in ahead of the built-in modules.
        if (instanceState.getWrapperModuleDetails() != null) {
            modules.registerWrapper(instanceState.getWrapperModuleDetails());
        }
        modules.registerCore();
        modules.registerTracker();
        modules.registerDatapointNetwork();
        modules.registerLegacyReferrer();
        // The events and engagement modules receive this controller, which serves as their
        // controller through ControllerApi.
        modules.registerEvents(this);
        modules.registerEngagement(this);
        modules.registerR8Config();
        logger.trace("Registered Modules");
        logger.trace(modules.getModules());

        // The data point instance is filled only after every module is registered, so the module
        // list and capabilities cover all of them, including the wrapper.
        dataPointManager.getDataPointInstance().setModules(modules.getModules());
        dataPointManager.getDataPointInstance().setSdkCapabilities(modules.getCapabilities());
        dataPointManager.getDataPointInstance().setPartnerName(instanceState.getInputPartnerName());
        dataPointManager.getDataPointInstance().setPlatform(instanceState.getPlatform());
        dataPointManager.getDataPointInstance().setSdkVersion(instanceState.getSdkVersion());
        // The protocol is a fixed literal here, unlike the other fields, which come from
        // InstanceState.
        dataPointManager.getDataPointInstance().setSdkProtocol("20");
        dataPointManager.getDataPointInstance().setInstanceId(instanceState.getInstanceId());
    }

    @Contract("_ -> new")
    @NonNull
    public static ControllerApi build(@NonNull final InstanceStateApi instanceState) {
        return new Controller(instanceState);
    }

    @NonNull
    @Override
    public Context getContext() {
        return instanceState.getContext();
    }

    /**
     * Reads the resolved device id from the profile's main section while holding the controller
     * lock.
     */
    @Override
    @NonNull
    public synchronized String getDeviceId() {
        return profile.main().getResolvedDeviceId();
    }

    @NonNull
    @Override
    public synchronized InstallAttributionApi getInstallAttribution() {
        return profile.install().getAttribution().getResult();
    }

    @Override
    public @NonNull TaskManagerApi getTaskManager() {
        return instanceState.getTaskManager();
    }

    /**
     * The isValid argument is ignored; any activity change just asks the job manager to
     * re-evaluate its queued jobs.
     */
    @WorkerThread
    @Override
    public synchronized void onActivityActiveChanged(boolean isValid) {
        jobManager.update();
    }

    @Override
    public synchronized void onPrivacySleepChanged() {
        // Ignored.
    }

    /**
     * Copies both deny lists from the privacy profile manager into the data point manager each
     * time they change, keeping the two in step.
     */
    @Override
    public synchronized void onPrivacyDenyListChanged() {
        dataPointManager.setPrivacyProfileDatapointDenyList(privacyProfileManager.getDatapointDenyList());
        dataPointManager.setPrivacyProfilePayloadDenyList(privacyProfileManager.getPayloadDenyList());
    }

    /**
     * Callback from profile.load(this) in start(). The order matters: the instant-app check, then
     * settings, then listeners, then the session manager, and the job manager last, so jobs only
     * start after everything else is configured.
     */
    @WorkerThread
    @Override
    public synchronized void onProfileLoaded() {
        // Instant-app bookkeeping happens only when an instant app guid was supplied. Example: the
        // last launch was instant (true) and this one is not (false), so the install is reset and
        // false is then recorded for the next comparison.
        if (instanceState.isInstantAppsEnabled()) {
            if (profile.main().isLastLaunchInstantApp() && !instanceState.isInstantApp()) {
                // If the last launch was an instant app, but the current is not, reset the install.
                profile.resetInstall();
            }
            profile.main().setLastLaunchInstantApp(instanceState.isInstantApp());
        }

        // Settings are applied before any listener is attached or any manager starts, so those
        // components begin with the loaded settings.
        profile.applySettings(instanceState, dataPointManager, privacyProfileManager, rateLimit);
        privacyProfileManager.addChangedListener(this);

        sessionManager.addChangedListener(this);
        sessionManager.start();

        jobManager.start();

        Logger.debugDiagnostic(logger, "This " +
                (profile.main().isFirstStart() ? "is" : "is not") +
                " the first tracker SDK launch");
        // Logs the device id override when one is set, and otherwise the stored device id.
        Logger.infoDiagnostic(logger, "The kochava device id is " +
                ObjectUtil.getFirstNotNull(profile.main().getDeviceIdOverride(), profile.main().getDeviceId()));
    }

    /**
     * Not synchronized; it only logs the thread name and the error, and touches no shared
     * component.
     */
    @Override
    public void onUncaughtException(@NonNull Thread thread, @NonNull Throwable error) {
        logger.error("UncaughtException, " + thread.getName());
        logger.error(error);
    }

    @Override
    public synchronized void queueDependency(@NonNull final DependencyApi dependency) {
        jobManager.queueDependency(dependency);
    }

    @Override
    public synchronized void queueJob(@NonNull final JobApi job) {
        jobManager.queueJob(job);
    }

    /**
     * Stops the job manager first, then the profile (which is the only component that receives
     * deleteLocalData), then the session and privacy managers, and finally clears the registered
     * modules.
     */
    @Override
    public synchronized void shutdown(final boolean deleteLocalData) {
        jobManager.shutdown();
        profile.shutdown(deleteLocalData);
        sessionManager.shutdown();
        privacyProfileManager.shutdown();
        modules.reset();
    }

    /**
     * Only starts the profile load; the remaining startup work runs later in onProfileLoaded.
     */
    @Override
    public synchronized void start() {
        profile.load(this);
    }
}
