/*
 * Static content checks that, as written, answer false for every Playable passed, including null.
 */
package app.playable;

public final class ContentChecks {
   
    public static boolean isDownloadOnly(Playable content) {
        return false;
    }

    public static boolean isRestricted(Playable content) {
        return false;
    }

    public static boolean isPlayable(Playable content) {
        return false;
    }

}
