/*
 * Places caller-supplied views into named locations of a layout inflated from config.rootLayoutId,
 * which covers rootView at full size. A location is found by its resource id name, first in the
 * inflated layout and then in views already added. It acts only as a template: each view goes into
 * a new empty group of the same class, with copied layout params, added beside the location in the
 * location's parent. Entries whose location cannot be found yet are kept unbased and retried by
 * checkRepase whenever a located entry is added. Entering, exiting and removing run the in or out
 * animation from the registry through the injected animator.
 */
package com.renrovo.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reflection.Reflector;
import com.renrovo.core.interfaces.IViewAnimation;
import com.renrovo.core.interfaces.IViewAnimationListener;
import com.renrovo.core.interfaces.IViewAnimationRegistry;
import com.renrovo.core.interfaces.IViewAnimator;
import com.renrovo.core.interfaces.IViewManager;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

import java.util.HashMap;
import java.util.Map;

public class ViewManager implements IViewManager, IDisposable {
	@IInjector.Inject private ModuleDivaConfig  	config				;
	@IInjector.Inject private IViewAnimationRegistry animationProvider	;
	@IInjector.Inject private Activity  			activity			;
	@IInjector.Inject private Context  				context				;
	@IInjector.Inject private ViewGroup 			rootView			;
	@IInjector.Inject private ILogger  				logger = NullLogger.instance;
	@IInjector.Inject private IViewAnimator 		viewAnimator		;
	
	/**
	 * Stays null until created() runs; before then every location lookup fails and logs an error.
	 */
	private ViewGroup containerView ;
	/**
	 * Keyed by caller id with one entry per id; adding a duplicate id first removes the old entry
	 * with its out animation.
	 */
	private Map<String, ViewEntry> entries;
	
	@IInjector.InjectCompleted protected void created() {
		entries = new HashMap<String, ViewEntry>();
		
		LayoutInflater lf = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
		// Inflated without a parent, so the layout's own root becomes the container; it is then
		// added to rootView with MATCH_PARENT in both directions and raised above rootView's other
		// children.
		containerView= (ViewGroup)lf.inflate(config.rootLayoutId, null);
		rootView.addView(containerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		containerView.bringToFront();
	}	
	
	/**
	 * If the location is not found, parent and container stay null, so the entry is stored unbased
	 * and waits for a later rebase. The lookup runs before the entry is stored, so the new view's
	 * own children cannot serve as its location.
	 */
	@Override
	public IViewManager addViewById(String id, View view, String location, String animation) {
		logger.info("adding view with id '"+id+"' location '"+location+"' animation '"+animation+"'");
		ViewGroup ls = findLocationContainer(location);
		if (ls == null)
			logger.warning("location '"+location+"' not found yet");
		
		ViewGroup nc = ls != null ? cloneViewGroup(ls) : null;
		ViewGroup ob = ls != null ? (ViewGroup)ls.getParent() : null;
		ViewEntry e = new ViewEntry(
				ob, nc,
				view,
				animationProvider.getAnimation(animation, location),
				animationProvider.getReverseAnimation(animation, location),
				viewAnimator,
				location
		);
		
		addEntryById(id, e);
		checkRepase(e);
		return this;
	}

	/**
	 * view is an out-parameter: when an entry existed and the array has at least one slot, slot 0
	 * receives the removed view. It is read before removal because exitAndDispose on an unbased
	 * entry disposes at once and sets entry.view to null.
	 */
	@Override
	public IViewManager removeViewByid(String id, View[] view) {
		logger.info("removing view with id '"+id+"'");
		ViewEntry old = entries.get(id);
		View removed = old != null ? old.view : null;
		ViewEntry e = removeEntryById(id);
		if (e != null && view != null && view.length > 0)
			view[0] = removed;
		
		return this;
	}

	@Override
	public IViewManager enterViewById(String id) {
		logger.info("entering view with id '"+id+"'");
		enterEntryById(id);
		return this;
	}

	@Override
	public IViewManager exitViewById(String id) {
		logger.info("exiting view with id '"+id+"'");
		exitEntryById(id);
		return this;
	}
	
	/**
	 * Disposes each entry at once with no out animation, detaching based views from their parents,
	 * then empties the map.
	 */
	@Override
	public void dispose() {
		for (ViewEntry e : entries.values())
			e.dispose();
		entries.clear();
	}
	
	// entries added before their location existed get rebased once a located entry is added
	private void checkRepase(ViewEntry e) {
		if (e.isBased()) {
			for (ViewEntry vi : entries.values()) {
				if (!vi.isBased()) {
					logger.info("checking entry for location '"+vi.location+"' to rebase");
					ViewGroup ls = findLocationContainer(vi.location);
					if (ls != null) {
						logger.info("rebasing using newly added location '"+vi.location+"'");
						ViewGroup nc = cloneViewGroup(ls);
						vi.rebase((ViewGroup)ls.getParent(), nc);
					}
				}
			}
		}
	}
	
	private void addEntryById(String id, ViewEntry e) {
		if (entries.containsKey(id)) {
			logger.error("entry id '"+id+"' already present, removing");
			removeEntryById(id);
		}
		
		entries.put(id, e);
	}
	
	/**
	 * Returns the removed entry, or null with a warning for an unknown id. For a based entry the
	 * out animation plays, and disposal happens only when it ends.
	 */
	private ViewEntry removeEntryById(String id) {
		ViewEntry e = entries.remove(id);
		if (e == null)
			logger.warning("entry id '"+id+"' is not present");
		else {
			e.exitAndDispose();
		}
		
		return e;
	}
	
	private void enterEntryById(String id) {
		ViewEntry e;
		e = entries.get(id);
		if (e == null)
			logger.warning("entry id '"+id+"' is not present");
		else {
			e.enter();
		}
	}
	
	private void exitEntryById(String id) {		
		ViewEntry e;
		e = entries.get(id);
		if (e == null)
			logger.warning("entry id '"+id+"' is not present");
		else {
			e.exit();
		}
	}
	
	/**
	 * getIdentifier returns 0 for an unknown name in the app package. The inflated container is
	 * searched first, then each entry's view in HashMap order, and the first match wins. Returns
	 * null when the container is missing, the name is unknown or no view matches; throws when the
	 * match is not a ViewGroup.
	 */
	private ViewGroup findLocationContainer(String location) {
		ViewGroup ls = null;
		
		if (containerView == null) {
			logger.error("root view not set, please call setRootView before");
		} else {
			int i = context.getResources().getIdentifier(location, "id", context.getPackageName());
			if (i == 0)
				logger.error("failed finding location '"+location+"', identifier does not exist");
			else {
				View v = containerView.findViewById(i);
				if (v != null) {
					logger.info("found location '"+location+"' int root view");
				}
				// if identifier not in root layout containerView, look for identifier in existing entries
				else {
					for (ViewEntry e : entries.values()) {
						v = e.view.findViewById(i);
						if (v != null) {
							logger.info("found location '"+location+"' in child location '"+e.location+"'");
							break;
						}
					}
				}
				
				if (v == null)
					logger.error("failed finding location '"+location+"' int root view and child locations, identifier not found");
				else if (v instanceof ViewGroup)
					ls = (ViewGroup)v;
				else {
					logger.error("failed finding location '"+location+"', found a non-ViewGroup instance view");
					throw new RuntimeException("location for ViewManager must inherit from ViewGroups");
				}
			}
		}
		
		return ls;
	}

	/**
	 * The copy is built through the class's one-argument Context constructor, using the template's
	 * context, and any failure is rethrown as RuntimeException. Params are copied only for the
	 * Relative, Frame and Linear families; other types leave the copy without params.
	 */
	private ViewGroup cloneViewGroup(ViewGroup group) {
		ViewGroup newGroup;
		try {
			newGroup = (ViewGroup) Reflector.createInstance(
					group.getClass(),
					new Class<?>[] { Context.class },
					new Object[] { group.getContext() });
			
			ViewGroup.LayoutParams p = group.getLayoutParams();
			if (p instanceof RelativeLayout.LayoutParams)
				newGroup.setLayoutParams(new RelativeLayoutParams(p));
			else if (p instanceof FrameLayout.LayoutParams)
				newGroup.setLayoutParams(new FrameLayoutParams(p));
			else if (p instanceof LinearLayout.LayoutParams)
				newGroup.setLayoutParams(new LinearLayoutParams(p));
		} catch (Exception e) {
			logger.error("failed creating instance of class '" + group.getClass() +"' using 1-parameter constructor");
			throw new RuntimeException("failed creating instance of class '" + group.getClass() +"' using 1-parameter constructor");
		}
		return newGroup;
	}
	
	/**
	 * The LayoutParams(ViewGroup.LayoutParams) constructor copies only width and height, so the
	 * gravity and margins are copied here when the source is of the same family.
	 */
	static class FrameLayoutParams extends FrameLayout.LayoutParams {
		public FrameLayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			
			if (source instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams s = (FrameLayout.LayoutParams)source;
				gravity 		= s.gravity		;
				bottomMargin 	= s.bottomMargin;
				height 			= s.height		;
				leftMargin 		= s.leftMargin	;
				rightMargin 	= s.rightMargin	;
				topMargin 		= s.topMargin	;
				width 			= s.width		;
			}
		}
	}
	
	/**
	 * Same pattern as FrameLayoutParams, with weight also copied.
	 */
	static class LinearLayoutParams extends LinearLayout.LayoutParams {
		public LinearLayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			
			if (source instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams s = (LinearLayout.LayoutParams)source;
				gravity 		= s.gravity		;
				bottomMargin 	= s.bottomMargin;
				height 			= s.height		;
				leftMargin 		= s.leftMargin	;
				rightMargin 	= s.rightMargin	;
				topMargin 		= s.topMargin	;
				width 			= s.width		;
				weight			= s.weight		;
			}
		}
	}
	
	static class RelativeLayoutParams extends RelativeLayout.LayoutParams {
		public RelativeLayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			
			if (source instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams)source;
				alignWithParent 	= s.alignWithParent;
				bottomMargin 		= s.bottomMargin;
				height 				= s.height;
				leftMargin 			= s.leftMargin;
				rightMargin 		= s.rightMargin;
				topMargin 			= s.topMargin;
				width 				= s.width;
				
				// getRules has one slot per verb index, and 0 means the rule is unset, so only
				// nonzero slots are re-added. A slot can hold either an anchor view id or
				// RelativeLayout.TRUE.
				int[] sr = s.getRules();
				for (int i = 0; i < sr.length; i++) 
					if (sr[i] != 0)
						addRule(i, sr[i]);
			}
		}
	}
	
	/**
	 * Holds one view with its wrapper container and the parent the container is added to. based is
	 * true only when both parent and container are non-null. attached records whether the view
	 * should be showing; for unbased entries enter and exit only flip it, so a later rebase knows
	 * to attach.
	 */
	static class ViewEntry implements IDisposable {
		private boolean disposed;
		private boolean attached;
		public ViewGroup parent;
		public ViewGroup container;
		public View view;
		public IViewAnimation inAnimation;
		public IViewAnimation outAnimation;
		public final String location;
		private IViewAnimator animator;
		private boolean based;
		
		public ViewEntry(ViewGroup parent, ViewGroup container, View view, IViewAnimation inAnimation, IViewAnimation outAnimation, IViewAnimator animator, String location) {
			this.parent = parent;
			this.container = container;
			this.view = view;
			this.inAnimation = inAnimation;
			this.outAnimation = outAnimation;
			this.animator = animator;
			this.location = location;
			
			this.based = this.parent != null && this.container != null;
		}
		
		public void rebase(ViewGroup parent, ViewGroup container) {
			if (disposed)
				return;
			this.parent = parent;
			this.container = container;
			this.based = this.parent != null && this.container != null;
			
			// this view entry is already attached, need to re-attach to new container and parent
			if (this.based && attached) {
				// Attaches without an animation and shows the view at once, since its enter
				// already happened while it was unbased.
				this.container.addView(this.view);
				this.parent.addView(this.container);
				this.view.setVisibility(View.VISIBLE);
			}
		}
		
		public boolean isBased() {
			return based;
		}
		
		/**
		 * The view is made INVISIBLE before attaching so it does not appear before the animation
		 * starts; inListener shows it on start. attach skips work when already attached, so a
		 * repeated enter only replays the animation.
		 */
		public void enter() {
			if (disposed)
				return;
			if (!based)
				attached = true;
			else {
				this.view.setVisibility(View.INVISIBLE);
				attach();
				animator.animate(this.view, inAnimation, inListener);
			}
		}
		
		/**
		 * The view stays attached during the out animation; outListener hides and detaches it only
		 * when the animation ends.
		 */
		public void exit() {
			if (disposed)
				return;
			if (!based)
				attached = false;
			else {
				this.view.setVisibility(View.VISIBLE);
				animator.animate(this.view, outAnimation, outListener);
			}
		}
		
		/**
		 * An unbased entry has nothing to animate, so it is disposed at once.
		 */
		public void exitAndDispose() {
			if (disposed)
				return;
			view.setVisibility(View.VISIBLE);
			if (!based)
				dispose();
			else {
				animator.animate(this.view, outAnimation, outDisposeListener);
			}
		}
		
		/**
		 * detach must run before the references are cleared because it needs container, parent and
		 * view. After this every public method returns early and every listener does nothing.
		 */
		@Override
		public void dispose() {
			disposed = true;
			detach();
			container = null;
			parent = null;
			this.view = null;
			this.inAnimation = null;
			this.outAnimation = null;
			this.animator = null;
		}
		
		/**
		 * Container is filled before it is added to parent.
		 */
		private void attach() {
			if (attached)
				return ;
			if (based) {
				container.addView(view);
				parent.addView(container);
			}
			attached = true;
		}
		
		private void detach() {
			if (!attached)
				return;
			if (based) {
				container.removeView(view);
				parent.removeView(container);
			}
			attached = false;
		}
		
		/**
		 * Each listener checks disposed because an animation can still end after the entry was
		 * disposed, for example by ViewManager.dispose.
		 */
		private IViewAnimationListener inListener = new IViewAnimationListener() {
			@Override
			public void onStartAnimate(View animated) {
				if (!disposed)
					animated.setVisibility(View.VISIBLE);
			}
			@Override
			public void onEndAnimate(View animated) { }
			@Override
			public void onAnimate(View animated, float percentage) {}
		};
		
		private IViewAnimationListener outListener = new IViewAnimationListener() {
			@Override
			public void onStartAnimate(View animated) {
				if (!disposed)
					animated.setVisibility(View.VISIBLE);
			}
			@Override
			public void onEndAnimate(View animated) { 
				if (!disposed) {
					animated.setVisibility(View.INVISIBLE);
					detach();
				}
			}
			@Override
			public void onAnimate(View animated, float percentage) {}
		};
		
		/**
		 * GONE, then dispose, which also detaches the view and its container.
		 */
		private IViewAnimationListener outDisposeListener = new IViewAnimationListener() {
			@Override
			public void onStartAnimate(View animated) {
				if (!disposed)
					animated.setVisibility(View.VISIBLE);
			}
			@Override
			public void onEndAnimate(View animated) { 
				if (!disposed) {
					animated.setVisibility(View.GONE);
					dispose();
				}
			}
			@Override
			public void onAnimate(View animated, float percentage) {}
		};
	}
}
