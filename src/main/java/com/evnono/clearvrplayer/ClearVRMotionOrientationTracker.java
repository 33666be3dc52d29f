package com.evnono.clearvrplayer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.evnono.clearvrcorewrapper.Quaternion;
import com.evnono.clearvrparameters.ClearVRMotionOrientationTrackerParameters;

/**
 * Internal class that handles the integration of the Google TYPE_ROTATION_VECTOR sensor into the player.
 */
public final class ClearVRMotionOrientationTracker implements SensorEventListener {
    private static final String TAG = "MotionTracker";
    /**
     * Public static datamember that holds a static quaternion rotation offset.
     */
    public static Quaternion staticRotationOffset = new Quaternion(0.0, 0.0, 1.0, 0.0);
    /**
     * Singleton pattern: declaration and construction.
     */
    private static ClearVRMotionOrientationTracker INSTANCE;
    private static Handler handler = null;
    /**
     * Set only by constructInstanceOnce, and false until that first construction.
     */
    private static Boolean isSupported = false;

    /**
     * Only the first call creates the instance and probes for the sensor; later contexts are
     * ignored. This must run before getInstance, which throws otherwise.
     */
    public static void constructInstanceOnce(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ClearVRMotionOrientationTracker(context);
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            isSupported = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
        }
    }

    /**
     * Scratch buffers used while converting rotation vectors.
     */
    private static float[] sUIThreadTmp = new float[16],
            sTruncatedVector = new float[4];
    /**
     * Once a conversion throws, every later event uses only the first four values. This is static
     * and never resets.
     */
    private static boolean sIsTruncated = false;
    /**
     * Reused for every event, so the fuser receives this same array each time.
     */
    private float[] mSensorMatrix = new float[16];
    private boolean mRegistered = false;
    private HandlerThread sensorHandlerThread;
    private final Context applicationContext;
    private final WindowManager windowManager;
    private ClearVRMotionOrientationTrackerParameters clearVRMotionOrientationTrackerParameters;
    private SensorFuserExternalInterface sensorFuserExternalInterface;

    private ClearVRMotionOrientationTracker(Context context) {
        applicationContext = context;
        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Disables the orientation tracker. After calling this method, no new sensor matrices are sent to the
     * sensor fuser.
     */
    private synchronized void disable() {
        unregisterSensor();
        if (sensorHandlerThread != null) {
            // quitSafely lets already-queued sensor callbacks finish before the thread stops;
            // unregistering first stops new ones from arriving.
            sensorHandlerThread.quitSafely();
            sensorHandlerThread = null;
        }
        // onSensorChanged checks mRegistered before using this, and unregisterSensor has already
        // cleared that flag.
        this.sensorFuserExternalInterface = null;
    }

    private synchronized void enable(ClearVRMotionOrientationTrackerParameters clearVRMotionOrientationTrackerParameters, SensorFuserExternalInterface sensorFuserExternalInterface) throws IllegalStateException, UnsupportedOperationException {
        // Checked before any state changes, so an unsupported host leaves the tracker as it was.
        if (!this.getIsSupported()) {
            throw new UnsupportedOperationException("Selected orientation tracker not supported by host.");
        }
        this.clearVRMotionOrientationTrackerParameters = clearVRMotionOrientationTrackerParameters;
        this.sensorFuserExternalInterface = sensorFuserExternalInterface;
        // The handler thread is reused across repeated enable calls; only the first call creates
        // it and points the static handler at its looper.
        if (sensorHandlerThread == null) {
            sensorHandlerThread = new HandlerThread("CVR-MotionHandler");
            sensorHandlerThread.start();
            Looper sensorLooper = sensorHandlerThread.getLooper();
            handler = new Handler(sensorLooper);
        }
        // Does nothing when already registered, so a new motionDelay takes effect only after a
        // disable or stop.
        registerSensor();
    }

    /**
     * Singleton pattern: getter.
     *
     * @return Returns an instance of ClearVRMotionOrientationTracker.
     */
    public static ClearVRMotionOrientationTracker getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("[CLearVR] ClearVRMotionOrientationTracker is null. Please report this bug to Evnono.");
        }
        return INSTANCE;
    }

    /**
     * Returns true when the Google TYPE_ROTATION_VECTOR sensor is supported. If not, callbacks from the orientation tracker class won't be called.
     *
     * @return Returns true when the Google TYPE_ROTATION_VECTOR sensor is supported. If not, callbacks from the orientation tracker class won't be called.
     */
    public static boolean getIsSupported() {
        return isSupported;
    }

    /**
     * Converts a TYPE_ROTATION_VECTOR event into a rotation matrix.
     *
     * @param event     the sensor event.
     * @param rotation  the current display rotation (0 to 3).
     * @param outMatrix float array (not NULL) that will be filled.
     */
    private static void sensorRotationVector2Matrix(SensorEvent event, int rotation, float[] outMatrix) {
        // first convert to a rotation matrix (world = vertical y & world = horizontal x)
        if (!sIsTruncated) {
            try {
                // On some devices the rotation vector is longer than this conversion accepts, and
                // the exception switches to the truncated path.
                SensorManager.getRotationMatrixFromVector(sUIThreadTmp, event.values);
            } catch (Exception e) {
                // Fall back to the first four values of the rotation vector
                sIsTruncated = true;
            }
        }

        if (sIsTruncated) {
            System.arraycopy(event.values, 0, sTruncatedVector, 0, 4);
            SensorManager.getRotationMatrixFromVector(sUIThreadTmp, sTruncatedVector);
        }
        float[] orientationArray = sIsTruncated ? sTruncatedVector : event.values;
        // rotation is a display rotation of 0, 90, 180 or 270 degrees; remapping keeps device axes
        // aligned with the screen. Any other value leaves outMatrix unset apart from the X
        // rotation.
        switch (rotation) {
            case 0:
                SensorManager.getRotationMatrixFromVector(outMatrix, orientationArray);
                break;
            case 1:
                SensorManager.getRotationMatrixFromVector(sUIThreadTmp, orientationArray);
                SensorManager.remapCoordinateSystem(sUIThreadTmp, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, outMatrix);
                break;
            case 2:
                SensorManager.getRotationMatrixFromVector(sUIThreadTmp, orientationArray);
                SensorManager.remapCoordinateSystem(sUIThreadTmp, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, outMatrix);
                break;
            case 3:
                SensorManager.getRotationMatrixFromVector(sUIThreadTmp, orientationArray);
                SensorManager.remapCoordinateSystem(sUIThreadTmp, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, outMatrix);
                break;
            default:
                // nothing
        }
        // Applied after every case; turns the sensor's Z-up world frame so that Y is vertical.
        Matrix.rotateM(outMatrix, 0, 90, 1.0f, 0, 0); // Rotate 90 degrees around the X axis
    }

    /**
     * Registers sensor listener for TYPE_ROTATION_VECTOR events.
     */
    private void registerSensor() {
        if (mRegistered) {
            return;
        }

        SensorManager sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVectorSensor == null) {
            Log.e(TAG, "TYPE_ROTATION_VECTOR sensor not support!");
            // Leaves mRegistered false, so no events reach the fuser.
            return;
        }
        sensorManager.registerListener(this, rotationVectorSensor,
                this.clearVRMotionOrientationTrackerParameters.motionDelay, handler);
        mRegistered = true;
    }

    /**
     * Unregisters the sensor listener.
     */
    private void unregisterSensor() {
        if (!mRegistered) {
            return;
        }
        SensorManager sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(this); // Unregisters this listener from all sensors
        mRegistered = false;
    }

    /**
     * Null parameters disable tracking and drop the fuser. Otherwise tracking is enabled, and
     * UnsupportedOperationException is thrown when the host lacks the sensor.
     */
    public void configure(ClearVRMotionOrientationTrackerParameters clearVRMotionOrientationTrackerParameters, SensorFuserExternalInterface sensorFuserExternalInterface) throws IllegalStateException, UnsupportedOperationException {
        if (clearVRMotionOrientationTrackerParameters == null) {
            this.disable();
        } else {
            this.enable(clearVRMotionOrientationTrackerParameters, sensorFuserExternalInterface);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // N/A
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mRegistered) {
            // Unreliable readings are dropped rather than passed to the fuser.
            if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                return;
            }

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ROTATION_VECTOR:
                    sensorRotationVector2Matrix(event, windowManager.getDefaultDisplay().getRotation(), mSensorMatrix);
                    // Checked again because stop or disable may have unregistered while the matrix
                    // was being built.
                    synchronized (this) {
                        if (mRegistered) {
                            this.sensorFuserExternalInterface.updateSensorMatrix(mSensorMatrix);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Stops the sensor from updating. Currently this just unregisters the sensor.
     */
    public void stop() {
        unregisterSensor();
    }
}
