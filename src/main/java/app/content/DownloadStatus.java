/*
 * Lists the download states, each with the label shown for it. fromInt maps the integer status
 * codes found in download data onto these states, folding several codes into one.
 */
package app.content;

import com.bt.tv.common.reporting.Log;

public enum DownloadStatus {

    DOWNLOAD("Download"),
    QUEUED("Queued"),
    REQUESTING("Requesting"),
    DOWNLOADING("Downloading"),
    /**
     * Shares the "Downloading" label with DOWNLOADING, so both states read the same on screen.
     */
    AWAITINGLICENCE("Downloading"),
    PAUSED("Paused"),
    DOWNLOADED("Downloaded"),
    FAILED("Failed"),
    EXPIRED("Expired");

    private static final String TAG = DownloadStatus.class.getSimpleName();

    /**
     * Holds the label "Failed".
     */
    public static final String STALLED = FAILED.getValue();

    private final String value;

    DownloadStatus(String v) {
        this.value = v;
    }

    /**
     * Codes 0, 4 and 6 map to DOWNLOAD, and any other unlisted code, including 3, is logged and
     * also gives DOWNLOAD; no code yields REQUESTING or PAUSED.
     */
    public static DownloadStatus fromInt(int status) {
        switch (status) {
            case 0:
            case 4:
            case 6:
                return DOWNLOAD;
            case 5:
                return AWAITINGLICENCE;
            case 1:
                return QUEUED;
            case 2:
                return DOWNLOADING;
            case 8:
                return DOWNLOADED;
            case 7:
                return FAILED;
            case 9:
                return EXPIRED;
            default:
                Log.e(TAG, "Returning default DOWNLOAD value from unrecognised status int " + status);
                return DOWNLOAD;
        }
    }


    public String getValue() {
        return value;
    }
}
