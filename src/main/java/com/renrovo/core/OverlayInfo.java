package com.renrovo.core;

import android.view.View;

import com.renrovo.core.interfaces.IOverlay;

/**
 * An overlay the overlay manager holds: its name, where and how it is shown, the instance and its
 * current view.
 */
public class OverlayInfo {
    public final String name;
    public final String location;
    public final String animation;
    public final IOverlay instance;
    public View view;

    public OverlayInfo(String name, String location, String animation, IOverlay instance, View view) {
        this.name = name;
        this.location = location;
        this.animation = animation;
        this.instance = instance;
        this.view = view;
    }
}
