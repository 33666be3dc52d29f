package com.wt.sdk;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Public callbacks an application implements to follow session and participant events.
 */
public interface SessionListener {

    /**
     * Callback invoked on connect action to WebRTC server successfully.
     *
     * @param sessionId    current {@link Session} Id in WebRTC server
     * @param publisherIds - All current participants
     */
    void onConnected(String sessionId, ArrayList<String> publisherIds);

    /**
     * Callbacks without documentation here are named by their events; payloads are as typed.
     */
    void onOrganizerReceived();

    /**
     * Callback invoked when disconnected from session in WebRTC server.
     */
    void onDisconnected();

    void onError(SessionError error);

    /**
     * Callback invoked when got info about new local publisher.
     *
     * @param publisher - {@link Participant} with local media
     */
    void onLocalPublisher(final Participant publisher);

    /**
     * Callback invoked when a participant left the session in WebRTC server.
     *
     * @param participant - {@link Participant} with data about participant that was left
     */
    void onParticipantLeft(final Participant participant);

    void onPlayerDataReceived(String playerData);

    /**
     * Callback invoked when remote publisher left the session in WebRTC server.
     *
     * @param publisher - {@link Participant} with data about participant that was left
     */
    void onPublisherLeft(final Participant publisher);

    /**
     * Reports a media type and state change for the publisher with the given id.
     */
    void onPublisherMediaStateChanged(String id, MediaConfiguration.MediaType type, MediaConfiguration.MediaState state);

    /**
     * Callback invoked when info about a new remote participant is received.
     *
     * @param participant - {@link Participant} with data about participant that was joined
     */
    void onRemoteParticipant(final Participant participant);

    /**
     * Callback invoked when info about a new remote publisher is received.
     *
     * @param publisher - {@link Participant} with data about participant that was joined
     */
    void onRemotePublisher(final Participant publisher);

    /**
     * Receives the field string of a service mode state change.
     */
    void onStateServiceMode(String field);

    void onStatsReceived(JSONObject stats);

    void onUpdatePublisher(Participant publisher);

}
