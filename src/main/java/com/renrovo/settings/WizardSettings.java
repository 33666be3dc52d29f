package com.renrovo.settings;

/**
 * The discovery wizard (section discoverywizard).
 */
public class WizardSettings {
    public boolean enabled = false;
    public boolean automaticEnabled = false;
    public String url = "";
    /** The preference that remembers the wizard was shown. */
    public String cookieName = "diva.wizard.shown";
}
