/*
 * Drives a live stream: lifecycle events become calls on the supplied control, and each time
 * update checks the current position against the start and end of the window. Every position is
 * turned into a long through the time resolver before comparing, and turned back when a new
 * context is built. The dvr type, set at construction or through setDvrType, decides whether the
 * expected end may grow past the context's end.
 */
package com.renrovo.playback.behaviors;

import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;

public class LiveDivaPlayerBehavior<P> implements IDivaPlayerBehavior<P> {

	protected static final long seekTolerance = 20000;	// in ms	
	protected static final long liveTolerance = 2000; // in ms
	
	/**
	 * Only the value 1 is tested, in onUpdateTimes, and the constructor always overwrites this
	 * default.
	 */
	int dvrType = 1;
	
	public LiveDivaPlayerBehavior(int dvrType){
		super();
		this.dvrType = dvrType;
	}
	
	@Override
	public void setDvrType(int dvrType) {
		this.dvrType = dvrType;
	}

	@Override
	public void onPlayerReady(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		control.playLive();
	}

	@Override
	public void onVideoEnded(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
	}

	@Override
	public void onPlayerBuried(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		control.pause();
		control.endPlay();									
	}

	@Override
	public void onPlayerSuspend(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		// Both branches pause, and playback is also ended only when the plugin lacks background
		// persistence.
		if (control.askCapabilityVideoPlugin( 
				CapabilityVideoPlugin.backgroungPersistence))			
				control.pause();
		else {
			control.pause();
			control.endPlay();
		}	
	}

	@Override
	public void onPlayerResume(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext,
							   PlayerStatus oldStatus, IDivaPlayerTimeResolver<P> timeResolver, boolean forceResumeFromEnded,
							   Long resumingPoint) {

		if(oldStatus == null || playerContext == null)
			return;
		// When forced, a non-null resumingPoint only selects a jump to the live edge, and its
		// value is never read. A player whose old status was not active is paused afterwards, even
		// right after playLive.
		if (forceResumeFromEnded) {
			if (oldStatus == PlayerStatus.Playing || oldStatus == PlayerStatus.Prepared || oldStatus == PlayerStatus.VideoReady || oldStatus == PlayerStatus.Preparing) {
				if (resumingPoint != null) {
					control.playLive();
				} else
					control.playAt(playerContext.getCurrentPosition(), true);
			} else {
				if (resumingPoint != null)
					control.playLive();
				else
					control.setStartupPosition(playerContext.getCurrentPosition());
				control.pause();
			}
		} else {
			// Without forcing, only a player that was Playing restarts at the saved current
			// position; any other status keeps that position as the startup point and pauses.
			if (oldStatus == PlayerStatus.Playing) {
				control.playAt(playerContext.getCurrentPosition(), true);
			} else {
				control.setStartupPosition(playerContext.getCurrentPosition());
				control.pause();
			}
		}
	}

	@Override
	public DivaPlayerContext<P> onUpdateTimes(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext, IDivaPlayerTimeResolver<P> timeResolver) {
		DivaPlayerContext<P> newPlayerContext;
		
		long startPositionTimeLong = timeResolver.convertPositionToLong(playerContext.getStartPosition());
		long currenTimeLong = timeResolver.convertPositionToLong(playerContext.getCurrentPosition());
		long endPositionTimeLong = timeResolver.convertPositionToLong(playerContext.getEndPosition());
        long originalVideoStartLong = timeResolver.convertPositionToLong(playerContext.getOriginalVideoStart());
		
		long newEndPosition = endPositionTimeLong;
		
		long expectedVideoEndLong = timeResolver.convertPositionToLong(playerContext.getExpectedEnd());
		
		// For dvr type 1 the expected end becomes the later of end and expected end: end 100000
		// with expected 120000 gives 120000, which is stored in whichever context is built below.
		if (this.dvrType == 1) 
			newEndPosition = Math.max(newEndPosition, expectedVideoEndLong);

		
		// The position fell more than 20000 behind start, e.g. start 100000 and current 70000,
		// since 70000 < 80000. The position resets to start and the player seeks there, unless
		// current equals the original video start.
		if (currenTimeLong < startPositionTimeLong - LiveDivaPlayerBehavior.seekTolerance && currenTimeLong != originalVideoStartLong) {
			 newPlayerContext = new DivaPlayerContext<P>(
				playerContext.getStartPosition(),
				playerContext.getStartPosition(),
				playerContext.getEndPosition(),
				playerContext.getVideoStartPosition(),
				playerContext.getVideoEndPosition(), 
				playerContext.getOriginalVideoStart(),
				timeResolver.convertLongToPosition(newEndPosition));
			control.seek(playerContext.getStartPosition());
		} else if (currenTimeLong - LiveDivaPlayerBehavior.liveTolerance > endPositionTimeLong && endPositionTimeLong > startPositionTimeLong) {
			 newPlayerContext = new DivaPlayerContext<P>(
					playerContext.getStartPosition(),
					playerContext.getCurrentPosition(),
					playerContext.getCurrentPosition(),
					playerContext.getVideoStartPosition(),
					playerContext.getVideoEndPosition(), 
					playerContext.getOriginalVideoStart(),
					timeResolver.convertLongToPosition(newEndPosition));
			control.endPlay(true);
		} else {
			 newPlayerContext = new DivaPlayerContext<P>(
					playerContext.getStartPosition(),
					playerContext.getCurrentPosition(),
					playerContext.getEndPosition(),
					playerContext.getVideoStartPosition(),
					playerContext.getVideoEndPosition(), 
					playerContext.getOriginalVideoStart(),
					timeResolver.convertLongToPosition(newEndPosition));
		}

		return newPlayerContext;
	}

	/**
	 * Clamps the requested seek into the video start to video end range of the control's current
	 * context, so a range of 0 to 60000 turns 75000 into 60000. The end check runs second, so it
	 * wins if the range is inverted.
	 */
	@Override
	public P onSeekCalled(IDivaPlayerControl<P> control, P seekPosition, IDivaPlayerTimeResolver<P> timeResolver) {
		DivaPlayerContext<P> playerContext = control.getPlayerContext();
		
		P newSeekPosition = seekPosition;
		
		long tmpVideoStartPositionLong = timeResolver.convertPositionToLong(playerContext.getVideoStartPosition());
		long tmpVideoEndPositionLong = timeResolver.convertPositionToLong(playerContext.getVideoEndPosition());
		long tmpSeekPositionLong = timeResolver.convertPositionToLong(seekPosition);
		
		if (tmpSeekPositionLong < tmpVideoStartPositionLong)
			newSeekPosition = timeResolver.convertLongToPosition(tmpVideoStartPositionLong);
		if (tmpSeekPositionLong > tmpVideoEndPositionLong){
			newSeekPosition = timeResolver.convertLongToPosition(tmpVideoEndPositionLong);
		}
		
		return newSeekPosition;
	}

	@Override
	public boolean onCanPlay(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {		
		
		return true;
	}
	
}
