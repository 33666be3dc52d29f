/*
 * Shows and hides a player info panel found by id inside a given view, either directly or through
 * a shared overlay state manager taken from the player fragment's view model. The constructor
 * calls the subclass's bindViews before wiring the close button. It then starts the panel hidden
 * and registers the overlay as an info listener when a manager exists. When the visibility
 * listener is a SelfManagedInfoListener, show and close act on the view at once; otherwise they
 * ask the manager, which answers through setPlayerInfo. Every hide reports to the visibility
 * listener.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class BaseInfoOverlay implements PlayerOverlayManager.PlayerInfoListener {

    public final String logTag = BaseInfoOverlay.class.getSimpleName();

    public final PlayerOverlayManager overlayStateManager;
    public final View infoOverlay;
    public final OnInfoVisibilityListener listener;

    /**
     * bindViews runs inside this superclass constructor, before subclass field initializers run,
     * so a subclass must not give an initializer to any field that its bindViews assigns.
     */
    public BaseInfoOverlay(View v, OnInfoVisibilityListener listener, BasePlayerFragment playerFragment) {
        this.listener = listener;
        infoOverlay = v.findViewById(R.id.info_overlay);
        if (playerFragment != null) {
            this.overlayStateManager = playerFragment.getViewModel().getOverlayStateManager();
        } else {
            this.overlayStateManager = null;
        }

        bindViews(v);
        v.findViewById(R.id.close_info_btn).setOnClickListener(v1 -> onCloseButtonClick(v1));

        infoOverlay.setVisibility(View.GONE);
        if (overlayStateManager != null) {
            overlayStateManager.addListener(overlayStateManager.getListeners(), this);
        } else {
            Log.w(logTag, "PlayerOverlayStateManager null, can't add listener");
        }
    }

    abstract void bindViews(View v);

    private void onCloseButtonClick(View v) {
        if (listener instanceof SelfManagedInfoListener) {
            hideInfo(true);
        } else {
            // request hide info
            if (overlayStateManager != null) {
                overlayStateManager.requestToHidePlayerInfo();
            } else {
                Log.w(logTag, "PlayerOverlayStateManager null, can't requestToHideInfo");
            }
        }
    }

    @Override
    public Task<Boolean> setPlayerInfo(boolean shown) {
        if (shown) {
            Log.d(logTag, "Showing info overlay");
            infoOverlay.setVisibility(View.VISIBLE);
        } else {
            hideInfo(true);
        }
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * The visibility listener must be non-null here; notify is handed to applyVisibility
     * unchanged, which lets a PiP change hide the panel with false.
     */
    public void hideInfo(boolean notify) {
        Log.d(logTag, "Hiding info overlay");
        infoOverlay.setVisibility(View.GONE);
        listener.applyVisibility(notify);
    }

    /**
     * isShown also needs the view attached and every ancestor visible, so this can be false while
     * the panel itself is VISIBLE.
     */
    public boolean isInfoShown() {
        return infoOverlay.isShown();
    }

    public void showInfo() {
        if (listener instanceof SelfManagedInfoListener) {
            Log.d(logTag, "Showing info overlay");
            infoOverlay.setVisibility(View.VISIBLE);
        } else {
            // request show info
            if (overlayStateManager != null) {
                overlayStateManager.requestToShowPlayerInfo();
            } else {
                Log.w(logTag, "PlayerOverlayStateManager null, can't requestToShowPlayerInfo");
            }
        }
    }

    @Override
    public void onPipModeChanged(boolean isPipMode) {
        hideInfo(false);
    }
    public abstract void bindData(Object data);

    public  interface  OnInfoVisibilityListener {

        void applyVisibility(boolean isInfoVisible);
    }
}
