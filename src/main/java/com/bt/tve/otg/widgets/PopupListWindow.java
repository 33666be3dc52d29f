/*
 * Popup window that shows a RecyclerView list with an optional title, pointer triangle, loading
 * indicator and error view, and switches between the list, loading and error states.
 * inflateContent must run first, since it inflates the layout, binds the child views and sets up
 * the title, and most other methods dereference those views. A caller typically runs
 * inflateContent, then setAdapter, then one of showLoading, showList or showErrorOnly, then
 * showAt. measureContentHeight and setYOffset let the caller reposition the popup once the content
 * height is known. Retry and title taps go to the PopupListener given at construction.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import androidx.core.content.ContextCompat;
import app.error.AppError;

public class PopupListWindow extends PopupWindow {
    public interface PopupListener {
        void onRetryClick();

        void onTitleClick();
    }

    public final static String TAG = PopupListWindow.class.getSimpleName();
    public final PopupListener listener;
    public final DividerDecoration divider;
    public RecyclerView list;
    public View errorView, loadingIndicator, titleParent;
    public TextView titleView;
    public BTIconView titleArrow;
    public View triangle;

    /**
     * Last position passed to showAt or setYOffset; -1 until the popup has been shown.
     */
    public int anchorX = -1, anchorY = -1;

    /**
     * The dismiss listener is registered at once, and the divider drawable is loaded from the
     * application context here.
     */
    public PopupListWindow(Context context, PopupListener listener, OnDismissListener dismissListener) {
        super(context);
        setOnDismissListener(dismissListener);
        this.listener = listener;
        this.divider = new DividerDecoration();
    }

    /**
     * this helper class is used to draw the divider of recyclerview manually because listview used to
     * draw divider, but recyclerview doesn't do it automatically.
     */
    public static class DividerDecoration extends RecyclerView.ItemDecoration {
        public final Drawable divider;

        public DividerDecoration() {
            divider = ContextCompat.getDrawable(TVEApplication.getInstance(), R.drawable.player_popup_divider);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i <= childCount - 2; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    private void scrollListTo(int position) {
        list.scrollToPosition(position);
    }

    private void handleRetry(@SuppressWarnings("UnusedParameters") View source) {
        listener.onRetryClick();
    }

    /**
     * Title taps are ignored while the loading indicator is visible.
     */
    private void handleTitleClick(@SuppressWarnings("UnusedParameters") View v) {
        if (loadingIndicator.isShown()) {
            return;
        }

        listener.onTitleClick();
    }

    /**
     * Uses the popup's current width, so the width should be set before inflateContent; a width of
     * 500 caps the title at 400 pixels. With showTitle false the title group keeps the visibility
     * the layout gives it.
     */
    public final void initTitle(boolean showTitle) {
        if (showTitle) {
            titleParent.setVisibility(View.VISIBLE);
            titleView.setMaxWidth((int) (getWidth() * 0.8F)); //Truncate title if needed
            titleParent.setOnClickListener(this::handleTitleClick);
        }
    }

    /**
     * The popup is not focusable but is touchable and closes on outside touches; clipping is off
     * so the given position may place it partly off screen. A BadTokenException, thrown when the
     * window token is no longer valid, is logged instead of propagating.
     */
    public void showAt(View parent, int x, int y) {
        anchorX = x;
        anchorY = y;
        setOutsideTouchable(true);
        setFocusable(false);
        setTouchable(true);
        setClippingEnabled(false);
        try {
            showAtLocation(parent, Gravity.NO_GRAVITY, anchorX, anchorY);
        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, "Failed to show - activity finished?", e);
        }
    }

    public void showTitleDivider() {
        getContentView().findViewById(R.id.title_div).setVisibility(View.VISIBLE);
    }

    /**
     * trianglePosition becomes the triangle's right margin, so it is measured from the right edge
     * of its parent layout.
     */
    public void showTriangle(int trianglePosition) {
        triangle.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
        layoutParams.setMargins(0, 0, trianglePosition, 0);
    }

    public void setYOffset(int ypos) {
        anchorY = ypos;
        // a width of -1 keeps the current width
        update(anchorX, anchorY, -1, getHeight());
    }

    /**
     * Removes the title tap handler and hides the arrow; initTitle would have to run again to
     * restore the listener.
     */
    public void clearTitleAction() {
        titleParent.setOnClickListener(null);
        titleParent.setEnabled(false);
        getContentView().findViewById(R.id.popup_title_arrow).setVisibility(View.GONE);
    }

    /**
     * Returns Integer.MAX_VALUE while the error view is visible and -1 while the list is hidden.
     * Otherwise it sums the list's attached children measured at the popup width, plus the title
     * group if visible and the tip size if the triangle is visible. Only attached children count,
     * so items the RecyclerView has not laid out are excluded.
     */
    public int measureContentHeight() {
        int height = 0;

        if (errorView.getVisibility() == View.VISIBLE) {
            return Integer.MAX_VALUE;
        }

        if (list.getVisibility() != View.VISIBLE) {
            return -1;
        }

        // RecyclerView children must be measured manually before their heights can be summed.
        list.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            height += child.getMeasuredHeight();
        }

        if (titleParent.getVisibility() == View.VISIBLE) {
            titleParent.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            height += titleParent.getMeasuredHeight();
        }

        if (triangle.getVisibility() == View.VISIBLE) {
            height += TVEApplication.getDimensionPixels(R.dimen.popupmenu_tipsize);
        }

        return height;
    }

    public int getAnchorX() {
        return anchorX;
    }

    public int getAnchorY() {
        return anchorY;
    }

    public void hideTitleDivider() {
        getContentView().findViewById(R.id.title_div).setVisibility(View.GONE);
    }

    public void hideTriangle() {
        triangle.setVisibility(View.GONE);
    }

    /**
     * Only the chosen triangle variant is kept, and showTriangle, hideTriangle and
     * measureContentHeight act on that one.
     */
    public final void bindViews(View v, boolean showTopTriangle) {
        list = (RecyclerView) v.findViewById(R.id.popup_listview);
        errorView = v.findViewById(R.id.overlay_error_view);
        loadingIndicator = v.findViewById(R.id.loading_indicator);
        titleParent = v.findViewById(R.id.popup_title_parent);
        titleView = (TextView) v.findViewById(R.id.popup_title);
        titleArrow = (BTIconView) v.findViewById(R.id.popup_title_arrow);

        if (showTopTriangle) {
            triangle = v.findViewById(R.id.popup_triangle_top);
        } else {
            triangle = v.findViewById(R.id.popup_triangle_bottom);
        }

    }

    /**
     * Returns false before bindViews has run, while errorView is still null.
     */
    public boolean isErrorShown() {
        return errorView != null && errorView.isShown();
    }

    /**
     * False when the list has no adapter, since isInstance of null is false.
     */
    @SuppressWarnings("rawtypes")
    public boolean isAdapterOfType(Class clazz) {
        return clazz.isInstance(list.getAdapter());
    }

    public void clearAdapter() {
        if (list != null) {
            list.setAdapter(null);
        }
    }

    /**
     * Posting defers the scroll until after the list's pending layout, so the items of a newly set
     * adapter exist first.
     */
    public void scrollToPositionDeferred(int position) {
        list.post(() -> {
            scrollListTo(position);
        });
    }

    /**
     * The one shared divider instance is added or removed, which lets the same decoration be
     * toggled off later; a LinearLayoutManager is created only on the first call.
     */
    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, boolean showsDivider) {
        if (showsDivider) {
            list.addItemDecoration(divider);
        } else {
            list.removeItemDecoration(divider);
        }

        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(TVEApplication.getInstance()));
        }
        list.setAdapter(adapter);
    }

    public void showList() {
        list.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Fills in the error code and the retry handler but does not change visibility, which is left
     * to showErrorOnly; a null error leaves the view unchanged.
     */
    public void showErrorDetails(AppError appError) {
        if (appError == null)
            return;

        TextView error_code_textview = (TextView) errorView.findViewById(R.id.error_code);
        error_code_textview.setText(appError.getErrorCode());
        errorView.findViewById(R.id.retry_btn).setOnClickListener(this::handleRetry);
    }

    public void showErrorOnly() {
        errorView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
    }

    /**
     * Inflates with the current activity context and no parent, so the root's layout parameters
     * from XML are not applied; the transparent background means the window draws no backdrop of
     * its own behind the layout.
     */
    public void inflateContent(int menuLayout, boolean showTitle, boolean showTopTriangle) {
        Context activityContext = TVEApplication.getInstance().getActivityContext();
        View v = LayoutInflater.from(activityContext).inflate(menuLayout, null);

        setContentView(v);
        bindViews(v, showTopTriangle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initTitle(showTitle);
    }

    /**
     * Applies the background to the list's parent view rather than to the popup window.
     */
    public void setBackgroundResource2(int resourceID) {
        ((View) list.getParent()).setBackgroundResource(resourceID);
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its space while loading, unlike in
     * showErrorOnly.
     */
    public void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        list.setVisibility(View.INVISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleIcon(BTIconView.Icon2 icon) {
        titleArrow.setIcon(icon);
    }
}
