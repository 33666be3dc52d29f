/*
 * Runs an IViewAnimation on a view, with an optional easing function such as those in
 * ViewAnimatorUtils.Easings and an optional listener told of the start, each step and the end.
 */
package com.renrovo.core.interfaces;

import android.view.View;

import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;

/**
 * Runs view animations with an easing function.
 */
public interface IViewAnimator extends IDisposable {
    void animate(View view, IViewAnimation viewAnimation);

    void animate(View view, IViewAnimation viewAnimation, IViewAnimationListener listener);

    void animate(View view, IViewAnimation viewAnimation, Func<Float, Float> easing);

    void animate(View view, IViewAnimation viewAnimation, Func<Float, Float> easing, IViewAnimationListener listener);
}
