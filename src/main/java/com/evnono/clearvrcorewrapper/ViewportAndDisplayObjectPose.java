/*
 * Mutable pose of a viewport and a display object (positions, orientation quaternions and scale)
 * with converters to and from the Core message types and to ViewportAndObjectPose. Instances come
 * from a synchronized pool through the obtain overloads, which reuse a pooled object by
 * overwriting its values in place or construct a new one, and recycle hands an instance back.
 * After recycle the caller must drop its reference, because a later obtain may return the same
 * object and overwrite it. The Euler-angle overloads set only the viewport orientation and reset
 * every other value.
 */
package com.evnono.clearvrcorewrapper;

import clearvrcore.ViewportAndObjectPose;

import androidx.core.util.Pools;

/**
 * Box class for the Core.ViewportAndDisplayObjectPose object.
 */
public class ViewportAndDisplayObjectPose {

    private static final String TAG = "ViewportAndDisplayObjectPose";

    /**
     * Keeps up to 200 idle instances; releasing into a full pool drops the instance, and releasing
     * one that is already pooled makes the androidx pool throw.
     */
    private static final Pools.SynchronizedPool<ViewportAndDisplayObjectPose> headOrientationDataHolderSynchronizedPool =
            new Pools.SynchronizedPool<>(200);

    /**
     * SetPose writes into this object's position and orientation, so it must be non-null.
     */
    public Pose viewportPose;
    public static class Pose{
        public Vector3 position;
        public Quaternion orientation;
        public Pose(){
            this(new Vector3(), new Quaternion());
        }
        public Pose(Vector3 position, Quaternion orientation){
            this.position = position;
            this.orientation = orientation;
        }
        public String toString(){
            return String.format("position: %s, orientation: %s", this.position.toString(), this.orientation.toString());
        }

        /**
         * Always builds new wrapper objects from the Core values.
         */
        public static Pose fromCorePositionAndOrientation(Core.Vec3 position, Core.Quaternion orientation){
            return new Pose(Vector3.fromCoreVec3(position), Quaternion.fromCoreQuaternion(orientation));
        }

    }

    /**
     * SetPose writes into this object's pose and scale, so none of them may be null.
     */
    public DisplayObject displayObject;
    public static class DisplayObject{
        public Pose pose;
        public Scale scale;
        public DisplayObject(){
            this(new Pose(), new Scale());
        }
        public DisplayObject(Pose pose, Scale scale){
            this.pose = pose;
            this.scale = scale;
        }
        public String toString(){
            return String.format("pose: %s, scale: %s", this.pose.toString(), this.scale.toString());
        }
    }

    public ViewportAndDisplayObjectPose(){
        this(new Pose(), new DisplayObject());
    }

    public ViewportAndDisplayObjectPose(Pose viewportPose, DisplayObject displayObject){
        this.viewportPose = viewportPose;
        this.displayObject = displayObject;
    }

    public ViewportAndDisplayObjectPose(float headsetAngleX_rad, float headsetAngleY_rad, float headsetAngleZ_rad){
        this();
        SetPoseFromEuler(headsetAngleX_rad, headsetAngleY_rad, headsetAngleZ_rad);
    }
    /**
     * The int argument only tells this degree overload apart from the radian one and is never
     * read; 90 degrees becomes about 1.5708 radians.
     */
    public ViewportAndDisplayObjectPose(float headsetAngleX_deg, float headsetAngleY_deg, float headsetAngleZ_deg, int ignore){
        this();
        SetPoseFromEuler((float)(headsetAngleX_deg*Math.PI/180), (float)(headsetAngleY_deg*Math.PI/180), (float)(headsetAngleZ_deg*Math.PI/180));
    }

    /**
     * Builds default sub-objects through this() and then overwrites all 17 values; quaternions are
     * given in w, x, y, z order.
     */
    private ViewportAndDisplayObjectPose(double viewportPoseX, double viewportPoseY, double viewportPoseZ,
                                         double viewPortOrientationW, double viewPortOrientationX, double viewPortOrientationY, double viewPortOrientationZ,
                                         double objectPoseX, double objectPoseY, double objectPoseZ,
                                         double objectOrientationW, double objectOrientationX, double objectOrientationY, double objectOrientationZ,
                                         double scaleX, double scaleY, double scaleZ){
        this();
        SetPose(viewportPoseX, viewportPoseY, viewportPoseZ,
                viewPortOrientationW, viewPortOrientationX, viewPortOrientationY, viewPortOrientationZ,
                objectPoseX, objectPoseY, objectPoseZ,
                objectOrientationW, objectOrientationX, objectOrientationY, objectOrientationZ,
                scaleX, scaleY, scaleZ);

    }


    /**
     * Writes into the existing sub-objects rather than replacing them, so anyone holding a
     * reference to this instance's position, orientation or scale sees the new values.
     */
    private void SetPose(double viewportPoseX, double viewportPoseY, double viewportPoseZ,
                                 double viewPortOrientationW, double viewPortOrientationX, double viewPortOrientationY, double viewPortOrientationZ,
                                 double objectPoseX, double objectPoseY, double objectPoseZ,
                                 double objectOrientationW, double objectOrientationX, double objectOrientationY, double objectOrientationZ,
                                 double scaleX, double scaleY, double scaleZ){
        this.viewportPose.position.x = viewportPoseX;
        this.viewportPose.position.y = viewportPoseY;
        this.viewportPose.position.z = viewportPoseZ;
        this.viewportPose.orientation.w = viewPortOrientationW;
        this.viewportPose.orientation.x = viewPortOrientationX;
        this.viewportPose.orientation.y = viewPortOrientationY;
        this.viewportPose.orientation.z = viewPortOrientationZ;

        this.displayObject.pose.position.x = objectPoseX;
        this.displayObject.pose.position.y = objectPoseY;
        this.displayObject.pose.position.z = objectPoseZ;
        this.displayObject.pose.orientation.w = objectOrientationW;
        this.displayObject.pose.orientation.x = objectOrientationX;
        this.displayObject.pose.orientation.y = objectOrientationY;
        this.displayObject.pose.orientation.z = objectOrientationZ;

        this.displayObject.scale.x = scaleX;
        this.displayObject.scale.y = scaleY;
        this.displayObject.scale.z = scaleZ;
    }

    /**
     * Builds the viewport quaternion from half-angle cosines and sines of the three angles.
     */
    private void SetPoseFromEuler(float headsetAngleX_rad, float headsetAngleY_rad, float headsetAngleZ_rad) {
        double cr = Math.cos(headsetAngleX_rad * 0.5);
        double sr = Math.sin(headsetAngleX_rad * 0.5);
        double cp = Math.cos(headsetAngleY_rad * 0.5);
        double sp = Math.sin(headsetAngleY_rad * 0.5);
        double cy = Math.cos(headsetAngleZ_rad * 0.5);
        double sy = Math.sin(headsetAngleZ_rad * 0.5);


        // Example: X = pi/2 with Y = Z = 0 gives cr = sr = 0.7071, cp = cy = 1 and sp = sy = 0, so
        // w = 0.7071, x = 0, y = 0 and z = 0.7071; the X angle ends up in the z component, and a Z
        // angle alone ends up in x.
        double w = cr * cp * cy + sr * sp * sy;
        double x = cr * cp * sy - sr * sp * cy;
        double y = cr * sp * cy + sr * cp * sy;
        double z = sr * cp * cy - cr * sp * sy;

        // When this method is used only the viewport pose is of interest. Object is ignored.
        this.SetPose(0, 0, 0, w, x, y, z, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1);
    }

    /**
     * Return the values as represented by the ViewportAndDisplayObjectPose object.
     *
     * @return Core.ViewportAndDisplayObjectPose
     */
    public Core.ViewportAndDisplayObjectPose getAsCoreViewportAndDisplayObjectPose() {
        // Fields are copied into a fresh builder through each part's own Core conversion, so the
        // built message shares nothing mutable with this object.
        Core.ViewportAndDisplayObjectPose.Builder retval = Core.ViewportAndDisplayObjectPose.newBuilder();
        retval.setDisplayObjectOrientation(this.displayObject.pose.orientation.getAsCoreQuaternion());
        retval.setDisplayObjectPosition(this.displayObject.pose.position.getAsCoreVec3());
        retval.setDisplayObjectScale(this.displayObject.scale.getAsCoreVec3());
        retval.setViewportOrientation(this.viewportPose.orientation.getAsCoreQuaternion());
        retval.setViewportPosition(this.viewportPose.position.getAsCoreVec3());
        return retval.build();
    }

    /**
     * Get an existing ViewportAndDisplayObjectPose from the pool or create a new instance.
     *
     * @return ViewportAndDisplayObjectPose.
     */
    public static ViewportAndDisplayObjectPose obtain() {
        // Get an existing object from the pool, if possible.
        ViewportAndDisplayObjectPose head_orientation_data = headOrientationDataHolderSynchronizedPool.acquire();
        // A pooled instance keeps whatever values it had when recycled, so a caller of this
        // overload must set every field it relies on.
        if (head_orientation_data == null) {
            head_orientation_data = new ViewportAndDisplayObjectPose();
        }
        return head_orientation_data;
    }

    public static ViewportAndDisplayObjectPose obtain(float headsetAngleX_rad, float headsetAngleY_rad, float headsetAngleZ_rad) {
        // Get an existing object from the pool, if possible.
        ViewportAndDisplayObjectPose headOrientationData = headOrientationDataHolderSynchronizedPool.acquire();
        // SetPoseFromEuler overwrites all 17 values, so leftover values from the previous user are
        // cleared.
        if (headOrientationData != null){
            headOrientationData.SetPoseFromEuler(headsetAngleX_rad, headsetAngleY_rad, headsetAngleZ_rad);
        } else {
            // The constructor runs the same conversion, so both paths give equal values.
            headOrientationData = new ViewportAndDisplayObjectPose(headsetAngleX_rad, headsetAngleY_rad, headsetAngleZ_rad);
        }
        return headOrientationData;
    }

    public static ViewportAndDisplayObjectPose obtain(float headsetAngleX_deg, float headsetAngleY_deg, float headsetAngleZ_deg, int ignore) {
        // Degrees are converted to radians and narrowed to float; the int is ignored.
        return obtain((float)(headsetAngleX_deg*Math.PI/180), (float)(headsetAngleY_deg*Math.PI/180), (float)(headsetAngleZ_deg*Math.PI/180));
    }

    public static ViewportAndDisplayObjectPose obtain(double viewportPoseX, double viewportPoseY, double viewportPoseZ,
                                                         double viewPortOrientationW, double viewPortOrientationX, double viewPortOrientationY, double viewPortOrientationZ,
                                                         double objectPoseX, double objectPoseY, double objectPoseZ,
                                                         double objectOrientationW, double objectOrientationX, double objectOrientationY, double objectOrientationZ,
                                                         double scaleX, double scaleY, double scaleZ) {
        // Get an existing object from the pool, if possible.
        ViewportAndDisplayObjectPose headOrientationData = headOrientationDataHolderSynchronizedPool.acquire();
        // A reused instance has all 17 values overwritten, so nothing from its previous use
        // survives.
        if (headOrientationData != null){
            headOrientationData.SetPose(viewportPoseX, viewportPoseY, viewportPoseZ,
                    viewPortOrientationW, viewPortOrientationX, viewPortOrientationY, viewPortOrientationZ,
                    objectPoseX, objectPoseY, objectPoseZ,
                    objectOrientationW, objectOrientationX, objectOrientationY, objectOrientationZ,
                    scaleX, scaleY, scaleZ);
        } else {
            headOrientationData = new ViewportAndDisplayObjectPose(viewportPoseX, viewportPoseY, viewportPoseZ,
                    viewPortOrientationW, viewPortOrientationX, viewPortOrientationY, viewPortOrientationZ,
                    objectPoseX, objectPoseY, objectPoseZ,
                    objectOrientationW, objectOrientationX, objectOrientationY, objectOrientationZ,
                    scaleX, scaleY, scaleZ);
        }
        return headOrientationData;
    }

    /**
     * Create a deep copy of the current object.
     *
     * @return Deep copied instance.
     */
    public ViewportAndDisplayObjectPose copy() {
        // The result may be a pooled instance and should be recycled like any other; values are
        // copied one by one into the obtained instance's own sub-objects.
        return ViewportAndDisplayObjectPose.obtain(
                this.viewportPose.position.x,
                this.viewportPose.position.y,
                this.viewportPose.position.z,
                this.viewportPose.orientation.w,
                this.viewportPose.orientation.x,
                this.viewportPose.orientation.y,
                this.viewportPose.orientation.z,
                this.displayObject.pose.position.x,
                this.displayObject.pose.position.y,
                this.displayObject.pose.position.z,
                this.displayObject.pose.orientation.w,
                this.displayObject.pose.orientation.x,
                this.displayObject.pose.orientation.y,
                this.displayObject.pose.orientation.z,
                this.displayObject.scale.x,
                this.displayObject.scale.y,
                this.displayObject.scale.z
        );
    }

    /**
     * Always allocates a new instance and bypasses the pool, though the result may still be
     * recycled into it.
     */
    public static ViewportAndDisplayObjectPose fromCoreViewportAndDispayObjectPose(Core.ViewportAndDisplayObjectPose vpAndObjectPose){
        return new ViewportAndDisplayObjectPose(
                Pose.fromCorePositionAndOrientation(vpAndObjectPose.getViewportPosition(), vpAndObjectPose.getViewportOrientation()),
                new DisplayObject(Pose.fromCorePositionAndOrientation(vpAndObjectPose.getDisplayObjectPosition(), vpAndObjectPose.getDisplayObjectOrientation()), Scale.fromCoreVec3(vpAndObjectPose.getDisplayObjectScale()))
        );
    }

    /**
     * Creates a new ViewportAndObjectPose on each call and passes the 17 values in the same order
     * SetPose takes them.
     */
    public ViewportAndObjectPose ToViewportAndObjectPose(){
        ViewportAndObjectPose viewportAndObjectPose = new ViewportAndObjectPose();
        viewportAndObjectPose.setAll(
                this.viewportPose.position.x,
                this.viewportPose.position.y,
                this.viewportPose.position.z,
                this.viewportPose.orientation.w,
                this.viewportPose.orientation.x,
                this.viewportPose.orientation.y,
                this.viewportPose.orientation.z,
                this.displayObject.pose.position.x,
                this.displayObject.pose.position.y,
                this.displayObject.pose.position.z,
                this.displayObject.pose.orientation.w,
                this.displayObject.pose.orientation.x,
                this.displayObject.pose.orientation.y,
                this.displayObject.pose.orientation.z,
                this.displayObject.scale.x,
                this.displayObject.scale.y,
                this.displayObject.scale.z
        );
        return viewportAndObjectPose;
    }



    /**
     * The instance keeps its values after release; it must not be recycled twice, nor used again
     * until it is handed out by obtain.
     */
    public void recycle() {
        headOrientationDataHolderSynchronizedPool.release(this);
    }

    public String toString(){
        return String.format("Viewport pose: %s, display object pose: %s", this.viewportPose.toString(), this.displayObject.toString());
    }

}
