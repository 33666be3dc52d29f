/*
 * Describes an overlay that can be shown and removed, along with a listener that is told when it
 * is dismissed. The nested Builder needs an activity and a media route button at construction. Its
 * setters fill public fields and return the builder, so calls can be chained. Color and text are
 * resolved at once from the activity's resources by resource id, so the activity must be usable
 * when the setters run. build logs a usage event and hands the whole builder to
 * InstructionsOverlayImpl.
 */
package app.cast2;

import android.app.Activity;
import android.view.View;

import app.cast.InstructionsOverlayImpl;
import app.cast.UsageEvent;
import app.cast.UsageLogger;
import app.common.Preconditions;

public interface InstructionsOverlay {
    void show();

    void remove();

    public interface Listener {
        void onDismissed();
    }

    public static class Builder {
        public final Activity activity;
        public final View anchorView;
        public Listener listener;
        public String text;
        /**
         * Color stays 0 unless setColor is called, and text and listener stay null. Code that
         * reads them must cope with those defaults.
         */
        public int color;
        public boolean fullScreen;

        public Builder(Activity activity, androidx.mediarouter.app.b_2 mediaRouteButton) {
            this.activity = Preconditions.checkNotNull(activity);
            this.anchorView = Preconditions.checkNotNull(mediaRouteButton);
        }

        public InstructionsOverlay build() {
            // Every call to build logs INSTRUCTIONS_VIEW, even if the overlay is never shown.
            // Calling build twice logs the event twice.
            UsageLogger.log(UsageEvent.INSTRUCTIONS_VIEW);
            return new InstructionsOverlayImpl(this);
        }

        public Builder setColor(int colorResId) {
            // The id is resolved to a color value here, so color holds that value, not the
            // resource id. Resources.getColor throws Resources.NotFoundException for an unknown
            // id.
            this.color = this.activity.getResources().getColor(colorResId);
            return this;
        }

        public Builder setText(int textResId) {
            this.text = this.activity.getResources().getString(textResId);
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * There is no setter that clears fullScreen, so once it is set on a builder it stays true.
         */
        public Builder setFullScreen() {
            this.fullScreen = true;
            return this;
        }

        /**
         * Returns the resolved color value stored by setColor, or 0 if setColor was never called.
         */
        public final int getColor2() {
            return this.color;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final View getAnchorView() {
            return this.anchorView;
        }

        public final Listener getListener() {
            return this.listener;
        }

        public final String getText() {
            return this.text;
        }

        public final boolean isFullScreen() {
            return this.fullScreen;
        }
    }
}
