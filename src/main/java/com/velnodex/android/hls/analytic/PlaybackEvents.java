package com.velnodex.android.hls.analytic;

/**
 * User and player events a {@link Session} turns into tracking reports.
 */
public interface PlaybackEvents
{
	void onFullScreenModeChange(boolean fullscreen);

	void onLinearEvent(String eventTrackingIdentifier);

	void onNonLinearEvent(String eventTrackingIdentifier, String nonLinearResourceIdentifier);

	void onLinearClickThrough();

	void onNonlinearClickThrough(String nonLinearResourceIdentifier);

	void onIconClickThrough(int iconId);

	void onIconView(int iconId);

	void onVolumeChange(boolean mute);
}
