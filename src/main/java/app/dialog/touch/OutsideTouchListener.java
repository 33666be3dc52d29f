package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener handling touches outside a dialog's content.
 *
 * Touches inside the content are left unhandled. Other touches are copied and
 * passed to the dialog: a release becomes ACTION_OUTSIDE, and before Android P
 * the copy is turned into an ACTION_DOWN placed beyond the window touch slop.
 */
public class OutsideTouchListener implements View.OnTouchListener {

  /** Dialog representing our dialog presented to the user. */
  public final Dialog dialog;

  public final int top;
  public final int left;

  public final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect frame) {
    this.dialog = dialog;
    this.left = frame.left;
    this.top = frame.top;
    // Uses the window touch slop, which is separate from the view touch slop.
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override public boolean onTouch(View window, MotionEvent event) {
    // Content bounds are read on each touch, so layout changes are picked up.
    View decorViewContainer = window.findViewById(android.R.id.content);
    // Offsets the content by the frame's left and top to get window coordinates.
    int decorViewLeft = left + decorViewContainer.getLeft();
    int decorViewRight = decorViewLeft + decorViewContainer.getWidth();
    int decorViewTop = top + decorViewContainer.getTop();
    int decorViewBottom = decorViewTop + decorViewContainer.getHeight();

    // Touches inside the content are not handled here.
    RectF decorViewRect =
      new RectF(decorViewLeft, decorViewTop, decorViewRight, decorViewBottom);
    if (decorViewRect.contains(event.getX(), event.getY())) {
      return false;
    }

    // The copy is changed so the incoming event stays unaltered.
    MotionEvent forwardEvent = MotionEvent.obtain(event);

    // A release outside the content is forwarded as an outside touch.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      forwardEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Before Android P this overwrites the outside action set above, so every forwarded event
    // becomes a down.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      // Explicitly set an invalid position.
      forwardEvent.setAction(MotionEvent.ACTION_DOWN);
      // One pixel beyond the slop on each axis, so the point counts as outside the window.
      forwardEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    window.performClick();

    // Pass the outside event to the dialog.
    return dialog.onTouchEvent(forwardEvent);
  }
}
