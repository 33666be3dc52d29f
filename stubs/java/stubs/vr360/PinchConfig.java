// Stand-in for the 360 renderer's pinch-zoom limits (vendor library, not served).
package stubs.vr360;

public class PinchConfig {
    private float min = 1f;
    private float max = 5f;
    private float defaultValue = 1f;

    public PinchConfig setMin(float min) { this.min = min; return this; }

    public PinchConfig setMax(float max) { this.max = max; return this; }

    public PinchConfig setDefaultValue(float defaultValue) { this.defaultValue = defaultValue; return this; }

    public float getMin() { return min; }

    public float getMax() { return max; }

    public float getDefaultValue() { return defaultValue; }
}
