/*
 * Runs a multicam action item for a set time: showWithTimeout starts the item, then after the
 * timeout on the UI thread it calls the callback and cancels the item. setParameters must be
 * called first because showWithTimeout uses the stored item; show, dismiss and dispose do nothing.
 */
package com.renrovo.multicam;

import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.INotificationManager;
import com.renrovo.settings.MulticamSettings;

import java.util.concurrent.TimeUnit;

public class NotificationManagerMulticam implements
		INotificationManager, IDisposable {

	private ActionItem actionItem;
	private MulticamSettings multicamSettings;
	
	
	@IInjector.InjectCompleted
	public void created() {
		
	}

	@Override
	public void setParameters(ActionItem actionItem) {
		this.actionItem = actionItem;
	}

	@Override
	public void show() {
	}

	@Override
	public void dismiss() {
	}

	@Override
	public void showWithTimeout(int timeoutMillis, final OnTooltipsComplete callback) {
		this.actionItem.run();
		UiThreadScheduler.instance.schedule(new Runnable() {

			@Override
			public void run() {
				callback.onTooltipsComplete();
				actionItem.cancel();
			}
		}, timeoutMillis, TimeUnit.MILLISECONDS);
	}

	@Override
	public void dispose() {
	}

}
