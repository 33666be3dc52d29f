package com.evnono.clearvrplayer;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

/**
 * Receives the touch gestures (taps, scrolls, flings) and pinch gestures on the view.
 */
public interface ClearVRGesturesListener extends GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
}
