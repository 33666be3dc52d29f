/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.request.config;

import java.util.ArrayList;
import java.util.List;
import tv.freewheel.ad.request.config.utils.Size;

/** One ad request: the ad server, the player profile and size, site section, video asset, key-values. */
public class AdRequestConfiguration {
    private final String serverUrl;
    private final String playerProfile;
    private final Size playerSize;
    private final List<KeyValueConfiguration> keyValues = new ArrayList<>();
    private SiteSectionConfiguration siteSectionConfiguration;
    private VideoAssetConfiguration videoAssetConfiguration;

    public AdRequestConfiguration(String serverUrl, String playerProfile, Size playerSize) {
        this.serverUrl = serverUrl;
        this.playerProfile = playerProfile;
        this.playerSize = playerSize;
    }

    public void addKeyValueConfiguration(KeyValueConfiguration keyValue) { keyValues.add(keyValue); }

    public void setSiteSectionConfiguration(SiteSectionConfiguration c) { siteSectionConfiguration = c; }

    public void setVideoAssetConfiguration(VideoAssetConfiguration c) { videoAssetConfiguration = c; }

    public String getServerUrl() { return serverUrl; }

    public String getPlayerProfile() { return playerProfile; }

    public Size getPlayerSize() { return playerSize; }

    public List<KeyValueConfiguration> getKeyValueConfigurations() { return keyValues; }

    public SiteSectionConfiguration getSiteSectionConfiguration() { return siteSectionConfiguration; }

    public VideoAssetConfiguration getVideoAssetConfiguration() { return videoAssetConfiguration; }
}
