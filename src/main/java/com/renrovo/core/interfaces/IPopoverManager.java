package com.renrovo.core.interfaces;

/**
 * The overlay manager of the popovers (overlays shown over the others, one at a time).
 */
public interface IPopoverManager extends IOverlayManager {
}
