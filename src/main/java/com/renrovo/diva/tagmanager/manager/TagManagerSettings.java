package com.renrovo.diva.tagmanager.manager;

/**
 * A tag manager tracking entry (from a tracking item of type tagmanager-android).
 */
public class TagManagerSettings {
    public String containerID = "";
    public String previewURL = "";
}
