/*
 * A mutable triple of doubles that converts to and from the core Vec3 message. add and subtract
 * return new vectors and leave both operands unchanged. fromEulerZYX reads the triple as angles to
 * build a Quaternion.
 */
package com.evnono.clearvrcorewrapper;

public class Vector3 {

    public double x;
    public double y;
    public double z;

    public Vector3() {
        this(0.0, 0.0, 0.0);
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 fromCoreVec3(Core.Vec3 vec3) {
        return new Vector3(vec3.getX(), vec3.getY(), vec3.getZ());
    }

    public Core.Vec3 getAsCoreVec3() {
        // The Vec3 is built from the current fields, so later changes to this vector do not reach
        // it.
        return Core.Vec3.newBuilder().setX(this.x).setY(this.y).setZ(this.z).build();
    }

    public Vector3 add(Vector3 other) {
        return new Vector3(this.x + other.x, this.y + other.y, this.z + other.z);
    }

    public Vector3 subtract(Vector3 other) {
        return new Vector3(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    /**
     * The components are read as yaw, pitch and roll in radians (the order of
     * {@link Quaternion#quaternionToEulerZYX()}).
     */
    public Quaternion fromEulerZYX() {
        return Quaternion.fromEulerZYX(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return String.format("(x: %f, y: %f, z: %f)", this.x, this.y, this.z);
    }
}
