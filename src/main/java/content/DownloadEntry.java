package content;

import app.content.DownloadItem;

/**
 * A posted download notification: its id, the group it was posted under and the download it shows.
 */
public class DownloadEntry {
    private final int notificationId;
    private final int groupId;
    private final DownloadItem item;

    public DownloadEntry(int notificationId, int groupId, DownloadItem item) {
        this.notificationId = notificationId;
        this.groupId = groupId;
        this.item = item;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
