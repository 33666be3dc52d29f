package com.evnono.clearvrcorewrapper;

public class Quaternion {

    public double w;
    public double x;
    public double y;
    public double z;

    public Quaternion() {
        // Identity rotation: w = 1 with a zero vector part.
        this(1.0, 0.0, 0.0, 0.0);
    }

    public static Quaternion fromCoreQuaternion(Core.Quaternion quaternion) {
        return new Quaternion(quaternion.getW(), quaternion.getX(), quaternion.getY(), quaternion.getZ());
    }

    public Quaternion(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Static helper constructor to create a quaternion from the given Euler angles.
     * @param yawRadians The yaw euler angle in radians.
     * @param pitchRadians The pitch euler angle in radians.
     * @param rollRadians The roll euler angle in radians.
     * @return A Quaternion with the resulting parameters.
     */
    public static Quaternion fromEulerZYX(double yawRadians, double pitchRadians, double rollRadians) {
        // Yaw rotates about +Y, pitch about -X and roll about -Z; each component uses the half
        // angle, e.g. yaw PI gives (0, 0, 1, 0).
        Quaternion rotYaw = new Quaternion(Math.cos(yawRadians / 2.0), 0.0, Math.sin(yawRadians / 2.0), 0.0);
        Quaternion rotPitch = new Quaternion(Math.cos(pitchRadians / 2.0), -Math.sin(pitchRadians / 2.0), 0.0, 0.0);
        Quaternion rotRoll = new Quaternion(Math.cos(rollRadians / 2.0), 0.0, 0.0, -Math.sin(rollRadians / 2.0));
        // Composes as yaw * (pitch * roll), so roll is applied first and yaw last.
        return rotYaw.multiplyRightHanded(rotPitch.multiplyRightHanded(rotRoll));
    }

    /** Reads a field from a 4x4 matrix stored with a stride of 4 per column. */
    private static float getFieldFromMatrix(float[] matrix, int row, int col) {
        // Column-major layout, as in OpenGL: element (row 1, col 2) sits at index 1 + 4 * 2 = 9.
        return matrix[row + 4 * col];
    }

    /**
     * Helper function that converts a matrix to a quaternion.
     * @param matrix The matrix that will be used in the conversion.
     * @return A Quaternion with the resulting parameters.
     */
    public static Quaternion getQuaternionFromMatrix(float[] matrix) {
        float w;
        float x;
        float y;
        float z;

        float m00 = getFieldFromMatrix(matrix,0, 0);
        float m11 = getFieldFromMatrix(matrix, 1, 1);
        float m22 = getFieldFromMatrix(matrix, 2, 2);
        // Picks the branch whose square root argument is largest, which keeps s away from zero;
        // for the identity, trace = 3, s = 4 and w = 1.
        float trace = m00 + m11 + m22;
        if (trace > 0) {
            float s = (float) (2 * Math.sqrt(trace + 1.0));
            w = (float) (s * 0.25);
            x = (getFieldFromMatrix(matrix,2, 1) - getFieldFromMatrix(matrix,1, 2)) / s;
            y = (getFieldFromMatrix(matrix,0, 2) - getFieldFromMatrix(matrix,2, 0)) / s;
            z = (getFieldFromMatrix(matrix,1, 0) - getFieldFromMatrix(matrix,0, 1)) / s;
        }
        else if (m00 > m11 && m00 > m22) {
            float s = (float) (2 * Math.sqrt(m00 + 1.0 - m11 - m22));
            w = (getFieldFromMatrix(matrix,2, 1) - getFieldFromMatrix(matrix,1, 2)) / s;
            x = (float) (s * 0.25);
            y = (getFieldFromMatrix(matrix,0, 1) + getFieldFromMatrix(matrix,1, 0)) / s;
            z = (getFieldFromMatrix(matrix,0, 2) + getFieldFromMatrix(matrix,2, 0)) / s;
        }
        else if (m11 > m22) {
            float s = (float) (2 * Math.sqrt(m11 + 1.0 - m00 - m22));
            w = (getFieldFromMatrix(matrix,0, 2) - getFieldFromMatrix(matrix,2, 0)) / s;
            x = (getFieldFromMatrix(matrix,0, 1) + getFieldFromMatrix(matrix,1, 0)) / s;
            y = (float) (s * 0.25);
            z = (getFieldFromMatrix(matrix,1, 2) + getFieldFromMatrix(matrix,2, 1)) / s;
        }
        else {
            float s = (float) (2 * Math.sqrt(m22 + 1.0 - m00 - m11));
            w = (getFieldFromMatrix(matrix,1, 0) - getFieldFromMatrix(matrix,0, 1)) / s;
            x = (getFieldFromMatrix(matrix,0, 2) + getFieldFromMatrix(matrix,2, 0)) / s;
            y = (getFieldFromMatrix(matrix,1, 2) + getFieldFromMatrix(matrix,2, 1)) / s;
            z = (float) (s * 0.25);
        }
        // w is negated in the result; quaternionToEulerZYX and the Euler conversions assume this
        // sign convention.
        return new Quaternion(-w, x, y, z);
    }

    /**
     * Helper function that generates the inverse of the given Quaternion.
     * @return This instances inverse Quaternion.
     */
    public Quaternion conjugate() {
        // Equals the inverse only for unit quaternions; non-unit ones need dividing by the squared
        // norm.
        return new Quaternion(w, -x, -y, -z);
    }

    /** Creates a copy of this instance with all parameters identical. */
    public Quaternion copy() {
        return new Quaternion(w, x, y, z);
    }

    public Core.Quaternion.Builder getAsCoreQuaternion() {
        Core.Quaternion.Builder vectorBuilder = Core.Quaternion.newBuilder();
        vectorBuilder.setW(w);
        vectorBuilder.setX(x);
        vectorBuilder.setY(y);
        vectorBuilder.setZ(z);
        return vectorBuilder;
    }

    /**
     * Creates a new Quaternion containing only the pitch component of this instance.
     * @return A new Quaternion containing only the pitch component of this instance.
     */
    public Quaternion getExtrinsicPitchQuaternion() {
        // The sqrt argument goes negative, giving NaN, when the quaternion is not normalised and
        // |2(zy - wx)| > 1.
        Quaternion dummy = new Quaternion(2.0 * z * y - 2.0 * w * x, Math.sqrt(1.0 - 4.0 * (z * y - w * x) * (z * y - w * x)), 0, 0);
        // Adding 1 to w before normalising halves the angle: the unit vector (cos a, sin a)
        // becomes a rotation by a, since cos a + 1 = 2cos^2(a/2).
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Creates a new Quaternion containing only the roll component of this instance.
     * @return A new Quaternion containing only the roll component of this instance.
     */
    public Quaternion getExtrinsicRollQuaternion() {
        Quaternion dummy = new Quaternion(y * y - x * x - z * z + w * w, 0, 0, x * 2.0 * y + w * 2.0 * z);
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Creates a new Quaternion containing only the yaw component of this instance.
     * @return A new Quaternion containing only the yaw component of this instance.
     */
    public Quaternion getExtrinsicYawQuaternion() {
        Quaternion dummy = new Quaternion((z * z) + (w * w) - (y * y) - (x * x), 0, z * 2.0 * x + w * 2.0 * y, 0);
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Creates a new Quaternion containing only the pitch component of this instance.
     * @return A new Quaternion containing only the pitch component of this instance.
     */
    public Quaternion getPitchQuaternion() {
        // Same half-angle construction as the extrinsic pitch, but with the sign combination 2(wx
        // + zy); it can also produce NaN for non-unit input.
        Quaternion dummy = new Quaternion(2.0 * w * x + 2.0 * z * y, Math.sqrt(1.0 - 4.0 * (w * x + z * y) * (w * x + z * y)), 0, 0);
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Creates a new Quaternion containing only the roll component of this instance.
     * @return A new Quaternion containing only the roll component of this instance.
     */
    public Quaternion getRollQuaternion() {
        Quaternion dummy = new Quaternion(w * w + z * z - x * x - y * y, 0, 0, -(z * 2.0 * x - w * 2.0 * y));
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Creates a new Quaternion containing only the yaw component of this instance.
     * @return A new Quaternion containing only the yaw component of this instance.
     */
    public Quaternion getYawQuaternion() {
        Quaternion dummy = new Quaternion(w * w - z * z - x * x + y * y, 0, -(x * 2.0 * y - w * 2 * z), 0);
        dummy = new Quaternion(dummy.w + 1.0, dummy.x, dummy.y, dummy.z);
        dummy.normalize();
        return dummy;
    }

    /**
     * Returns the result of multiplying this instance and the parameter 'second'. Assumes Left-Handed.
     * @param second Quaternion to use in multiplication.
     * @return The multiplication result.
     */
    public Quaternion multiplyLeftHanded(Quaternion second) {
        // Differs from multiplyRightHanded only in the sign of the cross-product terms, i.e. it
        // computes the product with the operand order reversed.
        double w = this.w * second.w - this.x * second.x - this.y * second.y - this.z * second.z;
        double x = this.w * second.x + this.x * second.w - this.y * second.z + this.z * second.y;
        double y = this.w * second.y + this.y * second.w - this.z * second.x + this.x * second.z;
        double z = this.w * second.z + this.z * second.w - this.x * second.y + this.y * second.x;
        return new Quaternion(w, x, y, z);
    }
    /**
     * Returns the result of multiplying this instance and the parameter 'second'. Assumes Right-Handed.
     * @param second Quaternion to use in multiplication.
     * @return The multiplication result.
     */
    public Quaternion multiplyRightHanded(Quaternion second) {
        double w = this.w * second.w - this.x * second.x - this.y * second.y - this.z * second.z;
        double x = this.w * second.x + this.x * second.w + this.y * second.z - this.z * second.y;
        double y = this.w * second.y + this.y * second.w + this.z * second.x - this.x * second.z;
        double z = this.w * second.z + this.z * second.w + this.x * second.y - this.y * second.x;
        return new Quaternion(w, x, y, z);
    }

    /**
     * Returns the output of sqrt(w^2 + x^2 + y^2 + Z^2)
     * @return A double of the quaternion norm.
     */
    public double norm() {
        return Math.sqrt(w * w + x * x + y * y + z * z);
    }

    /**
     * Helper function that ensures this instances norm is equal to 1.0. Call this function whenever
     * this Quaternion is used as a rotation between 2 vectors.
     */
    public void normalize() {
        double magnitude = this.norm();
        // A zero quaternion is left unchanged, which avoids division by zero.
        if (magnitude != 0.0) {
            w /= magnitude;
            x /= magnitude;
            y /= magnitude;
            z /= magnitude;
        }
    }

    /**
     * Returns this instances rotation as a Vector3 containing euler angles.
     * @return Vector3 containing euler angles (Order = yaw, pitch and roll)
     */
    public Vector3 quaternionToEulerZYX() {
        // Roll.
        double sinr_cosp = 2 * (this.w * -this.z + -this.x * this.y);
        double cosr_cosp = 1 - 2 * (-this.z * -this.z + -this.x * -this.x);
        double roll = Math.atan2(sinr_cosp, cosr_cosp);
        // Pitch
        double sinp = 2 * (this.w * -this.x - this.y * -this.z);
        // Clamps to +/-PI/2 when rounding pushes |sinp| to 1 or beyond, where asin would return
        // NaN.
        double pitch = Math.copySign(Math.PI / 2.0, sinp);
        if (Math.abs(sinp) < 1) {
            pitch = Math.asin(sinp);
        }
        // Yaw.
        double siny_cosp = 2 * (this.w * this.y + -this.z * -this.x);
        double cosy_cosp = 1 - 2 * (-this.x * -this.x + this.y * this.y);
        double yaw = Math.atan2(siny_cosp, cosy_cosp);
        // Returned in the order yaw, pitch, roll, matching the argument order of fromEulerZYX.
        return new Vector3(yaw, pitch, roll);
    }

    public Vector3 rotate(Vector3 vector) {

        Quaternion vec = new Quaternion(0, vector.x, vector.y, vector.z);
        // Normalises this instance in place, so calling rotate changes the receiver.
        this.normalize();
        Quaternion afterConjugate = vec.multiplyRightHanded(this.conjugate());
        // Computes q * v * q^-1; the vector part of the result is the rotated vector.
        Quaternion rotated = this.multiplyRightHanded(afterConjugate);

        return new Vector3(rotated.x, rotated.y, rotated.z);
    }

    /**
     * Returns a String representation of this instance.
     * @return A String representation of this instance.
     */
    @Override
    public String toString() {
        return String.format("(w: %f, x: %f, y: %f, z: %f)", this.w, this.x, this.y, this.z);
    }

}
