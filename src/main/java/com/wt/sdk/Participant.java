/*
 * Holds one room member's identity, role flags, media stream and video renderer, and hands media
 * and rendering requests to the Listener given at construction. Instances come only from
 * ParticipantBuilder.build(), which returns null when no Listener is given, so a built Participant
 * always has a non-null mListener. The enable/disable methods only ask the Listener to act and
 * leave isAudioEnabled/isVideoEnabled untouched; those flags change only through their setters.
 * attachStream and releaseRenderer share isStreamAttached, so the attach callback fires once until
 * the renderer is released or the flag is cleared.
 */
package com.wt.sdk;

import org.webrtc.MediaStream;

public final class Participant
{
    /**
     * String fields start empty rather than null, but their setters store whatever they receive.
     */
    private String mId = "";
    private String mOldParticipantId = "";
    private String mName = "";
    private String mNetworkState = "";
    private MediaStream mStream;
    private VideoRenderer mVideoRenderer;
    private long mTimestamp;
    private final Listener mListener;
    private boolean isSynchronizer;
    /**
     * Viewer and broadcaster both default to true, which ResponseUtil maps to FULL_PARTICIPANT
     * when audio and video are on, matching the default of mType.
     */
    private boolean isBroadcaster = true;
    private boolean isViewer = true;
    private boolean isStreamAttached = false;
    /**
     * ResponseUtil sets these two from the "settings" entry as the inverse of
     * mutedAudio/mutedVideo.
     */
    private boolean isAudioEnabled = true;
    private boolean isVideoEnabled = true;
    private boolean isAudioLocalEnabled = true;
    private boolean isVideoLocalEnabled = true;
    private boolean isUpdateVideoRenderer = false;
    private boolean isMesh = false;
    private boolean isReconnect = false;
    private boolean isProgressReconnection = false;
    /**
     * Fixed at construction from the builder; there is no setter.
     */
    private final boolean isLocal;
    private int mPositionInRoom;
    private ParticipantType mType = ParticipantType.FULL_PARTICIPANT;

    /**
     * Turns the boolean into ENABLED or DISABLED and reports it to the listener together with this
     * participant; without a listener it does nothing.
     */
    private void manageAudio(boolean isEnabled)
    {
        if (mListener != null)
        {
            mListener.onManageParticipantMedia(this, MediaConfiguration.MediaType.AUDIO, isEnabled ? MediaConfiguration.MediaState.ENABLED : MediaConfiguration.MediaState.DISABLED);
        }
    }

    private void manageVideo(boolean isEnabled)
    {
        if (mListener != null)
        {
            mListener.onManageParticipantMedia(this, MediaConfiguration.MediaType.VIDEO, isEnabled ? MediaConfiguration.MediaState.ENABLED : MediaConfiguration.MediaState.DISABLED);
        }
    }

    /**
     * Calls the listener without a null check, relying on build() never producing a participant
     * without one. The flag is set after the callback, so if the callback throws, a later call
     * tries again.
     */
    public void attachStream() {
        if (!isStreamAttached) {
            mListener.onAttachStreamToRenderer(this);
            isStreamAttached = true;
        }
    }

    /**
     * Only asks the listener to disable audio; isAudioEnabled keeps its value until
     * setAudioEnabled is called.
     */
    public void disableAudio()
    {
        manageAudio(false);
    }

    public void disableVideo()
    {
        manageVideo(false);
    }

    public void enableAudio()
    {
        manageAudio(true);
    }

    public void enableVideo()
    {
        manageVideo(true);
    }

    public String getId()
    {
        return mId;
    }

    public Listener getListener()
    {
        return mListener;
    }

    public String getName()
    {
        return mName;
    }

    public String getNetworkState()
    {
        return mNetworkState;
    }

    public String getOldParticipantId()
    {
        return mOldParticipantId;
    }

    public int getPositionInRoom()
    {
        return mPositionInRoom;
    }

    public MediaStream getStream()
    {
        return mStream;
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    public ParticipantType getType()
    {
        return mType;
    }

    public VideoRenderer getVideoRenderer()
    {
        return mVideoRenderer;
    }

    public boolean isAudioEnabled()
    {
        return isAudioEnabled;
    }

    public boolean isAudioLocalEnabled()
    {
        return isAudioLocalEnabled;
    }

    public boolean isBroadcaster()
    {
        return isBroadcaster;
    }

    public boolean isLocal()
    {
        return isLocal;
    }

    public boolean isMesh()
    {
        return isMesh;
    }

    public boolean isProgressReconnection()
    {
        return isProgressReconnection;
    }

    public boolean isReconnect()
    {
        return isReconnect;
    }

    public boolean isStreamAttached() {
        return isStreamAttached;
    }

    public boolean isSynchronizer()
    {
        return isSynchronizer;
    }

    public boolean isUpdateVideoRenderer() {
        return isUpdateVideoRenderer;
    }

    public boolean isVideoEnabled()
    {
        return isVideoEnabled;
    }

    public boolean isVideoLocalEnabled()
    {
        return isVideoLocalEnabled;
    }

    public boolean isViewer()
    {
        return isViewer;
    }

    /**
     * Clears the image before releasing, then drops the renderer and resets the attached flag so
     * that a later attachStream notifies the listener again. An exception is printed and
     * swallowed; if it comes from clearImage or release, the renderer reference and the flag stay
     * as they were.
     */
    public void releaseRenderer()
    {
        try {
            if (mVideoRenderer != null) {
                mVideoRenderer.clearImage();
                mVideoRenderer.release();
                isStreamAttached = false;
                mVideoRenderer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setAudioEnabled(boolean audioEnabled)
    {
        isAudioEnabled = audioEnabled;
    }

    /**
     * Any state other than ENABLED, including null, counts as disabled.
     */
    public void setAudioEnabled(MediaConfiguration.MediaState mediaState)
    {
        isAudioEnabled = (mediaState == MediaConfiguration.MediaState.ENABLED);
    }

    public void setAudioLocalEnabled(boolean audioLocalEnabled)
    {
        isAudioLocalEnabled = audioLocalEnabled;
    }

    public void setBroadcaster(boolean broadcaster)
    {
        isBroadcaster = broadcaster;
    }

    public void setId(String id)
    {
        mId = id;
    }

    public void setMesh(boolean mesh)
    {
        isMesh = mesh;
    }

    /**
     * Every name passes through Util.verifyLocalParticipantName before it is stored, including
     * names of remote participants set by ResponseUtil.
     */
    public void setName(String name)
    {
        mName = Util.verifyLocalParticipantName(name);
    }

    public void setNetworkState(String networkState)
    {
        mNetworkState = networkState;
    }

    public void setOldParticipantId(String oldParticipantId)
    {
        mOldParticipantId = oldParticipantId;
    }

    public void setPositionInRoom(int positionInRoom)
    {
        mPositionInRoom = positionInRoom;
    }

    public void setProgressReconnection(boolean progressReconnect)
    {
        isProgressReconnection = progressReconnect;
    }

    public void setReconnect(boolean reconnect)
    {
        isReconnect = reconnect;
    }

    public void setStream(MediaStream stream)
    {
        mStream = stream;
    }

    /**
     * Lets callers change the flag without the listener; setting false makes the next attachStream
     * call the listener again.
     */
    public void setStreamAttached(boolean isAttached) {
        isStreamAttached = isAttached;
    }

    public void setSynchronizer(boolean synchronizer)
    {
        isSynchronizer = synchronizer;
    }

    public void setTimestamp(long timestamp)
    {
        mTimestamp = timestamp;
    }

    public void setType(ParticipantType type)
    {
        mType = type;
    }

    public void setUpdateVideoRenderer(boolean isUpdateVideoRenderer) {
        this.isUpdateVideoRenderer = isUpdateVideoRenderer;
    }

    public void setVideoEnabled(boolean videoEnabled)
    {
        isVideoEnabled = videoEnabled;
    }

    public void setVideoEnabled(MediaConfiguration.MediaState mediaState)
    {
        isVideoEnabled = (mediaState == MediaConfiguration.MediaState.ENABLED);
    }

    public void setVideoLocalEnabled(boolean videoLocalEnabled)
    {
        isVideoLocalEnabled = videoLocalEnabled;
    }

    public void setVideoRenderer(VideoRenderer videoRenderer)
    {
        mVideoRenderer = videoRenderer;
    }

    public void setViewer(boolean viewer)
    {
        isViewer = viewer;
    }

    /**
     * Affects only the first audio track of the stream; with no stream or no audio tracks it does
     * nothing.
     */
    public void setVolumeLevel(int volumeLevel) {
        if (mStream != null && !mStream.audioTracks.isEmpty()) {
            mStream.audioTracks.get(0).setVolume(volumeLevel);
        }
    }

    /**
     * Uses only the listener and the local flag; every other field keeps its default until a
     * setter runs.
     */
    private Participant(ParticipantBuilder builder, Listener listener, boolean isLocal)
    {
        mListener = listener;
        this.isLocal = isLocal;
    }

    public interface Listener
    {
        void onAttachStreamToRenderer(Participant participant);
        void onManageParticipantMedia(Participant participant, MediaConfiguration.MediaType mediaType, MediaConfiguration.MediaState mediaState);
    }

    public static class ParticipantBuilder
    {
        private final Listener mListener;
        private final boolean isLocal;

        public ParticipantBuilder(Listener listener, boolean isLocal)
        {
            mListener = listener;
            this.isLocal = isLocal;
        }

        /**
         * Returns null instead of throwing when the listener is null, so callers must check the
         * result.
         */
        public Participant build()
        {
            if (mListener == null)
            {
                return null;
            }
            return new Participant(this, mListener, isLocal);
        }
    }
}
