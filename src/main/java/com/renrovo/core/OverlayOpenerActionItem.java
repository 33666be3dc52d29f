/*
 * Action item that shows one overlay on run and hides it on cancel, each in its own overlay
 * manager transaction. It also listens to the manager, so its running state follows shows and
 * hides from any other source.
 */
package com.renrovo.core;

import com.renrovo.core.interfaces.IOverlayManager;

public class OverlayOpenerActionItem extends ActionItem implements IOverlayManager.IOverlayManagerListener {
	private IOverlayManager overlayManager;
	private String overlayName;

	public OverlayOpenerActionItem(String id, String title, String overlay, String data, IOverlayManager overlayManager) {
		super(id, title, data, "", "", "", "");

		this.overlayName = overlay;
		this.overlayManager = overlayManager;
		// Registered for the item's whole lifetime; dispose unregisters it.
		this.overlayManager.addListener(this);
	}

	@Override
	public void run() {
		// Running is set at once, before the scheduled show runs; onOverlayShown sets it again
		// when the show is processed.
		setRunning(true);
		overlayManager.begin().show(overlayName).commit();
	}

	@Override
	public void cancel() {
		setRunning(false);
		overlayManager.begin().hide(overlayName).commit();
	}

	@Override
	public void dispose() {
		super.dispose();
		overlayManager.removeListener(this);
	}

	@Override
	public void onOverlayHidden(String overlay) {
		if (overlay.equals(overlayName)) setRunning(false);
	}

	@Override
	public void onOverlayDestroyed(String overlay) {
	}

	@Override
	public void onOverlayShown(String overlay) {
		if (overlay.equals(overlayName)) setRunning(true);
	}

	@Override
	public void onOverlayCreated(String overlay) {
	}
}
