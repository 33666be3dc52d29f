/*
 * Resolves straight and reverse view animations by action name and screen location. A lookup tries
 * the exact name and location pair, then the location's default, then a global fallback entry that
 * starts as the empty animation and can be replaced with registerDefaultAnimation. Separate
 * methods map the AnimationDiva names to fixed in and out animations from ViewAnimatorUtils.
 */
package com.renrovo.core;

import com.renrovo.core.interfaces.IViewAnimation;
import com.renrovo.core.interfaces.IViewAnimationRegistry;

import java.util.HashMap;
import java.util.Map;

public class AnimationRegistry implements IViewAnimationRegistry {
	private Map<String, AnimationEntry> animations;
	private Map<String, AnimationEntry> defaultAnimationsByLocation;
	private AnimationEntry nullEntry = new AnimationEntry(ViewAnimatorUtils.Animations.empty, ViewAnimatorUtils.Animations.empty);

	public AnimationRegistry() {
		animations = new HashMap<String, AnimationRegistry.AnimationEntry>();
		defaultAnimationsByLocation = new HashMap<String, AnimationRegistry.AnimationEntry>();
	}
	
	@Override
	public void registerDefaultAnimation(IViewAnimation straight, IViewAnimation reverse) {
		// Both animations are required; if either is null the previous fallback stays.
		if(straight != null && reverse != null){
			nullEntry = new AnimationEntry(straight, reverse);
		}
	}

	@Override
	public void registerAnimation(String name, String location, IViewAnimation straight, IViewAnimation reverse) {
		putEntry(name, location, straight, reverse);
	}

	@Override
	public void registerAnimationForLocation(String location, IViewAnimation straight, IViewAnimation reverse){
		putDefaultEntry(location, straight, reverse);
	}
	
	@Override
	public IViewAnimation getAnimation(String name, String location) {
		return getEntry(name, location).straight;
	}

	@Override
	public IViewAnimation getReverseAnimation(String name, String location) {
		return getEntry(name, location).reverse;
	}

	@Override
	public IViewAnimation retrieveAnimationDiva(String name) {
		// valueOf is case-sensitive and throws IllegalArgumentException for any name that is not a
		// constant, such as "Fade" or "zoom".
		AnimationDiva val = AnimationDiva.valueOf(name);
		
		switch(val) {
		// Each scroll name returns the animation of the opposite side: scroll_left gives
		// scrollRightIn and scroll_down gives scrollTopIn.
		case scroll_left :
			return ViewAnimatorUtils.Animations.scrollRightIn;
		case scroll_right:
			return ViewAnimatorUtils.Animations.scrollLeftIn;
		case scroll_down:
			return ViewAnimatorUtils.Animations.scrollTopIn;
		case scroll_up:
			return ViewAnimatorUtils.Animations.scrollBottomIn;
		case fade:
			return ViewAnimatorUtils.Animations.fadeIn;
		default:
			return ViewAnimatorUtils.Animations.scrollRightIn;
		}
	}

	@Override
	public IViewAnimation retrieveReverseAnimationDiva(String name) {
		AnimationDiva val = AnimationDiva.valueOf(name);
		
		// Mirrors retrieveAnimationDiva with the matching Out animations, so each name gets a
		// paired in and out animation.
		switch(val) {
		case scroll_left :
			return ViewAnimatorUtils.Animations.scrollRightOut;
		case scroll_right:
			return ViewAnimatorUtils.Animations.scrollLeftOut;
		case scroll_down:
			return ViewAnimatorUtils.Animations.scrollTopOut;
		case scroll_up:
			return ViewAnimatorUtils.Animations.scrollBottomOut;
		case fade:
			return ViewAnimatorUtils.Animations.fadeOut;
		default:
			return ViewAnimatorUtils.Animations.scrollRightOut;
		}
	}
	
	private AnimationEntry getEntry(String name, String location) {
		// Example: registerAnimation("Menu", "Left", ...) stores "menu_left", so
		// getAnimation("menu", "LEFT") finds it, while getAnimation("info", "left") falls to the
		// "left" default and then to the fallback entry.
		AnimationEntry h = animations.get(makeKey(name, location));
		if (h==null){
			h = defaultAnimationsByLocation.get(makeDefaultKey(location));
		}
		return h==null? nullEntry : h;
	}
	
	private void putEntry(String name, String location, IViewAnimation straight, IViewAnimation reverse) {
		animations.put(makeKey(name, location), new AnimationEntry(straight, reverse));
	}
	
	private void putDefaultEntry(String location, IViewAnimation straight, IViewAnimation reverse) {
		defaultAnimationsByLocation.put(makeDefaultKey(location), new AnimationEntry(straight, reverse));
		
	}
	private String makeKey(String name, String location) {
		// Both parts are lowercased, so registration and lookup ignore case; a null name or
		// location throws a NullPointerException.
		return name.toLowerCase()+"_"+location.toLowerCase();
	}
	
	private String makeDefaultKey(String location) {
		return location.toLowerCase();
	}


	public enum AnimationDiva  {
		scroll_down,
		scroll_up,
		scroll_left,
		scroll_right,
		fade
	}
	
	/**
	 * Immutable pair of a forward animation and its reverse, returned together by getEntry.
	 */
	static class AnimationEntry {
		public final IViewAnimation straight;
		public final IViewAnimation reverse;
		
		public AnimationEntry(final IViewAnimation s, final IViewAnimation r) {
			straight = s;
			reverse = r;
		}
	}


}
