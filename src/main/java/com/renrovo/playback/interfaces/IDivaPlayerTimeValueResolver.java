package com.renrovo.playback.interfaces;

/**
 * Maps positions between start and end to values between startValue and endValue (a seek bar) and
 * back.
 */
public interface IDivaPlayerTimeValueResolver<P> {
    float getValueFromTime(P time, P start, P end, float startValue, float endValue);

    P getTimeFromValue(float value, P start, P end, float startValue, float endValue);
}
