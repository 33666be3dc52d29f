package com.renrovo.commons.pushengine;

import java.util.Map;

/**
 * The push engine's configuration (the "SmartPull" entry): root of the documents, scope aliases
 * and how scopes are split into folders, the path and poll interval of each subject.
 */
public class SmartPullConfig {
    /** The configuration could not be read. */
    public static final SmartPullConfig Invalid = new SmartPullConfig();

    public String root = "";
    public Map<String, String> scopes;
    public String scopeSplitPattern = "";
    public Map<String, String> paths;
    public Map<String, Number> timeouts;
}
