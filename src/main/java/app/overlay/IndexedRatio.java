/*
 * Immutable-in-practice pair of an integer index and a float ratio, exposed through plain getters.
 */
package app.overlay;

public class IndexedRatio {

    public int index;
    public float ratio;

    public IndexedRatio(int index, float ratio) {
        this.index = index;
        this.ratio = ratio;
    }

    public int getIndex() {
        return index;
    }

    public float getRatio() {
        return ratio;
    }
}
