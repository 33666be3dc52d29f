/*
 * Contract between SessionAPI and the objects it notifies. It holds string constants for protocol
 * method names and id prefixes, plus callbacks that SessionAPI fans out to each registered
 * listener while holding its listener lock.
 */
package com.wt.sdk;

interface SessionApiListener {

    String CHAT = "chat_";
    String CONTROL = "control_";
    String MEDIA_STREAM = "mediastream_";
    String PLAYER = "player_";
    String LOCAL_PREVIEW_ID = "localPreview";
    /**
     * Several values match method names that SessionAPI sends, for example addIceCandidate,
     * startMediaStream and unsubscribeFromMediaStream.
     */
    String METHOD_ADD_ICE_CANDIDATE = "addIceCandidate";
    String METHOD_ICE_CANDIDATE = "iceCandidate";
    String METHOD_INCOMING_CONNECTION = "incomingConnection";
    String METHOD_NEW_PARTICIPANT = "newParticipant";
    String METHOD_PARTICIPANT_LEFT = "participantLeft";
    String METHOD_PARTICIPANT_UPDATE_SETTINGS = "participantUpdatedSettings";
    String METHOD_PARTICIPANT_STARTED_MEDIA_STREAM = "participantStartedMediaStream";
    String METHOD_PARTICIPANT_STOPPED_MEDIA_STREAM = "participantStoppedMediaStream";
    String METHOD_RECEIVE_AUDIO_FROM = "receiveAudioFrom";
    String METHOD_START_MEDIA_STREAM = "startMediaStream";
    String METHOD_STOP_MEDIA_STREAM = "stopMediaStream";
    String METHOD_SUBSCRIBE_ON_MEDIA_STREAM = "subscribeOnMediaStream";
    String METHOD_PARTICIPANT_SUBSCRIBED_ON_MEDIA_STREAM = "participantSubscribedOnMediaStream";
    String METHOD_SYNCHRONIZER_CHANGED = "synchronizerChanged";
    String METHOD_SWITCH_MODE = "switchMode";
    String METHOD_SWITCH_MODE_FILED = "switchModeFiled";
    String METHOD_SYNC_DATA = "syncData";
    String METHOD_UNSUBSCRIBE_FROM__MEDIA_STREAM = "unsubscribeFromMediaStream";

    /**
     * Called from onClose for every close code other than 1006 and -1.
     */
    void onDisconnected();

    void onError(Error error);

    void onIceReceived();

    void onNotification(Notification notification);

    /**
     * Called instead of onDisconnected when the close code is 1006 or -1.
     */
    void onReconnecting();

    void onResponse(SessionResponse response);

    void onWebSocketConnected();
}
