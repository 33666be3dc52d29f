/*
 * Holds the version numbers as strings, together with the path keys under which both modules
 * publish them to the composer.
 */
package com.renrovo.playback.bootstrap;

public class VersionDiva {
    public static final String major_value = "2";
    public static final String minor_value = "5";
    public static final String patch_value = "6";

    public static final String diva_major = "Diva.MajorVersion";
    public static final String diva_minor = "Diva.MinorVersion";
    public static final String diva_patch = "Diva.PatchVersion";

}
