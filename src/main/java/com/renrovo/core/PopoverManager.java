/*
 * Wraps the root overlay manager so that only overlays created through it are tracked, listed and
 * reported, with at most one of them shown at a time. create records the name and creates the
 * overlay on the root, and show hides the previously shown one before showing the new one. Each
 * operation runs its own begin/commit on the root, so begin and commit on this wrapper add
 * nothing. created() must run after injection and before any other call, because it allocates the
 * lists and subscribes to the root; dispose undoes that subscription.
 */
package com.renrovo.core;

import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPopoverManager;

import java.util.ArrayList;
import java.util.List;

public class PopoverManager implements IPopoverManager {
	/**
	 * Names of overlays created through this manager; they filter both root events and list(). add
	 * always appends, so creating a name twice stores it twice, and each remove drops a single
	 * occurrence.
	 */
	private List<String> createOverlays;
	private List<IOverlayManagerListener> listeners;
	/**
	 * An empty string means no tracked overlay is shown; hide, destroy and a root hidden event
	 * reset it.
	 */
	private String currentShownOverlay;
	@IInjector.Inject
	private IOverlayManager rootManager;
	
	private IOverlayManagerListener rootListener;
	
	@IInjector.InjectCompleted
	protected void created() {
		createOverlays = new ArrayList<String>();
		listeners = new ArrayList<IOverlayManagerListener>();
		currentShownOverlay = "";
		
		rootListener = new IOverlayManagerListener() {
			@Override
			public void onOverlayShown(String overlayName) {
				if (createOverlays.contains(overlayName)) {
					for (IOverlayManagerListener listener : listeners)
						listener.onOverlayShown(overlayName);
				}
			}
			@Override
			public void onOverlayHidden(String overlayName) {
				if (createOverlays.contains(overlayName)) {
					// Resetting here keeps the state correct when the overlay is hidden directly
					// through the root manager rather than through hide().
					if (overlayName != null && overlayName.equals(currentShownOverlay))
						currentShownOverlay = "";
					for (IOverlayManagerListener listener : listeners)
						listener.onOverlayHidden(overlayName);
				}
			}
			@Override
			public void onOverlayDestroyed(String overlayName) {
				if (createOverlays.contains(overlayName)) {
					// Dropping the name means any later root events for it are no longer
					// forwarded.
					createOverlays.remove(overlayName);
					for (IOverlayManagerListener listener : listeners)
						listener.onOverlayDestroyed(overlayName);
				}
			}
			@Override
			public void onOverlayCreated(String overlayName) {
				if (createOverlays.contains(overlayName)) {
					for (IOverlayManagerListener listener : listeners)
						listener.onOverlayCreated(overlayName);
				}
			}
		};
		rootManager.addListener(rootListener);
	}
	
	@Override
	public void registerOverlayFactories(List<IOverlayFactory> factories) {
		throw new UnsupportedOperationException("factory should be registered in base overlay manager instance");
	}
	@Override
	public void dispose() {
		rootManager.removeListener(rootListener);
	}
	@Override
	public IOverlayManager begin() {
		return this;
	}
	@Override
	public IOverlayManager create(String overlayName, OverlayConfigBase config) {
		createOverlays.add(overlayName);
		rootManager.begin().create(overlayName, config).commit();
		return this;
	}
	@Override
	public IOverlayManager show(String overlayName) {
		// For example, after show("a"), calling show("b") hides "a" on the root and leaves
		// currentShownOverlay as "b". Showing the same name again hides it and then shows it
		// again.
		if (!currentShownOverlay.equals("")) {
			rootManager.begin().hide(currentShownOverlay).commit();
			currentShownOverlay = "";
		}
		currentShownOverlay = overlayName;
		rootManager.begin().show(overlayName).commit();
		return this;
	}
	@Override
	public IOverlayManager hide(String overlayName) {
		// Only the currently shown tracked name is hidden; any other name is ignored, even if the
		// root shows it.
		if (currentShownOverlay.equals(overlayName)) {
			currentShownOverlay = "";
			rootManager.begin().hide(overlayName).commit();
		}
		return this;
	}
	@Override
	public IOverlayManager destroy(String overlayName) {
		if (createOverlays.contains(overlayName)) {
			createOverlays.remove(overlayName);
			if (currentShownOverlay.equals(overlayName))
				currentShownOverlay = "";
			rootManager.begin().destroy(overlayName).commit();
		}
		return this;
	}
	@Override
	public void commit() {
		// nothing to do at this layer: every call is already committed on the rootManager
	}
	@Override
	public List<OverlayInfo> list() {
		// The root's list is narrowed to the entries whose names were created here.
		return Iterables.monoFrom(rootManager.list()).where(isCreatedFromHere).toList();
	}
	@Override
	public void addListener(IOverlayManagerListener listener) {
		// A listener added twice is stored once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}
	@Override
	public void removeListener(IOverlayManagerListener listener) {
		listeners.remove(listener);
	}
	
	
	private Predicate<OverlayInfo> isCreatedFromHere = new Predicate<OverlayInfo>() {
		@Override
		public Boolean invoke(OverlayInfo value) {
			return value!=null && createOverlays.contains(value.name);
		}
	};
}
