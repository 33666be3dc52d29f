/*
 * Contract for registering forward and reverse view animations per from-to pair, per location or
 * as a default, and for looking them up by pair or by a localized context string.
 */
package com.renrovo.core.interfaces;

public interface IViewAnimationRegistry {
    void registerAnimation(String from, String to, IViewAnimation a, IViewAnimation reverse);
    void registerDefaultAnimation(IViewAnimation a, IViewAnimation reverse);
    
    IViewAnimation getAnimation(String from, String to);
    IViewAnimation getReverseAnimation(String from, String to);
	void registerAnimationForLocation(String location, IViewAnimation animation, IViewAnimation reverseAnimation);
	IViewAnimation retrieveAnimationDiva(String contextLocalized);
	IViewAnimation retrieveReverseAnimationDiva(String contextLocalized);
}
