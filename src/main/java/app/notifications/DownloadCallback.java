/*
 * Callback contract for download list items: errors, downloadability checks, item state and
 * clicks.
 */
package app.notifications;

import app.content.Titled;

//stub
public interface DownloadCallback {

    void onError(String s);

    boolean isDownloadable(Titled titled);

    void setItemState(Titled titled, boolean b);

    void onItemClick(Titled titled);
}
