/*
 * Holds a playback window as seven positions of a caller-chosen type P: start, current and end of
 * the playable range, the video's own start and end, the original video start and an expected end.
 * There are no setters, so the behaviours in this document read a context and build a new one
 * whenever a position moves. Equality is decided by the start, current and end positions alone.
 */
package com.renrovo.playback;

public class DivaPlayerContext<P> {

	private P startPosition;
	private P position;
	private P endPosition;
	private P videoStartPosition;
	private P videoEndPosition;
	private P originalVideoStart;
	private P expectedEnd;
	
	/**
	 * Copies start and end into the video start and end, so the seek range the behaviours clamp to
	 * matches the playable range.
	 */
	public DivaPlayerContext(P startPosition, P position, P endPosition, P originalVideoStart, P expectedEnd) {
		this.startPosition = startPosition;
		this.position = position;
		this.endPosition = endPosition;
		this.videoStartPosition = startPosition;
		this.videoEndPosition = endPosition;
		this.originalVideoStart = originalVideoStart;
		this.expectedEnd = expectedEnd;
	}
	
	public DivaPlayerContext(P startPosition, P position, P endPosition, P videoStartPosition, P videoEndPosition, P originalVideoStart, P expectedEnd) {
		this.startPosition = startPosition;
		this.position = position;
		this.endPosition = endPosition;
		this.videoStartPosition = videoStartPosition;
		this.videoEndPosition = videoEndPosition;
		this.originalVideoStart = originalVideoStart;
		this.expectedEnd = expectedEnd;
	}
	
	public P getStartPosition(){
		return this.startPosition;
	}
	
	public P getCurrentPosition(){
		return this.position;
	}
	
	public P getEndPosition(){
		return this.endPosition;
	}
	
	public P getVideoStartPosition(){
		return this.videoStartPosition;
	}
	
	public P getVideoEndPosition(){
		return this.videoEndPosition;
	}
	
	public P getOriginalVideoStart(){
		return this.originalVideoStart;
	}

	public P getExpectedEnd(){
		return this.expectedEnd;
	}

	@Override
	public boolean equals(Object o) {
		// For a different runtime class the comparison is handed to the other object. A null
		// argument is never equal, and null fields are equal only to null fields.
		if (o == null) {
			return false;
		}
		if (!o.getClass().equals(this.getClass())) {
			return o.equals(this);
		} else {
			DivaPlayerContext<P> other = (DivaPlayerContext<P>) o;
			// Video start and end, original video start and expected end are ignored here, so two
			// contexts that differ only in those fields compare equal.
			return eq(other.startPosition, this.startPosition)
					&& eq(other.position, this.position)
					&& eq(other.endPosition, this.endPosition);
		}
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
