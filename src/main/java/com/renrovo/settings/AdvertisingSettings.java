/*
 * Advertising defaults. Times are kept as text such as "00:00:05", and with no section annotation
 * they are filed under the full class name.
 */
package com.renrovo.settings;

public class AdvertisingSettings {
    public String adTemplatePath = "";
    public String midrollAdSafeTime  = "00:00";
    public String midrollValidity = "00:10";
    public String midrollCollectionName = "Midroll";
    public boolean vastRequestOverride = false;
    public boolean showLoadingInformation = false;
    public String midrollPreloadTime = "00:00:05";
    public String headerLogoUrl = "";
    public String headerLogoClick = "";
    public boolean isBackButton = true;
}
