package com.renrovo.core.interfaces;

/**
 * A view animation: sets up the view at the start, applies each step (0..1) and leaves the view in
 * its final state at the end.
 */
public interface IViewAnimation extends IViewAnimationListener {
}
