/*
 * Holds the sharing switch, the Facebook and Twitter button switches and each network's message
 * word tag, all off or empty by default.
 */
package com.renrovo.settings;

/**
 * The share targets (section sharetargets).
 */
public class SocialSettings {
    public boolean socialEnabled = false;
    public boolean buttonFacebookEnable = false;
    public boolean buttonTwitterEnable = false;
    public String messageWordTagFacebook = "";
    public String messageWordTagTwitter = "";
}
