/*
 * Creates and tracks alerts drawn as views on the injected root view group. build() returns an
 * Alert that is both builder and alert: setters fill its text and buttons, create() returns the
 * same object, show() inflates its layout through the view binder and brings it to the front, and
 * dismiss() removes the view and clears its bindings. Shown alerts are held in a list so
 * clearAllAlerts can dismiss them all.
 */
package com.renrovo.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Action;
import com.renrovo.core.interfaces.IAlertManager;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

import java.util.ArrayList;
import java.util.List;

public class AlertManager implements IAlertManager {


	@IInjector.Inject
	private Activity activity;

	@IInjector.Inject
	private Context context;

	@IInjector.Inject
	private ModuleDivaConfig config;

	@IInjector.Inject
	private IViewBinder viewBinder;

	@IInjector.Inject
	private ViewGroup rootView;

	private List<IAlert> alerts;

	@SuppressWarnings("unused")
	@IInjector.InjectCompleted
	protected void created() {
		alerts = new ArrayList<IAlert>();
	}


	@Override
	public IAlertBuilder build() {
		return new Alert();
	}

	@Override
	public void clearAllAlerts() {
		// Iterates a copy because each dismiss removes the alert from the same list.
		for(IAlert alert: new ArrayList<IAlert>(alerts)){
			alert.dismiss();
		}
		alerts.clear();
	}

	/**
	 * Inner class that reads the outer injected context, config, binder and root view, so alerts
	 * must be built after injection completes; layoutId is taken from the config when the alert is
	 * constructed.
	 */
	class Alert implements IAlertBuilder, IAlert{
		private View view = null;
		private Action<IAlert> action = null;
		private String title = "";
		private String message = "";
		private String dismissButtonText = "";
		private String actionButtonText = "";
		private boolean dismissButtonEnabled;
		private boolean actionButtonEnabled;
		private int layoutId = config.alertDefaultLayoutId;

		private Alert(){

		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public String getDismissButtonText() {
			return dismissButtonText;
		}

		public String getActionButtonText() {
			return actionButtonText;
		}

		public boolean isDismissButtonEnabled() {
			return dismissButtonEnabled;
		}

		public boolean isActionButtonEnabled() {
			return actionButtonEnabled;
		}

		public void doDismiss() {
			dismiss();
		}

		public void doAction() {
			if( action!=null){
				action.invoke(this);
			}
		}

		@Override
		public IAlertBuilder setTitle(int resourceId) {
			// The current title is the fallback, so an id of 0 or one missing from resources
			// leaves the title unchanged.
			this.title = safeGetString(resourceId,this.title);
			return this;
		}

		@Override
		public IAlertBuilder setTitle(String value) {
			// Passing 0 skips the resource lookup, so this only turns a null into an empty string.
			this.title = safeGetString(0,value);
			return this;
		}

		@Override
		public IAlertBuilder setMessage(int resourceId) {
			this.message = safeGetString(resourceId,this.message);
			return this;
		}

		@Override
		public IAlertBuilder setMessage(String value) {
			this.message = safeGetString(0,value);
			return this;
		}

		@Override
		public IAlertBuilder setDismissButton(int resourceId) {
			this.dismissButtonEnabled = true;
			this.dismissButtonText = safeGetString(resourceId,this.dismissButtonText);
			return this;
		}

		@Override
		public IAlertBuilder setDismissButton(String value) {
			this.dismissButtonEnabled = true;
			this.dismissButtonText = safeGetString(0,value);
			return this;
		}

		@Override
		public IAlertBuilder setActionButton(int resourceId, Action<IAlert> action) {
			this.actionButtonEnabled = true;
			this.action = action;
			this.actionButtonText = safeGetString(resourceId,this.actionButtonText);
			return this;
		}

		@Override
		public IAlertBuilder setActionButton(String value, Action<IAlert> action) {
			this.actionButtonEnabled = true;
			this.action = action;
			this.actionButtonText = safeGetString(0,value);
			return this;
		}

		@Override
		public IAlertBuilder setCustomLayout(int layoutId) {
			this.layoutId = layoutId;
			return this;
		}

		@Override
		public IAlert create() {
			return this;
		}

		@Override
		public void show() {
			// The null view check makes repeated show calls do nothing, and a layout id of 0 shows
			// nothing; after dismiss clears the view, show inflates it again.
			if (this.view==null && this.layoutId!=0) {

				// inflate view
				this.view = viewBinder.inflate(context, this, this.layoutId, null);

				// add to rootView and raise it up
				rootView.addView(view);
				view.bringToFront();

				// add the new alert to the alerts list
				alerts.add(this);
			}
		}

		@Override
		public void dismiss() {

			// Removing from the list works whether or not the alert was ever shown.
			alerts.remove(this);

			if (this.view!=null) {
				// remove view from root view
				rootView.removeView(this.view);

				// clear binding
				viewBinder.clearBindingForViewAndChildren(this.view);
				this.view = null;

			}
		}
	}

	private String safeGetString(int resourceId, String defaultValue){
		// Only positive ids are looked up; a missing resource falls through to the default.
		if(resourceId>0){
			try{
				return context.getResources().getString(resourceId);
			}catch(Resources.NotFoundException e){
			}
		}
		return defaultValue!=null ? defaultValue : "";
	}
}
