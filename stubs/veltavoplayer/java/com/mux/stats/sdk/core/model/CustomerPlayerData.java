/*
 * Stand-in for the Mux Data SDK's customer player data (Mux's SDK is not on Maven Central): the
 * player-level fields a session reports.
 */
package com.mux.stats.sdk.core.model;

/**
 * Each getter returns exactly what its setter last stored, or null if it was never set; no value
 * is checked.
 */
public class CustomerPlayerData {
    private String environmentKey;
    private String propertyKey;
    private String viewerUserId;
    private String pageType;
    private String experimentName;
    private String subPropertyId;
    private String playerName;
    private String playerVersion;
    private Long playerInitTime;
    private String adConfigVariant;

    public String getEnvironmentKey() { return environmentKey; }
    public void setEnvironmentKey(String v) { environmentKey = v; }
    public String getPropertyKey() { return propertyKey; }
    public void setPropertyKey(String v) { propertyKey = v; }
    public String getViewerUserId() { return viewerUserId; }
    public void setViewerUserId(String v) { viewerUserId = v; }
    public String getPageType() { return pageType; }
    public void setPageType(String v) { pageType = v; }
    public String getExperimentName() { return experimentName; }
    public void setExperimentName(String v) { experimentName = v; }
    public String getSubPropertyId() { return subPropertyId; }
    public void setSubPropertyId(String v) { subPropertyId = v; }
    public String getPlayerName() { return playerName; }
    public void setPlayerName(String v) { playerName = v; }
    public String getPlayerVersion() { return playerVersion; }
    public void setPlayerVersion(String v) { playerVersion = v; }
    public Long getPlayerInitTime() { return playerInitTime; }
    public void setPlayerInitTime(Long v) { playerInitTime = v; }
    public String getAdConfigVariant() { return adConfigVariant; }
    public void setAdConfigVariant(String v) { adConfigVariant = v; }
}
