// Stand-in for the 360 renderer's position of an overlay in the scene (vendor library, not served).
package stubs.vr360;

public class Position {
    private float x;
    private float y;
    private float z;

    public static Position newInstance() {
        return new Position();
    }

    public Position setX(float x) { this.x = x; return this; }

    public Position setY(float y) { this.y = y; return this; }

    public Position setZ(float z) { this.z = z; return this; }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getZ() { return z; }
}
