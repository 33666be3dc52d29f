package com.evnono.clearvrengine;

import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evnono.clearvrcorewrapper.Quaternion;
import com.evnono.clearvrcorewrapper.Vector3;
import com.evnono.clearvrparameters.ClearVRGestureOrientationTrackerParameters;
import com.evnono.clearvrparameters.ClearVRMotionOrientationTrackerParameters;
import com.evnono.clearvrplayer.ClearVRGesturesListener;
import com.evnono.clearvrplayer.ClearVRMotionOrientationTracker;
import com.evnono.clearvrplayer.SensorFuserExternalInterface;

/**
 * ClearVROmnidirectionalCameraController is a built-in plugin/behavior that can be enabled on an OmnidirectionalCamera.
 * <p>
 * Once attached, an OmnidirectionalCameraController will make sure that the device will track the motion of the device (if enabled) and/or respond to gestures (if enabled).
 */
@SuppressWarnings("RedundantSuppression")
public class ClearVROmnidirectionalCameraController extends ClearVRInteractionControllerBase {
    private final static String TAG = "ClearVROmniControl";
    private final static float Y_DPI = Resources.getSystem().getDisplayMetrics().ydpi;
    private final static float SCREEN_DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Holds the reference to the parent Camera
     */
    private ClearVRCameraBase parentCamera = null;
    /**
     * Input parameters for our tracker (Gestures)
     */
    private ClearVRGestureOrientationTrackerParameters clearVRGestureOrientationTrackerParameters;
    /**
     * Input parameters for the motion orientation tracker
     */
    private ClearVRMotionOrientationTrackerParameters clearVRMotionOrientationTrackerParameters;
    /**
     * Tells us whether we are still waiting for the first motion sensor data
     */
    private boolean isWaitingForMotionSensorData = false;

    /**
     * This is the constructor of this class.
     *
     * @param name         Name of this component
     * @param parentObject Parent object of the object to which this controller is attached
     */
    public ClearVROmnidirectionalCameraController(String name, ClearVRSceneObjectBase parentObject) {
        super(name, parentObject);
        try {
            this.parentCamera = (ClearVRCameraBase) getParent();
        } catch (Exception e) {
            throw new RuntimeException(
                    String.format(
                            "[ClearVR] %s can only be attached to a component that inherits from %s. Error: %s",
                            this.getClass().getCanonicalName(),
                            ClearVRCameraBase.class.getCanonicalName(),
                            Log.getStackTraceString(e)
                    )
            );
        }
        this.parentCamera.addClearVRCameraListener(this.clearVRCameraListener);
    }

    /**
     * What is the recommended screen orientation when our controller gets attached for the first time ?
     */
    private final int _initialScreenOrientation = 2;
    /**
     * What is the current screen orientation ?
     */
    private int _currentScreenOrientation = 2;

    /**
     * Let's listen and adapt to any canvas dimension changes
     */
    private final ClearVRCameraListener clearVRCameraListener = new ClearVRCameraListener() {
        @Override
        public void cbScreenOrientationChanged(ClearVRCameraBase clearVRCamera) {
            updateScreenOrientation(clearVRCamera.getScreenOrientation());
        }

        @Override
        public void cbCanvasDimensionsChanged(ClearVRCameraBase clearVRCamera) {
            canvasDimensionsChanged(clearVRCamera.getCanvasDimensions());
        }
    };

    /**
     * Is there a roll compensation setup based on orientation?
     */
    private float compensatedRollInRadian = 0.0f;

    /**
     * This method will correctly change the viewing direction according to the requested screen orientation.
     */
    private void updateScreenOrientation(int newScreenOrientation) {
        if (_currentScreenOrientation == newScreenOrientation) {
            return;
        }
        if (newScreenOrientation != 2 && newScreenOrientation != 0) {
            this.compensatedRollInRadian = (float) Math.toRadians(-90.0);
        } else {
            this.compensatedRollInRadian = (float) Math.toRadians(0.0);
        }
        _currentScreenOrientation = newScreenOrientation;
        this.sensorFuserExternalInterface.cbOrientationChanged();
    }

    /**
     * Let's adapt ourselves when canvas dimensions change
     *
     * @param canvasDimensions Current canvas dimensions
     */
    private void canvasDimensionsChanged(Point canvasDimensions) {
        if (canvasDimensions.x >= canvasDimensions.y) {
            updateScreenOrientation(
                    2
            );
        } else {
            updateScreenOrientation(
                    1
            );
        }
    }


    /**
     * Configure our tracker
     *
     * @param aClearVRGestureOrientationTrackerParameters Gesture parameters, or null to disable gestures
     */
    private void configureGestureTracker(ClearVRGestureOrientationTrackerParameters aClearVRGestureOrientationTrackerParameters) {
        this.clearVRGestureOrientationTrackerParameters = aClearVRGestureOrientationTrackerParameters;
        if (this.clearVRGestureOrientationTrackerParameters != null) {
            super._clearVRGesturesListener = this.clearVRGesturesListenerImpl;
        } else {
            super._clearVRGesturesListener = null;
        }
        this.sensorFuserExternalInterface.reset();
    }

    /**
     * These are the gesture listeners that we expose via the parent class. This makes it possible
     * to handle gestures itself.
     */
    private final ClearVRGesturesListener clearVRGesturesListenerImpl = new ClearVRGesturesListener() {
        private static final String TAG = "CVR-GestureListernerCam";
        private float prevScale = -1.0f;
        private boolean isInScaleMode;

        /**
         * Makes sure the given scale is not smaller than the minimum zoom and not larger than the maximum zoom
         * @param scale Requested vertical field of view in degree
         * @return The clamped vertical field of view in degree
         */
        private float validateScale(float scale) {
            if(ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters == null) {
                return scale;
            }
            if(scale < ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getLower().floatValue()) {
                scale = ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getLower().floatValue();
            } else if (scale > ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getUpper().floatValue()) {
                scale = ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getUpper().floatValue();
            }
            return scale;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters == null ||
                !ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.isPinchZoomEnabled) {
                // Return immediately when there's no reason to execute this method
                return true;
            }
            if (this.prevScale == -1) {
                this.prevScale = ClearVROmnidirectionalCameraController.this.parentCamera.getVerticalFieldOfViewInDegree();
            }

            final float newScaleFactor = this.prevScale + (-(detector.getScaleFactor() - 1) * (ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getUpper().floatValue() - ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.verticalFieldOfViewInDegreeRange.getLower().floatValue()));

            this.prevScale = validateScale(newScaleFactor);
            ClearVROmnidirectionalCameraController.this.parentCamera.setVerticalFieldOfViewInDegree(this.prevScale);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(this.isInScaleMode) {
                // We are still in scale mode, ignore scrolling
                return true;
            }
            if(ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters == null) {
                // The parameters are cleared when this controller gets destroyed.
                return true;
            }
            if (this.prevScale == -1) {
                this.prevScale = ClearVROmnidirectionalCameraController.this.parentCamera.getVerticalFieldOfViewInDegree();
            }

            float flipVertical = 1.0f;
            if((Math.abs(ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.getDeltaY()) % 360.0) > 90.0 && (Math.abs(ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.getDeltaY()) % 360.0) < 270.0) {
                // Invert horizontal scrolling
                flipVertical = -1.0f;
            }

            float effectiveFov = this.prevScale;
            if(ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.isSensitivityConstantWithZoom) {
                effectiveFov = ClearVROmnidirectionalCameraController.this.parentCamera.getVerticalFieldOfViewInDegree();
            }

            final float sensitivityFactor = (ClearVROmnidirectionalCameraController.this.clearVRGestureOrientationTrackerParameters.sensitivity * effectiveFov / ClearVROmnidirectionalCameraController.Y_DPI) * 2.0f;
            final float xDelta = -(flipVertical * distanceX) / ClearVROmnidirectionalCameraController.SCREEN_DENSITY * sensitivityFactor;
            final float yDelta = -distanceY / ClearVROmnidirectionalCameraController.SCREEN_DENSITY * sensitivityFactor;

            ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.setDeltaX(ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.getDeltaX() + xDelta);
            ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.setDeltaY(ClearVROmnidirectionalCameraController.this.sensorFuserExternalInterface.getDeltaY() + yDelta);

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            this.isInScaleMode = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            this.isInScaleMode = false;
        }
    };

    /**
     * Configure our tracker
     *
     * @param aClearVRMotionOrientationTrackerParameters Motion parameters, or null to disable motion tracking
     * @throws IllegalStateException         Thrown when the tracker cannot be configured
     * @throws UnsupportedOperationException Thrown when the tracker is not supported
     */
    private void configureMotionTracker(ClearVRMotionOrientationTrackerParameters aClearVRMotionOrientationTrackerParameters) throws IllegalStateException, UnsupportedOperationException {
        this.clearVRMotionOrientationTrackerParameters = aClearVRMotionOrientationTrackerParameters;

        // Start from a clean orientation state
        this.sensorFuserExternalInterface.reset();
        ClearVRMotionOrientationTracker clearVRMotionOrientationTracker = ClearVRMotionOrientationTracker.getInstance();
        // Only wait for motion sensor data when we actually can use it
        this.isWaitingForMotionSensorData = this.clearVRMotionOrientationTrackerParameters != null;
        try {
            clearVRMotionOrientationTracker.configure(this.clearVRMotionOrientationTrackerParameters, this.sensorFuserExternalInterface);
        } catch (Exception e) {
            this.isWaitingForMotionSensorData = false;
            throw e;
        }
    }

    /**
     * This class takes care of combining motion sensor data and gesture deltas. It gets passed to the
     * ClearVRMotionOrientationTracker and receives the deltas from the gesture listener.
     */
    private final SensorFuserExternalInterface sensorFuserExternalInterface = new SensorFuserExternalInterface() {
        private static final String TAG = "SensorFuserExtInt";
        /*
        Keep our sensor orientation in a buffer
         */
        private float[] mSensorMatrix = new float[16];
        /*
        Extra buffer, reset together with the sensor matrix.
         */
        private float[] mModelMatrix = new float[16];
        /**
         * Roll applied on top of the sensor orientation (always zero)
         */
        private final float mAccumulatedRoll = 0.0f;
        /**
         * Important to correctly apply cumulative yaw
         */
        private double mAccumulatedYaw;
        /**
         * Important to correctly apply cumulative pitch
         */
        private double mAccumulatedPitch;
        /**
         * Delta from touch gestures
         */
        private float mDeltaX;
        /**
         * Delta from touch gestures
         */
        private float mDeltaY;
        /**
         * Correction of the sensor data to match the proper forward vector. Only computed once after a reset.
         */
        private Quaternion initialOffset = null;
        /**
         * Last applied camera orientation, used to derive the initial offset
         */
        private Quaternion lastKnownCameraOrientation = new Quaternion();

        private final Object sensorLock = new Object();

        /**
         * Resets all internal state without stopping or starting any sensors.
         * This method should invoked to prepare the sensors for a new session.
         */
        @Override
        public void reset() {
            this.mAccumulatedYaw = 0.0f;
            this.mAccumulatedPitch = 0.0f;
            this.mDeltaY = 0.0f;
            this.mDeltaX = 0.0f;
            Matrix.setIdentityM(this.mSensorMatrix, 0);
            Matrix.setIdentityM(this.mModelMatrix, 0);
            this.initialOffset = null;
        }

        /**
         * This is our entrypoint to process orientation updates
         */
        @Override
        public void cbOrientationChanged() {
            final Quaternion sensorQuaternion = Quaternion.getQuaternionFromMatrix(this.mSensorMatrix);
            boolean isSensorActive = Math.abs(sensorQuaternion.w) != 1f;

            if (ClearVROmnidirectionalCameraController.this.isWaitingForMotionSensorData && !isSensorActive) {
                return;
            }
            if (this.initialOffset == null) {
                final Vector3 cameraEulersInRadian = this.lastKnownCameraOrientation.quaternionToEulerZYX();
                if (isSensorActive) {
                    // Initial heading dependent on last known camera heading to avoid unexpected skewed view direction
                    cameraEulersInRadian.y = 0.0;
                    cameraEulersInRadian.z = 0.0;
                    final Vector3 sensorEulersInRadian = sensorQuaternion.quaternionToEulerZYX();
                    sensorEulersInRadian.y = 0.0;
                    sensorEulersInRadian.z = 0.0;
                    this.initialOffset = cameraEulersInRadian.fromEulerZYX().multiplyRightHanded(sensorEulersInRadian.fromEulerZYX().conjugate());
                } else {
                    this.initialOffset = new Quaternion();
                    // Initial accumulated heading dependent on last known camera heading to avoid unexpected skewed view direction
                    this.mAccumulatedPitch = cameraEulersInRadian.y;
                    this.mAccumulatedYaw = cameraEulersInRadian.x;
                }
            }
            final Vector3 sensorEulersInRadian = sensorQuaternion.quaternionToEulerZYX();
            final Vector3 offsetEulersInRadian = this.initialOffset.quaternionToEulerZYX();

            // Yaw is rotation around Y, Pitch is rotation around x, roll is rotation around Z.

            // Original (default) deltas for this screen orientation
            Vector3 deltasInRadian = new Vector3(
                    Math.toRadians(this.mDeltaX), // rotate around up
                    -Math.toRadians(this.mDeltaY), // rotate around side
                    0.0 // rotate around forward
            );
            this.mDeltaX = 0.0f;
            this.mDeltaY = 0.0f;
            final double absoluteRollInRadian;
            absoluteRollInRadian = sensorEulersInRadian.z;
            // Use the current sensor roll to rotate our touch deltas
            deltasInRadian = new Vector3(0.0, 0.0, absoluteRollInRadian).fromEulerZYX().rotate(deltasInRadian);
            this.mAccumulatedYaw += (deltasInRadian.x);
            this.mAccumulatedPitch += (deltasInRadian.y);

            if (this.mAccumulatedPitch > Math.PI / 2.0) {
                this.mAccumulatedPitch = Math.PI / 2.0;
            } else if (this.mAccumulatedPitch < -Math.PI / 2.0) {
                this.mAccumulatedPitch = -Math.PI / 2.0;
            }
            // Take into account that we cannot cross a positive or a negative boundary 90 degrees
            if (sensorEulersInRadian.y + this.mAccumulatedPitch + offsetEulersInRadian.y > Math.PI / 2.0) {
                this.mAccumulatedPitch = (Math.PI / 2.0) - sensorEulersInRadian.y - offsetEulersInRadian.y;
            } else if (sensorEulersInRadian.y + this.mAccumulatedPitch + offsetEulersInRadian.y < -Math.PI / 2.0) {
                this.mAccumulatedPitch = (-Math.PI / 2.0) - sensorEulersInRadian.y - offsetEulersInRadian.y;
            }

            // Apply our stored touch deltas on top of the sensor orientation
            final Vector3 newPYR = new Vector3(sensorEulersInRadian.x + this.mAccumulatedYaw + offsetEulersInRadian.x,
                    sensorEulersInRadian.y + this.mAccumulatedPitch + offsetEulersInRadian.y,
                    sensorEulersInRadian.z + this.mAccumulatedRoll + offsetEulersInRadian.z);
            final Quaternion newTransformOrientation = newPYR.fromEulerZYX();
            final Quaternion newCoreOrientation;
            if(!isSensorActive && ClearVROmnidirectionalCameraController.this.compensatedRollInRadian != 0.0f) {
                // Without sensor data, compensate the screen orientation roll in the media orientation (Core)
                newCoreOrientation = new Vector3(sensorEulersInRadian.x + this.mAccumulatedYaw + offsetEulersInRadian.x,
                        sensorEulersInRadian.y + this.mAccumulatedPitch + offsetEulersInRadian.y,
                        sensorEulersInRadian.z + ClearVROmnidirectionalCameraController.this.compensatedRollInRadian + offsetEulersInRadian.z).fromEulerZYX();
            } else {
                // The media orientation (Core) follows the camera orientation
                newCoreOrientation = newTransformOrientation.copy();
            }
            this.lastKnownCameraOrientation = newTransformOrientation;
            ClearVROmnidirectionalCameraController.this.parentCamera.getTransform().setRotation(newTransformOrientation);
            ClearVROmnidirectionalCameraController.this.parentCamera.setCoreRotation(newCoreOrientation);
        }

        @Override
        public float getDeltaX() {
            return this.mDeltaX;
        }

        @Override
        public void setDeltaX(float deltaX) {
            this.mDeltaX = deltaX;
        }

        @Override
        public float getDeltaY() {
            return this.mDeltaY;
        }

        @Override
        public void setDeltaY(float deltaY) {
            this.mDeltaY = deltaY;
        }

        /**
         * Stores a copy of a valid sensor matrix and marks that motion sensor data has arrived.
         *
         * @param updatedSensorMatrix: 4x4 View Matrix in a 1-D array
         */
        @Override
        public synchronized void updateSensorMatrix(final float[] updatedSensorMatrix) {
            if (updatedSensorMatrix == null || updatedSensorMatrix.length != 16 || Float.isNaN(updatedSensorMatrix[0]) || Float.isNaN(updatedSensorMatrix[1])) {
                return;
            }
            this.mSensorMatrix = updatedSensorMatrix.clone();
            ClearVROmnidirectionalCameraController.this.isWaitingForMotionSensorData = false;
        }

    };

    @Override
    public void configure(Object... configurationParameters) {
        ClearVRGestureOrientationTrackerParameters aClearVRGestureOrientationTrackerParameters = null;
        ClearVRMotionOrientationTrackerParameters aClearVRMotionOrientationTrackerParameters = null;
        if (configurationParameters.length != 0) {
            for (Object configurationParameter : configurationParameters) {
                if (configurationParameter == null) {
                    continue;
                }
                if (ClearVRGestureOrientationTrackerParameters.class.isAssignableFrom(configurationParameter.getClass())) {
                    aClearVRGestureOrientationTrackerParameters = (ClearVRGestureOrientationTrackerParameters) configurationParameter;
                }
                if (ClearVRMotionOrientationTrackerParameters.class.isAssignableFrom(configurationParameter.getClass())) {
                    aClearVRMotionOrientationTrackerParameters = (ClearVRMotionOrientationTrackerParameters) configurationParameter;
                }
            }
        }
        try {
            this.configureGestureTracker(aClearVRGestureOrientationTrackerParameters);
        } catch (Exception e) {
            Log.w(TAG,
                    String.format(
                            "[ClearVR] Unable to configure Gesture tracker. Not supported on this device? Error: %s",
                            e
                    )
            );
        }
        try {
            this.configureMotionTracker(aClearVRMotionOrientationTrackerParameters);
        } catch (Exception e) {
            Log.w(TAG,
                    String.format(
                            "[ClearVR] Unable to configure Motion tracker. Not supported on this device? Error: %s",
                            e
                    )
            );
        }
    }

    @Override
    public void destroy() {
        this.clearVRMotionOrientationTrackerParameters = null;
        this.clearVRGestureOrientationTrackerParameters = null;
        this.configureGestureTracker(null);
        this.configureMotionTracker(null);
        this.parentCamera.removeClearVRCameraListener(this.clearVRCameraListener);
    }

    @Override
    public void start() {
        // Update screen orientation to current situation
        this.canvasDimensionsChanged(this.parentCamera.getCanvasDimensions());
    }

    @Override
    public void cbVSync() {
        this.sensorFuserExternalInterface.cbOrientationChanged();
    }
}
