/*
 * Alerts are made through the builder from build(). Each text can be set by resource id or by
 * string, then create() returns the alert or show() shows it at once. clearAllAlerts removes the
 * alerts.
 */
package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.Action;

/**
 * Builds and shows the player's alerts.
 */
public interface IAlertManager {
    interface IAlert {
        String getTitle();

        String getMessage();

        String getDismissButtonText();

        String getActionButtonText();

        boolean isDismissButtonEnabled();

        boolean isActionButtonEnabled();

        void doDismiss();

        void doAction();

        void show();

        void dismiss();
    }

    interface IAlertBuilder {
        IAlertBuilder setTitle(int resourceId);

        IAlertBuilder setTitle(String value);

        IAlertBuilder setMessage(int resourceId);

        IAlertBuilder setMessage(String value);

        IAlertBuilder setDismissButton(int resourceId);

        IAlertBuilder setDismissButton(String value);

        /**
         * The action is given the alert the button belongs to.
         */
        IAlertBuilder setActionButton(int resourceId, Action<IAlert> action);

        IAlertBuilder setActionButton(String value, Action<IAlert> action);

        IAlertBuilder setCustomLayout(int layoutId);

        IAlert create();

        void show();
    }

    IAlertBuilder build();

    void clearAllAlerts();
}
