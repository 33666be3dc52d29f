/*
 * Guards playback with an entitlement session. videoSourceForEntitlement gets a protected source
 * from the request manager, or passes the source through when no processing path is set. open
 * starts a session with a request, and close ends it on a background scheduler. Every result goes
 * through handleResult: a success may restart a periodic heartbeat request, and a failure marks
 * the checker failed, stops the heartbeat and hands the failure to the failure collector. The
 * opened and failed flags and the heartbeat subscription are guarded by sync, and reset clears
 * them so a failed checker can be opened again.
 */
package com.renrovo.entitlement.embedded;

import android.os.Looper;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.entitlement.interfaces.IEntitlementChecker;
import com.renrovo.failure.interfaces.IFailureCollector;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IVideoSourceProtectorEntitlement;
import com.renrovo.settings.ISettingsProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class EmbeddedEntitlementChecker implements IEntitlementChecker, IVideoSourceProtectorEntitlement, IDisposable {

    /**
     * Floor for the heartbeat interval in milliseconds; both configured and server-supplied
     * intervals are raised to it.
     */
    private static final int MIN_DEFAULT_HEARTBEAT = 5000;
    /**
     * Fallback interval when heartbeatInterval cannot be parsed; 300000 ms is the 5 minutes named
     * in the warning log.
     */
    private static final int MAX_DEFAULT_HEARTBEAT = 300000;

    private static final String LOG_LABEL = "ENTITLEMENT";

    public static String ARGUMENT_USER_TOKEN = "DIVA.ENTITLEMENT.USER.TOKEN";

    @IInjector.Inject
    private ISettingsProvider settings;
    @IInjector.Inject
    private IScreenManager screenManager;
    @IInjector.Inject
    private IEmbeddedEntitlementRequestManager requestManager;
    @IInjector.Inject
    private IFailureCollector failureCollector;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private ITimeParser timeParser;
    @IInjector.Inject
    private IProductLogger divaLogger;
    @IInjector.Inject
    private ILifeCycleManager mediator;

    /**
     * Pulled once in created(); its call paths decide which requests are made at all, an empty
     * path meaning that request is skipped.
     */
    private EmbeddedEntitlementSettings embeddedEntitlementSettings;

    private VideoData videoData;
    private int heartbeatMillis;
    private IDisposable heartbeatSubscription;

    private boolean opened;
    private boolean heartbeatStarted;
    private boolean failed;
    /**
     * Lock for opened, failed, heartbeatStarted and heartbeatSubscription; requests themselves run
     * outside it.
     */
    private Object sync;
    private boolean useHeartbeat;
    /**
     * Main-looper thread id; videoSourceForEntitlement compares against it to decide whether
     * protection runs on executor while the caller waits.
     */
    private long uiThreadId;
    private ExecutorService executor;

    /**
     * Written by the lifecycle listener and read by heartbeat ticks on another thread, outside any
     * assignment under sync.
     */
    private boolean divaIsActive = true;  // false while in background or buried

    /**
     * Runs once after injection; settings must be pulled before the heartbeat interval is parsed
     * from them.
     */
    @IInjector.InjectCompleted
    protected void created() {
        sync = new Object();
        videoData = VideoData.Empty;
        executor = Executors.newCachedThreadPool();
        uiThreadId = Looper.getMainLooper().getThread().getId();

        embeddedEntitlementSettings = settings.pull(EmbeddedEntitlementSettings.class);

        // Only Buried, Background and Foreground change divaIsActive; any other final state leaves
        // it as it was.
        mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State statuProgressive, ILifeCycleManager.State statuFinal) {
                switch (statuFinal) {
                    case Buried:
                        divaIsActive = false; break;
                    case Foreground:
                        divaIsActive = true; break;
                    case Background:
                        divaIsActive = false; break;
                }
            }
        });

        // An unparsable value falls back to 5 minutes; a parsed value below 5000 ms is raised
        // later in startHeartbeat.
        try {
            heartbeatMillis = (int)timeParser.parseTime(embeddedEntitlementSettings.heartbeatInterval, false).intValue();
        } catch (IllegalArgumentException e)
        {
            heartbeatMillis = MAX_DEFAULT_HEARTBEAT;
            divaLogger.deliverLog(LoggingLevel.DETAILED, "Settings file: Missing or wrong value defaulting the entitlement heartbeat call to 5 minutes, Parameter: heartbeatInterval", "warning", LOG_LABEL);
        }
    }

    /**
     * Returns false without any request when a session is already open or the checker has failed;
     * otherwise the request's outcome decides the result through handleResult.
     */
    public boolean open(VideoData videoData) {
        synchronized (sync) {
            if (opened) {
                divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Entitlement already opened, close it before open", "error", LOG_LABEL);
                return false;
            }

            if (failed) {
                divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Entitlement failed, cannot open anymore", "error", LOG_LABEL);
                return false;
            }

            // Set inside the lock so a second concurrent open sees it and returns false before
            // making its own request.
            opened = true;
        }

        this.videoData = videoData;

        divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Opening entitlement check for videoId: " + this.videoData.videoid, "info", LOG_LABEL);

        EmbeddedEntitlementResult result = requestManager.open(videoData, embeddedEntitlementSettings.entitlementSessionCredentials);

        return handleResult(result);
    }

    /**
     * Returns at once; the close work runs later on ThreadPoolScheduler. videoData is captured
     * first because reset replaces the field with VideoData.Empty.
     */
    public void close() {

        final VideoData videoDataInternal = videoData;

        ThreadPoolScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {

                synchronized (sync) {
                    // With no open session, or after a failure, only reset runs and no close
                    // request is sent; reset also clears failed so open works again.
                    if (!opened) {
                        divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Entitlement already closed", "warning", LOG_LABEL);
                        reset();
                        return;
                    }

                    if (failed) {
                        divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Entitlement failed", "warning", LOG_LABEL);
                        reset();
                        return;
                    }

                    // Cleared under the lock so a heartbeat tick firing now skips its request.
                    opened = false;
                }

                divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Closing entitlement with videoId: " + videoDataInternal.videoid, "info", LOG_LABEL);

                stopHeartbeat();
                reset();
                // The close request is sent only when a close path is configured.
                if (!embeddedEntitlementSettings.closeVideoCallPath.equals("")) {
                    requestManager.close(videoDataInternal, embeddedEntitlementSettings.entitlementSessionCredentials);
                }
            }
        });
    }

    /**
     * Example: processing path set and entitlement path empty gives false; both empty gives true;
     * an entitlement path set gives true whatever the processing path.
     */
    public boolean isOpenEnabled() {
        boolean processingUrlSetting = !embeddedEntitlementSettings.processingUrlCallPath.equals("");
        boolean entitlemntUrlSetting = !embeddedEntitlementSettings.entitlementCallPath.equals("");

        // disabled only when a processing path is set without an entitlement path
        return entitlemntUrlSetting || !processingUrlSetting;
    }

    /**
     * Leaves the checker closed, not failed and without a heartbeat timer, so the next open is
     * accepted.
     */
    public void reset() {
        synchronized (sync) {
            opened = false;
            failed = false;
        }
        stopHeartbeat();
        videoData = VideoData.Empty;
    }

    /**
     * Only the heartbeat timer is stopped; the flags and video data keep their values.
     */
    public void dispose() {
        stopHeartbeat();
    }

    /**
     * With no processing path the result is an immediate success with the unchanged source and a
     * heartbeat change of 0, which keeps the current interval. The returned source is whatever the
     * result carries, also when handleResult records a failure.
     */
    private String protectVideoSource(VideoData videoData) {
        divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Protecting video source for videoId: " + videoData.videoid, "info", LOG_LABEL);

        EmbeddedEntitlementResult result;
        if (embeddedEntitlementSettings.processingUrlCallPath.equals("")) {
                result = EmbeddedEntitlementResult.Success(videoData.videosource, 0);
        } else {
            result = requestManager.token(videoData, embeddedEntitlementSettings.entitlementSessionCredentials);
        }

        // Stored so later heartbeat ticks and close report this video.
        this.videoData = videoData;

        handleResult(result);
        return result.protectedVideoSource;
    }

    /**
     * Example: a parsed interval of 2000 ms becomes 5000 ms. The first tick fires one full
     * interval after start. heartbeatStarted is set even when no heartbeat path exists, in which
     * case no timer is created.
     */
    private void startHeartbeat() {

        if (heartbeatMillis < MIN_DEFAULT_HEARTBEAT) {
            heartbeatMillis = MIN_DEFAULT_HEARTBEAT;
        }

        synchronized (sync) {
            heartbeatStarted = true;
            if (!embeddedEntitlementSettings.heartBeatCallPath.equals("")) {
                heartbeatSubscription = Observables.interval(heartbeatMillis, heartbeatMillis, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance)
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onNext(Long arg) {
                                heartbeat();
                            }
                        });
            }
        }
    }

    /**
     * A tick is skipped while no session is open, after a failure, while the app is in background
     * or buried, or while the chromecast overlay is visible; the request runs outside the lock.
     */
    private void heartbeat() {
        synchronized (sync) {
            if (!opened || failed)
                return;

            if (!divaIsActive)
                return;

            if (screenManager.overlayVisible("chromecast.overlay"))
                return;
        }

        divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Heartbeat entitlement check for videoId: " + videoData.videoid, "info", LOG_LABEL);

        EmbeddedEntitlementResult entitlementResult = requestManager.heartbeat(videoData, embeddedEntitlementSettings.entitlementSessionCredentials);
        handleResult(entitlementResult);
    }

    /**
     * Safe to call repeatedly; a null subscription is simply left null.
     */
    private void stopHeartbeat() {
        synchronized (sync) {
            heartbeatStarted = false;

            if (heartbeatSubscription != null) {
                heartbeatSubscription.dispose();
                heartbeatSubscription = null;
            }
        }
    }

    /**
     * Failure: clears opened, sets failed, stops the timer, reports the failure and returns false.
     * Success: applies any server interval, e.g. 3000 becomes 5000 and 60000 stays 60000, then
     * always stops the timer and restarts it only when useHeartbeat is set, so each success counts
     * the interval again from zero.
     */
    private boolean handleResult(EmbeddedEntitlementResult entitlementResult) {
        if (!entitlementResult.status) {
            synchronized (sync) {
                opened = false;
                failed = true;
            }
            divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Entitlement check failed", "error", LOG_LABEL);
            stopHeartbeat();
            failureCollector.sendFailure(entitlementResult.failure);
            return false;
        } else {
            if (entitlementResult.modifyHeartbeatMillis != 0) {
                heartbeatMillis = Math.max(entitlementResult.modifyHeartbeatMillis, MIN_DEFAULT_HEARTBEAT);
            }

            stopHeartbeat();

            if (useHeartbeat) {
                // Marks the session open so heartbeat ticks pass their check, also when the result
                // came from protectVideoSource without an earlier open.
                opened = true;
                startHeartbeat();
            }
            return true;
        }
    }

    /**
     * Stores useHeartbeat for handleResult to read. On the main thread the work is submitted to
     * executor and the caller waits on get(); any exception is logged and "" is returned. On other
     * threads the work runs directly.
     */
    @Override
    public String videoSourceForEntitlement(final VideoData data, boolean useHeartbeat) {
        this.useHeartbeat = useHeartbeat;
        String protectedVideo = "";
        if (Thread.currentThread().getId() == uiThreadId) {
            try {
                protectedVideo = executor.submit(new Callable<String>() {
                    @Override
                    public String call() {
                        return protectVideoSource(data);
                    }
                }).get();
            }catch (Exception e)
            {
                divaLogger.deliverLog(LoggingLevel.DEBUG, "[EntitlementChecker] Failed submitting video source protection, exception: " + e, "error", LOG_LABEL);
            }
        } else {
            protectedVideo = protectVideoSource(data);
        }
        return protectedVideo;
    }
}
