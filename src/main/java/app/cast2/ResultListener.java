/*
 * A callback interface that receives a single int result.
 */
package app.cast2;

public interface ResultListener {
    void onResult(int result);
}
