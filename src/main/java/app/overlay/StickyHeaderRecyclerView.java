/*
 * RecyclerView that keeps a separate sticky view lined up with a placeholder item in the list. The
 * placeholder is found by ID, sized to the sticky view's height and scrolls with the content. On
 * each scroll the sticky view moves to the placeholder's top; once that reaches the top edge it
 * stays pinned there and a background is applied behind it, and scrolling back clears it.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tv.common.reporting.Log;

import app.menu.BackgroundHelper;

public class StickyHeaderRecyclerView extends RecyclerView {

    public static final String TAG = StickyHeaderRecyclerView.class.getSimpleName();

    public static final Drawable TRANSPARENT_BACKGROUND = new ColorDrawable(Color.TRANSPARENT);

    public View backgroundView;
    public View stickyView;
    public View placeholderView;
    public int placeholderViewId;
    public int scrollOffset;
    /**
     * Guards hideBackground so the background is applied only once per pin; clearBackground resets
     * it.
     */
    public boolean backgroundHidden;

    public final void clearBackground() {
        backgroundHidden = false;
        backgroundView.setBackground(TRANSPARENT_BACKGROUND);
    }

    public void updateSticky() {
        if (placeholderViewId < 0) {
            Log.w(TAG, "No placeholder view ID set");
            return;
        }
        if (stickyView == null) {
            Log.w(TAG, "No sticky view set");
            return;
        }
        // The lookup is lazy and cached, and it only finds the placeholder while it is attached.
        if (placeholderView == null) {
            placeholderView = findViewById(placeholderViewId);
            if (placeholderView == null) {
                Log.w(TAG, "Placeholder view not found");
            } else {
                // Size the placeholder to the sticky view's height, keeping its margins
                stickyView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int height = stickyView.getMeasuredHeight();
                if (height > 0) {
                    // The cast requires the placeholder's parent to give it LinearLayout params.
                    LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) placeholderView.getLayoutParams();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    params.leftMargin = originalParams.leftMargin;
                    params.topMargin = originalParams.topMargin;
                    params.rightMargin = originalParams.rightMargin;
                    params.bottomMargin = originalParams.bottomMargin;
                    placeholderView.setLayoutParams(params);
                } else {
                    Log.v(TAG, "Sticky view has no height");
                    // Reset so the lookup and sizing run again on the next scroll, once the sticky
                    // view has a height.
                    placeholderView = null;
                }
            }
        }
        if (placeholderView != null) {
            // Example: a placeholder top of 240 and a scroll offset of 100 give 140, so the sticky
            // view sits at y 140 with no background; at offset 300 the result is -60, so it pins
            // at 0.
            int offset = placeholderView.getTop() - scrollOffset;
            if (offset > 0) {
                stickyView.setY(offset);
                clearBackground();
            } else {
                stickyView.setY(0);
                hideBackground();
            }
        }
    }

    public void hideBackground() {
        if (backgroundHidden) {
            return;
        }
        backgroundHidden = true;
        BackgroundHelper.applyBackgroundForView(backgroundView, true);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollOffset = computeVerticalScrollOffset();
        updateSticky();
    }

    public int getStickyHeight() {
        return stickyView == null ? 0 : stickyView.getHeight();
    }

    public void setPlaceholderViewId(int viewId) {
        placeholderViewId = viewId;
    }

    protected StickyHeaderRecyclerView() {
        super(null);
    }

    public StickyHeaderRecyclerView(Context context) {
        super(context);
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
