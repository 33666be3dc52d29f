package com.evnono.clearvrengine;

import android.util.Log;

import com.evnono.clearvrcorewrapper.Vector3;
import com.evnono.clearvrenums.ClearVRMeshTypes;
import com.evnono.clearvrnativerendererplugin.MeshDescription;

/**
 * A ClearVRMeshBase class represents a mesh, described by a {@link MeshDescription}.
 * It exposes fields and methods which are common to all ClearVR mesh types (e.g. get the ClearVRMeshType, the signature, the bounds etc.)
 * */
public class ClearVRMeshBase extends ClearVRSceneObjectBase {
    private static final String TAG = "ClearVRMeshBase";
    /**
     * Null until initialize() is called; most getters dereference it and fail before that.
     */
    private MeshDescription meshDescription;
    private int signature;

    public ClearVRMeshBase(String tag) {
        super(tag);
    }

    /**
     * Returns true whenever the counter of the {@link MeshDescription} changed since the previous invocation of this method.
     * */
    public boolean didMeshDescriptionCounterIncrement() {
        // Reading resets the stored counter, so a second call with no change in between returns
        // false. The first call always returns true unless the counter is -1.
        long currentCounter = this.meshDescription.counter;
        boolean counterDidChange = this._meshDescriptionStructLastCounter != currentCounter;
        this._meshDescriptionStructLastCounter = currentCounter;
        return counterDidChange;
    }

    /**
     * @return Returns this mesh's internal {@link ClearVRMeshTypes} enum member. This allows you to identify the mesh type
     * */
    public ClearVRMeshTypes getClearVRMeshType() {
        if(this.meshDescription != null) {
            return ClearVRMeshTypes.getClearVRMeshType(this.meshDescription.meshType);
        }
        return ClearVRMeshTypes.Unknown;
    }

    /**
     * Gets the last rendered timestamp of this mesh.
     *
     * @return the timestamp this mesh was rendered most recently, in nanoseconds.
     * */
    public long getLastRenderTimestampInNanoseconds() {
        return meshDescription.rts;
    }

    public int getMeshDescriptionType() {
        return this.meshDescription.meshDescriptionType;
    }

    /**
     * Returns the signature of this mesh as found in its {@link MeshDescription}.
     * You can use this value to identify mesh objects.
     *
     */
    public int getSignature() {
        return this.signature;
    }

    /**
     * Must run before the getters and updateBounds; the signature is copied once and is not
     * refreshed if the description changes later.
     */
    public void initialize(MeshDescription meshDescription) {
        this.meshDescription = meshDescription;
        this.signature = meshDescription.signature;
        this.updateBounds();
    }

    @Override
    public String toString() {
        return String.format("Mesh Type: %s, %s, %s", this.getClearVRMeshType(), super.toString(), String.valueOf(this.meshDescription));
    }

    /**
     * Bounds are centered at the origin, with extents equal to the description bounds times the
     * transform scale.
     */
    public void updateBounds() {
        ClearVRBounds clearVRBounds = new ClearVRBounds();
        clearVRBounds.setCenter(new Vector3(0.0, 0.0, 0.0));

        Vector3 calculatedBounds = new Vector3(this.meshDescription.boundX * this.getTransform().getScale().x,
                this.meshDescription.boundY * this.getTransform().getScale().y,
                this.meshDescription.boundZ * this.getTransform().getScale().z);
        // A zero axis is forced to 1 so the box never collapses to a plane; a missing axis
        // therefore reads as extent 1, size 2.
        if (calculatedBounds.x == 0.0) {
            calculatedBounds.x = 1.0f;
        }
        if (calculatedBounds.y == 0.0) {
            calculatedBounds.y = 1.0f;
        }
        if (calculatedBounds.z == 0.0) {
            calculatedBounds.z = 1.0f;
        }
        clearVRBounds.setExtents(calculatedBounds);
        // After the substitution above, only a NaN-free exact zero could trigger this, which the
        // replacements rule out; it only logs and never rejects.
        if (clearVRBounds.getExtents().x == 0.0 || clearVRBounds.getExtents().y == 0.0 || (clearVRBounds.getExtents().z == 0.0 && this.getClearVRMeshType().getIsOmnidirectional())) {
            Log.w(TAG, String.format("[ClearVR] ClearVRMesh bounds are likely invalid. Got: %s for mesh type: %s", clearVRBounds.getExtents(), this.getClearVRMeshType()));
        }
        this.setBounds(clearVRBounds);
    }

    /**
     * -1 sentinel, so the first counter check reports a change.
     */
    private long _meshDescriptionStructLastCounter = -1L;
}
