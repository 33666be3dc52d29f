package com.renrovo.divaandroidlib;

/**
 * Build constants of the DIVA library; DEPENDENCIES are the libraries it plays and reports
 * with, as the "Library info" dialog lists them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.renrovo.divaandroidlib";
    public static final String[] DEPENDENCIES = {
        "ExoPlayer: 2.14.2",
        "IMA SDK: 3.22.0",
        "Conviva: 4.0.39",
        "Cast framework: 22.1.0",
        "OkHttp: 4.12.0"
    };

    private BuildConfig() {
    }
}
