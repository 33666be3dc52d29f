package com.renrovo.diva.presentation.instantiation.project;

import java.util.Map;

/**
 * Launch parameters for the player in the project variant, where the caller supplies the
 * configuration URL and key directly.
 */
public class DivaPlayerConfiguration {
    /**
     * Stringified url path of configuration file.
     */
    public String configurationFileUrl;
    /**
     * Master key of the configuration file.
     */
    public String configurationKey;

    /**
     * SAML - Analytics: CustomString1
     */
    public String saml;
    /**
     * Tags - Analytics: CustomString2 - String representation as "key=value;" with key unique in splitter.
     */
    public Map<String, String> tags;
    /**
     * UserId - Analytics: CustomString3
     */
    public String viewerId;
    /**
     * CupId - Analytics: CustomString4
     */
    public String cupId;
    /**
     * UserTracking - Analytics: CustomString5
     */
    public String userTracking;

    /**
     * CS1 - Analytics: CustomString1
     */
    public String cs1;
    /**
     * CS2 - Analytics: CustomString2 - String representation as "key=value;" with key unique in splitter.
     */
    public String cs2;
    /**
     * CS3 - Analytics: CustomString3
     */
    public String cs3;
    /**
     * CS4 - Analytics: CustomString4
     */
    public String cs4;
    /**
     * CS5 - Analytics: CustomString5
     */
    public String cs5;
    /**
     * CS6 - Analytics: CustomString6
     */
    public String cs6;
    /**
     * CS7 - Analytics: CustomString7
     */
    public String cs7;
    /**
     * CS8 - Analytics: CustomString8
     */
    public String cs8;
    /**
     * CS9 - Analytics: CustomString9
     */
    public String cs9;
    /**
     * CS10 - Analytics: CustomString10
     */
    public String cs10;

    /**
     * Id of video.
     */
    public String videoId;

    /**
     * Relative deep-link.
     */
    public String relativeDeepLink;
    /**
     * Absolute deep-link.
     */
    public String absoluteDeepLink;
    /**
     * Not read by the shown starter.
     */
    public int timerDuration;
    /**
     * Message shown when configuration files are missing.
     */
    public String missingConfigurationErrorMsg;
    /**
     * Text shown when there are network problems.
     */
    public String networkErrorMsg;

    /**
     * Entitlement session credentials
     */
    public String entitlementUserContext;
}
