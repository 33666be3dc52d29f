package com.renrovo.settings;

/**
 * The custom values (CS1..CS10) the launcher hands to the player, used in paths and tracking.
 */
public class CustomSettings {
    public String CS1 = "";
    public String CS2 = "";
    public String CS3 = "";
    public String CS4 = "";
    public String CS5 = "";
    public String CS6 = "";
    public String CS7 = "";
    public String CS8 = "";
    public String CS9 = "";
    public String CS10 = "";
}
