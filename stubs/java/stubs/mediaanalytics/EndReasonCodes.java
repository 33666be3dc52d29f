// Stand-in for the media-analytics plugin's end-of-play reasons (vendor library, not served).
package stubs.mediaanalytics;

public enum EndReasonCodes {
    Application_Close,
    Play_End_Detected
}
