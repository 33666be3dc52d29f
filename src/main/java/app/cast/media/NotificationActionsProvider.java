/*
 * Binder interface that exposes a list of actions and an array of compact-view indices.
 */
package app.cast.media;

import android.os.IInterface;

import java.util.List;

public interface NotificationActionsProvider extends IInterface {
    List getActions();
    int[] getCompactViewIndices();
}
