package com.renrovo.core.interfaces;

import android.view.View;

/**
 * Places views by id at a location of the screen and animates them in and out.
 */
public interface IViewManager {
    IViewManager addViewById(String id, View view, String location, String animation);

    IViewManager removeViewByid(String id, View[] view);

    IViewManager enterViewById(String id);

    IViewManager exitViewById(String id);
}
