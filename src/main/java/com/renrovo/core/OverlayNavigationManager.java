/*
 * Runs a navigation session on top of the overlay manager. Between begin and end, navigate opens
 * an overlay and closes whatever this session has open at the same location, close removes one
 * overlay, and end closes them all. Each call wraps its commands in one overlay manager
 * transaction. A map records the overlays this session opened: true means the session created the
 * overlay and destroys it on close, and false means the overlay already existed, so it is only
 * hidden. Listeners are told of openings and closings as the commands are queued.
 */
package com.renrovo.core;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlayNavigationManager implements IOverlayNavigationManager {

	@IInjector.Inject
	private IOverlayManager overlayManager;
	@IInjector.Inject
	private IAnalyticsEventTracker eventTracker;
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	private boolean currentNavigating;
	private List<IOverlayNavigationManager.IOverlayNavigationListener> currentListeners;
	private String currentActionItemAnalyticIdActive;
	/**
	 * Maps each name to its created-here flag; its keys are the only overlays that end and
	 * navigate hide or destroy.
	 */
	private Map<String, Boolean> openedOverlaysCreatedHere;

	/**
	 * Narrows the overlay manager's list to the names tracked in the map; a tracked name not yet
	 * in that list is skipped.
	 */
	private Predicate<OverlayInfo> isOverlayFromThisInstance = new Predicate<OverlayInfo>() {
		@Override
		public Boolean invoke(OverlayInfo o) {
			return 	openedOverlaysCreatedHere.keySet().contains(o.name);
		}
	};
	@IInjector.InjectCompleted
	protected void created() {
		currentListeners = new CopyOnWriteArrayList<IOverlayNavigationManager.IOverlayNavigationListener>();
		openedOverlaysCreatedHere = new HashMap<String, Boolean>();
	}

	@Override
	public void begin() {
		begin(null, null);
	}

	@Override
	public void begin(IOverlayNavigationListener listener, ActionItem actionItem) {
		logger.info("opening navigation");

		if (currentNavigating)
			logger.warning("already navigating, forced end of previous navigation");
		
		// An open event is tracked only for a non-empty analytic tag, and the tag is stored so end
		// can send the matching close event.
		if (actionItem != null && !actionItem.getAnalyticTag().equals("")) {
			AnalyticsCoreEvents.AnalyticsDataOverlayOpen overlayAnalytic = new AnalyticsCoreEvents.AnalyticsDataOverlayOpen(actionItem.getAnalyticTag(), false);
			eventTracker.track(new AnalyticsPayload(overlayAnalytic));
		}
			
		currentActionItemAnalyticIdActive = actionItem != null ? actionItem.getAnalyticTag() : "";
		
		// A begin while already navigating keeps the earlier listeners and tracked overlays; the
		// new listener is added only once.
		if (listener != null && !currentListeners.contains(listener))
			currentListeners.add(listener);

		currentNavigating = true;
	}

	@Override
	public void end() {
		logger.info("closing navigation");
		
		if (!currentNavigating) {
			logger.warning("not navigating, end discarded");
		}
		else {
			if (!currentActionItemAnalyticIdActive.equals("")) {
				AnalyticsCoreEvents.AnalyticsDataOverlayClose overlayAnalytic = new AnalyticsCoreEvents.AnalyticsDataOverlayClose(currentActionItemAnalyticIdActive, false);
				eventTracker.track(new AnalyticsPayload(overlayAnalytic));
				currentActionItemAnalyticIdActive = "";
			}
			
			overlayManager.begin();
			// Example: with A created here and B only shown here, both are hidden, only A is
			// destroyed, and each listener hears onOverlayClosed for A and for B before onEnd.
			for (OverlayInfo oi : Iterables.monoFrom(overlayManager.list()).where(isOverlayFromThisInstance).toList()) {
				overlayManager.hide(oi.name);
				Boolean createdHere = openedOverlaysCreatedHere.get(oi.name);
				if (createdHere != null && createdHere) overlayManager.destroy(oi.name);
				for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners)
					l.onOverlayClosed(oi.name);
			}
			// Cleared after the loop, so tracked names that weren't in the manager's list are
			// forgotten as well.
			openedOverlaysCreatedHere.clear();
			
			for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners)
				l.onEnd();

			// Listeners have already been told, but the queued hide and destroy commands are only
			// handed to the scheduler by this commit.
			overlayManager.commit();

			// Listeners belong to one session and are dropped here, so each begin must register
			// its listener again.
			currentListeners.clear();
			currentNavigating = false;
		}
	}

	@Override
	public void navigate(String overlay, OverlayConfigBase config) {
		logger.info("navigating to '" + overlay + "'");

		if (!currentNavigating) {
			logger.error("navigation not started, navigate command discarded");
		}
		else {
			overlayManager.begin();

			// Only this session's overlays at the new config's default location are closed;
			// overlays at other locations stay open.
			for (OverlayInfo oi : Iterables.monoFrom(overlayManager.list()).where(isOverlayFromThisInstance).where(isOverlayAtLocation(config.defaultLocation())).toList()) {
				overlayManager.hide(oi.name);
				Boolean createdHere = openedOverlaysCreatedHere.get(oi.name);
				if (createdHere != null && createdHere) overlayManager.destroy(oi.name);
					for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners)
						l.onOverlayClosed(oi.name);
					openedOverlaysCreatedHere.remove(oi.name);
			}
			overlayManager.create(overlay, config);
			overlayManager.show(overlay);
			
			for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners) 
				l.onOverlayOpened(overlay);
			// Marked true because this call created it, so a later close or end destroys it.
			openedOverlaysCreatedHere.put(overlay, true);
			overlayManager.commit();
		}
	}

	@Override
	public void navigate(String overlay) {
		logger.info("navigating to '" + overlay + "'");

		if (!currentNavigating) {
			logger.error("navigation not started, navigate command discarded");
		}
		else {
			// Looks the name up among live overlays; its stored location decides which of this
			// session's overlays it displaces.
			OverlayInfo oi = Iterables.monoFrom(overlayManager.list()).where(isOverlayWithName(overlay)).firstOrDefault();

			if (oi == null) {
				logger.error("navigation not started, no created overlay exist with name '" + overlay + "'");
			} 
			else {
				overlayManager.begin();

				for (OverlayInfo oi1 : Iterables.monoFrom(overlayManager.list()).where(isOverlayFromThisInstance).where(isOverlayAtLocation(oi.location)).toList()) {
					overlayManager.hide(oi1.name);
					Boolean createdHere = openedOverlaysCreatedHere.get(oi1.name);
					if (createdHere != null && createdHere) overlayManager.destroy(oi1.name);
					for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners) l.onOverlayClosed(oi1.name);
						openedOverlaysCreatedHere.remove(oi1.name);
				}

				overlayManager.show(overlay);
				for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners) l.onOverlayOpened(overlay);
				// Marked false because the overlay existed before, so close and end will only hide
				// it.
				openedOverlaysCreatedHere.put(overlay, false);
				overlayManager.commit();
			}
		}
	}

	@Override
	public void navigateReplace(String overlay, OverlayConfigBase config, String replacing) {
		logger.info("navigating to '" + overlay + "' replacing old '" + replacing + "'");

		if (!currentNavigating) {
		logger.error("navigation not started, navigate replace command discarded");
		}
		else {
			OverlayInfo oi = Iterables.monoFrom(overlayManager.list()).where(isOverlayWithName(replacing)).firstOrDefault();
			if (oi != null) {
				// The caller's config is changed in place to take the replaced overlay's location
				// and animation, so navigate hides that overlay together with anything else of
				// this session there. If replacing isn't found, the config is used as given.
				config.changeDefaultLocation(oi.location);
				config.changeDefaultAnimation(oi.animation);
			}

			navigate(overlay, config);
		}
	}

	@Override
	public void close(String overlay) {
		logger.info("closing '" + overlay + "'");

		if (!currentNavigating) {
			logger.error("navigation not started, close command discarded");
		}
		else {
			overlayManager.begin();
			overlayManager.hide(overlay);
			// Destroys unless the name is marked false, so an untracked name is destroyed as well
			// as hidden.
			if (!Boolean.FALSE.equals(openedOverlaysCreatedHere.get(overlay))) overlayManager.destroy(overlay);
			openedOverlaysCreatedHere.remove(overlay);
			overlayManager.commit();
		
			for (IOverlayNavigationManager.IOverlayNavigationListener l : currentListeners) l.onOverlayClosed(overlay);

			// The closed name has already left the map, so it isn't counted even before the queued
			// commands run; once nothing tracked remains, the session ends itself.
			int overlays = Iterables.monoFrom(overlayManager.list()).where(isOverlayFromThisInstance).toList().size();

			if (overlays <= 0) {
				logger.info("no more overlays opened, performing a self-end command");
				end();
			}
		}
	}

	@Override
	public boolean isNavigationBegun() {
		return currentNavigating;
	}

	private Predicate<OverlayInfo> isOverlayAtLocation(final String location) {
		return new Predicate<OverlayInfo>() {
			@Override
			public Boolean invoke(OverlayInfo o) {
				return o.location.equals(location);
			}
		};
	}

	private Predicate<OverlayInfo> isOverlayWithName(final String name) {
		return new Predicate<OverlayInfo>() {
			@Override
			public Boolean invoke(OverlayInfo o) {
				return o.name.equals(name);
			}
		};
	}
}
