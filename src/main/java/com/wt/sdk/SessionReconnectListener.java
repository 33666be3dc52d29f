package com.wt.sdk;

/**
 * Callbacks for a publisher whose connection drops and later returns within the same session.
 */
public interface SessionReconnectListener {
    /**
     * Callback invoked after connection lost with publisher.
     * When connection was recovered {@link #onReconnectedPublisher(String, Participant)}
     * will be invoked.
     *
     * @param participant - {@link Participant} with data about participant that was left
     * @param sessionId    current {@link Session} Id in WebRTC server
     */
    void onConnectionLostPublisher(final Participant participant, final String sessionId);

    /**
     * Callback invoked when recover connection with WebRTC server was successful.
     *
     * @param sessionId current {@link Session} Id in WebRTC server
     * @param publisher - {@link Participant} with data about participant that was joined
     */
    void onReconnectedPublisher(final String sessionId, final Participant publisher);
}
