/*
 * Turns taps on the root view into overlay dismissal, and answers visibility queries about base
 * overlays and popovers. The touch listener records whether both the down and the up landed inside
 * the root but outside every visible base overlay. On up, screenTap tries three steps in order:
 * hide visible popovers, end navigation, then toggle pinned overlays; the first step that acts
 * stops the chain. Pinned status is kept here as a list of names added through pinOverlay and read
 * by the isPinned predicate.
 */
package com.renrovo.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IScreenManager;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager implements IScreenManager {
	@IInjector.Inject
	private ViewGroup root;
	@IInjector.Inject
	private IOverlayManager baseOverlayManager;
	@IInjector.Inject
	private IPopoverManager popoverManager;
	@IInjector.Inject
	private IOverlayNavigationManager navigationManager;
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	private List<String> pinnedOverlays;
	/**
	 * Time of the previous ACTION_UP, used to suppress taps that follow too quickly.
	 */
	private long timeUp;

	@IInjector.InjectCompleted
	protected void created() {
		pinnedOverlays = new ArrayList<String>();
		root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// Despite its name, this is the time of the current up event.
						long timeDown = System.currentTimeMillis();
						insideUp = matchContainer((int)event.getRawX(), (int)event.getRawY());
						// For example, with ups at 1000 and 1150 ms the gap is 150, which is not
						// over 200, so the second tap is ignored. timeUp still moves to 1150, so a
						// third up at 1300 is ignored as well.
						if (timeDown - timeUp > DOUBLE_TAP_INTERVAL)
							screenTap();
						timeUp = timeDown;
						break;
					case MotionEvent.ACTION_DOWN:
						insideDown = matchContainer((int)event.getRawX(), (int)event.getRawY());
						break;
				}
				// Consuming every event keeps the later events of the gesture coming to this
				// listener.
				return true;
			}
		});
	}
	
	@Override
	public void pinOverlay(String name) {
		if (!pinnedOverlays.contains(name))
			pinnedOverlays.add(name);
	}
	@Override
	public void unpinOverlay(String name) {
		pinnedOverlays.remove(name);
	}
	private void screenTap() {
		// A tap counts only when both the press and the release fell in the uncovered root area.
		if (!insideDown || !insideUp) {
			return;
		}
		if (handlePopover())
			return;
		if (handleNavigation())
			return;
		if (handlePinned()) {
		}
	}

	private static long DOUBLE_TAP_INTERVAL = 200;
	private boolean insideDown;
	private boolean insideUp;
	private boolean matchContainer(int x, int y) {
		// true when the point is inside the root but outside every visible overlay
		if (root == null)
			return false;
		// A single Rect is reused for the root check and for every overlay check.
		Rect r = new Rect();
		if (!isInsideRect(root, r, x, y))
			return false;
		for (OverlayInfo info : Iterables.monoFrom(baseOverlayManager.list()).where(isVisible).toList())
			if (isInsideRect(info.instanceView, r, x, y))
				return false;
		return true;
	}
	/**
	 * Uses screen coordinates, matching the raw event coordinates. Rect.contains excludes the
	 * right and bottom edges.
	 */
	private boolean isInsideRect(View v, Rect r, int x, int y) {
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		r.set(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
		return r.contains(x, y);
	}
	private boolean handlePopover() {
		List<OverlayInfo> visiblePopovers = Iterables.monoFrom(popoverManager.list()).where(isVisible).toList();
		if (visiblePopovers.size() > 0) {
			// All visible popovers are hidden within one begin/commit on the popover manager.
			popoverManager.begin();
			for (OverlayInfo info : visiblePopovers)
				popoverManager.hide(info.name);
			popoverManager.commit();
			return true;
		}
		return false;
	}
	private boolean handleNavigation() {
		if (navigationManager.isNavigationBegun()) {
			navigationManager.end();
			return true;
		}
		return false;
	}
	private boolean handlePinned() {
		// Returns false only when no listed base overlay is pinned. If any pinned overlay is
		// visible, the visible ones are hidden; otherwise every pinned overlay is shown, so
		// repeated taps toggle them.
		List<OverlayInfo> pinnedOverlays = Iterables.monoFrom(baseOverlayManager.list()).where(isPinned).toList();
		if (pinnedOverlays.size() <= 0)
			return false;
		List<OverlayInfo> visiblePinnedOverlays = Iterables.monoFrom(pinnedOverlays).where(isVisible).toList();
		if (visiblePinnedOverlays.size() > 0) {
			baseOverlayManager.begin();
			for (OverlayInfo info : visiblePinnedOverlays)
				baseOverlayManager.hide(info.name);
			baseOverlayManager.commit();
		} else {
			baseOverlayManager.begin();
			for (OverlayInfo info : pinnedOverlays)
				baseOverlayManager.show(info.name);
			baseOverlayManager.commit();
		}
		return true;
	}
	
	private Predicate<OverlayInfo> isVisible = new Predicate<OverlayInfo>() {
		@Override
		public Boolean invoke(OverlayInfo value) {
			return value == null ? false : value.visible;
		}
	};
	private Predicate<OverlayInfo> isVisibleAndNotMenuOrPinned = new Predicate<OverlayInfo>() {
		@Override
		public Boolean invoke(OverlayInfo value) {
			if (value.visible && !pinnedOverlays.contains(value.name)) {
				if (value.name.contains("overlaymenu"))
					return false;
				return true;
			}
			return false;
		}
	};
	private Predicate<OverlayInfo> isPinned = new Predicate<OverlayInfo>() {
		@Override
		public Boolean invoke(OverlayInfo value) {
			return value != null && pinnedOverlays.contains(value.name);
		}
	};

	/**
	 * Matches by name only; the callers read .visible afterwards to check visibility.
	 */
	private static Predicate<OverlayInfo> isVisibleTheSpecificOverlay(final String name){
		return new Predicate<OverlayInfo>() {
			@Override
			public Boolean invoke(OverlayInfo value) {
				return value.name.equals(name) ? true : false;
			}
		};
	}

	@Override
	public boolean overlayPinnedVisibile(String name) {
		// True only if the named overlay is listed by the base manager, pinned and visible.
		OverlayInfo overlay = Iterables.monoFrom(Iterables.monoFrom(baseOverlayManager.list()).where(isPinned).toList()).where(isVisibleTheSpecificOverlay(name)).firstOrDefault();
		return overlay != null && overlay.visible;
	}

	@Override
	public boolean overlayVisible(String name) {
		OverlayInfo overlay = Iterables.monoFrom(Iterables.monoFrom(baseOverlayManager.list()).toList()).where(isVisibleTheSpecificOverlay(name)).firstOrDefault();
		return overlay != null && overlay.visible;
	}

	@Override
	public void showAllpinned() {
		baseOverlayManager.begin();
		for (OverlayInfo info : Iterables.monoFrom(baseOverlayManager.list()).where(isPinned).toList())
			baseOverlayManager.show(info.name);
		baseOverlayManager.commit();
	}

	@Override
	public boolean popoverVisible(String name) {
		OverlayInfo overlay = Iterables.monoFrom(Iterables.monoFrom(popoverManager.list()).toList()).where(isVisibleTheSpecificOverlay(name)).firstOrDefault();
		return overlay != null && overlay.visible;
	}

	/**
	 * The popover and navigation steps both run without stopping each other. After them, only
	 * pinned base overlays that are visible are hidden, and unpinned base overlays are left as
	 * they are.
	 */
	@Override
	public void hideAll() {
		handlePopover();
		handleNavigation();
		baseOverlayManager.begin();
		for (OverlayInfo info : Iterables.monoFrom(Iterables.monoFrom(baseOverlayManager.list()).where(isPinned).toList()).where(isVisible).toList())
			baseOverlayManager.hide(info.name);
		baseOverlayManager.commit();
	}
}
