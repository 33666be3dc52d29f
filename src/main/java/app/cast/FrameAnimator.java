package app.cast;

import app.cast.ui.ControlBase;

public abstract class FrameAnimator extends ControlBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public abstract void advanceTo(long j);
}
