/*
 * Drives an on-demand video: lifecycle events become calls on the supplied control, and each time
 * update compares the current position with the window in the context, converting positions to
 * longs through the time resolver. Unlike the live behaviour, any new context it builds has its
 * expected end set to the end position, and the dvr type is ignored.
 */
package com.renrovo.playback.behaviors;

import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;

public class VodDivaPlayerBehavior<P> implements IDivaPlayerBehavior<P> {

	protected static final long seekTolerance = 20000;	// in ms	
	protected static final long endTolerance = 500;	// in ms


	@Override
	public void setDvrType(int dvrType) {
		
		
	}


	public VodDivaPlayerBehavior(){
		super();

	}

	@Override
	public void onPlayerReady(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		control.play();	
	}

	@Override
	public void onPlayerBuried(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		control.pause(false);
		control.endPlay();
	}

	@Override
	public void onPlayerSuspend(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		// Both branches pause, and playback also ends only without background persistence.
		if (control.askCapabilityVideoPlugin( 
                                CapabilityVideoPlugin.backgroungPersistence))			
                    control.pause(false);
		else {
			control.pause(false);
			control.endPlay();
		}
	}

	@Override
	public void onPlayerResume(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext,
							   PlayerStatus oldStatus, IDivaPlayerTimeResolver<P> timeResolver,
							   boolean peerhapsAsForceResume, final Long resumingPoint) {
		if(oldStatus == null || playerContext == null)
			return;

		// A supplied resumingPoint, converted through the resolver, takes precedence over the
		// saved current position.
		P position;
		if(resumingPoint != null)
			position = timeResolver.convertLongToPosition(resumingPoint);
		else
			position = playerContext.getCurrentPosition();

		// Forced resumes, or plugins that could not keep playing in the background, are restarted
		// or repositioned: an active old status plays from the chosen position, and any other
		// status sets it as the startup point and pauses.
		if (peerhapsAsForceResume || !control.askCapabilityVideoPlugin(CapabilityVideoPlugin.backgroungPersistence)) {
			if (oldStatus == PlayerStatus.Playing || oldStatus == PlayerStatus.Prepared || oldStatus == PlayerStatus.VideoReady || oldStatus == PlayerStatus.Preparing)
				control.playAt(position,false);
			else {
				// in case the video was paused or start at boot, resume/open video at the paused position
				
				control.setStartupPosition(position);
				long totalEndTimeLong = timeResolver.convertPositionToLong(playerContext.getCurrentPosition());
				
				
				control.pause();
			 	}
		} else  if (oldStatus == PlayerStatus.Playing || oldStatus == PlayerStatus.Prepared) {
			control.play();
		}
	}

	/**
	 * The end of the video ends playback with the same endPlay(true) call that the near-end check
	 * in onUpdateTimes uses.
	 */
	@Override
	public void onVideoEnded(IDivaPlayerControl<P> control, IDivaPlayerTimeResolver<P> timeResolver) {
		control.endPlay(true);
	}

	@Override
	public DivaPlayerContext<P> onUpdateTimes(IDivaPlayerControl<P> control, DivaPlayerContext<P> playerContext, IDivaPlayerTimeResolver<P> timeResolver) {
		DivaPlayerContext<P> newPlayerContext;
		
		long startPositionTimeLong = timeResolver.convertPositionToLong(playerContext.getStartPosition());
		long currenTimeLong = timeResolver.convertPositionToLong(playerContext.getCurrentPosition());
		long endPositionTimeLong = timeResolver.convertPositionToLong(playerContext.getEndPosition());
		long originalVideoSartLong = timeResolver.convertPositionToLong(playerContext.getOriginalVideoStart());
		
		// More than 20000 before start and not at the original video start: the position resets to
		// start and the player seeks there.
		if (currenTimeLong < startPositionTimeLong - VodDivaPlayerBehavior.seekTolerance && currenTimeLong != originalVideoSartLong) {
			newPlayerContext = new DivaPlayerContext<P>(
					playerContext.getStartPosition(),
					playerContext.getStartPosition(),
					playerContext.getEndPosition(),
					playerContext.getVideoStartPosition(),
					playerContext.getVideoEndPosition(),
					playerContext.getOriginalVideoStart(), 
					playerContext.getEndPosition()
					);
			control.seek(playerContext.getStartPosition());
		} else if (currenTimeLong + VodDivaPlayerBehavior.endTolerance > endPositionTimeLong && endPositionTimeLong > startPositionTimeLong) {
			newPlayerContext = new DivaPlayerContext<P>(
					playerContext.getStartPosition(),
					playerContext.getEndPosition(),
					playerContext.getEndPosition(),
					playerContext.getVideoStartPosition(),
					playerContext.getVideoEndPosition(), 
					playerContext.getOriginalVideoStart(), 
					playerContext.getEndPosition()
					);
			
			if (control.getPlayerStatus() == PlayerStatus.Playing){
				control.endPlay(true);
			} 
		} else {
			// Nothing changed, so the same context object is returned rather than a new one.
			newPlayerContext = playerContext;
		}
		
		return newPlayerContext;
	}

	/**
	 * Below video start goes to video start and above video end goes to video end; a seek inside
	 * the range comes back as the same object.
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
