package app.cast;

import android.view.animation.Interpolator;

public final class InterpolatorFactory {
    public static Interpolator createLinearOutSlowIn() {
        return Interpolators.linearOutSlowIn();
    }

    public static Interpolator createFastOutLinearIn() {
        return Interpolators.fastOutLinearIn();
    }

    public static Interpolator createFastOutSlowIn() {
        return Interpolators.fastOutSlowIn();
    }
}
