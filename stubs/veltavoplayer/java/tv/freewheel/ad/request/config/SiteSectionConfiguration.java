/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class SiteSectionConfiguration {
    private final String siteSectionId;
    private final IConstants.IdType idType;
    private String fallbackId = "";

    public SiteSectionConfiguration(String siteSectionId, IConstants.IdType idType) {
        this.siteSectionId = siteSectionId;
        this.idType = idType;
    }

    public String getSiteSectionId() { return siteSectionId; }

    public IConstants.IdType getIdType() { return idType; }

    public String getFallbackId() { return fallbackId; }

    public void setFallbackId(String fallbackId) { this.fallbackId = fallbackId; }
}
