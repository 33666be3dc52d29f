package com.renrovo.settings;

/**
 * Where the vocabulary (the translated words) is read.
 */
public class TranslationsSettings {
    public String vocabularyUrl = "";
}
