package com.evnono.clearvrengine;

import com.evnono.clearvrcorewrapper.Quaternion;
import com.evnono.clearvrcorewrapper.Scale;
import com.evnono.clearvrcorewrapper.Vector3;

public class ClearVRTransform extends ClearVRSceneComponentBase {
    /**
     * Each new transform starts from the default Vector3, Quaternion and Scale.
     */
    private Vector3 position = new Vector3();
    private Quaternion rotation = new Quaternion();
    private Scale scale = new Scale();

    private ClearVRTransform parentTransform;



    public ClearVRTransform(String name, ClearVRSceneObjectBase newSceneObjectBase) {
        super(name, newSceneObjectBase);
    }

    /** Get the rotation as the euler angles in vector3 format.
     *  Currently always returns a zero vector.
     *
     * @return A new zero vector.
     */
    public Vector3 getEulerAngles() {
        // The stored rotation is not read; a fresh vector is built on every call.
        return new Vector3();
    }
    public Vector3 getPosition() {
        // The stored instance is returned, not a copy, so changes to it move the transform.
        return this.position;
    }
    public Quaternion getRotation() {
        return this.rotation;
    }
    public Scale getScale() {
        return this.scale;
    }



    public void setEulerAngles(final Vector3 eulerAngles) {
        // Takes the angles in degrees and converts them to radians for the ZYX Euler order.
        setRotation(Quaternion.fromEulerZYX(Math.toRadians(eulerAngles.x), Math.toRadians(eulerAngles.y), Math.toRadians(eulerAngles.z)));
    }

    /** Set the parent transform for this transform.
     * @param parent The new parent transform to apply. Use null to leave this scene a root scene.
     */
    public final void setParentTransform(final ClearVRTransform parent) {
        this.setParentTransform(parent, true);
    }
    /**
     * The worldPositionStays flag is accepted but does not change what gets stored.
     */
    private void setParentTransform(final ClearVRTransform parent, boolean worldPositionStays) {
        this.parentTransform = parent;
    }




    public void setPosition(Vector3 position) {
        // Unlike setRotation, the reference is kept, so the caller's later changes to the vector
        // show up here.
        this.position = position;
    }
    public void setPositionAndRotation(final Vector3 position, final Quaternion rotation) {
        setPosition(position);
        setRotation(rotation);
    }
    public void setRotation(Quaternion rotation) {
        // Copied, so later changes to the caller's quaternion do not rotate this transform.
        this.rotation = rotation.copy();
    }
    public void setScale(Scale scale) {
        // The reference is stored without a copy, in the same way as setPosition.
        this.scale = scale;
    }

    @Override
    public String toString() {
        return String.format("%s. Position: %s, rotation: %s, scale: %s", super.toString(), this.position, this.rotation, this.scale);
    }


}
