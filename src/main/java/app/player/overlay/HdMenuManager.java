/*
 * Drives the player's video-quality menu. Show and hide requests go to the fragment's overlay
 * state manager, with which HdMenuOverlayListener is registered to open or dismiss the shared
 * PopupOverlay holding an HdMenuAdapter. The adapter lists every PlayerEngine.NetworkMode, ticks
 * the selected one, and on a tap saves the choice to preferences, closes the popup and sends an
 * analytics event. Closing the popup comes back through onDismissed, which asks the state manager
 * to hide the menu.
 */
package app.player.overlay;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.PlayerEngine;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.player.views.BasePlayerFragment;
import com.bt.tve.otg.player.views.PlayerOverlayManager;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.error.AnalyticsEvents;
import app.player.HdSettingProvider;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HdMenuManager implements PopupOverlay.PopupListener {
    public final String tag = HdMenuManager.class.getSimpleName();
    public final TextView label;
    public final HdMenuAdapter adapter;
    public final PlayerOverlayManager overlayState;
    public final HdMenuCallback callback;

    public interface HdMenuCallback {
        void onHdMenuDismiss();
    }

    /**
     * @param hdMenuLabel               the label button for quality selection
     * @param hdMenuCallback            the hd menu callback interface
     * @param mBasePlayerFragment       the BasePlayerFragment
     */
    public HdMenuManager(TextView hdMenuLabel, HdMenuCallback hdMenuCallback, BasePlayerFragment mBasePlayerFragment) {
        this.label = hdMenuLabel;
        this.callback = hdMenuCallback;
        adapter = new HdMenuAdapter();

        // A null fragment leaves overlayState null: no listener is registered, and show and hide
        // requests only log a warning.
        overlayState = mBasePlayerFragment != null ? mBasePlayerFragment.getViewModel().getOverlayStateManager() : null;
        if (overlayState != null) {
            // The listener is an inner class so it can reach this manager's label, adapter and
            // callback.
            overlayState.addListener(overlayState.getListeners(), new HdMenuOverlayListener());
        } else {
            Log.w(tag, "PlayerOverlayStateManager is null, can't add listener");
        }
    }

    public void hideHdMenu() {
        if (overlayState != null) {
            overlayState.requestToHideHdMenu();
        } else {
            Log.w(tag, "PlayerOverlayStateManager is null, can't requestToHideHdMenu");
        }
    }

    public boolean isPopupShowing() {
        // Checks the shared popup, so any showing popup counts, not only this menu.
        return PopupOverlay.isShowing();
    }

    public void showHdMenu() {
        if (overlayState != null) {
            overlayState.requestToShowHdMenu();
        } else {
            Log.w(tag, "PlayerOverlayStateManager is null, can't requestToShowHdMenu");
        }
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onDismissed() {
        // Runs when the shared popup closes for any reason, including a quality tap, and routes
        // through the state manager so its record of the menu stays in step.
        hideHdMenu();
    }

    public static class HdMenuAdapter extends RecyclerView.Adapter<HdMenuAdapter.HdMenuViewHolder> {
        public PlayerEngine.NetworkMode mSelectedQuality;

        public HdMenuAdapter() {
            // Starts from the saved setting so the current quality is ticked when the menu first
            // opens.
            this.mSelectedQuality = HdSettingProvider.getHdSetting();
        }

        private void onQualitySelected(PlayerEngine.NetworkMode quality, View v) {
            mSelectedQuality = quality;
            // Stores the enum constant's name. Dismissing ends in the overlay's onDismiss, which
            // notifies whichever listener that overlay was created with.
            PreferenceStore.getInstance().setHdSetting(mSelectedQuality.name());
            PopupOverlay.dismissCurrent();
            AnalyticsEvents.trackContextDetail(AnalyticsEvent.SETTING_UP_TO_HD, "player", quality.getMISName());
        }

        @Override
        public void onBindViewHolder(final HdMenuViewHolder holder, int position) {
            // Row position maps straight to declaration order, e.g. position 0 is the first
            // NetworkMode; getItemCount keeps positions within the values array.
            final PlayerEngine.NetworkMode quality = PlayerEngine.NetworkMode.values()[position];
            holder.bindItem(quality);

            // Holders are reused, so every bind sets either tick or no tick; only the selected
            // quality gets the tick and highlight colour.
            if (mSelectedQuality.equals(quality)) {
                holder.showTick();
            } else {
                holder.hideTick();
            }

            // The click handler captures this bind's quality and is replaced on each rebind.
            holder.itemView.setOnClickListener(v -> onQualitySelected(quality, v));
        }

        @Override
        public HdMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_listview, parent, false);
            return new HdMenuViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return PlayerEngine.NetworkMode.values().length;
        }

        public static class HdMenuViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;
            public final TextView tick;

            public HdMenuViewHolder(View itemView) {
                super(itemView);
                this.label = itemView.findViewById(R.id.popup_listview_textview);
                this.tick = itemView.findViewById(R.id.hd_tick);
            }

            public void bindItem(PlayerEngine.NetworkMode quality) {
                this.label.setText(quality.getLabel());
            }

            public void hideTick() {
                this.label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.subheading));
                tick.setVisibility(View.GONE);
            }

            public void showTick() {
                this.label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.tick_bg));
                tick.setVisibility(View.VISIBLE);
            }
        }
    }

    public class HdMenuOverlayListener implements PlayerOverlayManager.HdMenuListener {
        @Override
        public Task<Boolean> setHdMenu(boolean visible) {
            // Showing returns whether the popup actually opened; hiding always returns success.
            if (visible) {
                return Tasks.forResult(showHdMenuPopup());
            } else {
                dismissHdMenu();
                return Tasks.forResult(true);
            }
        }

        @Override
        public void onPipModeChanged(boolean isInPipMode) {
            // Entering or leaving picture-in-picture closes the menu either way.
            dismissHdMenu();
        }

        public final void dismissHdMenu() {
            PopupOverlay.dismissCurrent();
            // The caller is told after the dismiss request, even when no popup was showing.
            callback.onHdMenuDismiss();
        }

        /**
         * The width is four times the label width, clamped to 140–200 dp. On a density-2 screen, a
         * 40 px label wants 160 px, below the 280 px minimum, so it gets 280; a 120 px label wants
         * 480 px and is cut to 400.
         */
        public final boolean showHdMenuPopup() {
            final int iconWidthMultiplier = 4;
            final int minWidthDip = 140;
            final int maxWidthDip = 200;
            final int desiredWidth = label.getWidth() * iconWidthMultiplier;

            final DisplayMetrics metrics = TVEApplication.getInstance().getActivityResources().getDisplayMetrics();
            final int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minWidthDip, metrics);
            final int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDip, metrics);
            final int width = desiredWidth < min ? min : desiredWidth > max ? max : desiredWidth;

            // Asks for a triangle, no height limit (-1), no title icon or title, and passes true
            // as the adapter's warning flag. An existing overlay keeps the listener it was created
            // with.
            return PopupOverlay.getInstance(HdMenuManager.this).showPopup(adapter, label, true, width, -1, false, null, true);
        }
    }
}
