/*
 * Wraps one platform MediaDrm session that several content IDs can share, or acts as a dummy
 * session for clear content when no DRMInfo is given. Callers first run initializeMediaDRM, which
 * opens the session and provisions the device if needed, then getKeyRequestBase64 with the PSSH
 * data, then provideKeyResponse with the license response. Initialization failures come back as
 * ClearVRMessage values, while key request and response failures are reported through the
 * DRMSessionInterface emergency-exit callback. lock/unlock and the last-active timestamp let an
 * owner tell busy sessions from idle ones, and stop releases the native DRM objects.
 */
package com.evnono.clearvrdecoder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.drm.DrmInfo;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.MediaDrm.KeyStatus;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.DRMInfo;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ContentProtectionRobustnessLevels;
import com.evnono.clearvrenums.DRMTypes;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DRMSession {
    private static final String TAG = "DRMSession";
    public final Context context;
    public final DRMInfo drmInfo;
    public final DRMTypes drmType;
    private static final long DEVICE_IS_PROVISIONED = 0;
    private static final long DEVICE_IS_NOT_PROVISIONED = 1;
    private static final long DEVICE_IS_PROVISIONED_SD_ONLY = 2;
    /**
     * Set by initializeMediaDRM and cleared by stop; together with psshData it decides
     * getIsInitialized.
     */
    private String drmContentID = null;
    /**
     * Every content ID sharing this session; it starts with the constructor's ID, and addContentID
     * keeps the entries unique.
     */
    private ArrayList<Integer> contentIDs = new ArrayList<>();
    /**
     * Raw PSSH bytes decoded in getKeyRequestBase64; equals compares them and stop clears them.
     */
    private byte[] psshData = null;
    private MediaDrm mediaDRM;
    /**
     * Created lazily by getIsSecureDecoderRequired, then reused until stop releases it.
     */
    private MediaCrypto _mediaCrypto;
    /**
     * "unknown" is the not-yet-set sentinel that setCipherScheme replaces exactly once.
     */
    private String cipherScheme = "unknown";

    // Time tracking in nanoseconds
    private long lastTimeActiveInNanoseconds = -1;

    // As long as the session is in use, the lock counter will be > 0
    private int lockCounter = 0;
    private final DRMSessionInterface drmSessionInterface;
    /**
     * Null until the first successful provideKeyResponse runs populateDRMInfo.
     */
    private HashMap<String, String> drmProperties;
    /**
     * Not final because initializeMediaDRM may replace it with a forced or fallback level.
     */
    private ContentProtectionRobustnessLevels contentProtectionRobustnessLevel;
    /**
     * Session ID from MediaDrm.openSession; null until initializeMediaDRM opens one.
     */
    private byte[] session;

    /**
     * A null drmInfo makes this a dummy session; the timestamp is stamped at once so idle time is
     * measured from creation rather than from the -1 default.
     */
    public DRMSession(int contentID, @Nullable DRMInfo drmInfo,
                      @NonNull DRMTypes drmType,
                      @NonNull Context context,
                      @NonNull ContentProtectionRobustnessLevels contentProtectionRobustnessLevel,
                      @NonNull DRMSessionInterface drmSessionInterface) {
        contentIDs.add(contentID);
        this.drmInfo = drmInfo;
        this.drmType = drmType;
        this.context = context;
        this.contentProtectionRobustnessLevel = contentProtectionRobustnessLevel;
        this.drmSessionInterface = drmSessionInterface;
        updateLastTimeActive();
    }

    private static String convertByteArrayToBase64(byte[] array) {
        return convertByteArrayToBase64(array, false);
    }

    /**
     * Base64.DEFAULT wraps long output across lines and ends with a newline, so
     * removeCarriageReturns strips every \r and \n to give single-line text for log messages.
     */
    private static String convertByteArrayToBase64(byte[] array,
                                                   boolean removeCarriageReturns) {
        String response = new String(Base64.encode(array, Base64.DEFAULT));
        if (removeCarriageReturns) {
            return response.replaceAll("\\r", "").replaceAll("\\n", "");
        }
        return response;
    }

    private byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws Exception {
        // The provisioning payload, turned into text by HTTPHelpers.fromUtf8Bytes, is appended as
        // a signedRequest query parameter to the default URL and sent with a synchronous POST, so
        // this blocks the calling thread until the server answers.
        String url = request.getDefaultUrl() + "&signedRequest=" +
                HTTPHelpers.fromUtf8Bytes(request.getData());
        return HTTPHelpers.doHTTPostSync(new URL(url));
    }

    /**
     * True for one specific device model only; initializeMediaDRM then forces Widevine sessions on
     * it down to software secure decoding.
     */
    private static boolean forceWidevineL3() {
        if ("ASUS_Z00AD".equals(DeviceInfo.getModel())) {
            return true;
        }
        return false;
    }

    /**
     * Runs the support query on its own thread so a hanging MediaDrm call cannot hold the caller
     * much past 500 ms; any exception from the query counts as unsupported.
     */
    private static boolean getIsCryptoSchemeSupported(final DRMTypes drmType) {
        CancelableCountDownLatch countDownLatch = new CancelableCountDownLatch(1);
        // One-element array so the anonymous worker thread can write the result back.
        final boolean[] status = {false};
        final Timer timer = new Timer();
        // After 500 ms the timer cancels the latch so the waiting loop below can give up.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stop waiting if the query takes too long.
                countDownLatch.cancel();
            }
        }, 500);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    status[0] = MediaDrm.isCryptoSchemeSupported(drmType.getUUID(), drmType.getMimetype());
                } catch (Exception e) {
                    Log.w(TAG, String.format("[ClearVR] Unable to query DRM crypto scheme support. Exception: %s", e));
                    status[0] = false;
                }
                countDownLatch.countDown();
            }
        }).start();
        long startTime = System.currentTimeMillis();
        // Waits in 100 ms slices until the worker counts down or 500 ms pass; if time runs out
        // first, status[0] is still its initial false unless the worker has written it.
        while (countDownLatch.getCount() != 0 && System.currentTimeMillis() - startTime < 500) {
            try {
                countDownLatch.await(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interrupted wait ends with false only when the timer has cancelled the latch;
                // any other interruption just continues the loop.
                if (countDownLatch.getIsCancelled()) {
                    Log.w(TAG, String.format("[ClearVR] " +
                            "MediaDrm.isCryptoSchemeSupported() did not return in time " +
                            "for DRM Type: %s. Assuming DRM is not supported on this device.", drmType));
                    timer.cancel();
                    return false;
                }
            }
        }
        // Cancelling stops the timer's background thread once the query has finished.
        timer.cancel();
        return status[0];
    }

    private int getLockCounter() {
        return lockCounter;
    }

    /**
     * Query key status during DRM event.
     *
     * @param label     the DRM session event name
     * @param sessionId the DRM session id
     */
    private String getQueryKeyStatusAsString(String label, byte[] sessionId) {
        // Once stop has nulled mediaDRM, a descriptive message is returned instead of querying.
        if (mediaDRM == null) {
            return String.format("Querying key status %s, but mediaDRM session has " +
                            "already been closed (DRMSessionID: %s, ContentIDs: %s).", label,
                    drmContentID, getContentIDs());
        }
        // The result holds the label line followed by one "Key: ..., value: ..." line per entry.
        HashMap<String, String> keyStatus = mediaDRM.queryKeyStatus(sessionId);
        StringBuilder sb = new StringBuilder(String.format("Querying key status %s", label));
        sb.append(System.lineSeparator());
        for (Map.Entry<String, String> entry : keyStatus.entrySet()) {
            sb.append(String.format("Key: %s, value: %s", entry.getKey(), entry.getValue()));
            sb.append(System.lineSeparator());
        }
        return sb.toString();
    }

    /**
     * Joins the UUIDs of the supported DRMTypes with commas, e.g. two supported types give
     * "uuidA,uuidB" and none gives "". Each type is queried in turn, so n types can take up to
     * about n times 500 ms.
     */
    public static String getSupportedDRMSystemsUUIDS() {
        StringBuilder sbOut = new StringBuilder();
        for (DRMTypes dts : DRMTypes.values()) {
            if (getIsCryptoSchemeSupported(dts)) {
                sbOut.append(dts.getUUID());
                sbOut.append(",");
            }
        }
        // Removes the trailing comma left by the last appended UUID.
        if (sbOut.length() > 0) {
            sbOut.deleteCharAt(sbOut.length() - 1);
        }
        return sbOut.toString();
    }

    /**
     * Snapshots MediaDrm property strings plus a status read through the legacy DrmManagerClient
     * into drmProperties for getDRMPropertiesAsString; it does nothing once stop has nulled
     * mediaDRM.
     */
    private void populateDRMInfo() {
        if (mediaDRM == null) {
            return;
        }
        String[] properties = new String[]{"vendor", "version", "description", "algorithms",
                "securityLevel", "systemId", "hdcpLevel", "maxHdcpLevel",
                "usageReportingSupport", "maxNumberOfSessions", "numberOfOpenSessions"};
        drmProperties = new HashMap<>();
        for (String property : properties) {
            String propertyValue;
            // A property the plugin cannot report throws; it is stored as "unknown" so the
            // remaining properties are still collected.
            try {
                propertyValue = mediaDRM.getPropertyString(property);
            } catch (Exception e) {
                propertyValue = "unknown";
            }
            drmProperties.put(property, propertyValue);
        }
        DrmManagerClient drmManagerClient = new DrmManagerClient(context);
        DrmInfoRequest drmInfoRequest = new DrmInfoRequest(1, "video/mp4");
        drmInfoRequest.put("WVPortalKey", "key provided for drm in widevine portal");
        DrmInfo drmInfo = drmManagerClient.acquireDrmInfo(drmInfoRequest);
        // -1 stays in place when no info or no status string comes back.
        int status = -1;
        if (drmInfo != null) {
            String statusString = (String) drmInfo.get("WVDrmInfoRequestStatusKey");
            if (statusString != null) {
                status = Integer.parseInt(statusString);
            }
        }
        drmProperties.put("widevineStatus", Integer.toString(status));
        // MediaDrm.getSecurityLevel(byte[]) exists only from API 28, so older devices get an
        // explanatory string instead.
        if (Build.VERSION.SDK_INT >= 28) {
            drmProperties.put("MediaDrm.SecurityLevel",
                    Integer.toString(mediaDRM.getSecurityLevel(session)));
        } else {
            drmProperties.put("MediaDrm.SecurityLevel",
                    String.format("not supported on API %d. API %d required.", Constants.SDK_INT, 28));
        }

        if (Constants.SDK_INT >= 28) {
            drmProperties.put("reportedSecurityLevel", Integer.toString(mediaDRM.getSecurityLevel(session)));
        } else {
            drmProperties.put("reportedSecurityLevel",
                    String.format("not supported on API %d. API %d required.", Constants.SDK_INT, 28));
        }
        // The DrmManagerClient is only needed for the status query above and is released here.
        drmManagerClient.release();
    }

    /**
     * Fetches a provisioning request, posts it and feeds the response back to MediaDrm; a network
     * failure or a server denial becomes a FatalError message instead of an exception, and
     * initializeMediaDRM then retries openSession.
     */
    private ClearVRMessage provisionMediaDRM() {
        MediaDrm.ProvisionRequest provisionRequest = mediaDRM.getProvisionRequest();
        byte[] provisionResponse;
        try {
            provisionResponse = executeProvisionRequest(drmType.getUUID(), provisionRequest);
        } catch (Exception e) {
            return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMSchemeUnsupported,
                    String.format("An error was thrown while executing provision " +
                                    "request on MediaDRM session. DRM type: %s. Error: %s",
                            drmType, Log.getStackTraceString(e)), false);
        }
        try {
            mediaDRM.provideProvisionResponse(provisionResponse);
        } catch (DeniedByServerException e) {
            return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMSchemeUnsupported,
                    String.format("An error was thrown while passing provisioning " +
                                    "response on MediaDRM session. DRM type: %s. Error: %s",
                            drmType, Log.getStackTraceString(e)), false);
        }
        updateLastTimeActive();
        return ClearVRMessage.getGenericOKMessage();
    }

    /**
     * System.nanoTime is monotonic, so differences stay valid across wall-clock changes.
     */
    private void updateLastTimeActive() {
        lastTimeActiveInNanoseconds = System.nanoTime();
    }

    /****************/
    /* Public API   */
    /****************/

    /**
     * Add a contentID as a recipient on this DRM session. This allows
     * multiple contentIDs to share a DRM session.
     *
     * @param contentID   the contentID
     */
    public synchronized void addContentID(int contentID) {
        // Duplicate IDs are ignored, so a single removeContentID fully detaches an ID.
        if (!contentIDs.contains(contentID)) {
            contentIDs.add(contentID);
        }
        updateLastTimeActive();
    }

    /**
     * Override equals method.
     *
     * @param other the object to compare with
     * @return boolean indicating whether the DRMSession objects are equal.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(final Object other) {
        // The type check comes first, so null or any other type gives false.
        if (!(other instanceof DRMSession)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        DRMSession otherDRMInternal = (DRMSession) other;
        // Two dummies match when their DRM type UUIDs compare equal, and a dummy never equals a
        // real session. Two real sessions must share license URL, DRM type and mimetype and hold
        // identical non-null PSSH data, so a session that has not yet had getKeyRequestBase64
        // called never equals another.
        if (this.getIsDummyDRMSession() && otherDRMInternal.getIsDummyDRMSession()) {
            // Both are dummies.
            return this.drmType.getUUID() == otherDRMInternal.drmType.getUUID();
        }
        if (this.getIsDummyDRMSession() ^ otherDRMInternal.getIsDummyDRMSession()) {
            // Only one is a dummy
            return false;
        }
        // Neither is a dummy.
        return drmInfo != null && otherDRMInternal.drmInfo != null &&
                drmInfo.getUrl().equals(otherDRMInternal.drmInfo.getUrl()) &&
                drmType.getUUID() == otherDRMInternal.drmType.getUUID() &&
                Arrays.equals(psshData, otherDRMInternal.psshData) &&
                psshData != null && drmType.getMimetype().equals(otherDRMInternal.drmType.getMimetype());
    }

    public String getCipherScheme() {
        return cipherScheme;
    }

    /**
     * Get all contentIDs associated with this DRMSession.
     *
     * @return ArrayList of contentIDs currently in use on this DRM session.
     */
    public ArrayList<Integer> getContentIDs() {
        // Returns the live list rather than a copy, so a caller's changes affect this session.
        return contentIDs;
    }

    public ContentProtectionRobustnessLevels getContentProtectionRobustnessLevel() {
        return contentProtectionRobustnessLevel;
    }

    public String getDRMContentID() {
        return drmContentID;
    }

    public String getDRMPropertiesAsString() {
        // Stays at the fallback text until a key response has been accepted.
        return (drmProperties != null) ? drmProperties.toString() : "No DRM information available.";
    }

    /**
     * Returns whether a certain contentID is known by this DRMInternal object.
     *
     * @param contentID the contentID
     * @return true if found is used, false if otherwise
     */
    public boolean getHasContentID(int contentID) {
        return contentIDs.contains(contentID);
    }

    /**
     * This is a dummy DRM session in "clear" content
     *
     * @return true if this is a dummy DRM session, false if otherwise
     */
    public boolean getIsDummyDRMSession() {
        // A null drmInfo is the only marker of a dummy session.
        return drmInfo == null;
    }

    public boolean getIsInitialized() {
        // A real session needs both initializeMediaDRM (drmContentID) and getKeyRequestBase64
        // (psshData); a dummy always counts as initialized, and a real one reads false again after
        // stop.
        return (getDRMContentID() != null && psshData != null) || getIsDummyDRMSession();
    }

    public boolean getIsLocked() {
        return lockCounter > 0;
    }

    public synchronized boolean getIsSecureDecoderRequired() {
        if (!getIsInitialized()) {
            throw new RuntimeException("[ClearVR-DRM] " +
                    "You cannot call getIsSecureDecoderRequired() before calling " +
                    "initializeMediaDrm(). Fix your code.");
        }
        // MediaCrypto is built once for the open session; if it cannot be created, a secure
        // decoder is reported as required, which is the stricter answer.
        if (_mediaCrypto == null) {
            try {
                _mediaCrypto = new MediaCrypto(drmType.getUUID(), session);
            } catch (MediaCryptoException e) {
                return true;
            }
        }
        return _mediaCrypto.requiresSecureDecoderComponent(drmType.getMimetype());
    }

    /**
     * Gets a key request. The request is a base64 string.
     *
     * @param psshDataAsBase64String the pssh data (in base64 format).
     * @return the key request. The request is a base64 string.
     */
    public synchronized @Nullable String getKeyRequestBase64(String psshDataAsBase64String) {
        // The PSSH is stored before the request is attempted, so getIsInitialized can turn true
        // even when the request then fails.
        psshData = Base64.decode(psshDataAsBase64String, Base64.NO_WRAP);
        MediaDrm.KeyRequest keyRequest;
        try {
            // Requests a streaming license, with no optional parameters.
            keyRequest = mediaDRM.getKeyRequest(session,
                    psshData, drmType.getMimetype(), MediaDrm.KEY_TYPE_STREAMING, null);
        } catch (Exception e) {
            // Both failure paths report through cbEmergencyExit with an empty origin and
            // VideoDRMUnableToProvision, then return null; only the message text differs.
            if (e instanceof NotProvisionedException) {
                drmSessionInterface.cbEmergencyExit("",
                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDRMUnableToProvision,
                                String.format("DRM getKeyRequest() failed. Session not " +
                                                "properly provisioned. DRM type: %s. Error: %s",
                                        drmType, Log.getStackTraceString(e)), false));
                return null;
            }
            drmSessionInterface.cbEmergencyExit("", new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMUnableToProvision,
                    String.format("DRM getKeyRequest() failed with an unexpected exception. " +
                                    "DRM type: %s. Error: %s",
                            drmType, Log.getStackTraceString(e)), false));
            return null;
        }
        updateLastTimeActive();
        // NO_WRAP keeps the encoded request on a single line.
        return new String(Base64.encode(keyRequest.getData(), Base64.NO_WRAP));
    }

    public byte[] getSession() {
        return session;
    }

    /**
     * @return time since last activity in nanoseconds
     */
    public long getTimeSinceLastTimeActiveInNanoseconds() {
        // A locked session reports zero idle time, however long it has been in use.
        if (getIsLocked()) {
            return 0;
        }
        return System.nanoTime() - lastTimeActiveInNanoseconds;
    }

    /* Method to initialize MediaDRM object */
    @SuppressLint("WrongConstant")
    public synchronized ClearVRMessage initializeMediaDRM(@NonNull String contentID) {
        // A second call after a successful one is a no-op success. The contentID passed to it is ignored.
        if (mediaDRM != null && session != null) {
            Log.w(TAG, "[ClearVR] Cannot initialize a MediaDRMInternal object twice.");
            return ClearVRMessage.getGenericOKMessage();
        }
        // A MediaDrm left over from an attempt that never opened a session is released before a
        // new one is created.
        if (mediaDRM != null) {
            mediaDRM.release();
            mediaDRM = null;
        }
        session = null;
        // Recorded before any step that can fail.
        this.drmContentID = contentID;
        try {
            mediaDRM = new MediaDrm(drmType.getUUID());
        } catch (UnsupportedSchemeException e) {
            return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMSchemeUnsupported,
                    String.format("This device does not support playback of %s protected content. " +
                                    "An error was thrown while creating MediaDRM session. Error: %s",
                            drmType, Log.getStackTraceString(e)), false);
        }
        mediaDRM.setOnEventListener(new MediaDrm.OnEventListener() {
            @Override
            public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
                /* NOOP for normal use */
            }
        });

        // For each changed key, builds a line with its ID as single-line Base64 and its status
        // code, then queries the session's current key status.
        mediaDRM.setOnKeyStatusChangeListener(new MediaDrm.OnKeyStatusChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List<KeyStatus> keyInformation,
                                          boolean hasNewUsableKey) {
                StringBuilder sb = new StringBuilder();
                sb.append(System.lineSeparator());
                for (KeyStatus keyStatus : keyInformation) {
                    sb.append(String.format("DRM key %s status changed to: %d",
                            convertByteArrayToBase64(keyStatus.getKeyId(), true),
                            keyStatus.getStatusCode()));
                    sb.append(System.lineSeparator());
                }
                getQueryKeyStatusAsString("after DRM key status changed", sessionId);
            }
        }, null);

        // The forced device model overrides the requested robustness level before it is mapped to
        // a security level below.
        if (forceWidevineL3() && drmType == DRMTypes.Widevine) {
            contentProtectionRobustnessLevel = ContentProtectionRobustnessLevels.SWSecureDecode;
        }

        // The security level is set before openSession so the session is opened at that level.
        if (contentProtectionRobustnessLevel.getIsWidevineL3()) {
            mediaDRM.setPropertyString("securityLevel", "L3");
        } else if (contentProtectionRobustnessLevel.getIsWidevineL1()) {
            mediaDRM.setPropertyString("securityLevel", "L1");
        } else {
            Log.w(TAG, String.format("[ClearVR-DRM] Content protection " +
                    "robustness level: %s not valid for " +
                    "DRM protected content. Will not enforce any specific level on " +
                    "'MediaDrm.securityLevel', assuming default value instead.",
                    contentProtectionRobustnessLevel));
            // Any other level leaves the plugin default in place and is recorded as HWSecureAll.
            contentProtectionRobustnessLevel = ContentProtectionRobustnessLevels.HWSecureAll;
        }

        // If the first openSession reports NotProvisionedException, the device is provisioned once
        // and the open is retried once; a second failure is fatal.
        boolean shouldProvision = false;
        try {
            session = mediaDRM.openSession();
        } catch (NotProvisionedException e) {
            shouldProvision = true;
        } catch (ResourceBusyException e) {
            // A busy resource is fatal at once, with no retry.
            return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDRMGenericError,
                    String.format("Received a ResourceBusy error while trying " +
                                    "to open a DRM sessions. DRM type: %s. Error: %s",
                            drmType, Log.getStackTraceString(e)), false);
        }

        if (shouldProvision) {
            ClearVRMessage provisionResponse = provisionMediaDRM();
            if (!provisionResponse.getIsSuccess()) {
                return provisionResponse;
            }

            try {
                session = mediaDRM.openSession();
            } catch (NotProvisionedException e) {
                return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDRMUnableToProvision,
                        String.format("DRM openSession() failed after successful provisioning. " +
                                        "DRM type: %s. Error: %s",
                                drmType, Log.getStackTraceString(e)), false);
            } catch (ResourceBusyException e) {
                return new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDRMGenericError,
                        String.format("DRM openSession() failed with ResourceBusy error. " +
                                        "DRM type: %s. Error: %s",
                                drmType, Log.getStackTraceString(e)), false);
            }
        }
        updateLastTimeActive();
        return ClearVRMessage.getGenericOKMessage();
    }

    public void lock() {
        // Each lock should be paired with an unlock; while the count is above zero,
        // getTimeSinceLastTimeActiveInNanoseconds reports zero.
        lockCounter++;
    }

    /**
     * Takes the Base64 license response; null is reported as a failed license retrieval. On
     * success, populateDRMInfo snapshots the properties and the session is marked active.
     */
    public synchronized boolean provideKeyResponse(@Nullable String dataAsBase64String) {
        if (dataAsBase64String == null) {
            drmSessionInterface.cbEmergencyExit("",
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDRMUnableToProvision,
                            String.format("DRM failed to retrieve license for DRM type: %s. Session " +
                                    "not properly provisioned.", drmType), false));
            return false;
        }
        // Decoded with NO_WRAP, matching the encoding used in getKeyRequestBase64.
        byte[] data = Base64.decode(dataAsBase64String, Base64.NO_WRAP);
        try {
            mediaDRM.provideKeyResponse(session, data);
        } catch (DeniedByServerException e) {
            drmSessionInterface.cbEmergencyExit("",
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDRMSessionDeniedByServer,
                            String.format("DRM provideKeyResponse() failed. Request was denied by server. " +
                                            "DRM type: %s. Error: %s", drmType, Log.getStackTraceString(e)),
                            false));
            return false;
        } catch (NotProvisionedException e) {
            drmSessionInterface.cbEmergencyExit("",
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDRMUnableToProvision,
                            String.format("DRM getKeyRequest() failed. Session not properly provisioned. " +
                                            "DRM type: %s. Error: %s", drmType, Log.getStackTraceString(e)),
                            false));
            return false;
        }
        // Properties are collected only after the keys have been loaded into the session.
        populateDRMInfo();
        updateLastTimeActive();
        return true;
    }

    /**
     * Removes a contentID as a recipient on this DRM session.
     *
     * @param contentID the contentID
     * @return true if found and deleted, false if contentID unknown to this DRM session
     */
    public synchronized boolean removeContentID(int contentID) {
        if (!contentIDs.contains(contentID)) {
            return false;
        }
        // The cast selects remove(Object), which deletes the value; remove(int) would treat
        // contentID as a list index.
        contentIDs.remove((Integer) contentID);
        return true;
    }

    /**
     * The first real value replaces "unknown"; any later call must pass the same value or it
     * throws, e.g. "cenc" followed by "cbcs" throws.
     */
    public void setCipherScheme(@NonNull String cipherScheme) {
        if (this.cipherScheme.equals("unknown")) {
            this.cipherScheme = cipherScheme;
            return;
        }
        if (!this.cipherScheme.equals(cipherScheme)) {
            throw new RuntimeException(String.format("Cannot change CipherScheme from %s to %s on " +
                    "DRMSession %s. Impossible!", this.cipherScheme, cipherScheme, this.toString()));
        }
    }

    /**
     * The key-status listener is detached before the session is closed, and release exceptions are
     * swallowed so the remaining cleanup still runs. A real session reads as uninitialized
     * afterwards because psshData and drmContentID are nulled.
     */
    public synchronized void stop() {
        if (mediaDRM != null) {
            mediaDRM.setOnKeyStatusChangeListener((MediaDrm.OnKeyStatusChangeListener) null, (Handler) null);
            if (session != null) {
                mediaDRM.closeSession(session);
            }
            try {
                mediaDRM.release();
            } catch (Exception e) {
                // Intentionally swallow
            }
        }
        if (_mediaCrypto != null) {
            _mediaCrypto.release();
            _mediaCrypto = null;
        }
        // `session` is not cleared here, so getSession() still returns the
        // closed session ID.
        psshData = null;
        mediaDRM = null;
        drmContentID = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @NonNull
    @Override
    public String toString() {
        // getIsSecureDecoderRequired is called only when initialized, since it throws otherwise;
        // it may create the MediaCrypto as a side effect.
        String isSecureDecoderRequiredAsString = getIsInitialized() ?
                String.format("%b", getIsSecureDecoderRequired()) :
                "unknown (not initialized yet)";
        Object[] args = new Object[]{
                getIsInitialized(), getLockCounter(), drmType.toString(),
                drmType.getUUIDAsString(), drmInfo != null ? drmInfo.toString() : "not available",
                contentIDs.toString(), drmContentID,
                isSecureDecoderRequiredAsString,
                getIsDummyDRMSession(), getCipherScheme()};
        return String.format("DRMSession: active: %s (lockCount: %d), DRM Type: %s (UUID: %s), " +
                "drmInfo: %s, contentIds: %s, drmContentID: %s. " +
                "Requires secure decoder: %s, is dummy: %s, " +
                "CipherScheme: %s", args);
    }

    public void unlock() {
        // An unmatched unlock is clamped back to zero with a warning, and it still counts as
        // activity.
        lockCounter -= 1;
        if (lockCounter < 0) {
            Log.w(TAG, String.format("[ClearVR-DRM] Lock counter set to %d (< 0). " +
                            "Please report this issue to Examplesoft", lockCounter));
            lockCounter = 0;
        }
        updateLastTimeActive();
    }
}
