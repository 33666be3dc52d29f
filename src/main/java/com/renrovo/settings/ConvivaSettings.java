package com.renrovo.settings;

/**
 * The Conviva media tracking (from a mediatracking entry).
 */
public class ConvivaSettings {
    public String customerKey = "";
    public String cdnName = "";
    public String playerName = "";
    public String viewerId = "";
    public String assetName = "";
    public String metadataTag = "";
}
