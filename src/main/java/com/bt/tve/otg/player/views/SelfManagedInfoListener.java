package com.bt.tve.otg.player.views;

/**
 * An info-visibility listener whose player has no overlay state manager: its info overlay shows
 * and hides itself at once instead of asking the manager.
 */
public interface SelfManagedInfoListener extends BaseInfoOverlay.OnInfoVisibilityListener {
}
