/*
 * Declares the player-control contract that MediaPlayer implements: state queries over the shared
 * player state, reading and writing core parameters, preparing content and populating media info
 * with asynchronous responses, and switching render, stereo and interaction modes.
 */
package com.evnono.clearvrplayer;

import android.graphics.Color;

import com.evnono.clearvrenums.InteractionModes;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;

public interface MediaPlayerInterface {
    public void enableOrDisableViewportTracking(boolean enable);

    public boolean getCanPerformanceMetricsBeQueried();

    /**
     * In MediaPlayer, an exception from the core wrapper is converted and rethrown rather than
     * swallowed.
     */
    public String getClearVRCoreArrayParameter(String parameterKey, int index)
            throws Exception;

    public String getClearVRCoreParameter(String parameterKey)
            throws Exception;

    public ClearVRPlayerParameters getClearVRPlayerParameters();

    public InteractionModes getCurrentInteractionMode();

    public String getDeviceAppId();

    public boolean getIsInFinishedState();

    public boolean getIsInPausedState();

    public boolean getIsInPausingOrPausedState();

    public boolean getIsInPlayingState();

    public boolean getIsInStoppedState();

    /**
     * MediaPlayer treats every state except uninitialized, initializing, stopping and stopped as
     * initialized.
     */
    public boolean getIsInitialized();

    public boolean getIsMediaInfoParsed();

    /**
     * MediaPlayer returns true when initialized and not in the preparing-core state.
     */
    public boolean getIsPlayerBusy();

    public RenderModes getRenderMode();

    public void hideOrUnhide(boolean hide);

    /**
     * The response interface is appended to userData and handed to the core wrapper, whose
     * response comes back as a player event.
     */
    public void populateMediaInfo(PopulateMediaInfoParameters populateMediaInfoParameters, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData);

    public void prepareContentForPlayout(PrepareContentParameters prepareContentParameters, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData);

    public void recenter();

    public boolean setClearVRCoreParameter(String parameterKey, String value)
            throws Exception;

    public boolean setMainColor(Color color);

    /**
     * Stereo rendering results only for stereoscopic content with a VR device present; otherwise
     * the mode becomes monoscopic.
     */
    public void setRenderMode(RenderModes newRenderMode);

    public void setStereoMode(boolean stereoscopic, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData);

    /**
     * Behaves like the three-argument overload with applyNewConfiguration set to true.
     */
    public void updateDefaultInteractionModeConfiguration(InteractionModes interactionModes, InteractionModeConfiguration interactionModeConfiguration);

    public void updateOverrideUserAgent(String userAgent) throws Exception;
    public void updateDefaultInteractionModeConfiguration(InteractionModes interactionModes, InteractionModeConfiguration interactionModeConfiguration, boolean applyNewConfiguration);
}
