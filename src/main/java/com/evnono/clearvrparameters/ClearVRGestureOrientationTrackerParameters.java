package com.evnono.clearvrparameters;

import android.util.Range;

import java.util.Objects;

/**
 * Parameters to control the ClearVRGestureOrientationTracker.
 */
public class ClearVRGestureOrientationTrackerParameters {
    /**
     * Default ClearVRGestureOrientationTracker parameters
     */
    public ClearVRGestureOrientationTrackerParameters() {
        // Defaults: pinch zoom on, vertical field of view 20 to 60 degrees, sensitivity 1.0 and
        // sensitivity constant with zoom.
        this(ClearVRGestureOrientationTrackerParameters.DEFAULT_IS_PINCH_ZOOM_ENABLED, ClearVRGestureOrientationTrackerParameters.DEFAULT_VERTICAL_FIELD_OF_VIEW_IN_DEGREE_RANGE, ClearVRGestureOrientationTrackerParameters.DEFAULT_SENSITIVITY, ClearVRGestureOrientationTrackerParameters.DEFAULT_IS_SENSITIVITY_CONSTANT_WITH_ZOOM);
    }
    /**
     * Constructor with customizable parameters passed in.
     * @param isPinchZoomEnabled Enable pinch-zoom or not.
     * @param verticalFieldOfViewInDegreeRange The minimum and maximum vertical field-of-view in degree when (pinch) zooming.
     * @param sensitivity Sensitivity of the default gesture controls.
     * @param isSensitivityConstantWithZoom Whether the sensitivity is constant when (pinch) zooming (depending on the zoom factor)
     */
    public ClearVRGestureOrientationTrackerParameters(final boolean isPinchZoomEnabled, final Range<Float> verticalFieldOfViewInDegreeRange, final float sensitivity, final boolean isSensitivityConstantWithZoom) {
        this.isPinchZoomEnabled = isPinchZoomEnabled;
        this.verticalFieldOfViewInDegreeRange = verticalFieldOfViewInDegreeRange;
        this.sensitivity = sensitivity;
        this.isSensitivityConstantWithZoom = isSensitivityConstantWithZoom;
    }
    /**
     * Overrides equals without hashCode, so equal instances can hash differently in hash-based
     * collections.
     */
    public boolean equals(final Object o) {
        if (o == null) return false;
        if (!(o instanceof ClearVRGestureOrientationTrackerParameters)) return false;
        final ClearVRGestureOrientationTrackerParameters gestureOrientationTrackerParameters = (ClearVRGestureOrientationTrackerParameters) o;
        // Sensitivity is compared with float ==, so NaN never equals itself. The range is compared
        // null-safely with Objects.equals.
        return gestureOrientationTrackerParameters.isSensitivityConstantWithZoom == isSensitivityConstantWithZoom && gestureOrientationTrackerParameters.sensitivity == sensitivity && gestureOrientationTrackerParameters.isPinchZoomEnabled == isPinchZoomEnabled && Objects.equals(gestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange, verticalFieldOfViewInDegreeRange);
    }
    private static final boolean DEFAULT_IS_PINCH_ZOOM_ENABLED = true;
    private static final float DEFAULT_SENSITIVITY = 1.0f;
    private static final boolean DEFAULT_IS_SENSITIVITY_CONSTANT_WITH_ZOOM = true;
    /**
     * This one Range instance is shared by every default-constructed object. Range is immutable,
     * so sharing it is harmless.
     */
    private static final Range<Float> DEFAULT_VERTICAL_FIELD_OF_VIEW_IN_DEGREE_RANGE = new Range<>(20f, 60f);

    public final boolean isPinchZoomEnabled;
    /**
     * Nothing checks that this is non-null, so a null range is stored and compared as null.
     */
    public final Range<Float> verticalFieldOfViewInDegreeRange;
    public final float sensitivity;
    public final boolean isSensitivityConstantWithZoom;
}
