/*
 * Chooses between hardware Widevine (the MediaDrm path) and software Widevine DRM, then wires the
 * chosen path into the player. initDRM probes support on a background thread, once per process,
 * and keeps the result in a static type shared by all instances. It reports that type, then posts
 * initDRMComplete back to the view, which sets licence headers, runs hardware or software init,
 * sets engine property 215 and runs the callback. The shared type changes when the
 * "hwAccelerationDisabled" preference is set, which clears it, or when hardware DRM recovery
 * switches to software-fallback.
 */
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.media.MediaDrm;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.build.PreferenceStore;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.player.PlayerException;
import app.reporting.ReportableException;

public class BTNexVideoView extends CustomNexVideoView {

    private static final String TAG = BTNexVideoView.class.getSimpleName();

    /**
     * Shared by every instance; null means no probe has run yet, or the preference listener has
     * cleared it.
     */
    private static DRMTYPE mDrmType;

    /**
     * Ensures the preference listener is registered only once per process, however many instances
     * call setDrmType.
     */
    private static final AtomicBoolean sDrmPrefListenerAdded = new AtomicBoolean(false);

    private String mWVServerUrl;
    private NexWVDRM mNexWVDRM;
    private String mLicenceHeaderToken;
    private String mContentUrl;

    public BTNexVideoView(Context context) {
        this(context, null);
    }

    /** Runs the Widevine crypto support check on a worker thread with a timeout. */
    private void checkHWDRMSupport() {
        // Any type already set by any instance is reused, including SW_CONFIG or SW_PLAY_ERROR, so
        // those also suppress the probe.
        if (mDrmType == null) {
            NexLog.d(LOG_TAG_INSTANCE, "Checking for HW DRM support");
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            // The MediaDrm query runs on its own executor so a call that hangs can be abandoned
            // after the timeout.
            final Future<Boolean> future = executorService.submit(() ->
                    MediaDrm.isCryptoSchemeSupported(NexMediaDrm.WIDEVINE_UUID));
            try {
                // get throws TimeoutException after 5 seconds; a true result selects HW, false
                // selects SW.
                if (future.get(5, TimeUnit.SECONDS)) {
                    setDrmType(DRMTYPE.HW);
                } else {
                    setDrmType(DRMTYPE.SW);
                }
            } catch (ExecutionException e) {
                NexLog.e(LOG_TAG_INSTANCE, "ExecutionException getting HW support + " + e);
                setDrmType(DRMTYPE.SW_DEVICE_ERROR);
            } catch (InterruptedException e) {
                NexLog.e(LOG_TAG_INSTANCE, "InterruptedException getting HW support + " + e);
                setDrmType(DRMTYPE.SW_DEVICE_ERROR);
            } catch (TimeoutException e) {
                NexLog.e(LOG_TAG_INSTANCE, "TimeoutException getting HW support + " + e);
                setDrmType(DRMTYPE.SW_TIMED_OUT);
            }
            // Interrupts the worker if it is still blocked; reached after every handled outcome
            // because each catch falls through.
            executorService.shutdownNow();
        } else {
            NexLog.d(LOG_TAG_INSTANCE, "Skipping HW DRM support check");
        }
    }

    /**
     * Builds a single-entry map keyed "authorization", or returns null when no token is set; the
     * map is an anonymous HashMap subclass.
     */
    private HashMap<String, String> getAuthorizationHeader() {
        if (mLicenceHeaderToken != null) {
            return new HashMap<String, String>() {{
                put("authorization", mLicenceHeaderToken);
            }};
        } else {
            return null;
        }
    }

    private NexPlayer.NexRTStreamInformation getNexStreamInfo() {
        NexPlayer player = getNexPlayer();
        if (player == null) {
            NexLog.d(TAG, "getStreamInfo - getNexPlayer() null, not getting stats");
            return null;
        }
        return player.getRTStreamInfo();
    }

    private void initDRMComplete(Runnable onInited) {
        final NexPlayer player;
        // The view may have lost its player while the probe thread ran; in that case onInited is
        // not run.
        if (mPlayer == null || (player = mPlayer.getPlayer()) == null) {
            NexLog.d(LOG_TAG_INSTANCE, "Not initialising DRM as player has been abandoned");
            return;
        }

        // With a token, a licence URL found in the content is routed by type: HW sets it on the
        // player, otherwise software DRM is rebuilt against that URL.
        if (!TextUtils.isEmpty(mLicenceHeaderToken)) {
            NexLog.d(TAG, "Setting DRM request headers");
            player.setNexMediaDrmOptionalHeaderFields(getAuthorizationHeader());
            player.addEventReceiver(new NexEventReceiver() {
                @Override
                public void onReceivedLicenseUrl(NexPlayer nexPlayer, String url) {
                    NexLog.d(TAG, "Obtained licence server URL from content: " + url);
                    if (mDrmType == DRMTYPE.HW) {
                        nexPlayer.setLicenseServerURL(url);
                    } else {
                        initSWDRM(url);
                    }
                }
            });
        }

        // Property 215 receives 1 for hardware and 2 for every software variant.
        final int DRMType;
        if (mDrmType == DRMTYPE.HW) {
            DRMType = 1;
            initHWDRM();
        } else {
            DRMType = 2;
            initSWDRM(mWVServerUrl);
        }

        player.setProperties(215, DRMType);

        onInited.run();
    }

    private void initHWDRM() {
        // Relies on initDRMComplete having already checked that mPlayer and its player are
        // non-null.
        final NexPlayer player = mPlayer.getPlayer();

        player.setNexMediaDrmKeyServerUri(mWVServerUrl);

        // If hardware DRM init fails, this recovery retries using the content URL last stored by
        // open, the server URL and the auth header.
        NexRecoveryDRMFail recovery = new NexRecoveryDRMFail(getContext(), mContentUrl, 1, mWVServerUrl, null, getAuthorizationHeader(), 0);
        player.getNexRecovery().register(NexRecovery.RecoveryAction.DRM_INIT_FAILED, recovery);

        // Recovery switches the static type to SW_PLAY_ERROR, so later views skip the probe and go
        // straight to software DRM.
        player.addEventReceiver(new NexEventReceiver() {
            @Override
            public void onRecovery(NexPlayer nexPlayer, int errorNumber, int errorSubCode, Object extraInfo) {
                NexLog.d(LOG_TAG_INSTANCE, "Using software DRM (fallback)");
                setDrmType(DRMTYPE.SW_PLAY_ERROR);

                // extraInfo is used as the URL only when it is a String; the error number and
                // subcode become a PlayerException whose report is sent with the type.
                String url = (extraInfo instanceof String) ? (String) extraInfo : null;
                NexPlayer.NexErrorCode errorCode = NexPlayer.NexErrorCode.fromIntegerValue(errorNumber);
                errorCode.setSubErrorInfo(errorSubCode, url);
                ReportableException error = new PlayerException(errorCode, null);
                reportDrmType(error.getErrorReport());
            }
        });
    }

    private void initSWDRM(final String serverUrl) {
        // initSWDRM can run twice for one view, once at init and again when a licence URL arrives
        // from content, so the earlier manager is released first.
        if (mNexWVDRM != null) {
            mNexWVDRM.releaseDRMManager();
            mNexWVDRM = null;
        }
        mNexWVDRM = new NexWVDRM(mPlayer.getPlayer());

        // Certificate file lives in the app's private files directory.
        String certFileName = getContext().getFilesDir().getAbsolutePath() + "/wvcert";
        NexLog.d(LOG_TAG_INSTANCE, "SWDRM: Proxy server addr is.. ( " + serverUrl + " )");

        mNexWVDRM.setNexWVDrmOptionalHeaderFields(getAuthorizationHeader());
        mNexWVDRM.initDRMManager(NexPlayer.getDefaultEngineLibPath(), certFileName, serverUrl, 0);
        mNexWVDRM.enableWVDRMLogs(NexLog.Debug);
        mNexWVDRM.setListener(mNexWVDRM.createWVDRMListener());
    }

    private void reportDrmType(String error) {
        // Reads mDrmType.mReportingName, so it needs a non-null type; initDRM calls it right after
        // the probe has set one.
        AnalyticsHub.trackEventDetail(AnalyticsEvent.WIDEVINE_SUPPORT, error, mDrmType.mReportingName);
        NexLog.d(LOG_TAG_INSTANCE, "Using DRM: " + mDrmType.mReportingName);
    }

    private void setDrmType(DRMTYPE drmType) {
        mDrmType = drmType;
        // Every non-hardware choice is also broadcast as an error with its reporting name.
        if (drmType != DRMTYPE.HW) {
            AnalyticsHub.broadcastError("DrmType", mDrmType.mReportingName);
        }
        // The listener is added once per process; it only clears the shared type so the next
        // initDRM checks again.
        if (sDrmPrefListenerAdded.compareAndSet(false, true)) {
            // The listener ignores the key and value it is given and only clears the shared type.
            PreferenceStore.addListener("hwAccelerationDisabled", (key, value) -> {
                // Reset so the DRM support check runs again
                BTNexVideoView.mDrmType = null;
            });
        }
    }

    /**
     * An override keyed by the SSL property code wins over defaultValue; for example an entry
     * mapping that code to 0 sets 0, while a null map or a missing entry keeps the default.
     */
    private void setSSLVerification(Map<Integer, Integer> propertyOverrides, int defaultValue) {
        if (propertyOverrides != null) {
            Integer sslProperty = propertyOverrides.get(NexPlayer.NexProperty.SET_SSL_CERTIFICATE_VERIFICATION.getPropertyCode());
            if (sslProperty != null) {
                defaultValue = sslProperty;
            }
        }
        setProperty(NexPlayer.NexProperty.SET_SSL_CERTIFICATE_VERIFICATION, defaultValue);
    }

    public void configureProxy(boolean useProxy, String url, Map<Integer, Integer> propertyOverrides) {
        ProxySelector selector = ProxySelector.getDefault();
        // Only the first proxy the default selector returns for the content URL is used;
        // URI.create throws IllegalArgumentException for a malformed URL.
        Proxy proxy = selector.select(URI.create(url)).get(0);
        // A DIRECT entry means no proxy, so only other types have their address cast to
        // InetSocketAddress and applied.
        if (useProxy && !proxy.type().equals(Proxy.Type.DIRECT)) {
            final InetSocketAddress addr = (InetSocketAddress) proxy.address();
            NexLog.d(TAG, "Proxy set to " + addr.toString());
            setProperty(NexPlayer.NexProperty.PROXY_ADDRESS, addr.getHostName());
            setProperty(NexPlayer.NexProperty.PROXY_PORT, addr.getPort());
            setSSLVerification(propertyOverrides, 1);
        } else {
            NexLog.d(TAG, "No proxy set");
            setSSLVerification(propertyOverrides, 1);
        }
    }

    /** Gets the drm type used. Returns "Default" until the type is known. */
    public String getDrmType() {
        // Before any probe or forced type, "Default" is returned instead of a reporting name.
        if (mDrmType == null) {
            return "Default";
        }
        return mDrmType.mReportingName;
    }

    @Override
    public long getLivePosition() {
        // The player fills the program time's tag and offset, which getAbsoluteTime turns into the
        // returned position.
        NexPlayer.PROGRAM_TIME alignStartTime = new NexPlayer.PROGRAM_TIME();
        mPlayer.getPlayer().getProgramTime(alignStartTime);
        return getAbsoluteTime(alignStartTime.getTAG(), alignStartTime.getOffset());
    }

    /**
     * Get's all information grabbed from NexRTStreamInformation:
     * <ol start="0">
     *     <li>mCurNetworkBw: The currently realized network bandwidth of a certain live stream.</li>
     *     <li>mNumOfSegInBuffer: The number of the segments in buffer.</li>
     *     <li>Buffer info from getBufferInfo(1, 7), or -1 when there is no player.</li>
     *     <li>mNumOfSegRequest: The number of segment requests for a segment currently under playback.</li>
     *     <li>mNumOfSegReceived: The number of successful segment downloads for a segment currently under playback.</li>
     *     <li>mNumOfSegTimeout: to count timeout errors</li>
     *     <li>mNumOfSegFailToReceive: to count any error regarding failing to receive a segment without timeout.</li>
     * </ol>
     */
    public long[] getStreamInfo() {
        final NexPlayer.NexRTStreamInformation streamInfo = getNexStreamInfo();

        if (streamInfo != null) {
            // Index 2 is a placeholder filled in below from the player's buffer info.
            final long[] stats = {
                    streamInfo.mCurNetworkBw,
                    streamInfo.mNumOfSegInBuffer,
                    0,
                    streamInfo.mNumOfSegRequest,
                    streamInfo.mNumOfSegReceived,
                    streamInfo.mNumOfSegTimeout,
                    streamInfo.mNumOfSegFailToReceive
            };
            final NexPlayer player = getNexPlayer();
            if (player != null) {
                stats[2] = player.getBufferInfo(1, 7);
            } else {
                // -1 marks buffer info as unavailable while the other stats are still returned.
                stats[2] = -1;
            }
            return stats;
        } else {
            NexLog.d(TAG, "getStreamInfo - NexRTStreamInformation is null, not getting stats");
            return null;
        }
    }

    public void init(Settings settings, String userAgent, boolean sslVerification, boolean withoutDRM, OnInitialisedListener onInitialisedListener) {
        // When withoutDRM is set, SW_CONFIG is stored before the listener is notified, so a later
        // initDRM skips the hardware probe.
        super.init(settings, userAgent, sslVerification, () -> {
            if (withoutDRM) {
                setDrmType(DRMTYPE.SW_CONFIG);
            }
            onInitialisedListener.onInitialised();
        });
    }

    /** May need to call setWidevineServerUrl and/or setLicenceHeaderToken prior to init */
    @Override
    public void initDRM(final Runnable onInited) {
        // With neither a server URL nor a token, the callback runs at once on the caller's thread
        // and no probe happens.
        if (TextUtils.isEmpty(mWVServerUrl) && TextUtils.isEmpty(mLicenceHeaderToken)) {
            NexLog.d(LOG_TAG_INSTANCE, "Not initialising DRM as no URL or DRM header present");
            onInited.run();
            return;
        }

        final Runnable checkDrmSupport = () -> {
            checkHWDRMSupport();
            reportDrmType(null);
            // post returns player setup to the view's thread after the blocking probe, which can
            // take up to 5 seconds.
            post(() -> initDRMComplete(onInited));
        };

        // A new thread is started on each call, so concurrent calls may each probe while the
        // shared type is still null.
        final Thread t = new Thread(checkDrmSupport);
        t.start();
    }

    @Override
    public void open(String contentURL, String proxyAddress) {
        super.open(contentURL, proxyAddress);
        // Stored after super.open; hardware DRM init later passes it to the failure recovery.
        mContentUrl = contentURL;
    }

    @Override
    public void open(String contentURL, String proxyAddress, Map<String, String> headerMap) {
        super.open(contentURL, proxyAddress, headerMap);
        mContentUrl = contentURL;
    }

    public void setLicenceHeaderToken(String licenceHeaderToken) {
        this.mLicenceHeaderToken = licenceHeaderToken;
    }

    /**
     * Sets the playback speed of the video
     */
    public void setPlaySpeed(float speed) {
        if (mPlayer != null && mPlayer.getPlayer() != null) {
            // The returned code is only logged, not checked.
            int result = mPlayer.getPlayer().playspeedcontrol(speed);
            NexLog.d(TAG, "Result of setPlaySpeed: " + result);
        } else {
            NexLog.w(TAG, "Unable to setPlaySpeed as player not ready");
        }
    }

    public void setWidevineServerUrl(String serverUrl) {
        this.mWVServerUrl = serverUrl;
    }

    /**
     * Reporting names go to analytics and getDrmType; only HW selects the hardware path, and every
     * other value uses software DRM.
     */
    public enum DRMTYPE {
        HW("Hardware"),
        SW("Software"),
        SW_CONFIG("Software-Forced"),
        SW_PLAY_ERROR("Software-Fallback"),
        SW_DEVICE_ERROR("Software-DeviceError"),
        SW_TIMED_OUT("Software-Timeout");

        private final String mReportingName;

        DRMTYPE(String name) {
            mReportingName = name;
        }
    }

    public BTNexVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
