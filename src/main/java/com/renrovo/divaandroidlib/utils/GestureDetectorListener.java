/*
 * Base OnGestureListener that implements every callback as a no-op, so subclasses override only
 * the gestures they need. Each boolean callback returns false, reporting the event as not
 * consumed.
 */
package com.renrovo.divaandroidlib.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

@SuppressWarnings("unused")
public abstract class GestureDetectorListener implements GestureDetector.OnGestureListener {
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e){
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
