// Stand-in for the 360 renderer's barrel (lens) distortion settings (vendor library, not served).
package stubs.vr360;

public class BarrelDistortionConfig {
    private boolean defaultEnabled;
    private float scale = 1f;

    public BarrelDistortionConfig setDefaultEnabled(boolean enabled) { this.defaultEnabled = enabled; return this; }

    public BarrelDistortionConfig setScale(float scale) { this.scale = scale; return this; }

    public boolean isDefaultEnabled() { return defaultEnabled; }

    public float getScale() { return scale; }
}
