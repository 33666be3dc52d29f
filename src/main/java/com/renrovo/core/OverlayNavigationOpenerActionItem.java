/*
 * Action item that starts its own navigation session to show one existing overlay by name, and
 * uses the session's callbacks to keep its running state in step with that overlay.
 */
package com.renrovo.core;

import com.renrovo.core.interfaces.IOverlayNavigationManager;

public class OverlayNavigationOpenerActionItem extends ActionItem implements IOverlayNavigationManager.IOverlayNavigationListener {
	private IOverlayNavigationManager navigationManager;
	private String overlayName;
	private boolean started;
	
	public OverlayNavigationOpenerActionItem(String id, String title, String actionName, String data, IOverlayNavigationManager	navigationManager,  String unselectedIcon, String selectedIcon, String analyticTag, String tooltip) {
		super(id, title, data, unselectedIcon, selectedIcon, analyticTag, tooltip);

		this.overlayName = actionName;
		this.navigationManager = navigationManager;
	}

	@Override
	public void run() {
		// Any current session is ended first; when none is running, end only logs a warning.
		setRunning(true);
		navigationManager.end();
		started = true;
		// Registers itself both as the session listener and as the action item whose analytic tag
		// the session reports.
		navigationManager.begin(this, this);
		navigationManager.navigate(overlayName);
	}

	@Override
	public void cancel() {
		setRunning(false);
		if (started) {
			navigationManager.end();
			started = false;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void onOverlayOpened(String overlay) {
		if (overlay.equals(overlayName)) setRunning(true);
	}

	@Override
	public void onOverlayClosed(String overlay) {
		if (overlay.equals(overlayName)) setRunning(false);
	}

	@Override
	public void onEnd() {
		// The session has already ended, so cancel must not call end again.
		started = false;
	}
}
