/*
 * A Vector3 of per-axis scale factors, which defaults to 1 on every axis.
 */
package com.evnono.clearvrcorewrapper;

public class Scale extends Vector3 {

    public Scale() {
        this(1.0, 1.0, 1.0);
    }

    public Scale(double x, double y, double z) {
        super(x, y, z);
    }

    public static Scale fromCoreVec3(Core.Vec3 vec3) {
        return new Scale(vec3.getX(), vec3.getY(), vec3.getZ());
    }
}
