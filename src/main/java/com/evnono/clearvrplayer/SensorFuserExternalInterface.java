package com.evnono.clearvrplayer;

/**
 * Receives the fused orientation of the motion sensors and the touch deltas applied on top of it.
 */
public interface SensorFuserExternalInterface {
    void updateSensorMatrix(float[] updatedSensorMatrix);

    void cbOrientationChanged();

    void reset();

    float getDeltaX();

    float getDeltaY();

    void setDeltaX(float deltaX);

    void setDeltaY(float deltaY);
}
