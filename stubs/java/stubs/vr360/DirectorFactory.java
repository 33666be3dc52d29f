// Stand-in for the 360 renderer's director factory (vendor library, not served).
package stubs.vr360;

public abstract class DirectorFactory {
    public abstract Director createDirector(int index);
}
