package com.evnono.clearvrengine;

import android.util.Range;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evnono.clearvrcorewrapper.Quaternion;
import com.evnono.clearvrcorewrapper.Vector3;
import com.evnono.clearvrplayer.ClearVRGesturesListener;

/**
 * ClearVRPlanarObjectController is a built-in plugin/behavior that can be enabled on a Planar Shape.
 * <p>
 * Once attached, an ClearVRPlanarObjectController will keep the planar shape within the visible
 * camera frustum.
 * <p>
 * The ClearVRPlanarObjectController registers a gesture listener. It will not track device orientation.
 */
public class ClearVRPlanarObjectController extends ClearVRInteractionControllerBase {
    private final static String TAG = "ClearVRPlanarControl";

    /**
     * Keep track of the parent object
     */
    private ClearVRSceneObjectBase cMeshBase;
    /**
     * What's the recommended zoom range for the shape ?
     */
    private Range<Double> recommendedZoomRange = null;
    /**
     * Reference to the camera
     */
    private ClearVRCameraBase cMainCamera = null;

    /**
     * This is the constructor of this class.
     *
     * @param name         Name of this component
     * @param parentObject Parent object of the object to which this controller is attached
     */
    public ClearVRPlanarObjectController(String name, ClearVRSceneObjectBase parentObject) {
        super(name, parentObject);
    }


    /**
     * Initializes the ClearVRPlanarObjectController. Supply a range to determine the camera boundary on the z-axis.
     * Here you can tell ClearVR where your camera can best be placed (accounting for zoom levels).
     *
     * @param recommendedRange Recommended Range for your scene
     */
    public void initialize(Range<Double> recommendedRange) {
        this.recommendedZoomRange = recommendedRange;
    }

    /**
     * These are the gesture listeners that we expose via the parent class.
     */
    private final ClearVRGesturesListener clearVRGesturesListenerImpl = new ClearVRGesturesListener() {
        private static final String TAG = "CVR-GestureListernerCam";
        private float prevScale = -1.0f;
        private boolean isInScaleMode;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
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
     * Helper method to clamp a value between a minimum and a maximum
     */
    private static double clamp(double val, double min, double max) {
        return Math.max(min, Math.min(max, val));
    }


    /**
     * Every VSync we check if boundaries have been exceeded and we adapt the mesh to keep ourselves
     * within those boundaries.
     */
    @Override
    public void cbVSync() {
        if (this.cMainCamera == null || this.recommendedZoomRange == null) {
            return;
        }
        Vector3 vCurrentTranslation = this.cMeshBase.getTransform().getPosition();
        vCurrentTranslation.z = -clamp(Math.abs(vCurrentTranslation.z), this.recommendedZoomRange.getLower(), this.recommendedZoomRange.getUpper());


        /*
        Determine the frustum visible range
         */
        final double cameraVFoVRad = Math.toRadians(this.cMainCamera.getVerticalFieldOfViewInDegree());
        final double cameraHFoVRad = Math.atan(Math.tan(cameraVFoVRad / 2.0) * this.cMainCamera.getAspectRatio()) * 2.0;


        double clampedXMin = this.cMeshBase.getBounds().getMin().x + vCurrentTranslation.z * Math.tan(cameraHFoVRad / 2.0);
        double clampedXMax = this.cMeshBase.getBounds().getMax().x - vCurrentTranslation.z * Math.tan(cameraHFoVRad / 2.0);
        if (clampedXMin < clampedXMax) {
            vCurrentTranslation.x = clamp(vCurrentTranslation.x, clampedXMin, clampedXMax);
        } else {
            // Mesh smaller than viewable fov
            vCurrentTranslation.x = 0.0;
        }

        double clampedYMin = this.cMeshBase.getBounds().getMin().y + vCurrentTranslation.z * Math.tan(cameraVFoVRad / 2.0);
        double clampedYMax = this.cMeshBase.getBounds().getMax().y - vCurrentTranslation.z * Math.tan(cameraVFoVRad / 2.0);
        if (clampedYMin < clampedYMax) {
            vCurrentTranslation.y = clamp(vCurrentTranslation.y, clampedYMin, clampedYMax);
        } else {
            // Mesh smaller than viewable fov
            vCurrentTranslation.y = 0.0;
        }


        this.cMeshBase.getTransform().setPosition(vCurrentTranslation);
        this.cMeshBase.getTransform().setRotation(new Quaternion(1.0, 0.0, 0.0, 0.0));
    }

    /**
     * Start up the built-in script ClearVRPlanarObjectController
     */
    @Override
    public void start() {
        this.cMainCamera = ClearVRSceneManager.instance.getMainCamera();
        this.cMeshBase = this.getParent();
        super._clearVRGesturesListener = this.clearVRGesturesListenerImpl;
    }

    @Override
    public void configure(Object... configurationParameters) {
        this.initialize((Range<Double>) configurationParameters[0]);
    }

    @Override
    public void destroy() {
        this.cMainCamera = null;
    }
}
