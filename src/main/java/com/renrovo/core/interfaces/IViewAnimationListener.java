package com.renrovo.core.interfaces;

import android.view.View;

/**
 * Told of the start, each step (0..1) and the end of a view animation.
 */
public interface IViewAnimationListener {
    void onStartAnimate(View animated);

    void onEndAnimate(View animated);

    void onAnimate(View animated, float percentage);
}
