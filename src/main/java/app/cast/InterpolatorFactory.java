package app.cast;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class InterpolatorFactory {
    public static Interpolator createLinearOutSlowIn() {
        return new LinearOutSlowInInterpolator();
    }

    public static Interpolator createFastOutLinearIn() {
        return new FastOutLinearInInterpolator();
    }

    public static Interpolator createFastOutSlowIn() {
        return new FastOutSlowInInterpolator();
    }
}
