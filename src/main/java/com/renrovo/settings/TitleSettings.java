package com.renrovo.settings;

/**
 * The title overlay (its score logos).
 */
public class TitleSettings {
    public String logoImagesUrl = "";
}
