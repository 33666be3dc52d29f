// Stand-in for the 360 renderer's camera director (vendor library, not served): the viewing angles.
package stubs.vr360;

/**
 * Holds just three build-time angles; the renderer's director also computes view and projection
 * matrices.
 */
public class Director {
    private final float pitch;
    private final float yaw;
    private final float roll;

    Director(Builder b) {
        pitch = b.pitch;
        yaw = b.yaw;
        roll = b.roll;
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getPitch() { return pitch; }

    public float getYaw() { return yaw; }

    public float getRoll() { return roll; }

    public static class Builder {
        private float pitch;
        private float yaw;
        private float roll;

        public Builder setPitch(float pitch) { this.pitch = pitch; return this; }

        public Builder setYaw(float yaw) { this.yaw = yaw; return this; }

        public Builder setRoll(float roll) { this.roll = roll; return this; }

        public Director build() { return new Director(this); }
    }
}
