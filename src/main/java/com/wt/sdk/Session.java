/*
 * Runs one client's part in a WebRTC room: it joins over a signalling websocket, publishes local
 * media and subscribes to remote publishers, reporting each change to a SessionListener.
 * Connecting follows a fixed chain: establishConnection starts audio, the executor, a WRTCPeer and
 * the SessionAPI socket; onWebSocketConnected asks for ICE servers; the GET_ICE response sets them
 * on the peer and calls onIceReceived, which sends connectSession; the CONNECT_SESSION response
 * gives the service mode, secret and participant list, and then starts publishing or subscribing.
 * Server notifications and peer callbacks keep the shared mParticipants map up to date. Listener
 * calls are posted to mHandler, while map and peer changes happen on the calling thread. A
 * reconnect reuses this chain but skips the ICE request, with isReconnect changing how
 * participants are matched up.
 */
package com.wt.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.NetworkMonitor;
import org.webrtc.NetworkMonitorAutoDetect;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import static com.wt.sdk.MediaConfiguration.MediaState.DISABLED;
import static com.wt.sdk.MediaConfiguration.MediaState.ENABLED;

/**
 * Serves as the single callback target for the peer wrapper, the signalling API, the audio
 * manager, participants, RTC stats and the network monitor, so every asynchronous event of a call
 * comes back into this one object and its shared fields.
 */
public class Session implements WRTCPeer.Observer,
        SessionApiListener,
        AudioManager.AudioManagerEvents,
        MediaResourceManager.LocalMediaObserver,
        Participant.Listener,
        WTPeerConnection.RTCStatsCallback,
        NetworkMonitor.NetworkObserver {
    /**
     * Static, so it is shared by every Session in the process. enableStats and
     * becomeFullParticipant set it and disconnect clears it. onIceStatusChanged reads it when the
     * local connection reaches CONNECTED to decide where stats go.
     */
    public static boolean isStatsEnabled;
    /**
     * Fixed request ids 1 to 6, which onResponse uses to route replies. Ids from nextId start at 8
     * and drop back only to 7 after an overflow, so they never collide with these fixed ids.
     */
    private final int GET_ICE_REQUEST_ID = 1;
    private final int CONNECT_SESSION_REQUEST_ID = GET_ICE_REQUEST_ID + 1;
    private final int PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID = CONNECT_SESSION_REQUEST_ID + 1;
    private final int SUBSCRIBED_REMOTE_STREAM_REQUEST_ID = PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID + 1;
    private final int UPDATE_SETTINGS_REQUEST_ID = SUBSCRIBED_REMOTE_STREAM_REQUEST_ID + 1;
    private final int INCOMING_CONNECTION_RESPONSE_REQUEST_ID = UPDATE_SETTINGS_REQUEST_ID + 1;
    /**
     * One configuration object is handed to every WRTCPeer this class creates: the main peer, the
     * preview peer and the peers rebuilt on a mode switch or reconnect. Resolution and frame rate
     * set through it therefore carry over to each new peer.
     */
    private final MediaConfiguration mediaConfiguration = new MediaConfiguration();

    /**
     * Set from the token's rid, or from a hash of the device id when the rid is empty. It is what
     * onConnected reports; the local participant id comes from the connect response instead.
     */
    private String mSessionId = "";
    private String mUUID = "";
    /**
     * Filled from the CONNECT_SESSION response and sent back in every later connectSession call,
     * including the one made on reconnect.
     */
    private String mSecret = "";
    private String mSubscriberId = "";
    /**
     * Taken from the token's sigress field. establishConnection refuses to start while it is
     * empty.
     */
    private String mSocketUrl;
    /**
     * Stays null until the first CONNECT_SESSION response arrives. Every check in this class
     * compares it with MESH, so before that point a null value takes the non-mesh branches.
     */
    private ServiceMode mServiceMode;
    private SessionAPI mSessionApi;
    private StreamToken streamToken;
    private AudioManager mAudioManager;
    /**
     * The main peer, built in establishConnection and rebuilt in switchToSfuMode and on reconnect.
     * Many methods skip their work while it is null.
     */
    private WRTCPeer mPeer;
    /**
     * A separate peer used only for the camera preview before the call. It is closed as soon as
     * the main peer attaches any renderer, and also in clearPeer.
     */
    private WRTCPeer mPreviewCamPeer;
    private Participant mLocalPreviewParticipant;
    /**
     * Holds the local offer from onLocalSdpOfferGenerated. It is stored before the MESH early
     * return, so it is kept in both modes.
     */
    private SessionDescription mSessionDescription;

    /**
     * A Handler made without a Looper argument binds to the Looper of the thread that builds the
     * Session, so the session must be built on a thread that has one. Every listener callback runs
     * there.
     */
    private final Handler mHandler = new Handler();
    private final Context mContext;
    private final SessionListener mSessionListener;
    private final SessionReconnectListener mSessionReconnectListener;
    private final Participant mLocalParticipant;
    /**
     * Given to SessionAPI as its executor. establishConnection starts it before the API is
     * created, and clearPeer stops it after the socket is closed.
     */
    private final LooperExecutor mExecutor = new LooperExecutor();
    /**
     * Keyed by participant id. Insertion order is kept, so subscribeToPublishers staggers its
     * subscriptions in the order participants arrived. Putting an existing key replaces the value
     * but keeps its place in that order.
     */
    private final Map<String, Participant> mParticipants = new LinkedHashMap<>();
    private int mId = 7;
    /**
     * Both start true. In this class only connectAsViewer and connectWithAudio change them, and
     * only to false. Together they choose the broadcaster or viewer branch after CONNECT_SESSION,
     * and they are sent with startMediaStream.
     */
    private boolean mIsCamAvailable = true;
    private boolean mIsMicAvailable = true;
    /**
     * Set once by switchToSfuMode and not cleared anywhere in this class. While it is true, newly
     * connected mesh participants and the local stream are reported as updates instead of new
     * publishers.
     */
    private boolean isSwitchModeActive = false;
    /**
     * Set by onReconnecting just before the socket reconnects. It makes onWebSocketConnected skip
     * the ICE request and is sent in connectSession. onLocalStreamAdded clears it inside its
     * posted runnable.
     */
    private boolean isReconnect = false;
    /**
     * Sent to the server in connectSession. setServiceMode sets it and switchToSfuMode clears it.
     */
    private boolean isMesh = true;
    /**
     * Gets stats from every remote connection, and from the local one whenever stats are not
     * enabled.
     */
    private final RemoteRTCStatsMonitoring rtcStatsMonitoring = new RemoteRTCStatsMonitoring();

    /**
     * Run after a 10 second delay by onReconnecting when there is no network. isWaitDisconnecting
     * marks that it is pending, so onConnectionTypeChanged can cancel it once a usable connection
     * comes back.
     */
    private final Runnable disconnectRunnable = this::onDisconnected;
    private boolean isWaitDisconnecting = false;

    /**
     * Collects the required listener and the optional reconnect listener. When reconnect listener
     * is null, onReconnecting never attempts a reconnect and a lost publisher is reported as
     * having left.
     */
    public static class SessionBuilder {
        private final SessionListener sessionListener;
        private SessionReconnectListener sessionReconnectListener;

        public SessionBuilder(SessionListener sessionListener) {
            this.sessionListener = sessionListener;
        }

        /**
         * Returns null instead of throwing when the listener or context is missing, so callers
         * must check the result before using it.
         */
        public Session build(Context context) {
            if (this.sessionListener == null) {
                return null;
            }
            if (context == null) {
                return null;
            }
            return new Session(context, this.sessionListener, this.sessionReconnectListener);
        }

        public SessionBuilder setReconnectListener(SessionReconnectListener sessionReconnectListener) {
            this.sessionReconnectListener = sessionReconnectListener;
            return this;
        }
    }

    /**
     * Registers with the NetworkMonitor singleton at once. Only disconnect and onDisconnected
     * unregister it, so a session that is dropped without either one stays registered. The local
     * participant gets this session as its listener.
     */
    private Session(Context context, SessionListener sessionListener, SessionReconnectListener sessionReconnectListener) {
        new AppLogger().w("313241");
        this.mContext = context;
        setUUID(context);
        this.mSessionListener = sessionListener;
        this.mSessionReconnectListener = sessionReconnectListener;
        this.mLocalParticipant = new Participant.ParticipantBuilder(this, true).build();
        NetworkMonitor.getInstance().addObserver(this);
    }

    /**
     * Reads the device id that setToken hashes into a fallback session id. The constructor calls
     * it first, so the id is ready before setToken can run.
     */
    private void setUUID(Context context) {
        new AppLogger().w("313241");
        if (context != null) {
            mUUID = Util.getDeviceId(context);
        }
    }

    /**
     * Only stores the flag. It takes effect the next time onIceReceived sends connectSession.
     */
    public void setServiceMode(boolean isMesh) {
        new AppLogger().w("313241");
        this.isMesh = isMesh;
    }

    public void setSubscriberId(String subscriberId) {
        new AppLogger().w("313241");
        this.mSubscriberId = subscriberId;
    }

    /**
     * Must be called before connect. An empty token reports an error and leaves the earlier token
     * in place. A token that fails to parse changes nothing and reports nothing here, so the
     * failure shows up later as the invalid params error in establishConnection.
     */
    public void setToken(String token) {
        new AppLogger().w("313241");
        if (TextUtils.isEmpty(token)) {
            if (mSessionListener != null) {
                mSessionListener.onError(new SessionError(Error.Code.GENERIC_CONNECTION_ERROR.getValue(), "GENERIC CONNECTION ERROR", "Empty token parameter."));
            }
            return;
        }
        this.streamToken = TokenStreamUtil.parseStreamToken(token);

        if (streamToken != null) {
            this.mSocketUrl = this.streamToken.getSigress();
            // An empty signalling url reports an error here, but the session id is still set
            // below. The later connect attempt then fails in establishConnection.
            if (TextUtils.isEmpty(this.mSocketUrl)) {
                if (mSessionListener != null) {
                    mSessionListener.onError(new SessionError(Error.Code.GENERIC_CONNECTION_ERROR.getValue(), "GENERIC CONNECTION ERROR", "Empty url parameter."));
                }
            }
            this.mSessionId = this.streamToken.getRid();
            if (TextUtils.isEmpty(this.mSessionId)) {
                this.mSessionId = Util.toHash(this.mUUID);
            }
        }
    }

    /**
     * Does nothing at all when the listener is null. The order matters: the executor is started
     * before SessionAPI receives it, and mPeer exists before the socket opens, because the GET_ICE
     * response only proceeds while mPeer is non-null.
     */
    private void establishConnection() {
        new AppLogger().w("313241");
        if (mSessionListener != null) {
            if (TextUtils.isEmpty(mSocketUrl) || this.streamToken == null) {
                mSessionListener.onError(new SessionError(Error.Code.GENERIC_CONNECTION_ERROR.getValue(), "GENERIC CONNECTION ERROR", "Invalid params for connection error."));
                return;
            }
            mAudioManager = AudioManager.create(mContext);
            this.mAudioManager.start(this);
            mExecutor.requestStart();
            this.mPeer = new WRTCPeer(this.mediaConfiguration, this.mContext, this);
            this.mSessionApi = new SessionAPI(this.mExecutor, this.mSocketUrl, this);
            this.mSessionApi.connectWebSocket();
        }
    }

    /**
     * Offers are made only when the local participant is a broadcaster. The offer uses the local
     * id as its connection id, so onLocalSdpOfferGenerated treats it as a publish offer and not as
     * a subscription.
     */
    private void generateOffer(boolean isMesh) {
        new AppLogger().w("313241");
        if (this.mPeer != null) {
            if (this.mLocalParticipant.isBroadcaster()) {
                this.mPeer.generateOffer(this.mLocalParticipant.getId(), isMesh, mServiceMode);
            }
        }
    }

    /**
     * Uses only the first entry of the sdpAnswer list. A missing or empty list is ignored
     * silently, leaving that connection without a remote description.
     */
    private void processAnswer(SessionResponse response, String participantId) {
        new AppLogger().w("313241");
        List<String> sdpAnswer = response.getValue("sdpAnswer");
        if (sdpAnswer != null && !sdpAnswer.isEmpty()) {
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdpAnswer.get(0));
            this.mPeer.processAnswer(sessionDescription, participantId);
        }
    }

    /**
     * The answer the peer builds for this offer comes back through onLocalSdpAnswerGenerated,
     * which sends it to the server.
     */
    private void processOffer(String sdpOffer, String participantId) {
        new AppLogger().w("313241");
        if (sdpOffer != null && !sdpOffer.isEmpty()) {
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, sdpOffer);
            this.mPeer.processOffer(sessionDescription, participantId);
        }
    }

    /**
     * Returns known participants whose ids are missing from the new list, and only during a
     * reconnect; otherwise it returns an empty list. For example, with a map of {a, b, c} and a
     * new list of [b, c, d], the result is [a].
     */
    private List<Participant> getOldPublishers(List<Participant> newPublishers) {
        new AppLogger().w("313241");
        List<Participant> result = new ArrayList<>();
        Map<String, Participant> inMemoryMap = new LinkedHashMap<>();
        for (Participant participant : newPublishers) {
            inMemoryMap.put(participant.getId(), participant);
        }
        if (isReconnect) {
            for (Map.Entry<String, Participant> entry : mParticipants.entrySet()) {
                Participant participant = entry.getValue();
                if (!inMemoryMap.containsKey(participant.getId())) {
                    result.add(participant);
                }
            }
        }
        return result;
    }

    private int nextId() {
        // Request ids increase by one for each message sent. On int overflow the counter restarts
        // at 7. After clearPeer sets it back to 7, the first id handed out is 8.
        mId++;
        if (mId < 0) {
            mId = 7;
        }
        return mId;
    }

    /**
     * Stopping is posted so it runs on the handler thread. Setting the field to null makes a
     * second call do nothing, and any exception from stop is swallowed.
     */
    private void stopAudioManager() {
        new AppLogger().w("313241");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAudioManager != null) {
                        mAudioManager.stop();
                        mAudioManager = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The counter is reset first, so ids start again at 8 after teardown. closePreviewPeer and
     * closePeer catch their own exceptions, so a failure there cannot skip the socket shutdown or
     * the executor stop.
     */
    private void clearPeer() {
        new AppLogger().w("313241");
        this.mId = 7;
        try {
            closePreviewPeer();
            closePeer();
            this.mParticipants.clear();
            if (mSessionApi != null) {
                mSessionApi.disconnectWebSocket();
                mSessionApi = null;
            }
            mExecutor.requestStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local media is stopped before the peer is closed. The field is then set to null, so every
     * later mPeer check sees no peer.
     */
    private void closePeer() {
        new AppLogger().w("313241");
        try {
            if (mPeer != null) {
                mPeer.stopLocalMedia();
                mPeer.close();
                mPeer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePreviewPeer() {
        new AppLogger().w("313241");
        try {
            if (this.mPreviewCamPeer != null) {
                mPreviewCamPeer.stopLocalMedia();
                mPreviewCamPeer.close();
                mPreviewCamPeer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delays start from 500 and double before each broadcaster. The first broadcaster is
     * subscribed after 1000 ms, the second after 2000 ms and the third after 4000 ms.
     * Non-broadcasters do not move the delay forward.
     */
    private void subscribeToPublishers() {
        new AppLogger().w("313241");
        int id = 500;
        for (Map.Entry<String, Participant> entry : mParticipants.entrySet()) {
            Participant participant = entry.getValue();

            if (participant.isBroadcaster()) {
                // each further publisher is subscribed after twice the previous delay
                id += id;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mPeer is read when the delay ends, not when the task is scheduled. If
                        // the peer was closed in between, the subscription is skipped; if it was
                        // rebuilt, the new peer is used.
                        if (mPeer != null) {
                            mPeer.generateOffer(participant.getId(), false, mServiceMode);
                        }
                    }
                }, id);
            }
        }
    }

    /**
     * Clearing both flags makes the CONNECT_SESSION response take the viewer branch. It also tells
     * startMediaStream that there is no microphone or camera.
     */
    public void connectAsViewer() {
        new AppLogger().w("313241");
        this.mLocalParticipant.setType(ParticipantType.VIEWER);
        this.mIsCamAvailable = false;
        this.mIsMicAvailable = false;

        connect();
    }

    /**
     * Only the camera flag is cleared. The microphone flag keeps whatever value it already has.
     */
    public void connectWithAudio() {
        new AppLogger().w("313241");
        this.mLocalParticipant.setType(ParticipantType.A_BROADCASTER);
        this.mIsCamAvailable = false;

        connect();
    }

    /**
     * Leaves both flags as they are, so it does not undo an earlier connectAsViewer or
     * connectWithAudio on this same session.
     */
    public void connectWithAudioVideo() {
        new AppLogger().w("313241");
        this.mLocalParticipant.setType(ParticipantType.AV_BROADCASTER);

        connect();
    }

    /**
     * Connects with the type the local participant already has. A bad or missing token is reported
     * through onError by establishConnection.
     */
    public void connect() {
        new AppLogger().w("313241");
        establishConnection();
    }

    /**
     * The leave message is sent before clearPeer, because clearPeer sets mSessionApi to null. The
     * network observer is removed first, so a network change during teardown cannot start a
     * reconnect. The listener's onDisconnected is not called from here.
     */
    public void disconnect() {
        new AppLogger().w("313241");
        NetworkMonitor.getInstance().removeObserver(this);
        // Because this field is static, clearing it turns stats off for every Session in the
        // process.
        isStatsEnabled = false;
        if (this.mSessionApi != null) {
            this.mSessionApi.sendLeaveRoom(nextId());
        }
        stopAudioManager();
        clearPeer();
    }

    /**
     * Only affects connections that reach CONNECTED after this call, because onIceStatusChanged
     * reads the flag at that moment.
     */
    public void enableStats() {
        new AppLogger().w("313241");
        isStatsEnabled = true;
    }

    /**
     * Applies to peers created after this call. To change video on peers that are already running,
     * use adjustResolution and adjustFrameRate.
     */
    public void setVideoResolution(int width, int height) {
        new AppLogger().w("313241");
        this.mediaConfiguration.setVideoResolution(width, height);
    }

    public void setVideoFrameRate(int videoFrameRate) {
        new AppLogger().w("313241");
        this.mediaConfiguration.setFrameRate(videoFrameRate);
    }

    /**
     * Sends the new frame rate with zero width and height to each peer that exists, the preview
     * peer and the main peer alike.
     */
    public void adjustFrameRate(int videoFrameRate) {
        new AppLogger().w("313241");
        if (this.mPreviewCamPeer != null) {
            this.mPreviewCamPeer.adaptVideo(0, 0, videoFrameRate);
        }
        if (this.mPeer != null) {
            this.mPeer.adaptVideo(0, 0, videoFrameRate);
        }
    }

    /**
     * Sends the new size with a zero third argument to each peer that exists, the preview peer and
     * the main peer alike.
     */
    public void adjustResolution(int videoWidth, int videoHeight) {
        new AppLogger().w("313241");
        if (this.mPreviewCamPeer != null) {
            this.mPreviewCamPeer.changeVideoCapturer(videoWidth, videoHeight, 0);
        }
        if (this.mPeer != null) {
            this.mPeer.changeVideoCapturer(videoWidth, videoHeight, 0);
        }
    }

    public void setDisplayName(String displayName) {
        new AppLogger().w("313241");
        this.mLocalParticipant.setName(displayName);
    }

    /**
     * Does nothing when the local participant is a viewer or already has the requested type. All
     * three broadcaster types lead to becomeBroadcaster, which picks AV_BROADCASTER or
     * A_BROADCASTER from the camera flag, so asking for V_BROADCASTER with a camera available ends
     * in AV_BROADCASTER.
     */
    public void setLocalParticipantType(ParticipantType participantType) {
        new AppLogger().w("313241");
        if (this.mLocalParticipant != null) {
            if (this.mLocalParticipant.getType() != ParticipantType.VIEWER) {
                if (this.mLocalParticipant.getType() != participantType) {
                    switch (participantType) {
                        case AV_BROADCASTER:
                            becomeBroadcaster();
                            break;
                        case A_BROADCASTER:
                            becomeBroadcaster();
                            break;
                        case V_BROADCASTER:
                            becomeBroadcaster();
                            break;
                        case FULL_PARTICIPANT:
                            becomeFullParticipant();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void becomeABroadcaster() {
        new AppLogger().w("313241");
    }

    /**
     * Turns the local participant into a broadcaster and unsubscribes from all remote publishers.
     */
    private void becomeBroadcaster() {
        new AppLogger().w("313241");
        if (this.mSessionApi != null) {
            // Each remote participant is reported as a gone publisher, unsubscribed on the server
            // and closed on the peer. The entries stay in mParticipants, so becomeFullParticipant
            // can subscribe to them again later. Nothing changes while there is no signalling
            // connection.
            for (Map.Entry<String, Participant> entry : this.mParticipants.entrySet()) {
                Participant participant = entry.getValue();
                if (participant != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSessionListener != null) {
                                mSessionListener.onPublisherLeft(participant);
                            }
                        }
                    });

                    this.mSessionApi.unsubscribeFromMediaStream(participant.getId(), nextId());
                    this.mPeer.closeConnection(participant.getId());
                }
            }

            this.mLocalParticipant.setBroadcaster(true);
            this.mLocalParticipant.setViewer(false);
            this.mLocalParticipant.setType((this.mIsCamAvailable) ? ParticipantType.AV_BROADCASTER : ParticipantType.A_BROADCASTER);
        }
    }

    /**
     * Turns a broadcasting local participant into broadcaster + viewer and subscribes to the publishers.
     */
    private void becomeFullParticipant() {
        new AppLogger().w("313241");
        if (this.mSessionApi != null) {
            // Only an AV or audio broadcaster can become a full participant, so V_BROADCASTER is
            // left as it is. Turning stats on here sets the static flag for every session, and the
            // resubscriptions are staggered by subscribeToPublishers.
            if (this.mLocalParticipant.getType() != ParticipantType.VIEWER) {
                if (this.mLocalParticipant.getType() == ParticipantType.AV_BROADCASTER
                        || this.mLocalParticipant.getType() == ParticipantType.A_BROADCASTER) {
                    this.mLocalParticipant.setBroadcaster(true);
                    isStatsEnabled = true;
                    this.mLocalParticipant.setViewer(true);
                    this.mLocalParticipant.setType(ParticipantType.FULL_PARTICIPANT);
                    subscribeToPublishers();
                }
            }
        }
    }

    /**
     * The main peer's camera is switched when that peer exists. The preview peer is used only
     * before the main peer is created.
     */
    public void switchCamera() {
        new AppLogger().w("313241");
        if (this.mPeer != null) {
            this.mPeer.switchCameraPosition();
        } else {
            if (this.mPreviewCamPeer != null) {
                this.mPreviewCamPeer.switchCameraPosition();
            }
        }
    }

    /**
     * The preview participant has the fixed id "localPreview". onAttachStreamToRenderer and
     * onLocalStreamAdded match that id to tell preview media from call media. Local media starts
     * once the preview peer calls onInitialize.
     */
    public void startCameraPreview() {
        new AppLogger().w("313241");
        mLocalPreviewParticipant = new Participant.ParticipantBuilder(this, true).build();
        mLocalPreviewParticipant.setName("localPreview");
        mLocalPreviewParticipant.setId("localPreview");

        mPreviewCamPeer = new WRTCPeer(this.mediaConfiguration, this.mContext, this);
        mPreviewCamPeer.initialize(this, mLocalPreviewParticipant.getName());
        validatePermissions(this.mIsCamAvailable, this.mIsCamAvailable);
    }

    /**
     * Only the current synchronizer may send, and that role is set by the synchronizerChanged
     * notification or cleared after the connect response. Empty data, or data sent while there is
     * no signalling connection, is dropped silently.
     */
    public void sendPlayerData(String playerData) {
        new AppLogger().w("313241");
        if (this.mLocalParticipant.isSynchronizer()) {
            if (mSessionApi != null) {
                if (!TextUtils.isEmpty(playerData)) {
                    mSessionApi.sendPlayerData(playerData, nextId());
                }
            }
        }
    }

    /**
     * Sent only while connected. The data is sent under the local participant id and a new request
     * id.
     */
    public void sendMosData(HashMap<String, Object> hashMap) {
        new AppLogger().w("313241");
        if (this.mSessionApi != null) {
            if (this.mLocalParticipant != null) {
                this.mSessionApi.mosUpdate(hashMap, this.mLocalParticipant.getId(), nextId());
            }
        }
    }

    /**
     * The same rule is applied to each peer that exists. A requested medium is marked available
     * only if its runtime permission is granted; if it is denied, it is marked unavailable and a
     * permission error is posted. A medium that was not requested is marked unavailable with no
     * error. For example, audio true with RECORD_AUDIO denied gives setIsMicAvailable(false) and a
     * MEDIA_AUDIO_PERMISSION error. When both peers exist, the same error can be posted twice.
     */
    private void validatePermissions(boolean audio, boolean video) {
        new AppLogger().w("313241");
        if(mPreviewCamPeer != null){
            if(audio){
                if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    mPreviewCamPeer.setIsMicAvailable(true);
                } else {
                    mPreviewCamPeer.setIsMicAvailable(false);
                    mHandler.post(() -> mSessionListener.onError(new SessionError(Error.Code.MEDIA_AUDIO_PERMISSION_ERROR_CODE.getValue(), "MEDIA PERMISSION AUDIO ERROR", "Microphone permission is not granted!")));
                }
            } else {
                mPreviewCamPeer.setIsMicAvailable(false);
            }
            if(video){
                if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    mPreviewCamPeer.setIsCamAvailable(true);
                } else {
                    mPreviewCamPeer.setIsCamAvailable(false);
                    mHandler.post(() -> mSessionListener.onError(new SessionError(Error.Code.MEDIA_VIDEO_PERMISSION_ERROR_CODE.getValue(), "MEDIA PERMISSION VIDEO ERROR", "Camera permission is not granted!")));
                }
            } else {
                mPreviewCamPeer.setIsCamAvailable(false);
            }
        }
        if(mPeer != null){
            if(audio){
                if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    mPeer.setIsMicAvailable(true);
                } else {
                    mPeer.setIsMicAvailable(false);
                    mHandler.post(() -> mSessionListener.onError(new SessionError(Error.Code.MEDIA_AUDIO_PERMISSION_ERROR_CODE.getValue(), "MEDIA PERMISSION AUDIO ERROR", "Microphone permission is not granted!")));
                }
            } else {
                mPeer.setIsMicAvailable(false);
            }
            if(video){
                if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    mPeer.setIsCamAvailable(true);
                } else {
                    mPeer.setIsCamAvailable(false);
                    mHandler.post(() -> mSessionListener.onError(new SessionError(Error.Code.MEDIA_VIDEO_PERMISSION_ERROR_CODE.getValue(), "MEDIA PERMISSION VIDEO ERROR", "Camera permission is not granted!")));
                }
            } else {
                mPeer.setIsCamAvailable(false);
            }
        }
    }

    /**
     * Only records which audio device was chosen; routing itself is left to the AudioManager.
     */
    @Override
    public void onAudioDeviceChanged(AudioManager.AudioDevice selectedAudioDevice, Set<AudioManager.AudioDevice> availableAudioDevices) {
        new AppLogger().w("313241");
        switch (selectedAudioDevice) {
            case EARPIECE:
                new AppLogger().i("EARPIECE");
                break;
            case BLUETOOTH:
                new AppLogger().i("BLUETOOTH");
                break;
            case SPEAKER_PHONE:
                new AppLogger().i("SPEAKER_PHONE");
                break;
            case WIRED_HEADSET:
                new AppLogger().i("WIRED_HEADSET");
                break;
            default:
                break;
        }
    }

    /**
     * Once the main peer exists, any attach first closes the preview peer, so the preview stops as
     * soon as call media is shown. Local participants get the local stream and remote ones get
     * their stored stream. Renderer errors are swallowed so that one bad view does not stop the
     * callback.
     */
    @Override
    public void onAttachStreamToRenderer(Participant participant) {
        new AppLogger().w("313241");
        if (participant != null) {
            if (this.mPeer != null) {
                closePreviewPeer();
                try {
                    if (participant.isLocal()) {
                        this.mPeer.attachRendererToLocalStream(participant.getVideoRenderer(), participant.isUpdateVideoRenderer());
                    } else {
                        this.mPeer.attachRendererToRemoteStream(participant.getVideoRenderer(), participant.getStream(), participant.isUpdateVideoRenderer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Before the call starts, only the participant with the preview id can be
                // attached, and only to the preview peer.
                if (this.mPreviewCamPeer != null) {
                    if (participant.getId().equals("localPreview")) {
                        this.mPreviewCamPeer.attachRendererToLocalStream(participant.getVideoRenderer(), participant.isUpdateVideoRenderer());
                    }
                }
            }

        }
    }

    /**
     * Reached from the delayed disconnect, from a full session error, from a failed mode switch
     * and from the signalling layer. Teardown happens only while mPeer is still set, so a second
     * call does not clear again, but it still posts onDisconnected to the listener.
     */
    @Override
    public void onDisconnected() {
        new AppLogger().w("313241");
        NetworkMonitor.getInstance().removeObserver(this);
        if (mSessionListener != null) {
            try {
                if (this.mPeer != null) {
                    try {
                        stopAudioManager();
                        clearPeer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSessionListener.onDisconnected();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                new AppLogger().e(e.getMessage());
            }
        }
    }

    /**
     * Maps the server error code to a readable label, and any code without a label gets the
     * fallback one. A null error becomes a GENERIC_CONNECTION_ERROR. The SessionError is always
     * posted to the listener, never thrown.
     */
    @Override
    public void onError(Error error) {
        new AppLogger().w("313241");
        SessionError sessionError = null;
        if (error != null) {
            if (error.getCode() == Error.Code.USER_GENERIC_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "USER GENERIC ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.USER_NOT_FOUND_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "USER NOT FOUND ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.USER_CLOSED_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "USER CLOSED ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.EXISTING_USER_IN_SESSION_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SUCH USER ALREADY EXIST IN SESSION ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.SESSION_GENERIC_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SESSION GENERIC ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.SESSION_NOT_FOUND_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SESSION NOT FOUND ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.SESSION_CLOSED_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SESSION CLOSED ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.SESSION_CANNOT_BE_CREATED_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SESSION CANNOT BE CREATED ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_GENERIC_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA GENERIC ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_ENDPOINT_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA ENDPOINT ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_WEBRTC_ENDPOINT_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA WEBRTC ENDPOINT ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_RTP_ENDPOINT_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA RTP ENDPOINT ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_NOT_A_WEB_ENDPOINT_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA NO A WEB ENDPOINT ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_MUTE_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA MUTE ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.MEDIA_SDP_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "MEDIA SDP ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.TRANSPORT_REQUEST_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "TRANSPORT REQUEST ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.TRANSPORT_RESPONSE_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "TRANSPORT RESPONSE ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.TRANSPORT_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "TRANSPORT ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.GENERIC_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "GENERIC ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.SESSION_NOT_FOUND_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "SESSION NOT CREATED ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.USER_NOT_STREAMING_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "JOINED USER NOT STREAMING ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.USER_NOT_AUTHORIZED_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "USER NOT AUTHORIZED ERROR", error.getMessage());
            }
            if (error.getCode() == Error.Code.GENERIC_REQUEST_ERROR_CODE.getValue()) {
                sessionError = new SessionError(error.getCode(), "GENERIC REQUEST ERROR", error.getMessage());
            }
            // A full session is torn down before the error is built. onDisconnected posts its own
            // listener call first, so the listener sees onDisconnected before onError.
            if (error.getCode() == Error.Code.SESSION_IS_FULL_ERROR_CODE.getValue()) {
                onDisconnected();
                sessionError = new SessionError(error.getCode(), "SESSION IS FULL ERROR", error.getMessage());
            }
            if (sessionError == null) {
                sessionError = new SessionError(error.getCode(), "SESSION IS NULL ERROR", error.getMessage());
            }
        } else {
            sessionError = new SessionError(Error.Code.GENERIC_CONNECTION_ERROR.getValue(), "GENERIC CONNECTION ERROR", "Error data is empty.");
        }
        new AppLogger().e(String.valueOf(sessionError));
        SessionError finalError = sessionError;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSessionListener != null) {
                    mSessionListener.onError(finalError);
                }
            }
        });
    }

    /**
     * Each local candidate is sent with a new request id and its line index as a string. The
     * connection id tells the server which of this client's connections the candidate belongs to.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate, WTPeerConnection participant) {
        new AppLogger().w("313241");
        if (this.mSessionApi != null) {
            if (participant != null) {
                if (candidate != null) {
                    this.mSessionApi.addIceCandidate(candidate.sdpMid, Integer.toString(candidate.sdpMLineIndex), participant.getConnectionId(), candidate.sdp, nextId());
                }
            }
        }
    }

    /**
     * Uses the fixed connect id so the reply is handled by the CONNECT_SESSION branch of
     * onResponse. On a reconnect, the secret from the previous connect response is sent together
     * with the reconnect flag.
     */
    @Override
    public void onIceReceived() {
        new AppLogger().w("313241");
        if (this.mSessionApi != null) {
            this.mSessionApi.connectSession(this.mLocalParticipant, isMesh, this.mSecret, this.isReconnect, CONNECT_SESSION_REQUEST_ID);
        }
    }

    /**
     * Listener reports are made only for remote connections that reach CONNECTED and are found in
     * mParticipants. Stats are wired for every connection that reaches CONNECTED, and that
     * includes the local one.
     */
    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState iceConnectionState, WTPeerConnection participant) {
        new AppLogger().w("313241");
        if (iceConnectionState != null) {
            if (participant != null) {
                final String participantId = participant.getConnectionId();

                if (!TextUtils.isEmpty(participantId)) {
                    if (!participantId.equals(this.mLocalParticipant.getId())) {
                        if (iceConnectionState.equals(PeerConnection.IceConnectionState.DISCONNECTED)
                                || iceConnectionState.equals(PeerConnection.IceConnectionState.FAILED)) {
                            new AppLogger().d("PeerConnection.IceConnectionState.DISCONNECTED or FAILED=" + participantId + ")");
                        }
                        if (iceConnectionState.equals(PeerConnection.IceConnectionState.CLOSED)) {
                            new AppLogger().d("PeerConnection.IceConnectionState.CLOSED=" + participantId + ")");
                        }
                        if (iceConnectionState.equals(PeerConnection.IceConnectionState.CONNECTED)) {
                            Participant partByPartId = mParticipants.get(participantId);
                            if (partByPartId != null) {
                                // After a switch to SFU, a participant that was connected in mesh
                                // is reported as an updated publisher, not a new one.
                                if (isSwitchModeActive && partByPartId.isMesh()) {
                                    // switch to SFU
                                    if (mSessionListener != null) {
                                        mHandler.post(() -> mSessionListener.onUpdatePublisher(partByPartId));
                                    }
                                } else if (partByPartId.isReconnect()) {
                                    if (mSessionListener != null) {
                                        if (partByPartId.getStream() != null) {
                                            if (partByPartId.getStream().audioTracks.size() > 0) {
                                                partByPartId.getStream().audioTracks.get(0).setEnabled(partByPartId.isAudioEnabled() && partByPartId.isAudioLocalEnabled());
                                            }
                                            if (partByPartId.getStream().videoTracks.size() > 0) {
                                                partByPartId.getStream().videoTracks.get(0).setEnabled(partByPartId.isVideoEnabled() && partByPartId.isVideoLocalEnabled());
                                            }
                                        }

                                        mHandler.post(() -> {
                                            if (!partByPartId.getOldParticipantId().isEmpty() && mSessionReconnectListener != null) {
                                                mSessionReconnectListener.onReconnectedPublisher(partByPartId.getOldParticipantId(), partByPartId);
                                            } else {
                                                mSessionListener.onUpdatePublisher(partByPartId);
                                            }

                                        });

                                    }
                                } else {
                                    if (mSessionListener != null) {
                                        mHandler.post(() -> {
                                            // The attached check runs when the posted task
                                            // executes, so a participant whose stream was attached
                                            // in the meantime is not reported a second time.
                                            if (!partByPartId.isStreamAttached()) {
                                                mSessionListener.onRemotePublisher(partByPartId);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
                // With stats enabled, the local connection sends its stats to this session, which
                // passes them on through onStatsReceived. Every other connection, and the local
                // one when stats are off, uses the shared monitor and starts collecting right
                // away.
                if (iceConnectionState.equals(PeerConnection.IceConnectionState.CONNECTED)) {
                    if (isStatsEnabled && !TextUtils.isEmpty(participantId) && participantId.equals(this.mLocalParticipant.getId())) {
                        participant.setRtcStatsCallback(this);
                    } else {
                        participant.setRtcStatsCallback(rtcStatsMonitoring);
                        participant.startCollectRTCStats();
                    }

                }
            }
        }
    }

    /**
     * The preview peer always starts local media when it is ready. The main peer starts it here
     * only in MESH mode.
     */
    @Override
    public void onInitialize() {
        new AppLogger().w("313241");
        if (this.mPreviewCamPeer != null) {
            this.mPreviewCamPeer.startLocalMedia();
        }
        if (this.mPeer != null) {
            if (this.mServiceMode == ServiceMode.MESH) {
                this.mPeer.startLocalMedia();
            }
        }
    }

    /**
     * Answers offers that come from incomingConnection notifications. The fixed request id sends
     * the reply to a branch of onResponse that only reads the session id.
     */
    @Override
    public void onLocalSdpAnswerGenerated(SessionDescription sessionDescription, WTPeerConnection participant) {
        new AppLogger().w("313241");
        final String sdpAnswer = sessionDescription.description;

        if (this.mSessionApi != null) {
            this.mSessionApi.incomingConnectionResponse(participant.getConnectionId(), sdpAnswer, INCOMING_CONNECTION_RESPONSE_REQUEST_ID);
        }
    }

    /**
     * An offer on the local connection is stored. In MESH mode the method returns without sending
     * it; otherwise it is published with the current mic and cam flags, and the answer comes back
     * under PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID. An offer on any other connection is a
     * subscription to that remote publisher.
     */
    @Override
    public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, WTPeerConnection participant) {
        new AppLogger().w("313241");
        if (participant != null && this.mSessionApi != null) {
            if (participant.getConnectionId().equals(this.mLocalParticipant.getId())) {
                this.mSessionDescription = sessionDescription;
                if (this.mServiceMode == ServiceMode.MESH) {
                    return;
                }

                this.mSessionApi.startMediaStream(sessionDescription.description, false, this.mIsMicAvailable, this.mIsCamAvailable, PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID);
            } else {
                this.mSessionApi.subscribeOnMediaStream(sessionDescription.description, participant.getConnectionId(), SUBSCRIBED_REMOTE_STREAM_REQUEST_ID);
            }
        }
    }

    /**
     * The preview id decides which local participant the stream belongs to. After a mode switch or
     * a reconnect, saved audio and video states are reapplied and the listener gets an update;
     * otherwise it gets a new local publisher.
     */
    @Override
    public void onLocalStreamAdded(MediaStream mediaStream, String participantId) {
        new AppLogger().w("313241");
        if (participantId != null && !TextUtils.isEmpty(participantId)) {
            mHandler.post(() -> {
                if (mSessionListener != null) {
                    boolean isPreviewLocalStream = mLocalPreviewParticipant != null && participantId.equals(mLocalPreviewParticipant.getId());
                    Participant local = isPreviewLocalStream ? mLocalPreviewParticipant : mLocalParticipant;
                    if (isSwitchModeActive || isReconnect) {
                        if (mediaStream != null) {
                            // States are reapplied only when the stream has both an audio track
                            // and a video track, so an audio-only stream is left unchanged.
                            if (mediaStream.audioTracks.size() > 0 && mediaStream.videoTracks.size() > 0) {
                                mediaStream.audioTracks.get(0).setEnabled(local.isAudioEnabled());
                                mediaStream.videoTracks.get(0).setEnabled(local.isVideoEnabled());
                            }
                        }
                        mSessionListener.onUpdatePublisher(local);
                    } else {
                        mSessionListener.onLocalPublisher(local);
                    }
                    // Cleared inside the posted task, so isReconnect stays true until the handler
                    // runs it, and other callbacks that arrive before then still see a reconnect.
                    isReconnect = false;
                }
            });
        }
    }

    /**
     * For the local participant, the track is switched on the peer and the state read back from
     * the peer is reported. The new setting is then sent to the server even when mPeer is null.
     * For a remote participant the change is only local: the stream's track is switched and no
     * message is sent. Nothing happens while there is no signalling connection.
     */
    @Override
    public void onManageParticipantMedia(Participant participant, MediaConfiguration.MediaType mediaType, MediaConfiguration.MediaState mediaState) {
        new AppLogger().w("313241");
        // работает для локальных и удаленных пир соединений.
        if (participant != null) {
            if (this.mSessionApi == null) {
                return;
            }
            if (participant.isLocal()) {
                if (this.mPeer != null) {
                    switch (mediaType) {
                        case VIDEO:
                            this.mPeer.enableVideo(mediaState == MediaConfiguration.MediaState.ENABLED);
                            MediaConfiguration.MediaState videoMediaState = (this.mPeer.videoEnabled()) ? ENABLED : DISABLED;
                            if (mSessionListener != null) {
                                mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, videoMediaState));
                            }
                            break;
                        case AUDIO:
                            this.mPeer.enableAudio(mediaState == MediaConfiguration.MediaState.ENABLED);
                            MediaConfiguration.MediaState audioMediaState = (this.mPeer.audioEnabled()) ? ENABLED : DISABLED;
                            if (mSessionListener != null) {
                                mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, audioMediaState));
                            }
                            break;
                        default:
                            break;
                    }
                }
                this.mSessionApi.updateSettings(mediaType.toString(), mediaState.toString(), UPDATE_SETTINGS_REQUEST_ID);
            } else {
                // The remote change is made only if the id is in mParticipants. The new states are
                // saved on the participant object that was passed in, not on the stored entry.
                Participant peerParticipant = mParticipants.get(participant.getId());
                if (peerParticipant != null) {
                    switch (mediaType) {
                        case VIDEO:
                            participant.setVideoEnabled(mediaState);
                            participant.setVideoLocalEnabled(mediaState == ENABLED);
                            if (participant.getStream() != null) {
                                if (participant.getStream().videoTracks.size() > 0) {
                                    participant.getStream().videoTracks.get(0).setEnabled(mediaState == ENABLED);
                                    MediaConfiguration.MediaState videoState = (participant.getStream().videoTracks.get(0).enabled()) ? ENABLED : DISABLED;
                                    if (mSessionListener != null) {
                                        mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, videoState));
                                    }
                                }
                            }
                            break;
                        case AUDIO:
                            participant.setAudioEnabled(mediaState);
                            participant.setAudioLocalEnabled(mediaState == ENABLED);
                            if (participant.getStream() != null) {
                                if (participant.getStream().audioTracks.size() > 0) {
                                    participant.getStream().audioTracks.get(0).setEnabled(mediaState == ENABLED);
                                    MediaConfiguration.MediaState audioState = (participant.getStream().audioTracks.get(0).enabled()) ? ENABLED : DISABLED;
                                    if (mSessionListener != null) {
                                        mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, audioState));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles server push messages by their method name. Unknown names are ignored.
     */
    @Override
    public void onNotification(Notification notification) {
        new AppLogger().w("313241");
        if(notification != null){
            switch (notification.getMethod()) {
                case "switchMode":
                    switchToSfuMode();
                    break;
                // A non-empty old id means a participant rejoined: it is marked as reconnecting,
                // its old entry is removed and no new participant is announced. For example, "b"
                // arriving with old id "a" turns the map {a} into {b}. An id that is already known
                // is marked mesh. Only a truly new id is announced.
                case "newParticipant":
                    if(notification.getParams() != null){
                        final Participant participant = notification.getNotificationParticipant(notification.getParams(),this);
                        boolean hasParticipant = mParticipants.containsKey(participant.getId());
                        String oldParticipantId =  participant.getOldParticipantId();
                        if(!TextUtils.isEmpty(oldParticipantId)){
                            participant.setReconnect(true);
                            mParticipants.remove(oldParticipantId);
                        } else {
                            if(!mParticipants.isEmpty() && hasParticipant){
                                participant.setMesh(true);
                            }else {
                                if (mSessionListener != null) {
                                    mHandler.post(() -> mSessionListener.onRemoteParticipant(participant));
                                }
                            }
                        }
                        mParticipants.put(participant.getId(), participant);
                    }
                    break;
                // The participant is stored before the offer is processed, so the peer callbacks
                // that follow can find it. A known id is marked mesh and announced again only in
                // MESH mode; a new id is not announced here. The answer is sent back by
                // onLocalSdpAnswerGenerated.
                case "incomingConnection":
                    if(notification.getParams() != null){
                        final Participant participant = notification.getNotificationParticipant(notification.getParams(),this);
                        String sdpOffer = notification.getParam("sdpOffer").toString();
                        if (mParticipants.containsKey(participant.getId())) {
                            participant.setMesh(true);
                            if (mServiceMode == ServiceMode.MESH) {
                                if (mSessionListener != null) {
                                    mHandler.post(() -> mSessionListener.onRemoteParticipant(participant));
                                }
                            }
                        }

                        mParticipants.put (participant.getId (), participant);
                        processOffer(sdpOffer, participant.getId());
                    }
                    break;
                // When a connection is lost and a reconnect listener is set, the participant stays
                // in the map, so a later newParticipant carrying this id as its old id can replace
                // it. Otherwise the listener is told it left and the entry is removed. A missing
                // connectionLost value parses as false.
                case "participantLeft":
                    if(notification.getParams() != null){
                        Map<String, Object> map = notification.getParams();
                        if(map != null){
                            String participantId = String.valueOf(map.get("participantId"));
                            boolean isConnectionLost = Boolean.parseBoolean(String.valueOf(map.get("connectionLost")));
                            if(!TextUtils.isEmpty(participantId)){
                                Participant participant = mParticipants.get(participantId);
                                if(participant != null){
                                    if(isConnectionLost && this.mSessionReconnectListener != null){
                                        mHandler.post(() -> this.mSessionReconnectListener.onConnectionLostPublisher(participant, participantId));
                                    } else {
                                        if (mSessionListener != null) {
                                            mHandler.post(() -> {
                                                mSessionListener.onParticipantLeft(participant);
                                                mSessionListener.onPublisherLeft(participant);
                                            });
                                        }
                                        this.mParticipants.remove(participantId);
                                    }
                                }
                            }
                        }
                    }
                break;
                // Applies a remote participant's own mute state, combined with the local user's
                // choice for that participant. For example, remote ENABLED while the user muted
                // the participant locally keeps the track disabled and reports DISABLED.
                case "participantUpdatedSettings":
                    if(notification.getParams() != null){
                        Map<String, Object> map = notification.getParams();
                        final String participantId = String.valueOf(map.get("participantId"));
                        final Object mediaTypeObj = map.get("mediaType");
                        final Object mediaStateObj = map.get("mediaState");

                        final MediaConfiguration.MediaType mediaType = MediaConfiguration.MediaType.valueOf(mediaTypeObj.toString());
                        final MediaConfiguration.MediaState mediaState = MediaConfiguration.MediaState.valueOf(mediaStateObj.toString());
                        boolean isEnabled = mediaState == MediaConfiguration.MediaState.ENABLED;
                        final Participant participant = mParticipants.get(participantId);
                        if(participant != null){
                            if(mediaType == MediaConfiguration.MediaType.AUDIO){
                                if(participant.getStream() != null){
                                    if(participant.getStream().audioTracks.size() > 0){
                                        participant.getStream().audioTracks.get(0).setEnabled(isEnabled && participant.isAudioLocalEnabled());
                                        MediaConfiguration.MediaState audioState = (participant.getStream().audioTracks.get(0).enabled()) ? ENABLED : DISABLED;
                                        if (mSessionListener != null) {
                                            mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, audioState));
                                        }
                                    }
                                }
                            } else if(mediaType == MediaConfiguration.MediaType.VIDEO){
                                if(participant.getStream() != null){
                                    if(participant.getStream().videoTracks.size() > 0){
                                        participant.getStream().videoTracks.get(0).setEnabled(isEnabled && participant.isVideoLocalEnabled());
                                        MediaConfiguration.MediaState videoState = (participant.getStream().videoTracks.get(0).enabled()) ? ENABLED : DISABLED;
                                        if (mSessionListener != null) {
                                            mHandler.post(() -> mSessionListener.onPublisherMediaStateChanged(participant.getId(), mediaType, videoState));
                                        }
                                    }
                                }
                            }
                        }
                    }
                break;
                // The new participant object replaces the stored one. When a reconnect listener is
                // set, the mesh flag, reconnect flag and old id are copied over from the stored
                // one. Full participants and viewers then offer to subscribe, and the offer uses
                // the remote id, so onLocalSdpOfferGenerated sends it as a subscription.
                case "participantStartedMediaStream":
                    if(notification.getParams() != null){
                        final Participant participant = notification.getNotificationParticipant(notification.getParams(),this);
                        Participant oldParticipant = mParticipants.get(participant.getId());
                        if(mSessionReconnectListener != null && participant != null) {
                            if(oldParticipant != null){
                                participant.setMesh(oldParticipant.isMesh());
                                participant.setReconnect(oldParticipant.isReconnect());
                                participant.setOldParticipantId(oldParticipant.getOldParticipantId());
                            }
                        }
                        mParticipants.put(participant.getId(), participant);
                        if(this.mPeer != null){
                            if(this.mLocalParticipant.getType() == ParticipantType.FULL_PARTICIPANT
                                    || this.mLocalParticipant.getType() == ParticipantType.VIEWER){
                                boolean isMesh = (this.mServiceMode == ServiceMode.MESH);
                                this.mPeer.generateOffer(participant.getId(), isMesh, this.mServiceMode);
                            }
                        }
                    }
                    break;
                // Candidates without a line index are skipped. The endpoint name picks which
                // connection on the peer receives the candidate.
                case "iceCandidate":
                    if (notification.getParams() != null) {

                        Map<String, Object> map = notification.getParams();

                        if (map.get("sdpMLineIndex") != null) {
                            IceCandidate iceCandidate = new IceCandidate(
                                    String.valueOf(map.get("sdpMid")),
                                    Integer.valueOf(String.valueOf(map.get("sdpMLineIndex")))
                                    , String.valueOf(map.get("candidate")));
                            String endpoint = String.valueOf(map.get("endpointName"));
                            if (this.mPeer != null) {
                                this.mPeer.addRemoteIceCandidate(iceCandidate, endpoint);
                            }
                        }
                    }
                    break;
                case "participantSubscribedOnMediaStream":
                    if(notification.getParams() != null){
                        // пока непонятно где и как это использовать или оно вообще нужно.
                        notification.getNotificationParticipant(notification.getParams(),this);
                        String sSubscribedTo = notification.getParam("subscribedTo").toString();
                    }
                    break;
                // Any failed mode switch that arrives with parameters tears the whole session
                // down.
                case "switchModeFiled":
                    if(notification.getParams() != null){
                        onDisconnected();
                    }
                break;
                // Player data is passed to the listener on the handler thread. Empty data is not
                // passed on.
                case "syncData":
                    if(notification.getParams() != null){
                        Map<String, Object> map = notification.getParams();
                        final String playerData = String.valueOf(map.get("data"));
                        if(!TextUtils.isEmpty(playerData)){
                            if (mSessionListener != null) {
                                mHandler.post(() -> {
                                    mSessionListener.onPlayerDataReceived(playerData);
                                });
                                new AppLogger().d(playerData);
                            }
                        }
                    }
                break;
                // When the local participant becomes synchronizer it is told through
                // onOrganizerReceived, which allows sendPlayerData to send. When a known remote
                // participant becomes synchronizer, the local flag is cleared. Putting an existing
                // key again keeps that participant's place in the map order.
                case "synchronizerChanged":
                    if(notification.getParams() != null){
                        Map<String, Object> map = notification.getParams();
                        final String participantId = String.valueOf(map.get("participantId"));
                        new AppLogger().e("synchronizerChanged isLocal=true" + this.mLocalParticipant.getId().equals(participantId) + " partId=" + participantId);
                        if(this.mLocalParticipant.getId().equals(participantId)){
                            this.mLocalParticipant.setSynchronizer(true);
                            mHandler.post(() -> {
                                if (mSessionListener != null) {
                                    mSessionListener.onOrganizerReceived();
                                }
                            });
                        } else {
                            Participant participant = mParticipants.get(participantId);
                            if(participant != null){
                                participant.setSynchronizer(true);
                                this.mLocalParticipant.setSynchronizer(false);
                                mParticipants.put(participantId, participant);
                            }
                        }
                    }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Reported on the handler thread as a PEER_CONNECTION_ERROR, with a fixed text when the peer
     * gives no description.
     */
    @Override
    public void onPeerConnectionError(String s) {
        new AppLogger().w("313241");
        if(mSessionListener != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(TextUtils.isEmpty(s)){
                        mSessionListener.onError(new SessionError(Error.Code.PEER_CONNECTION_ERROR.getValue(), "PEER CONNECTION ERROR", "Description is empty!"));
                    } else {
                        mSessionListener.onError(new SessionError(Error.Code.PEER_CONNECTION_ERROR.getValue(), "PEER CONNECTION ERROR", s));
                    }
                }
            });
        }
    }

    /**
     * A reconnect needs a reconnect listener and either an online network or mobile data. In that
     * case isReconnect is set and the socket reconnects, which leads to onWebSocketConnected.
     * Otherwise a full disconnect is scheduled after 10000 ms, and onConnectionTypeChanged can
     * cancel it.
     */
    @Override
    public void onReconnecting() {
        new AppLogger().w("313241");
        boolean mobileDataEnable = Util.isMobileDataEnable(mContext);

        if (mSessionReconnectListener != null && (NetworkMonitor.isOnline() || mobileDataEnable)) {
            if (this.mSessionApi != null) {
                isReconnect = true;
                mSessionApi.reconnectWebSocket();
            }
        } else {
            isWaitDisconnecting = true;
            mHandler.postDelayed(disconnectRunnable, 10000);
        }
    }

    /**
     * The stream is saved on the matching participant so that later mute changes and reconnect
     * state restores can reach its tracks. Streams on the local connection are ignored.
     */
    @Override
    public void onRemoteStreamAdded(MediaStream mediaStream, WTPeerConnection participant) {
        new AppLogger().w("313241");
        if (participant != null) {
            if (!TextUtils.isEmpty(participant.getConnectionId())) {
                if (participant.getConnectionId().equals(this.mLocalParticipant.getId())) {
                    return;
                }

                Participant partByPartId = mParticipants.get(participant.getConnectionId());
                if (partByPartId != null) {
                    partByPartId.setStream(mediaStream);
                }
            }
        }
    }

    @Override
    public void onRemoteStreamRemoved(MediaStream mediaStream, WTPeerConnection participant) {
        new AppLogger().w("313241");
    }

    /**
     * Replies are routed by request id. Ids from nextId match none of the branches, so those
     * replies are ignored here.
     */
    @Override
    public void onResponse(SessionResponse response) {
        new AppLogger().w("313241");
        if (response != null) {
            // Only the first URL of each server is used, with credentials only when a user name is
            // given; servers with no URLs are skipped. Permissions are checked and the peer gets
            // the servers before connectSession is sent. Nothing happens when mPeer is null or the
            // list is missing.
            if (response.getId() == GET_ICE_REQUEST_ID) {
                if (response.getIceServers() != null) {
                    if (this.mPeer != null) {
                        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
                        for (IceServer iceServer : response.getIceServers()) {
                            if (iceServer != null && iceServer.getUrls().isEmpty() == false) {
                                PeerConnection.IceServer ice = null;
                                if (TextUtils.isEmpty(iceServer.getUser())) {
                                    ice = new PeerConnection.IceServer(iceServer.getUrls().get(0));
                                } else {
                                    ice = new PeerConnection.IceServer(iceServer.getUrls().get(0), iceServer.getUser(), iceServer.getPass());
                                }
                                iceServers.add(ice);
                            }
                        }
                        this.mPeer.setIceServers(iceServers);
                        validatePermissions(this.mIsMicAvailable, this.mIsCamAvailable);
                        onIceReceived();
                    }
                }
            }

            // Mode and secret are saved first, and the local id comes from the response. The peer
            // is initialized with that id, so its later offers are matched to the local
            // connection.
            if (response.getId() == CONNECT_SESSION_REQUEST_ID) {
                mServiceMode = response.getServiceMode();
                mSecret = response.getSecret();
                if (mSessionListener != null) {
                        mHandler.post(() -> mSessionListener.onStateServiceMode(this.mServiceMode.toString()));
                }
                List<Participant> partList = response.getParticipantList(this);

                this.mLocalParticipant.setId(response.getSessionId());
                this.mPeer.initialize(this, this.mLocalParticipant.getId());
                List<String> participantNames = new ArrayList<>();

                // A participant that is already known keeps the local user's mute choices and is
                // marked mesh and reconnecting; a new one is announced. If it is the synchronizer,
                // the local participant gives up that role. A participant that carries an old id
                // causes the old entry to be reported as gone and removed.
                for(Participant participant : partList){
                    if (mParticipants.containsKey(participant.getId())) {
                        participant.setMesh(true);
                        participant.setReconnect(isReconnect);
                        participant.setAudioLocalEnabled(mParticipants.get(participant.getId()).isAudioLocalEnabled());
                        participant.setVideoLocalEnabled(mParticipants.get(participant.getId()).isVideoLocalEnabled());
                    } else {
                        if (mSessionListener != null) {
                            mHandler.post(() -> mSessionListener.onRemoteParticipant(participant));
                        }
                    }

                    // only one synchronizer we can accept
                    if(this.mLocalParticipant.isSynchronizer() && participant.isSynchronizer()){
                        this.mLocalParticipant.setSynchronizer(false);
                    }

                    String oldParticipantId = participant.getOldParticipantId();
                    if(!TextUtils.isEmpty(participant.getOldParticipantId())){
                        if (mSessionListener != null) {
                            mHandler.post(() -> {
                                mSessionListener.onParticipantLeft(participant);
                                mSessionListener.onPublisherLeft(participant);
                            });
                        }
                        mParticipants.remove(oldParticipantId);
                    }

                    participantNames.add(participant.getName());
                    mParticipants.put(participant.getId(), participant);
                }

                // In MESH mode media is started with no SDP, and the method returns before
                // onConnected is posted.
                if (this.mServiceMode == ServiceMode.MESH) {
                    this.mSessionApi.startMediaStream(null, false, this.mIsMicAvailable, this.mIsCamAvailable, PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID);
                    return;
                }

                // Either media flag marks a broadcaster, which publishes first; subscriptions then
                // follow the publish answer. A client with neither flag subscribes straight away
                // if it is a full participant or viewer. onConnected gets the token session id and
                // a copy of the participant names.
                if (this.mIsCamAvailable || this.mIsMicAvailable) { // for broadcaster
                    generateOffer(true);
                } else { // for viewer
                    if(this.mLocalParticipant.getType() == ParticipantType.FULL_PARTICIPANT
                            || this.mLocalParticipant.getType() == ParticipantType.VIEWER){
                        subscribeToPublishers();
                    }
                }

                if (mSessionListener != null) {
                    mHandler.post(() -> mSessionListener.onConnected(this.mSessionId, new ArrayList<>(participantNames)));
                }
            }

            // Used only in SFU mode. The publish answer is applied to the local connection, and
            // only after that do full participants and viewers start subscribing.
            if (response.getId() == PUBLISHED_LOCAL_PARTICIPANT_REQUEST_ID) {
                if (this.mServiceMode == ServiceMode.MESH) {
                    return;
                }
                processAnswer(response, this.mLocalParticipant.getId());

                if(this.mLocalParticipant.getType() == ParticipantType.FULL_PARTICIPANT
                        || this.mLocalParticipant.getType() == ParticipantType.VIEWER){
                    subscribeToPublishers();
                }
            }

            // Applies a subscription answer to the remote connection named in the response.
            if (response.getId() == SUBSCRIBED_REMOTE_STREAM_REQUEST_ID) {
                processAnswer(response, response.getRemoteParticipantId());
            }

            if (response.getId() == UPDATE_SETTINGS_REQUEST_ID) {
                String sessionId = response.getSessionId();
            }

            if (response.getId() == INCOMING_CONNECTION_RESPONSE_REQUEST_ID) {
                String sessionId = response.getSessionId();
            }
        }
    }

    /**
     * The mesh flag is cleared so the next connectSession asks for the other mode. The preview and
     * the main peer are closed and a new peer is built. connectSession is then sent again on the
     * existing socket, with no new ICE request.
     */
    private void switchToSfuMode(){
        new AppLogger().w("313241");
        this.isMesh = false;
        this.isSwitchModeActive = true;
        closePreviewPeer();
        if(this.mPeer != null){
            this.mPeer.close();
            this.mPeer = null;
        }
        this.mPeer = new WRTCPeer(this.mediaConfiguration, this.mContext, this);
        onIceReceived();
    }

    /**
     * Only records the connection id and whether its peer connection is missing; the data channel
     * is not used.
     */
    @Override
    public void onStateChange(WTPeerConnection participant, DataChannel dataChannel) {
        new AppLogger().w("313241");
        new AppLogger().w(String.valueOf(participant.getConnectionId() + " " + (participant.getPc() == null)));
    }

    @Override
    public void onBufferedAmountChange(long previousAmount, WTPeerConnection participant, DataChannel dataChannel) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel, WTPeerConnection participant) {
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer, WTPeerConnection participant, DataChannel dataChannel) {
    }

    /**
     * Receives stats from the local connection when stats are enabled, and passes them to the
     * listener on the handler thread.
     */
    @Override
    public void onStatsReceived(JSONObject jsonObject) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSessionListener != null) {
                    mSessionListener.onStatsReceived(jsonObject);
                }
            }
        });
    }

    /**
     * On a reconnect, the preview and the main peer are rebuilt and connectSession is sent at
     * once, reusing the ICE servers from before without asking again. On a first connection, the
     * ICE servers are requested and the chain goes on in onResponse.
     */
    @Override
    public void onWebSocketConnected() {
        new AppLogger().w("313241");
        if(isReconnect){
            closePreviewPeer();
            if (this.mPeer != null) {
                this.mPeer.close();
                this.mPeer = null;
            }
            this.mPeer = new WRTCPeer(this.mediaConfiguration, this.mContext, this);
            onIceReceived();
        } else {
            this.mSessionApi.sendGetIce(GET_ICE_REQUEST_ID);
        }
    }

    /**
     * Acts only while a delayed disconnect is pending. Wi-Fi, 5G, 4G or 3G cancel it and try to
     * reconnect; any other type leaves the timer running. For example, going offline at 0 s
     * schedules a disconnect at 10 s, and Wi-Fi returning at 4 s cancels it and calls
     * onReconnecting.
     */
    @Override
    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        new AppLogger().i(connectionType.name());

        if(isWaitDisconnecting){
            if(connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI
                    || connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_5G
                    || connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_4G
                    || connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_3G){
                isWaitDisconnecting = false;
                mHandler.removeCallbacks(disconnectRunnable);
                onReconnecting();
            }
        }
    }

    /**
     * Peer connection state changes are not acted on; ICE changes are handled in
     * onIceStatusChanged instead.
     */
    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
        new AppLogger().w("313241");
    }
}
