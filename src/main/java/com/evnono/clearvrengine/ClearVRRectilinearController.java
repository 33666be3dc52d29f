package com.evnono.clearvrengine;

import android.graphics.Point;

import com.evnono.clearvrcorewrapper.Vector3;

/**
 * ClearVRRectilinearController is a built-in plugin/behavior that can be enabled on a PeriscopeCamera.
 * <p>
 * Once attached, an ClearVRRectilinearController will make sure that the viewing angle is optimal for
 * viewing a rectilinear/flat shape and that the viewing angle stays up to date in case of a configuration changing event.
 */
@SuppressWarnings("RedundantSuppression")
public class ClearVRRectilinearController extends ClearVRInteractionControllerBase {
    private final static String TAG = "ClearVRRectControl";
    /**
     * Holds the reference to the parent Camera
     */
    private final ClearVRCameraBase camera;

    /**
     * This is the constructor of this class.
     *
     * @param name         Name of this component
     * @param parentObject Parent object of the object to which this controller is attached
     */
    public ClearVRRectilinearController(String name, ClearVRSceneObjectBase parentObject) {
        super(name, parentObject);

        ClearVRCameraBase camera = ClearVRSceneManager.instance.getMainCamera();
        if(camera == null) {
            throw new RuntimeException("[ClearVR] Unable to locate Camera in Scene. Please report this issue to Acme Media.");
        }
        this.camera = camera;
        // Start listening to camera changing events
        this.camera.addClearVRCameraListener(this.clearVRCameraListener);
    }

    /**
     * Let's listen and adapt to any canvas dimension changes
     */
    private final ClearVRCameraListener clearVRCameraListener = new ClearVRCameraListener() {
        @Override
        public void cbScreenOrientationChanged(ClearVRCameraBase clearVRCamera) {
            canvasDimensionsChanged(clearVRCamera.getCanvasDimensions());
        }

        @Override
        public void cbCanvasDimensionsChanged(ClearVRCameraBase clearVRCamera) {
            canvasDimensionsChanged(clearVRCamera.getCanvasDimensions());
        }
    };

    /**
     * Let's adapt ourselves when canvas dimensions change
     * @param canvasDimensions Current canvas dimensions
     */
    private void canvasDimensionsChanged(Point canvasDimensions) {
        this.updatePosition();
    }

    @Override
    public void configure(Object... configurationParameters) {
        this.updatePosition();
    }

    @Override
    public void start() {
        this.canvasDimensionsChanged(this.camera.getCanvasDimensions());
    }

    @Override
    public void destroy() {
        this.camera.removeClearVRCameraListener(this.clearVRCameraListener);
    }

    private void updatePosition() {
        double width = this.getParent().getBounds().getExtents().x;
        double height = this.getParent().getBounds().getExtents().y;
        double fovInDegreeV = this.camera.getVerticalFieldOfViewInDegree();
        double fovInDegreeH = this.camera.getHorizontalFieldOfViewInDegree();
        Point canvasDimensions = this.camera.getCanvasDimensions();
        if(canvasDimensions.y > canvasDimensions.x) {
            // Portrait
            fovInDegreeV /= this.camera.getAspectRatio();
            fovInDegreeH /= this.camera.getAspectRatio();

            width = this.getParent().getBounds().getExtents().y;
            height = this.getParent().getBounds().getExtents().x;
        }

        double fovRad = Math.toRadians(fovInDegreeV);
        double dist1 = width / Math.tan(Math.toRadians(fovInDegreeH) / 2.0);
        double dist2 = height / Math.tan(fovRad / 2.0);
        double distance = Math.max(dist1, dist2);
        this.getParent().getTransform().setPosition(new Vector3(0.0, 0.0, -distance));
    }
}
