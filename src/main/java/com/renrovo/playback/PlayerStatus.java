package com.renrovo.playback;

import java.util.EnumSet;

/**
 * Lifecycle states of the player. The helpers below group them into overlapping sets, so the same
 * status can satisfy several checks.
 */
public enum PlayerStatus {
	Error,				// Si è verificato un errore bloccante e non superabile
	Reset,				// Stato iniziale del player quando ancora non si e' caricato nulla
	WaitingView,        // QUesto e' lo stato in cui il player si trova qundo si chieda di fermare per il cambio del view
    Preparing, 	    	// Indica che si è effettuato un play fintanto che non si è pronti alla riproduzione
    Prepared,	    	// Indica che il player è pronto/buffering alla riproduzione sulla base di un certo contesto simo in playing
    VideoReady,			// Indica che il player è pronto a iniziare la riproduzione del video vero e proprio
    Playing,            // Il player sta riproducendo il video 
    Paused,				// Il player è pronto per riprendere la riproduzione in qualsiasi momento sulla base del suo ultimo stato 
    PlaybackCompleted,  // Il player ha completato la riproduzione del video, non più riprendendo sulla base dell'ultimo stato
    PlaybackStopped;    // Il player ha riprodotto parzialmente/interrotto quando but provido player context  || aspetta nuovo view


    /**
     * Includes WaitingView and PlaybackCompleted but excludes VideoReady, PlaybackStopped, Reset
     * and Error.
     */
    public final boolean isPreparingForPlayback(){
    	boolean isAttiva = EnumSet.of(
                WaitingView,
    			PlayerStatus.Preparing, PlayerStatus.Prepared,
    			PlayerStatus.Playing,
    			PlayerStatus.Paused,
    			PlayerStatus.PlaybackCompleted).contains(this);
    	return isAttiva;
    }

	/**
	 * Unlike isPreparingForPlayback, this includes PlaybackStopped and excludes Preparing,
	 * WaitingView and VideoReady.
	 */
	public final boolean isPreparedForPlayback(){
		boolean isPrepared = EnumSet.of(
				PlayerStatus.Prepared, PlayerStatus.Playing,
				PlayerStatus.Paused, PlayerStatus.PlaybackCompleted,
				PlayerStatus.PlaybackStopped).contains(this);
		return isPrepared;
	}
	
	
    /**
     * True for Paused, the finished states, Error, Reset and WaitingView. It is false for
     * Preparing, Prepared, VideoReady and Playing.
     */
    public final boolean isNotPreparedAndPreparingAndPlaying() {
    	boolean isNotAttiva = EnumSet.of(
    			PlayerStatus.Paused,
    			PlayerStatus.PlaybackCompleted,
    			PlayerStatus.PlaybackStopped,
				PlayerStatus.Error,
    			PlayerStatus.Reset,
				WaitingView).contains(this);
    	return isNotAttiva;
    }

	/**
	 * VideoReady counts as active here even though the player has not started rendering yet.
	 */
	public final boolean isActivePlayback() {
		boolean isInactive = EnumSet.of(
				PlayerStatus.Playing,
				PlayerStatus.Paused,
				PlayerStatus.VideoReady).contains(this);
		return isInactive;
	}
}
