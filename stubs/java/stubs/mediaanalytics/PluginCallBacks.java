// Stand-in for the media-analytics plugin's player callback interface (the player-side Akamai Media
// Analytics plugin is a vendor library that is not served). The plugin polls these values when it
// builds its beacons.
package stubs.mediaanalytics;

public interface PluginCallBacks {
    long bytesLoaded();

    int droppedFrames();

    float getFps();

    boolean isLive();

    boolean isPlaying();

    float streamHeadPosition();

    float streamLength();

    String streamURL();

    String videoSize();

    String viewSize();
}
