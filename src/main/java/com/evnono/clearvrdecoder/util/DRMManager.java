/*
 * Tracks the DRM sessions in use, each hosting one or more integer content IDs, and routes
 * lookups, content ID moves and teardown through them. addDRMSession adds sessions. Lookups go by
 * content ID or by DRM content ID. A session is stopped and removed once its last content ID is
 * unregistered or moved away. A session that reports itself as dummy is kept apart from the list
 * and returned by lookups that find nothing. Before a MediaDRM is initialized, the unlocked
 * initialized session that has been idle longest is stopped if too many are initialized.
 */
package com.evnono.clearvrdecoder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.DRMInfo;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ContentProtectionRobustnessLevels;
import com.evnono.clearvrenums.DRMTypes;

import java.util.ArrayList;

public class DRMManager implements ProcessInternalInterface, DRMSessionInterface {
    private static final String TAG = DRMManager.class.getSimpleName();
    private static final String TM_SDK_EVENT_ID_CONTENT_ID_NOT_FOUND_ON_DRM_SESSION = "tm_android_content_id_not_found_on_drm_session";
    /**
     * Eviction threshold: initializeMediaDRM stops a session only when more than this many are
     * initialized, that is, at four or more.
     */
    private final int MAX_INITIALIZED_DRM_SESSIONS = 3;
    private final ArrayList<DRMSession> drmSessions = new ArrayList<>();
    private final ProcessInterface processInterface;
    private final Context context;
    private final ProcessInterface.ProcessTypes PROCESS_TYPE = ProcessInterface.ProcessTypes.TM_PROCESS_DRM_MANAGER;

    /**
     * Kept outside drmSessions, so stop, unregister and the counts never touch it. It stays null
     * until a dummy session is added.
     */
    private DRMSession dummyDRMSession = null;

    public DRMManager(Context context, ProcessInterface processInterface) {
        this.context = context;
        this.processInterface = processInterface;
    }

    /**
     * Returns the initialized, unlocked session with the largest time since it was last active, or
     * null if no session qualifies.
     */
    private DRMSession getDRMSessionThatWasUsedTheLongestTimeAgoAndStillActive() {
        int numItems = this.drmSessions.size();
        if (numItems == 0) {
            return null;
        }

        DRMSession result = null;
        // This first pass only seeds result with the first eligible session, so the comparison
        // below starts from a valid value.
        for (DRMSession drmSession : this.drmSessions) {
            if (drmSession.getIsInitialized() && !drmSession.getIsLocked()) {
                result = drmSession;
                break;
            }
        }
        if (result == null) {
            return null;
        }

        for (DRMSession drmSession : this.drmSessions) {
            if (drmSession.getIsInitialized() && !drmSession.getIsLocked()) {
                // The comparison is strictly greater, so on a tie the earlier session in the list
                // wins. With eligible idle times of 5 ms and 9 ms, the 9 ms session is returned.
                if (drmSession.getTimeSinceLastTimeActiveInNanoseconds() > result.getTimeSinceLastTimeActiveInNanoseconds()) {
                    result = drmSession;
                }
            }
        }
        return result;
    }

    private int getNumberOfInitializedSessions() {
        int count = 0;
        for (int i = 0; i < this.drmSessions.size(); i++) {
            if (this.drmSessions.get(i).getIsInitialized()) {
                count++;
            }
        }
        return count;
    }

    public static String getSupportedDRMSystemsUUIDS() {
        return DRMSession.getSupportedDRMSystemsUUIDS();
    }

    public synchronized void addContentIDToDRMSessionAfterEntropyChange(int contentID, DRMSession drmSession) {
        drmSession.addContentID(contentID);
    }

    public synchronized void addDRMSession(int contentID, DRMInfo drmInfo, DRMTypes drmType, ContentProtectionRobustnessLevels minimumContentProtectionRobustnessLevel) {
        // The candidate is built first so equals can compare it with existing sessions. If it is
        // merged or rejected, it is discarded.
        DRMSession drmSession = new DRMSession(contentID, drmInfo, drmType, this.context, minimumContentProtectionRobustnessLevel, this);
        for (int i = 0; i < this.drmSessions.size(); i++) {
            // Sessions are checked in list order, so an earlier session that already hosts this
            // content ID ends the add before a later equal session could absorb it.
            if (this.drmSessions.get(i).equals(drmSession)) {
                this.drmSessions.get(i).addContentID(contentID);
                return;
            } else {
                if (this.drmSessions.get(i).getContentIDs().contains(contentID)) {
                    // Skip adding DRMSession because another DRMSession already registered this ContentID.
                    return;
                }
            }
        }
        // A dummy candidate replaces any previous dummy instead of joining the list.
        if (drmSession.getIsDummyDRMSession()) {
            this.dummyDRMSession = drmSession;
            return;
        }
        this.drmSessions.add(drmSession);
    }

    @Override
    public void cbEmergencyExit(String reason, ClearVRMessage clearVRMessage) {
        // Forwards the call to the owning process tagged with this manager's process type;
        // cbSignalSDKEvent does the same.
        this.processInterface.cbProcessEmergencyExit(this.PROCESS_TYPE, reason, clearVRMessage);
    }

    @Override
    public void cbSignalSDKEvent(String eventID, ClearVRMessage clearVRMessage) {
        this.processInterface.cbProcessSignalSDKEvent(this.PROCESS_TYPE, eventID, clearVRMessage);
    }

    public synchronized DRMSession getDRMSession(int contentID) {
        return getDRMSession(contentID, false);
    }

    /**
     * Finds the DRMSession matching drmContentID argument. In case of failure, returns the DummyDRMSession instance.
     *
     * @param drmContentID String
     * @return DRMSession
     */
    public synchronized DRMSession getDRMSessionByDRMContentID(String drmContentID) {
        return getDRMSessionByDRMContentID(drmContentID, false);
    }

    public boolean getIsDRMSessionInitialized(DRMSession drmSession) {
        return drmSession.getIsInitialized();
    }

    public String getKeyRequestBase64(DRMSession drmSession, String request) {
        return drmSession.getKeyRequestBase64(request);
    }

    @Override
    public ProcessInterface.ProcessTypes getProcessType() {
        return this.PROCESS_TYPE;
    }

    @Override
    public boolean initialize() {
        // Does no setup of its own and reports success at once; start likewise only reports that
        // it is running.
        this.processInterface.cbProcessIsInitialized(this.PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        return true;
    }

    public ClearVRMessage initializeMediaDRM(DRMSession drmSession, String drmContentID) {
        // The count and the choice of session to stop are made under the manager lock so they
        // cannot race with list changes from synchronized methods.
        synchronized (this) {
            // With four initialized sessions, one unlocked session is stopped; with three, none
            // is.
            if (getNumberOfInitializedSessions() > this.MAX_INITIALIZED_DRM_SESSIONS) {
                // Reclaim a MediaDRM instance
                DRMSession drmSessionToStop = getDRMSessionThatWasUsedTheLongestTimeAgoAndStillActive();
                if (drmSessionToStop != null) {
                    drmSessionToStop.stop();
                }
            }
        }
        // Runs outside the manager lock, so a slow MediaDRM setup does not block the synchronized
        // lookups and registrations.
        return drmSession.initializeMediaDRM(drmContentID);
    }

    public synchronized boolean moveContentIDBetweenDRMSessions(DRMSession fromDRMSession, int contentID, DRMSession toDRMSession) {
        // Cannot move contentID if it is not hosted by fromDRMSession.
        if (!fromDRMSession.getContentIDs().contains(contentID)) {
            return false;
        }

        // The target gains the ID before the removal. If the removal then fails, false is returned
        // and the ID stays on both sessions.
        toDRMSession.addContentID(contentID);
        if (!fromDRMSession.removeContentID(contentID)) {
            return false;
        }
        // The emptied source is stopped and dropped from the list, as in
        // unregisterContentIDFromDRMSession.
        if (fromDRMSession.getContentIDs().size() == 0) {
            fromDRMSession.stop();
            this.drmSessions.remove(fromDRMSession);
        }
        return true;
    }

    public void setCipherScheme(DRMSession drmSession, String cipherScheme) {
        drmSession.setCipherScheme(cipherScheme);
    }

    @Override
    public void start() {
        this.processInterface.cbProcessIsRunning(this.PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
    }

    @Override
    public synchronized void stop() {
        // Clean up
        for (DRMSession drmSession : this.drmSessions) {
            drmSession.stop();
        }
        this.drmSessions.clear();
        // The stopped callback comes only after every listed session has been stopped and the list
        // cleared.
        this.processInterface.cbProcessIsStopped(this.PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n*************\n");
        // The active count means initialized sessions, the same measure used for eviction.
        sb.append(String.format("DRMSessions: %d (active: %d)\n", this.drmSessions.size(), getNumberOfInitializedSessions()));
        for (int i = 0; i < this.drmSessions.size(); i++) {
            sb.append(String.format("DRMSession: %d\n", i));
            sb.append("---------------\n");
            sb.append(this.drmSessions.get(i).toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    @SuppressLint("DefaultLocale")
    public synchronized void unregisterContentIDFromDRMSession(DRMSession drmSession, int contentID) {
        // Sessions not in the list, including the dummy session, are ignored.
        if (!this.drmSessions.contains(drmSession)) {
            return;
        }

        // A missing ID is logged and signalled as a warning event that carries the full manager
        // state, but the empty check below still runs.
        if (!drmSession.removeContentID(contentID)) {
            Log.w(TAG, "[ClearVR] DRMSession unexpectedly does not contain content id. Please report this issue to Evnono.");
            cbSignalSDKEvent(TM_SDK_EVENT_ID_CONTENT_ID_NOT_FOUND_ON_DRM_SESSION, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDRMGenericError,
                    String.format("Unable to find contentID %d in DRMSession: %s. DRMManager state: %s.", contentID, drmSession, this.toString()), false));
        }
        if (drmSession.getContentIDs().size() == 0) {
            drmSession.stop();
            this.drmSessions.remove(drmSession);
        }
    }

    public synchronized DRMSession getDRMSession(int contentID, boolean returnNullIfNotFound) {
        // Returns the first listed session that hosts the ID. If none does, the flag chooses
        // between null and the dummy session, which is itself null until a dummy has been added.
        for (DRMSession drmSession : this.drmSessions) {
            if (drmSession.getHasContentID(contentID)) {
                return drmSession;
            }
        }
        return returnNullIfNotFound ? null : this.dummyDRMSession;
    }

    public synchronized DRMSession getDRMSessionByDRMContentID(String drmContentID, boolean returnNullIfNotFound) {
        for (DRMSession drmSession : this.drmSessions) {
            String thisDRMSessionContentID = drmSession.getDRMContentID();
            // Sessions whose DRM content ID is still null are skipped, and a null argument matches
            // none, because equals(null) is false.
            if (thisDRMSessionContentID != null && thisDRMSessionContentID.equals(drmContentID)) {
                return drmSession;
            }
        }
        return returnNullIfNotFound ? null : this.dummyDRMSession;
    }

    @Override
    public String getProcessName() {
        return TAG;
    }
}
