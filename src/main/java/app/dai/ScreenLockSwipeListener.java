/*
 * Turns drags of a lock icon into a screen-lock toggle. The icon is dragged within its parent:
 * dropping it at the left edge unlocks, dropping it at the right edge locks, and any other drop
 * snaps it back to the edge for the current state. During the drag, a base layout widens to follow
 * the icon, and the icon, its tag and two texts show the state a drop there would give. Lock and
 * unlock each send an analytics event and call the callback. On non-legacy devices a delayed
 * runnable calls the callback's onShow three seconds after a release or after onShown; a new touch
 * cancels it.
 */
package app.dai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.util.DeviceFlags;

import app.analytics.AnalyticsEvent;

import app.error.AnalyticsEvents;

/**
 * A class for handling swipe action of the ImageView that fires given callback when the user has
 * locked the screen or unlocked the screen.
 */
public class ScreenLockSwipeListener implements View.OnTouchListener {
    /**
     * Delay, in milliseconds, before hideRunnable runs.
     */
    public final int HIDE_DELAY_MS = 3000;
    /**
     * Difference between the icon's position and the raw touch point, recorded on ACTION_DOWN, so
     * the icon keeps that offset from the finger as it moves.
     */
    public float offsetX, offsetY;
    public OverlayCallbacks callback;
    public final ImageView lockIcon;
    public final TextView descriptionText;
    public final LinearLayout baseLayout;
    public final TextView lockText;
    /**
     * The icon's tag holds one of these two strings; a drag reads it back to tell which icon is
     * showing.
     */
    public final String unlockedIconTag;
    public final String lockedIconTag;
    public final String swipeToUnlockText;
    public final String swipeToLockText;
    public final String screenUnlockedText;
    public final String screenLockedText;
    /**
     * Lock state as of the last release at an edge; a drop between the edges snaps the icon back
     * to the side this names.
     */
    public boolean locked;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * listener.
     */
    public Handler handler = new Handler();

    public final Runnable hideRunnable = this::hideAfterDelay;

    public ScreenLockSwipeListener(OverlayCallbacks callback, Activity activity) {
        this.callback = callback;
        lockIcon = activity.findViewById(R.id.img_lock);
        descriptionText = activity.findViewById(R.id.lock_unlock_description);
        baseLayout = activity.findViewById(R.id.base_white_layout);
        lockText = activity.findViewById(R.id.lock_text);
        unlockedIconTag = activity.getString(R.string.ic_baseline_lock_open_24);
        lockedIconTag = activity.getString(R.string.ic_baseline_lock_24);
        swipeToUnlockText = activity.getString(R.string.swipe_to_unlock);
        swipeToLockText = activity.getString(R.string.swipe_to_lock);
        screenUnlockedText = activity.getString(R.string.screen_unlocked);
        screenLockedText = activity.getString(R.string.screen_locked);
        locked = false;
    }

    private void hideAfterDelay() {
        callback.onShow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        View parent = (View) view.getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        int viewWidth = view.getWidth();
        // The icon's x before this event's move is applied. All edge checks below use this value,
        // so the state shown trails the finger by one event.
        int leftPadding = (int) view.getX();
        // A tenth of the icon width, subtracted from the base layout width once the icon is past
        // it. For example, width 100 at x 500 gives 500 + 100 - 10 = 590, while at x 8 it gives
        // 108.
        int adjustedViewWidth = viewWidth / 10;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                cancelAutoHide();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Get the dragged view's left margin and the new right boundary
                float minLeftMargin = Math.max(lParams.leftMargin, event.getRawX() + offsetX);
                // Clamps the new x between the left margin and the parent width less the icon
                // width and right margin. For example, with parent 1000, icon 100, margins 0 and a
                // finger target of 950: max(0, 950) = 950, then min(900, 950) = 900.
                float maxRightMargin = Math.min(parentWidth - viewWidth - lParams.rightMargin, minLeftMargin);

                // Get the dragged view's top margin and the new top boundary
                float minTopMargin = Math.max(lParams.topMargin, event.getRawY() + offsetY);
                // Same clamp vertically, between the top margin and the parent height less the
                // icon height and bottom margin.
                float maxBottomMargin = Math.min(parentHeight - view.getHeight() - lParams.bottomMargin, minTopMargin);

                ViewGroup.LayoutParams params = baseLayout.getLayoutParams();
                if (leftPadding > adjustedViewWidth) {
                    params.width = (leftPadding + viewWidth) - adjustedViewWidth;
                } else {
                    params.width = leftPadding + viewWidth;
                }
                baseLayout.setLayoutParams(params);
                // Zero duration makes the icon jump straight to the clamped point.
                view.animate().x(maxRightMargin).y(maxBottomMargin).setDuration(0).start();

                // At the left edge the drag shows unlocked, and at the right edge (x plus width
                // equals the parent width) it shows locked. In between, the texts prompt for
                // whichever change the current icon offers.
                if (leftPadding == 0) {
                    locked = false;
                    lockIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);
                    lockIcon.setTag(unlockedIconTag);
                    descriptionText.setText(screenUnlockedText);
                    lockText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.VISIBLE);
                } else {
                    if (parentWidth == (leftPadding + viewWidth)) { // Screen locked
                        locked = true;
                        lockIcon.setImageResource(R.drawable.ic_baseline_lock_24);
                        lockIcon.setTag(lockedIconTag);
                        descriptionText.setText(screenLockedText);
                        descriptionText.setVisibility(View.VISIBLE);
                        lockText.setText(screenLockedText);
                        lockText.setVisibility(View.VISIBLE);
                    } else {
                        lockText.setVisibility(View.GONE);
                        if (String.valueOf(lockIcon.getTag()).equals(unlockedIconTag)) { // Dragging while the icon shows unlocked
                            descriptionText.setText(swipeToLockText);
                            lockIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);
                            lockIcon.setTag(unlockedIconTag);
                            descriptionText.setVisibility(View.VISIBLE);
                        } else { // Dragging while the icon shows locked
                            descriptionText.setText(swipeToUnlockText);
                            lockIcon.setImageResource(R.drawable.ic_baseline_lock_24);
                            lockIcon.setTag(lockedIconTag);
                            descriptionText.setVisibility(View.GONE);
                            // The locked prompt appears only when the last release left the screen
                            // locked.
                            if (locked) {
                                lockText.setText(swipeToUnlockText);
                                lockText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            }
            // Release commits the state: reaching an edge fires analytics and the callback, while
            // a drop between the edges only snaps the icon back.
            case MotionEvent.ACTION_UP: {
                if (leftPadding == 0) { // Screen unlocked
                    locked = false;
                    onUnlocked();
                    lockIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);
                    lockIcon.setTag(unlockedIconTag);
                    descriptionText.setText(swipeToLockText);
                    descriptionText.setVisibility(View.VISIBLE);
                    lockText.setVisibility(View.GONE);
                } else {
                    if (parentWidth == (leftPadding + viewWidth)) { // Screen locked
                        locked = true;
                        onLocked();
                        lockIcon.setImageResource(R.drawable.ic_baseline_lock_24);
                        lockIcon.setTag(lockedIconTag);
                        descriptionText.setText(swipeToUnlockText);
                        descriptionText.setVisibility(View.GONE);
                        lockText.setText(swipeToUnlockText);
                        lockText.setVisibility(View.VISIBLE);
                    } else {
                        if (locked) { // Snap back to the locked position
                            view.animate().x(parentWidth - viewWidth).y(0).setDuration(0).start();
                            lockText.setText(swipeToUnlockText);
                            lockText.setVisibility(View.VISIBLE);
                            descriptionText.setVisibility(View.GONE);
                            // leftPadding takes the snapped position so the base layout width
                            // below matches where the icon now sits.
                            leftPadding = parentWidth - viewWidth;
                        } else {
                            view.animate().x(0).y(0).setDuration(0).start();
                            leftPadding = 0;
                        }
                    }
                }

                ViewGroup.LayoutParams params = baseLayout.getLayoutParams();
                if (leftPadding > adjustedViewWidth) {
                    params.width = (leftPadding + viewWidth) - adjustedViewWidth;
                } else {
                    params.width = leftPadding + viewWidth;
                }
                baseLayout.setLayoutParams(params);
                // Every release, including a snap back, restarts the countdown to hideRunnable.
                scheduleAutoHide();
            }
        }
        // Returns true for every action so this listener receives the whole gesture; actions other
        // than down, move and up change nothing.
        return true;
    }

    public final void onLocked() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_SCREENLOCK, "Locked");
        // Locking calls the callback's onHide.
        callback.onHide();
    }

    public final void onUnlocked() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_SCREENLOCK, "Unlocked");
        // Unlocking calls the callback's onReset.
        callback.onReset();
    }

    public void onShown() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_SCREENLOCK, "Shown");
        // Logs the shown event, then starts the same countdown a release starts.
        scheduleAutoHide();
    }

    public final void scheduleAutoHide() {
        // On legacy devices nothing is scheduled or cancelled, so this class never runs
        // hideRunnable there.
        if (!DeviceFlags.isLegacyDevice()) {
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    public void cancelAutoHide() {
        if (!DeviceFlags.isLegacyDevice()) {
            // removeCallbacks drops every pending post of hideRunnable, so a new touch clears all
            // countdowns left by earlier releases.
            handler.removeCallbacks(hideRunnable);
        }
    }
}
