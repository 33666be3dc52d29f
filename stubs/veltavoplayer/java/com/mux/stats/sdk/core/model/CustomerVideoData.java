/*
 * Stand-in for the Mux Data SDK's customer video data (Mux's SDK is not on Maven Central): the
 * video-level fields a session reports.
 */
package com.mux.stats.sdk.core.model;

/**
 * Each getter returns exactly what its setter last stored, or null if it was never set; no value
 * is checked.
 */
public class CustomerVideoData {
    private String videoId;
    private String videoTitle;
    private String videoSeries;
    private Long videoDuration;
    private String videoContentType;
    private String videoSourceUrl;
    private String videoStreamType;
    private String videoCdn;
    private Boolean videoIsLive;

    public String getVideoId() { return videoId; }
    public void setVideoId(String v) { videoId = v; }
    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String v) { videoTitle = v; }
    public String getVideoSeries() { return videoSeries; }
    public void setVideoSeries(String v) { videoSeries = v; }
    public Long getVideoDuration() { return videoDuration; }
    public void setVideoDuration(Long v) { videoDuration = v; }
    public String getVideoContentType() { return videoContentType; }
    public void setVideoContentType(String v) { videoContentType = v; }
    public String getVideoSourceUrl() { return videoSourceUrl; }
    public void setVideoSourceUrl(String v) { videoSourceUrl = v; }
    public String getVideoStreamType() { return videoStreamType; }
    public void setVideoStreamType(String v) { videoStreamType = v; }
    public String getVideoCdn() { return videoCdn; }
    public void setVideoCdn(String v) { videoCdn = v; }
    public Boolean getVideoIsLive() { return videoIsLive; }
    public void setVideoIsLive(Boolean v) { videoIsLive = v; }
}
