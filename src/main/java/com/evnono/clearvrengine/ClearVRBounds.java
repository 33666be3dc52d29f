package com.evnono.clearvrengine;

import com.evnono.clearvrcorewrapper.Vector3;

/**
 * This class represents ClearVR's representation of a bounding box.
 * The default constructor creates a bounding box with its center at (0, 0, 0) and size (1.0, 1.0, 1.0).
 */
public final class ClearVRBounds {
    /**
     * Invariant: extents is always size / 2; each setter recomputes the other field so both stay
     * in step.
     */
    private Vector3 center, extents, size;

    /**
     * The given vectors are stored as passed, not copied; extents is derived from size right away.
     */
    public ClearVRBounds(Vector3 center, Vector3 size) {
        this.center = center;
        this.size = size;
        this.updateExtentsAfterSizeChanged();
    }

    public ClearVRBounds() {
        this(new Vector3(0.0, 0.0, 0.0), new Vector3(1.0, 1.0, 1.0));
    }

    /**
     * Example: size (4, 2, 1) gives extents (2, 1, 0.5).
     */
    private void updateExtentsAfterSizeChanged() {
        extents = new Vector3(this.size.x / 2.0,
                this.size.y / 2.0,
                this.size.z / 2.0);
    }

    /**
     * Example: extents (2, 1, 0.5) gives size (4, 2, 1).
     */
    private void updateSizeAfterExtentsChanged() {
        size = new Vector3(this.extents.x * 2,
                this.extents.y * 2,
                this.extents.z * 2);
    }

    /**
     * @return the center of the bounding box.
     */
    public Vector3 getCenter() {
        return center;
    }

    /**
     * @return the extents of the bounding box. This is always half of the size.
     */
    public Vector3 getExtents() {
        return extents;
    }

    /**
     * @return the maximal point of the Bounding Box.
     */
    public Vector3 getMax() {
        // Max is center + extents, e.g. center (0,0,0) with extents (2,1,0.5) gives (2,1,0.5).
        return this.center.add(this.extents);
    }

    /**
     * @return The minimal point of the Bounding Box.
     */
    public Vector3 getMin() {
        return this.center.subtract(this.extents);
    }

    /**
     * @return the size of the Bounding Box.
     */
    public Vector3 getSize() {
        return size;
    }

    /**
     * @param center the center of the Bounding Box.
     */
    public void setCenter(Vector3 center) {
        // Changing the center leaves size and extents untouched.
        this.center = center;
    }

    /**
     * @param extents the new extents of the Bounding Box. Setting this value will also cause {@link #getSize()} to be updated, since Extents = 0.5 * Size
     */
    public void setExtents(Vector3 extents) {
        this.extents = extents;
        this.updateSizeAfterExtentsChanged();
    }

    /**
     * @param size the new size of the Bounding Box. Setting this value will also cause {@link #getExtents()} to be updated, since Extents = 0.5 * Size
     */
    public void setSize(Vector3 size) {
        this.size = size;
        this.updateExtentsAfterSizeChanged();
    }

    @Override
    public String toString() {
        return String.format("Center: %s, size: %s, extents: %s", center, size, extents);
    }
}
