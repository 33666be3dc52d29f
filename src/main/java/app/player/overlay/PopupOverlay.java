/*
 * Manages one popup list window at a time through a static instance. showPopup checks the anchor's
 * activity and the adapter, records the anchor and its window location, works out the width and
 * triangle offset, builds the window in createPopup, then places it either beside the anchor with
 * a triangle or directly below it. The stored location and maxHeight are reused whenever the
 * adapter changes, to resize and reposition the window. On dismissal onDismiss notifies the
 * listener and clears both the popup and the static instance, so the next getInstance builds a
 * fresh overlay; the remaining methods forward title, list, error and loading states to the
 * window.
 */
package app.player.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.PopupListWindow;

import app.error.AppError;

public class PopupOverlay implements PopupWindow.OnDismissListener, PopupListWindow.PopupListener {
    public static final String TAG = PopupOverlay.class.getSimpleName();
    /**
     * The shared overlay; null before first use and after dismissal or release.
     */
    public static PopupOverlay instance;
    public View anchorView;
    public int[] location = new int[2];
    public PopupListWindow popup;
    public PopupListener listener;
    /**
     * -1 means no height limit; each showPopup overwrites it.
     */
    public int maxHeight = -1;

    public static boolean isShowing() {
        return instance != null && instance.popup != null && instance.popup.isShowing();
    }

    /**
     * The listener is stored only when a new instance is created; an existing instance keeps its
     * original listener.
     */
    public static PopupOverlay getInstance(PopupListener listener) {
        if (null == instance) {
            instance = new PopupOverlay();
            instance.listener = listener;
        }

        return instance;
    }

    public static void dismissCurrent() {
        // A local copy means the null check and the dismiss act on the same object, even though
        // dismissing clears the static field.
        PopupOverlay currentInstance = instance;
        if (currentInstance != null && currentInstance.popup != null) {
            currentInstance.popup.dismiss();
        }
    }

    /**
     * Unlike dismissCurrent, this detaches the dismiss listener first, so listener.onDismissed is
     * not called, and then drops both references.
     */
    public static void releaseInstance() {
        if (instance == null) {
            return;
        }

        if (instance.popup != null) {
            instance.popup.clearAdapter();
            instance.popup.setOnDismissListener(null);
            instance.popup.dismiss();
            instance.popup = null;
        }

        instance = null;
    }

    /**
     * x puts the popup's right edge spacing_m inside screenWidth, e.g. 1080 − 400 − 16 = 664. y
     * puts the popup above the anchor, but when the anchor is in the upper half it starts at the
     * anchor's middle plus spacing_s.
     */
    public final void placePopupAtOffset(int screenWidth, int width, int[] location) {
        final int xoffset = screenWidth - width - TVEApplication.getDimensionPixels(R.dimen.spacing_m);
        int yoffset = location[1] - popup.getHeight() + TVEApplication.getDimensionPixels(R.dimen.spacing_s);

        if (isAnchorOnLeft()) {
            yoffset = location[1] + (anchorView.getHeight() / 2) + TVEApplication.getDimensionPixels(R.dimen.spacing_s);
        }
        popup.showAt(anchorView, xoffset, yoffset);
    }

    public final void placePopupBelow(int[] location) {
        // Aligns the popup's left edge with the anchor and its top with the anchor's bottom, using
        // the measured height.
        int height = anchorView.getMeasuredHeight();
        int xoffset = location[0];
        int yoffset = location[1] + height;
        popup.showAt(anchorView, xoffset, yoffset);
    }

    public void refreshPopup() {
        popup.showTitleDivider();
    }

    @Override
    public void onTitleClick() {
        listener.onTitleClick();
    }

    @Override
    public void onRetryClick() {
        listener.onRetryClick();
    }

    public void hidePopup() {
        popup.clearTitleAction();
    }

    public void dismissContent() {
        popup.hideTitleDivider();
    }

    /**
     * Unwraps every level of ContextWrapper until the Activity is reached; returns null when the
     * context is not backed by an Activity.
     */
    public final Activity unwrapActivity(Context context) {
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }


    public final boolean isAnchorOnLeft() {
        // Compares vertically: true when the anchor's top is closer to the screen top than to the
        // bottom, e.g. top 300 on a 1920 px screen, since 300 < 1620.
        return location[1] < TVEApplication.getInstance().getScreenHeight() - location[1];
    }


    public boolean isPopupShowing() {
        // Reports whether the error view is shown, not whether the window is open.
        return popup != null && popup.isErrorShown();
    }

    public boolean hasPopupOfType(Class type) {
        return popup.isAdapterOfType(type);
    }

    public final void clampPopupHeight(boolean showTriangle, int[] location, int anchorViewHeight) {
        // Only phones without the triangle are clamped.
        if (!TVEApplication.getInstance().isPhone() || showTriangle) {
            return;
        }

        int height = popup.getHeight();
        int popuptop = location[1] + anchorViewHeight;
        int screenheight = TVEApplication.getInstance().getScreenHeight();
        int popupbottom = popuptop + height;
        // Example: anchor top 1500, anchor height 100, popup height 500, screen 1920 px: the
        // bottom at 2100 overflows, so the height becomes 1920 − 1600 − 50 = 270.
        if (popupbottom > screenheight) {
            popup.setHeight(screenheight - popuptop - 50);
        }
    }

    public void setPopupSizeHint(int size) {
        if (popup != null) {
            popup.scrollToPositionDeferred(size);
        }
    }

    public void setPopupAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, boolean supressWarning) {
        // Height is updated before the offset because the above-anchor offset subtracts the new
        // height.
        popup.setAdapter(adapter, supressWarning);
        updatePopupHeight();
        updatePopupOffset();
    }

    @Override
    public void onDismiss() {
        // Clearing the popup lets showPopup open a window again, and clearing the instance makes
        // getInstance build a new overlay with the next caller's listener.
        listener.onDismissed();
        popup = null;
        instance = null;
    }

    public void refreshLayout() {
        popup.showList();
    }

    public void setPopupItems(AppError errorCode) {
        popup.showErrorDetails(errorCode);
    }

    public void onDismissed() {
        popup.showErrorOnly();
        updatePopupHeight();
        updatePopupOffset();
    }

    public final void updatePopupHeight() {

        int itemscount = popup.measureContentHeight();
        // Without a limit the measured content height is used as is; otherwise it is capped, e.g.
        // 900 with maxHeight 600 gives 600.
        if (maxHeight == -1) {
            popup.setHeight(itemscount);
        } else {
            popup.setHeight(Math.min(itemscount, maxHeight));
        }
    }

    public void setPopupSelection(int pos) {
        if (popup == null) {
            return;
        }

        popup.setBackgroundResource2(pos);
    }

    public void resetScroll() {
        popup.showLoading();
    }

    public final void updatePopupOffset() {
        // The offset is left alone when both anchor coordinates report -1.
        if (popup.getAnchorX() == -1 && popup.getAnchorY() == -1) {
            return;
        }

        // The same rule as placePopupAtOffset, except that in the upper-half case it starts
        // spacing_s below the anchor's top rather than its middle.
        int yoffset = location[1] - popup.getHeight() + TVEApplication.getDimensionPixels(R.dimen.spacing_s);
        if (isAnchorOnLeft()) {
            yoffset = location[1] + TVEApplication.getDimensionPixels(R.dimen.spacing_s);
        }
        popup.setYOffset(yoffset);
    }

    public void setPopupTitle(String title) {
        popup.setTitle(title);
    }

    public void setIconType(BTIconView.Icon2 iconType) {
        popup.setTitleIcon(iconType);
    }

    public final void createPopup(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int width, boolean showTriangle, boolean showTitleIcon, String title, boolean mShowTick) {
        popup = new PopupListWindow(TVEApplication.getInstance(), this, this);
        // Registering this overlay as dismiss listener is what makes onDismiss clear state and
        // notify the listener.
        popup.setOnDismissListener(this);
        popup.setWidth(width);
        // isAnchorOnLeft reads location, so this must run after showPopup fills it.
        popup.inflateContent(R.layout.player_popups, showTitleIcon, isAnchorOnLeft());

        if (!showTriangle) {
            popup.hideTriangle();
        }

        if (showTitleIcon) {
            popup.setTitle(title);
        }

        // Setting the adapter also sizes and offsets the window from maxHeight and location, so
        // those fields must already be set.
        setPopupAdapter(adapter, mShowTick);

    }

    public boolean showPopup(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, View anchorView,
                             boolean showTriangle, int desiredWidth, int maxHeight, boolean showTitleIcon, String title, boolean mShowTick) {


        // A popup needs a live activity window; a missing or finishing activity returns false with
        // no state changed.
        Activity activity = unwrapActivity(anchorView.getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "Activity null or finishing, not showing popup");
            return false;
        }

        if (adapter == null) {
            Log.w(TAG, "adapter cannot be null");
            return false;
        }

        // An open window wins: the call returns true and ignores the new adapter, sizes and title.
        if (popup != null) {
            Log.e(TAG, "Overlay instance already present, ignoring show call and returning.");
            return true;
        }

        this.maxHeight = maxHeight;
        this.anchorView = anchorView;

        int width;

        int xoffset = -1;
        int screenWidth = TVEApplication.getInstance().getScreenWidth();

        // The anchor's window position is kept for placement, clamping and later offset updates.
        anchorView.getLocationInWindow(location);

        // x is the point spacing_m to the right of the anchor's right edge.
        int x = location[0] + this.anchorView.getWidth() + TVEApplication.getDimensionPixels(R.dimen.spacing_m);
        if (showTriangle) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // With a triangle, the real display width replaces the app's screen width.
            screenWidth = size.x;

            int unusedSpace = screenWidth - x;

            width = desiredWidth;

            // When the space right of x exceeds half the popup width, the screen is treated as
            // ending halfway into that space. Example: display 1080, x 200, width 400: unused 880
            // > 200, so screenWidth becomes 640.
            if (unusedSpace > (width / 2)) {
                screenWidth = x + (unusedSpace / 2);
            }

            int minRight = 4;
            int minOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minRight, TVEApplication.getInstance().getActivityResources().getDisplayMetrics());

            // centre the triangle tip under the anchor, keeping it at least minOffset from the edge
            xoffset = (this.anchorView.getWidth() - TVEApplication.getDimensionPixels(R.dimen.popupmenu_tipsize)) / 2;
            // Continuing the example with a 100 px anchor and a 20 px tip: the first step gives
            // 40, then 640 − 200 + 40 = 480, with a floor of 4 dp.
            xoffset = screenWidth - x + xoffset;
            if (xoffset < minOffset) {
                xoffset = minOffset;
            }
        } else {
            width = desiredWidth;
        }

        createPopup(adapter, width, showTriangle, showTitleIcon, title, mShowTick);


        // Clamping comes after creation because it reads the popup's height.
        clampPopupHeight(showTriangle, location, anchorView.getMeasuredHeight());
        //show the popup at the calculated offset
        if (showTriangle) {
            // The triangle is positioned before the window is shown at the computed offset.
            popup.showTriangle(xoffset);
            placePopupAtOffset(screenWidth, width, location);
        } else {
            placePopupBelow(location);
        }
        return true;
    }

    public interface PopupListener {

        void onTitleClick();

        void onRetryClick();

        void onDismissed();
    }

}
