package app.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view whose sticky header stays pinned over the top of the content; popups placed over
 * the content allow for its height.
 */
public class StickyScrollView extends ScrollView {

    public View stickyView;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStickyHeight() {
        return stickyView == null ? 0 : stickyView.getHeight();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }
}
