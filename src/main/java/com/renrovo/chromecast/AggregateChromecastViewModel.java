/*
 * Groups two view models under one binding source. Each setter stores its value and raises the
 * property name that bindings use as their path.
 */
package com.renrovo.chromecast;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.interactive.ViewModel;

/**
 * The view models the cast overlays bind to: the colours and the casting screen.
 */
public class AggregateChromecastViewModel extends ViewModel {
    private ColorsViewModel colors;
    private ChromecastModeViewModel chromecastMode;

    public ColorsViewModel getColors() {
        return colors;
    }

    public void setColors(ColorsViewModel colors) {
        this.colors = colors;
        // Raised on every call, even when the same instance is set again.
        raisePropertyChanged("Colors");
    }

    public ChromecastModeViewModel getChromecastMode() {
        return chromecastMode;
    }

    public void setChromecastMode(ChromecastModeViewModel chromecastMode) {
        this.chromecastMode = chromecastMode;
        raisePropertyChanged("ChromecastMode");
    }
}
