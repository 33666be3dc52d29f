/*
 * Declares three no-argument callbacks, onShow, onHide and onReset, for overlay visibility events.
 */
package app.dai;

public interface OverlayCallbacks {
    void onShow();

    void onHide();

    void onReset();
}
