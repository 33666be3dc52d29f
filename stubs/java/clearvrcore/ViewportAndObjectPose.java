// Stands in for the pose object of the ClearVR core binding (native library, not available): the
// viewport pose, the display object's pose and its scale, as handed to the core.
package clearvrcore;

public class ViewportAndObjectPose {
    public double viewportPositionX, viewportPositionY, viewportPositionZ;
    public double viewportOrientationW, viewportOrientationX, viewportOrientationY, viewportOrientationZ;
    public double objectPositionX, objectPositionY, objectPositionZ;
    public double objectOrientationW, objectOrientationX, objectOrientationY, objectOrientationZ;
    public double objectScaleX, objectScaleY, objectScaleZ;

    public void setAll(double viewportPositionX, double viewportPositionY, double viewportPositionZ,
                       double viewportOrientationW, double viewportOrientationX, double viewportOrientationY, double viewportOrientationZ,
                       double objectPositionX, double objectPositionY, double objectPositionZ,
                       double objectOrientationW, double objectOrientationX, double objectOrientationY, double objectOrientationZ,
                       double objectScaleX, double objectScaleY, double objectScaleZ) {
        this.viewportPositionX = viewportPositionX;
        this.viewportPositionY = viewportPositionY;
        this.viewportPositionZ = viewportPositionZ;
        this.viewportOrientationW = viewportOrientationW;
        this.viewportOrientationX = viewportOrientationX;
        this.viewportOrientationY = viewportOrientationY;
        this.viewportOrientationZ = viewportOrientationZ;
        this.objectPositionX = objectPositionX;
        this.objectPositionY = objectPositionY;
        this.objectPositionZ = objectPositionZ;
        this.objectOrientationW = objectOrientationW;
        this.objectOrientationX = objectOrientationX;
        this.objectOrientationY = objectOrientationY;
        this.objectOrientationZ = objectOrientationZ;
        this.objectScaleX = objectScaleX;
        this.objectScaleY = objectScaleY;
        this.objectScaleZ = objectScaleZ;
    }
}
