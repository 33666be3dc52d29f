/*
 * Static download controls whose methods do nothing or return zero, except runAction, which runs
 * the given action at once on the calling thread.
 */
package app.notifications;

//stub

public class DownloadEvents {

    public static void setTransferEnabled(boolean b) {

    }

    public static void pauseAll() {

    }

    public static int getStatusCode(String s) {
        return 0;
    }

    public static void resumeAll() {

    }

    public static void runAction(DownloadAction runnable) {
        runnable.execute();
    }

    public interface DownloadAction {
        void execute();
    }
}
