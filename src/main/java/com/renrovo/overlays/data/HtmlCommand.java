/*
 * Immutable command value built only through static factories, each of which sets the name
 * constant and the fields that command uses. Every other string field is set to "" rather than
 * null, modalMode to false and seekPosition to null, so a consumer should branch on name first and
 * then read only the fields its factory filled. Fields are final and public, so a built command
 * cannot be changed.
 */
package com.renrovo.overlays.data;

import org.joda.time.Instant;

public class HtmlCommand {
	public final static String Nav = "Nav";
	public final static String Nav2 = "Nav2";
	public final static String Close = "Close";
	public final static String CloseAll = "CloseAll";
	public final static String Link = "Link";
	public final static String VideoSeekAbs = "VideoSeekAbs";
	public final static String VideoLink = "VideoLink";
	public final static String VideoLinkSeekAbs = "VideoLinkSeekAbs";
	/**
	 * Unlike the other name constants, this value is not spelled the same as its identifier.
	 */
	public final static String D3InternalTracking = "d3_internal_tracking";

	public final String name;
	public final String location;
	public final String animation;
	public final String trackId;
	public final String trackingId;
	public final Instant seekPosition;
	public final boolean modalMode;
	public final String videoId;
	public final String videoLinkPosition;

	/**
	 * Parameters come in a different order from the field declarations (trackId before location,
	 * videoLinkPosition before animation), so the positional calls in the factories must follow
	 * this list exactly.
	 */
	private HtmlCommand(final String name, final String trackId, final String location, final Instant seekPosition, final String videoLinkPosition, final String animration, final String trackingId, final String videoId, final boolean modalMode) {
		this.name = name;
		this.location = location;
		this.animation = animration;
		this.trackId = trackId;
		this.trackingId = trackingId;
		this.seekPosition = seekPosition;
		this.modalMode = modalMode;
		this.videoId = videoId;
		this.videoLinkPosition = videoLinkPosition;
	}

	public static HtmlCommand nav(final String trackId) {
		return new HtmlCommand(Nav, trackId, "", null, "", "", "", "", false);
	}

	public static HtmlCommand nav2(final String trackId, final String location, final String animation) {
		return new HtmlCommand(Nav2, trackId, location, null, "", animation, "", "", false);
	}

	public static HtmlCommand close() {
		return new HtmlCommand(Close, "", "", null, "", "", "", "", false);
	}

	public static HtmlCommand closeAll() {
		return new HtmlCommand(CloseAll, "", "", null, "", "", "", "", false);
	}

	public static HtmlCommand link(final String uri) {
		// The uri goes into location, the same field nav2 uses for its target.
		return new HtmlCommand(Link, "", uri, null, "", "", "", "", false);
	}

	public static HtmlCommand videoSeekAbs(final Instant seekPosition) {
		return new HtmlCommand(VideoSeekAbs, "", "", seekPosition, "", "", "", "", false);
	}

	public static HtmlCommand videoLink(final String videoId, final boolean modalMode) {
		return new HtmlCommand(VideoLink, "", "", null, "", "", "", videoId, modalMode);
	}

	public static HtmlCommand videoLinkSeekAbs(final String videoId, final boolean modalMode, final String videoLinkPosition) {
		// The position is kept as a String in videoLinkPosition, while seekPosition stays null;
		// only videoSeekAbs sets seekPosition.
		return new HtmlCommand(VideoLinkSeekAbs, "", "", null, videoLinkPosition, "", "", videoId, modalMode);
	}

	public static HtmlCommand d3InternalTracking(final String trackingId) {
		return new HtmlCommand(D3InternalTracking, "", "", null, "", "", trackingId, "", false);
	}

}
