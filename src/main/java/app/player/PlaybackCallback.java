/*
 * Receives an init outcome plus a URL string that may be null.
 */
package app.player;

public interface PlaybackCallback {

    void onInitResult(InitResult initResult, String initOverride);

    enum InitResult {
        SUCCESS, SUCCESS_NO_ANALYTICS, FAILURE
    }
}
