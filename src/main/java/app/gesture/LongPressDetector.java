package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks touch events and calls a listener when a press is released within the
 * long-press timeout without having moved beyond the touch slop.
 */
public class LongPressDetector {
  public boolean pressed;
  public boolean longPressPending;

  public final float touchSlop;
  public long downTime;
  public float downX;
  public float downY;
  public LongPressDetector.LongPressListener listener;

  public LongPressDetector(Context context) {
    // Used to derive minimum distance to move before canceling long press.
    final ViewConfiguration viewConfig = ViewConfiguration.get(context);
    // The slop is read once here, so it stays fixed for this detector's lifetime.
    touchSlop = viewConfig.getScaledTouchSlop();
    // Clears the listener too, so a new detector starts with none.
    reset();
  }

  public static LongPressDetector create(Context context) {
    return new LongPressDetector(context);
  }

  /** Implement to handle detected presses. */
  public interface LongPressListener {
    /**
     * Called when a press is detected.
     */
    boolean onLongPress();
  }

  /** Call to clear any state including listeners. */
  public void reset() {
    listener = null;
    clearFlags();
  }

  /**
   * Returns whether a touch is currently down.
   */
  public boolean isPressed() {
    return pressed;
  }

  /** Call on touch events. Always returns true. */
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A new down restarts tracking and replaces any earlier down position and time.
        pressed = true;

        longPressPending = true;
        downTime = event.getEventTime();
        downX = event.getX();
        downY = event.getY();
        break;

      case MotionEvent.ACTION_MOVE:
        // If user moves too far then de-queue long click.
        if ((Math.abs(event.getX() - downX) > touchSlop) || (Math
          .abs(event.getY() - downY) > touchSlop)) {
          longPressPending = false;
        }
        break;

      case MotionEvent.ACTION_UP:
        pressed = false;

        // If user moved too far then cancel long press.
        if ((Math.abs(event.getX() - downX) > touchSlop) || (Math
          .abs(event.getY() - downY) > touchSlop)) {
          longPressPending = false;
        }

        // If released within the long-press timeout and not too far then fire listener.
        if ((longPressPending) && ((event.getEventTime() - downTime)
          <= ViewConfiguration.getLongPressTimeout())) {
          LongPressDetector.LongPressListener longPressListener = listener;
          if (longPressListener != null) {
            // The listener's return value is ignored.
            longPressListener.onLongPress();
          }
        }
        // Cleared in every case, so one press fires the listener at most once.
        longPressPending = false;
        break;

      case MotionEvent.ACTION_CANCEL:
        pressed = false;
        longPressPending = false;
        break;
    }
    // Always true, so the caller keeps receiving the rest of the gesture.
    return true;
  }

  /** Resets internal flags. */
  public void clearFlags() {
    pressed = false;
    longPressPending = false;
  }

  /**
   * Sets the listener which is called when a press is detected.
   * Pass null to clear the listener.
   */
  public void setListener(LongPressListener listener) {
    this.listener = listener;
  }

}
