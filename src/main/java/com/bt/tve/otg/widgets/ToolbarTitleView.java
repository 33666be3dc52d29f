/*
 * Toolbar title group, made of a text view and an optional arrow, that keeps the title centred on
 * its parent or enclosing BTToolbar when centring is on, rather than on the space it is given.
 * setTitle records the text and its width at a reference size. onLayout then compares the gaps on
 * either side with the parent, shifts the title group's margins and caps the text width at the
 * laid-out width. It reapplies the title shortly afterwards through a posted runnable that
 * onDetachedFromWindow cancels.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;


public class ToolbarTitleView extends LinearLayout {
    public final static String TAG = ToolbarTitleView.class.getSimpleName();

    public TextView titleView;
    public Runnable titleUpdater;
    public String title;
    public LinearLayout titleParent;
    public BTIconView titleArrow;
    /**
     * Boxed and true by default; every setTitle call overwrites it.
     */
    public Boolean centerTitle = true;
    /**
     * Width of the title at the reference text size; onLayout only recentres when the laid-out
     * width is larger than this.
     */
    public int titleWidth = 0;
    public int titleMargin;
    public boolean constrainToToolbar = false;

    public ToolbarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    // Re-applies the stored title after the title view's max width has changed.
    private void applyTitle() {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public final boolean hasTitleView() {
        return titleView !=null;
    }

    /**
     * Walks up the parent chain until a BTToolbar is found, returning null once a parent is not a
     * View, as at the root of the hierarchy.
     */
    public final BTToolbar findToolbar(ViewParent parent) {
        if (parent instanceof  View) {
            if (parent instanceof BTToolbar) {
                return (BTToolbar) parent;
            }
            else {
                return findToolbar(parent.getParent());
            }
        }
        return null;
    }

    public final void init(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(R.layout.toolbar_title_view, this, true);

        titleView = (TextView) v.findViewById(R.id.toolbar_title);
        titleParent = (LinearLayout) v.findViewById(R.id.toolbar_title_parent);
        titleArrow = (BTIconView) v.findViewById(R.id.toolbar_title_arrow);
        titleMargin = context.getResources().getDimensionPixelOffset(R.dimen.spacing_m);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarTitleView);
            // Index 0 of the ToolbarTitleView styleable sets constrainToToolbar; without
            // attributes it stays false.
            constrainToToolbar = a.getBoolean(0, false);
            a.recycle();
        }
    }

    /**
     * Please note that setTitle does not support html.
     *
     * @param title title
     * @param clickListener View.OnClickListener
     * @param centerTitle boolean
     */
    public void setTitle(String title, View.OnClickListener clickListener, boolean centerTitle) {
        this.title = title;
        if (title != null && !title.isEmpty()) {
            // measure the title at the reference text size
            Rect textBounds = new Rect();
            Paint textPaint = titleView.getPaint();
            textPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.app_title_max));
            textPaint.getTextBounds(this.title, 0, this.title.length(), textBounds);
            this.titleWidth = textBounds.width();
        }

        this.centerTitle = centerTitle;
        titleView.setVisibility(VISIBLE);

        if (centerTitle) {
            titleParent.setGravity(Gravity.CENTER);
        }

        titleView.setText(title);

        if (clickListener != null) {
            titleView.setOnClickListener(clickListener);
        }
    }

    /**
     * Reads the title group's alpha instead of this view's, so fading through getAlpha and
     * setAlpha affects only the title group.
     */
    @Override
    public float getAlpha() {
        return titleParent.getAlpha();
    }

    public LinearLayout getTitleParent() {
        return titleParent;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * Removes the pending title update when the view detaches from the window.
     */
    @Override
    public void onDetachedFromWindow() {
        titleView.removeCallbacks(titleUpdater);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final int titleRightGap;
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            Log.e(TAG, "Invalid parent - should never happen");
            return;
        }

        View p = (View) parent;

        if (constrainToToolbar) {
            BTToolbar toolbar = findToolbar(parent);
            if (toolbar != null) {
                p = toolbar;
            }
        }

        if (hasTitleView() && centerTitle) {
            // centre the title within the parent by offsetting its margins
            titleRightGap = p.getWidth() - p.getPaddingRight() - r + p.getPaddingLeft();
            int layoutWidth = r - l;
            MarginLayoutParams layoutParams = (MarginLayoutParams) titleParent.getLayoutParams();
            layoutParams.leftMargin = titleMargin;
            layoutParams.rightMargin = titleMargin;

            if (layoutWidth > titleWidth) {
                if (titleRightGap >= l) {
                    layoutParams.leftMargin = titleRightGap - l + titleMargin;
                } else {
                    layoutParams.rightMargin = l - titleRightGap + titleMargin;
                }
            }

            // The max width changes only when it differs from the laid-out width, so later layouts
            // with the same width post nothing; the title is reapplied after 100 ms so the new
            // limit takes effect.
            if (layoutWidth != titleView.getMaxWidth() && layoutWidth > 0) {
                titleView.setMaxWidth(layoutWidth);
                titleUpdater = () -> {
                    applyTitle();
                };

                titleView.postDelayed(titleUpdater, 100);
            }
        }
    }

    /**
     * Counterpart of getAlpha; this view's own alpha is not changed here.
     */
    @Override
    public void setAlpha(float alpha) {
        titleParent.setAlpha(alpha);
    }

    /**
     * A null listener hides the arrow; otherwise the arrow becomes visible and forwards its clicks
     * to the listener.
     */
    public void setTitleArrow(OnClickListener onClickListener) {
        if (onClickListener != null) {
            titleArrow.setOnClickListener(onClickListener);
            titleArrow.setVisibility(VISIBLE);
        } else {
            titleArrow.setVisibility(GONE);
        }
    }
}
