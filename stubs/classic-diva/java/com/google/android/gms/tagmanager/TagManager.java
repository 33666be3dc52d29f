// Stand-in for Google Tag Manager for Android (com.google.android.gms.tagmanager; play-services-
// tagmanager is not served on Maven Central): containers load at once, empty (no tags fire), and
// the data layer keeps what is pushed to it.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class TagManager {
    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLogging;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult((ContainerHolder) new LoadedContainerHolder(containerId));
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verboseLogging = enabled;
    }
}
