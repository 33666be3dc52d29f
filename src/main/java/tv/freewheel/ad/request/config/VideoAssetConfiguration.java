/*
 * Holds the settings for one video asset in an ad request. Identity, duration and play options are
 * given at construction, while location, network, fallback, time position and request duration
 * start at defaults and are filled in through setters. Every getter returns the stored field
 * unchanged, and no setter validates its input.
 */
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class VideoAssetConfiguration {
	private String videoAssetId;
    private double duration;
    private IConstants.VideoAssetAutoPlayType autoPlayType;
    private IConstants.IdType idType;
    private IConstants.VideoAssetDurationType durationType;
    private int videoPlayRandom;
    private int networkId;
    private String videoLocation;
    private String fallbackId;
    private double currentTimePosition;
    private double requestDuration;

    /**
     * creating video asset configuration with given videoAssetId, id type, duration, duration type and auto play type
     */
	public VideoAssetConfiguration(String videoAssetId, IConstants.IdType type,
    		double duration, IConstants.VideoAssetDurationType durationType,
    		IConstants.VideoAssetAutoPlayType autoPlayType)
    {
		this.videoAssetId = videoAssetId;
    	this.duration = duration;
    	this.autoPlayType = autoPlayType;
    	this.idType = type;
    	this.durationType = durationType;
    	// Math.random() is in [0, 1), so after the cast the value ranges from 0 to
    	// Integer.MAX_VALUE - 1. For example, 0.5 gives floor(1073741823.5) = 1073741823. Each
    	// instance draws its own value.
    	this.videoPlayRandom = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    	// Until set, the network id is 0, the location is null and the fallback id is the empty
    	// string, so callers of getVideoLocation must handle null.
    	this.networkId = 0;
    	this.videoLocation = null;
    	this.fallbackId = "";
        currentTimePosition = 0;
        requestDuration = 0;
    }


	public double getCurrentTimePosition() {
		return currentTimePosition;
	}

	public double getDuration() {
		return duration;
	}

	public String getFallbackId() {
		return fallbackId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public double getRequestDuration() {
		return requestDuration;
	}

	public IConstants.VideoAssetAutoPlayType getVideoAssetAutoPlayType() {
		return autoPlayType;
	}

	public IConstants.VideoAssetDurationType getVideoAssetDurationType() {
		return durationType;
	}

	public String getVideoAssetId() {
		return videoAssetId;
	}

	public IConstants.IdType getVideoAssetIdType() {
		return idType;
	}

	public String getVideoLocation() {
		return videoLocation;
	}

	public int getVideoPlayRandom() {
		return videoPlayRandom;
	}


	public void setAutoPlayType(
			IConstants.VideoAssetAutoPlayType autoPlayType) {
		this.autoPlayType = autoPlayType;
	}

	public void setCurrentTimePosition(double currentTimePosition) {
		this.currentTimePosition = currentTimePosition;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}



	public void setFallbackId(String fallbackId) {
		this.fallbackId = fallbackId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public void setRequestDuration(double requestDuration) {
		this.requestDuration = requestDuration;
	}

	/**
	 * The argument replaces the duration type; the stored auto-play type is untouched.
	 */
	public void setVideoAssetDurationType(IConstants.VideoAssetDurationType autoPlayType) {
		this.durationType = autoPlayType;
	}

	public void setVideoAssetId(String videoAssetId) {
		this.videoAssetId = videoAssetId;
	}

	public void setVideoAssetIdType(IConstants.IdType idType) {
		this.idType = idType;
	}

	public void setVideoLocation(String videoLocation) {
		this.videoLocation = videoLocation;
	}

	/**
	 * Replaces the number drawn in the constructor; nothing here checks that the new value is
	 * non-negative.
	 */
	public void setVideoPlayRandom(int videoPlayRandom) {
		this.videoPlayRandom = videoPlayRandom;
	}
}
