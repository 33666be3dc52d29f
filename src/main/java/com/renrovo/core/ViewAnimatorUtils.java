/*
 * Provides shared view animations and easing functions for the view animator. Each animation is a
 * Tween that turns its start, step and end calls into a single "shown" fraction, from 0 for hidden
 * to 1 for fully shown, and a subclass applies that fraction to view properties. Entering
 * animations make the view visible and run shown from 0 to 1, while leaving ones run it from 1 to
 * 0. Fade drives alpha and, if chosen, scale, and Scroll drives translation by a multiple of the
 * view's size. The instances keep only final settings, so one instance can animate several views.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.reactive.Func;
import com.renrovo.core.interfaces.IViewAnimation;

/**
 * The view animations of the overlays (fades, scrolls from and to each side, fade with scale) and
 * the easing functions of the animator.
 */
public final class ViewAnimatorUtils {
    private ViewAnimatorUtils() { }

    public static final class Easings {
        private Easings() { }

        public static final Func<Float, Float> linear = new Func<Float, Float>() {
            @Override
            public Float invoke(Float t) {
                return t;
            }
        };

        public static final Func<Float, Float> quadraticInOut = new Func<Float, Float>() {
            @Override
            public Float invoke(Float t) {
                // Speeds up in the first half and slows down in the second: t=0.25 gives 0.125,
                // both branches give 0.5 at t=0.5, t=0.75 gives 0.875 and t=1 gives 1.
                return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
            }
        };
    }

    /** Base: from/to values of one property applied at each step. */
    private abstract static class Tween implements IViewAnimation {
        /**
         * True runs shown from 0 to 1, false from 1 to 0.
         */
        private final boolean entering;

        Tween(boolean entering) {
            this.entering = entering;
        }

        protected abstract void apply(View view, float shown);

        @Override
        public void onStartAnimate(View view) {
            // The view is made visible before the first frame so an entering view can appear;
            // leaving animations do not change visibility here.
            if (entering) {
                view.setVisibility(View.VISIBLE);
            }
            // The starting state is applied before any step, so the first frame does not show the
            // view's earlier alpha, scale or translation.
            apply(view, entering ? 0f : 1f);
        }

        @Override
        public void onAnimate(View view, float percentage) {
            // For a leaving animation at percentage 0.3, shown is 0.7.
            apply(view, entering ? percentage : 1f - percentage);
        }

        @Override
        public void onEndAnimate(View view) {
            // The exact final value is written at the end, so the result does not depend on the
            // last step reaching 1.
            apply(view, entering ? 1f : 0f);
        }
    }

    private static class Fade extends Tween {
        private final boolean scale;

        Fade(boolean entering, boolean scale) {
            super(entering);
            this.scale = scale;
        }

        @Override
        protected void apply(View view, float shown) {
            view.setAlpha(shown);
            if (scale) {
                // Scale goes from 0.8 when hidden to 1.0 when shown; at shown 0.5 it is 0.9.
                float s = 0.8f + 0.2f * shown;
                view.setScaleX(s);
                view.setScaleY(s);
            }
        }
    }

    /** Slides the view in from (or out to) a side: dx, dy are -1, 0 or 1 times its size. */
    private static class Scroll extends Tween {
        private final int dx;
        private final int dy;

        Scroll(boolean entering, int dx, int dy) {
            super(entering);
            this.dx = dx;
            this.dy = dy;
        }

        @Override
        protected void apply(View view, float shown) {
            // The offset is the hidden part times the size: for dx -1, width 400 and shown 0.25,
            // translationX is -300. A view not yet laid out has width and height 0, so it does not
            // move.
            float hidden = 1f - shown;
            view.setTranslationX(dx * view.getWidth() * hidden);
            view.setTranslationY(dy * view.getHeight() * hidden);
        }
    }

    public static final class Animations {
        private Animations() { }

        /**
         * Does nothing, so the view keeps its visibility and properties.
         */
        public static final IViewAnimation empty = new IViewAnimation() {
            @Override
            public void onStartAnimate(View view) {
            }

            @Override
            public void onEndAnimate(View view) {
            }

            @Override
            public void onAnimate(View view, float percentage) {
            }
        };
        public static final IViewAnimation fadeIn = new Fade(true, false);
        public static final IViewAnimation fadeOut = new Fade(false, false);
        public static final IViewAnimation fadein_scalein = new Fade(true, true);
        public static final IViewAnimation fadeOut_scaleout = new Fade(false, true);
        /**
         * With dx -1, "in" starts one width to the left and "out" ends there; top uses dy -1 and
         * bottom dy 1.
         */
        public static final IViewAnimation scrollLeftIn = new Scroll(true, -1, 0);
        public static final IViewAnimation scrollLeftOut = new Scroll(false, -1, 0);
        public static final IViewAnimation scrollRightIn = new Scroll(true, 1, 0);
        public static final IViewAnimation scrollRightOut = new Scroll(false, 1, 0);
        public static final IViewAnimation scrollTopIn = new Scroll(true, 0, -1);
        public static final IViewAnimation scrollTopOut = new Scroll(false, 0, -1);
        public static final IViewAnimation scrollBottomIn = new Scroll(true, 0, 1);
        public static final IViewAnimation scrollBottomOut = new Scroll(false, 0, 1);
    }
}
