package com.renrovo.core;

import android.view.View;

import com.renrovo.core.interfaces.IOverlay;

/**
 * An overlay the overlay manager holds: its name, where and how it is shown, the instance and its
 * view, and whether it is shown.
 */
public class OverlayInfo {
    public final String name;
    public final String location;
    public final String animation;
    public final IOverlay instance;
    /** The view the overlay made when it was created. */
    public final View instanceView;
    public boolean visible;

    public OverlayInfo(String name, String location, String animation, IOverlay instance, View instanceView) {
        this.name = name;
        this.location = location;
        this.animation = animation;
        this.instance = instance;
        this.instanceView = instanceView;
    }
}
