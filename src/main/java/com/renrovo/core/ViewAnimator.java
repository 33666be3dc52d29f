/*
 * Drives view animations frame by frame on the UI thread scheduler. animate queues a context in
 * startingAnimations and schedules a run. Each run moves the queued contexts to active (stamping
 * their start and end times), calls every active animation with its eased progress, and ends those
 * past their duration. It then reschedules itself every sampleMillis while either list has work.
 * The lists are guarded by lock, and callbacks run outside it.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.core.interfaces.IViewAnimation;
import com.renrovo.core.interfaces.IViewAnimationListener;
import com.renrovo.core.interfaces.IViewAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewAnimator implements IViewAnimator, Runnable {

	/**
	 * Defaults are one frame every 15 ms and 500 ms for each animation. Every animation shares the
	 * one duration.
	 */
	private int sampleMillis = 15;
	private int durationMillis = 500;
	private Object lock = new Object();
	
	private boolean disposed;
	
	private List<AnimationContext> startingAnimations;
	private List<AnimationContext> activeAnimations;
	
	public ViewAnimator() {
		startingAnimations = new ArrayList<AnimationContext>();
		activeAnimations = new ArrayList<AnimationContext>();
	}

	public ViewAnimator(int sampleMillis, int durationMillis) {
		this();
		this.sampleMillis = sampleMillis;
		this.durationMillis = durationMillis;
	}
	
	// IViewAnimator implementation

	@Override
	public void animate(View view, IViewAnimation viewAnimation) {
		animate(view, viewAnimation, ViewAnimatorUtils.Easings.quadraticInOut, null);
	}
	@Override
	public void animate(View view, IViewAnimation viewAnimation, IViewAnimationListener listener) {
		animate(view, viewAnimation, ViewAnimatorUtils.Easings.quadraticInOut, listener);
	}
	@Override
	public void animate(View view, IViewAnimation viewAnimation, Func<Float, Float> easing) {
		animate(view, viewAnimation, easing, null);
	}
	@Override
	public void animate(View view, IViewAnimation viewAnimation, Func<Float, Float> easing, IViewAnimationListener listener) {
		synchronized (lock) {
			startingAnimations.add(new AnimationContext(view, viewAnimation, easing, listener));
		}
		scheduleIfNeeded();
	}
	@Override
	public void dispose() {
		synchronized (lock) {
			if (!disposed) {
				disposed = true;
				startingAnimations.clear();
				activeAnimations.clear();
			}
		}
	}

	// Runnable implementation
	
	@Override
	public void run() {
		List<AnimationContext> scheduledToStart = null;
		List<AnimationContext> scheduledToEnd = null;
		List<AnimationContext> scheduledToUpdate = null;
		
		synchronized (lock) {
			// After dispose the run stops and does not reschedule, so the frame loop ends.
			if (disposed) return;
			
			if (startingAnimations.size() > 0) {
				scheduledToStart = new ArrayList<AnimationContext>(startingAnimations);
				startingAnimations.clear();
			}
			if (activeAnimations.size() > 0) {
				scheduledToUpdate = new ArrayList<AnimationContext>(activeAnimations);
			}
		}
		// The update snapshot is taken before these start, so a new animation gets its first
		// onAnimate on the next run.
		if (scheduledToStart != null) for (AnimationContext animation: scheduledToStart) {
			animation.doStart(durationMillis);
		}
		if (scheduledToUpdate != null) for (AnimationContext animation: scheduledToUpdate) {
			animation.doAnimate();
			// Finished is checked after the frame, so an animation whose time ran out still
			// receives one last onAnimate before onEndAnimate.
			if (animation.isFinished()) {
				if (scheduledToEnd == null)
					scheduledToEnd = new ArrayList<AnimationContext>();
				scheduledToEnd.add(animation);
				animation.doEnd();
			}
		}
		synchronized (lock) {
			if (scheduledToStart != null) {
				synchronized (lock) {
					activeAnimations.addAll(scheduledToStart);
				}
			}
			if (scheduledToEnd != null)
				activeAnimations.removeAll(scheduledToEnd);
		}
		if (scheduledToStart != null)
			scheduledToStart.clear();
		if (scheduledToEnd != null)
			scheduledToEnd.clear();
		if (scheduledToUpdate != null)
			scheduledToUpdate.clear();
		// Rescheduling happens only while either list is non-empty, so the loop stops once every
		// animation has ended.
		scheduleIfNeeded();
	}
	
	private void scheduleIfNeeded() {
		boolean needToSchedule;
		synchronized (lock) {
			 needToSchedule = startingAnimations.size() > 0 || activeAnimations.size() > 0;
		}
		if (needToSchedule) {
			UiThreadScheduler.instance.schedule(this, sampleMillis, TimeUnit.MILLISECONDS);
		}
	}
	
	/**
	 * Holds one animation's view, callbacks and timing; the listener is optional and is called
	 * after the animation at each stage.
	 */
	static class AnimationContext {
		private final Func<Float, Float> easing;
		private final IViewAnimation animation;
		private final IViewAnimationListener listener;
		private final View view; 
		private long startMillis;
		private long endMillis;
		
		public AnimationContext(View view, IViewAnimation animation, Func<Float, Float> easing, IViewAnimationListener listener) {
			this.view = view;
			this.easing = easing;
			this.animation = animation;
			this.listener = listener;
		}
		public void doStart(int durationMillis) {
			startMillis = System.currentTimeMillis();
			endMillis = startMillis + durationMillis;
			animation.onStartAnimate(view);
			if (listener!=null)
				listener.onStartAnimate(view);
		}
		public void doAnimate() {
			animation.onAnimate(view, getCompletion());
			if (listener!=null)
				listener.onAnimate(view, getCompletion());
		}
		public void doEnd() {
			animation.onEndAnimate(view);
			if (listener!=null)
				listener.onEndAnimate(view);
		}
		public boolean isFinished() {
			return System.currentTimeMillis() >= endMillis;
		}
		private float getCompletion() {
			long t = System.currentTimeMillis();
			t = t > endMillis ? endMillis : t;
			// Time is clamped at endMillis so progress never exceeds 1 before easing. For example,
			// with 500 ms and 250 elapsed, easing gets 0.5. A zero duration returns 1 directly
			// without easing.
			return startMillis == endMillis ? 1 : easing.invoke((t - startMillis) / (float)(endMillis - startMillis));
		}
	}
}
