package com.renrovo.core.interfaces;

import com.renrovo.core.ActionItem;

/**
 * Shows a notification (tooltip) of an action, for a while or until dismissed.
 */
public interface INotificationManager {
    interface OnTooltipsComplete {
        void onTooltipsComplete();
    }

    void setParameters(ActionItem actionItem);

    void show();

    void dismiss();

    void showWithTimeout(int timeoutMillis, OnTooltipsComplete callback);
}
