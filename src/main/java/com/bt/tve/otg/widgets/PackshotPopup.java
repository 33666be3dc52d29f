package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;

import app.analytics.AnalyticsEvent;
import app.build.AndroidUtils;
import app.build.NetworkMonitor;
import app.content.EntitlementState;
import app.error.AnalyticsEvents;
import app.overlay.StickyHeaderRecyclerView;
import app.overlay.StickyScrollView;
import app.tasks.RemoveFromContinueWatchingTask;

public class PackshotPopup implements PackshotMenu.DismissListener, NetworkMonitor.NotificationListener {

    /**
     * Debug tag
     */
    public static final String TAG = "e";
    /**
     * Extra bottom padding added to the scroll parent in scrollToFitPopup; restoreScroll removes
     * it and scrolls back only while it is positive.
     */
    public int scrollOffset = 0;
    public final View anchor;
    public PopupWindow popup;
    public final PackshotView packshot;
    public final String trackingName;
    public final int menuPosition;
    /**
     * The data that describes the menu that will appear in the popup
     */
    public final RemoveFromContinueWatchingTask.RemoveCallback menuData;
    public FrameLayout overlay;
    public boolean dismissing;
    public View ctaView;

    /**
     * Constructor
     * @param anchor         Anchor view for the packshot popup
     * @param packshot       Packshot view the popup belongs to
     * @param trackingName   The name to be used for tracking purposes
     */
    public PackshotPopup(final View anchor, final PackshotView packshot, final String trackingName) {
        // Position -1 and null menu data are the values used when no menu position is tracked.
        this(anchor, packshot, trackingName, -1, null);
    }

    /**
     * Constructor
     * @param anchor         Anchor view for the packshot popup
     * @param packshot       Packshot view the popup belongs to
     * @param trackingName   The name to be used for tracking purposes
     * @param menuPosition   Track the position of the packshot in the menu
     * @param menuData       The data that describes the menu that will appear in the popup
     */
    public PackshotPopup(final View anchor, final PackshotView packshot, final String trackingName, final int menuPosition, final RemoveFromContinueWatchingTask.RemoveCallback menuData) {
        this.anchor = anchor;
        this.packshot = packshot;
        this.trackingName = trackingName;
        this.menuPosition = menuPosition;
        this.menuData = menuData;

        // Registered for every popup built, and removed only in cleanup once an overlay exists, so
        // a popup never shown stays registered.
        NetworkMonitor.getInstance().addListener(this);
    }

    public static void removeFromApp(final View overlay) {
        TVEApplication.getInstance().removeFromRoot(overlay);
    }

    /**
     *  Restore the original padding and  scroll position.
     */
    private void restoreScroll() {
        cleanup();
        // Every change scrollToFitPopup made is reversed here: cleanup runs first, then the
        // padding, then the scroll.
        if (scrollOffset > 0) {
            final View scrollParentView = findScrollableParent(anchor);
            if (scrollParentView instanceof RecyclerView) {
                scrollParentView.setPadding(scrollParentView.getPaddingLeft(), scrollParentView.getPaddingTop(),
                      scrollParentView.getPaddingRight(), scrollParentView.getPaddingBottom() - scrollOffset);
                final RecyclerView recyclerView = (RecyclerView) scrollParentView;

                // The scroll back is skipped while a layout is pending, but the padding is still
                // restored and the offset reset.
                if (!recyclerView.isLayoutRequested() && !recyclerView.isComputingLayout()) {
                    recyclerView.scrollBy(0, -scrollOffset);
                }
            } else if (scrollParentView != null) {
                scrollParentView.setPadding(scrollParentView.getPaddingLeft(), scrollParentView.getPaddingTop(),
                      scrollParentView.getPaddingRight(), scrollParentView.getPaddingBottom() - scrollOffset);
                scrollParentView.scrollBy(0, -scrollOffset);
            }
            // Reset for every parent type once the padding has been removed.
            scrollOffset = 0;
        }
    }

    @Override
    public void onDismiss() {
        popup.dismiss();
    }

    /**
     * @param x      Overlay's x coordinate
     * @param y      Overlay's y coordinate
     * @param width  Overlay width
     * @param height Overlay height
     */
    public final void addOverlayRect(final int x, final int y, final int width, final int height) {
        final TVEApplication app = TVEApplication.getInstance();
        final View v = new View(app);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(ContextCompat.getColor(app, R.color.black_85));
        v.setX(x);
        v.setY(y);
        overlay.addView(v);
    }

    public final int computeLeft(final Rect selectedPackshotPos) {
        // The local is named parkshotPosX yet is returned as the horizontal popup position.
        int parkshotPosX = selectedPackshotPos.left;
        // if left side is hidden by app navigation bar
        if (parkshotPosX < 0) {
            // if the anchor is recyclerview, then put the pop up to the left of the screen
            if ((anchor instanceof RecyclerView)) {
                parkshotPosX = anchor.getResources().getDimensionPixelOffset(R.dimen.tile_card_spacing);
                // bring the packshot to the nearest left side of the app navigation bar
                anchor.scrollBy((selectedPackshotPos.left - parkshotPosX), 0);
            }
        }
        return parkshotPosX;
    }

    /**
     *  Compute the position just below the packshot.
     */ 
    public final int computeBottom(final Rect selectedPackshotPos) {
        int bottom = selectedPackshotPos.bottom;
        final View parentView = findScrollableParent(anchor);
        final int contentTop = parentView != null ? getContentFrameTop(parentView)
            : anchor.getResources().getDimensionPixelSize(R.dimen.toolbar_h);

        // A packshot above the content top, under the toolbar or sticky header, is scrolled down
        // into view, and the returned bottom is moved to match.
        if (selectedPackshotPos.top < contentTop) {
            Log.v(TAG, "Packshot top: " + selectedPackshotPos.top + ", contentFrameTop: " + contentTop);
            if (parentView != null && Log.enabled()) {
                Log.v(TAG, "Parent view is " + AndroidUtils.getViewResourceName(parentView));
            }
            if (parentView instanceof RecyclerView) {
                // Scroll the packshot down below the content top and
                // adjust the popup position down to compensate
                final RecyclerView recyclerView = (RecyclerView) parentView;
                Log.v(TAG, "Need to scroll RecyclerView down by " + (selectedPackshotPos.top - contentTop));
                // The packshot now sits with its top at contentTop, so its bottom is contentTop
                // plus its height.
                bottom = contentTop + selectedPackshotPos.height();
                // The amount is negative, so this scrolls content downward.
                recyclerView.scrollBy(0, (selectedPackshotPos.top - contentTop));
            } else if (parentView instanceof StickyScrollView) {
                final StickyScrollView recyclerView = (StickyScrollView) parentView;
                Log.e(TAG, "Added " + recyclerView.getStickyHeight() + " to " + contentTop);
                Log.v(TAG, "Need to scroll StickyScrollView down by " + (selectedPackshotPos.top - contentTop));
                bottom = contentTop + selectedPackshotPos.height();
                recyclerView.scrollBy(0, (selectedPackshotPos.top - contentTop));
            } else {
                Log.w(TAG, "Can't find scrollable view to scroll packshot down into view");
            }
        }
        return bottom;
    }

    /**
     *  Scroll the scrollable parent up so that the popup, shown at posY, ends above the bottom of the content area.
     */
    public final void scrollToFitPopup(final int posY, final View view) {
        // Relies on the view being measured first; show measures it before calling this.
        final int bottomOfPopUp = posY + view.getMeasuredHeight();
        final int contentHeight = TVEApplication.getInstance().getRootHeight();
        Log.v(TAG, "popupBottom....." + bottomOfPopUp + "..content Height" + contentHeight);
        if ((bottomOfPopUp > contentHeight)) {
            final View parentView = findScrollableParent(anchor);
            if (parentView != null && Log.enabled()) {
                Log.v(TAG, "Parent view is " + AndroidUtils.getViewResourceName(parentView));
            }
            if (parentView instanceof ScrollingView) {
                final ScrollingView recyclerView = (ScrollingView) parentView;

                final int scrollRange = recyclerView.computeVerticalScrollRange();
                final int offset = recyclerView.computeVerticalScrollOffset();

                final int scrollRemaining = scrollRange - parentView.getMeasuredHeight();

                // How far the popup bottom runs past the root height; this amount is always
                // scrolled up at the end.
                final int scrollMax = bottomOfPopUp - contentHeight;
                if (scrollRemaining < 0) {
                    // Whole content fits in a page so add additional scroll needed to scrollMax
                    scrollOffset = scrollMax + Math.abs(scrollRemaining);

                } else {
                    // Matches the StickyScrollView branch, which also leaves bottomOfPopUp out of
                    // this comparison.
                    final int difference = scrollRemaining - offset;
                    // Padding is added only when the remaining scroll cannot cover scrollMax;
                    // otherwise the offset stays 0 and restoreScroll does nothing.
                    scrollOffset = (difference < scrollMax) ? scrollMax : 0;
                }

                // Increase the bottom padding of the scroll view so the content can be
                // scrolled far enough to show the popup
                if (scrollOffset > 0) {
                    // Padding must grow before scrollBy, or the scroll would be clamped at the
                    // current end of the content.
                    parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(),
                        parentView.getPaddingRight(), parentView.getPaddingBottom() + scrollOffset);
                }
                Log.v(TAG, "Need to scroll RecyclerView up by " + scrollMax);
                parentView.scrollBy(0, scrollMax);
            } else if (parentView instanceof StickyScrollView) {
                final StickyScrollView recyclerView = (StickyScrollView) parentView;

                final int scrollRange = recyclerView.computeVerticalScrollRange();
                final int offset = recyclerView.computeVerticalScrollOffset();

                final int scrollRemaining = scrollRange - parentView.getMeasuredHeight();
                final int scrollMax = bottomOfPopUp - contentHeight;

                if (scrollRemaining < 0) {
                    // Whole content fits in a page so add additional scroll needed to scrollMax
                    scrollOffset = scrollMax + Math.abs(scrollRemaining);
                } else {
                    scrollOffset = (scrollRemaining - offset < scrollMax ? scrollMax : 0);
                }

                // Increase the bottom padding of the scroll view so the content can be
                // scrolled far enough to show the popup
                if (scrollOffset > 0) {
                    parentView.setPadding(parentView.getPaddingLeft(), parentView.getPaddingTop(),
                        parentView.getPaddingRight(), parentView.getPaddingBottom() + scrollOffset);
                }
                Log.v(TAG, "Need to scroll RecyclerView up by " + scrollMax);
                recyclerView.scrollBy(0, scrollMax);
            } else {
                Log.w(TAG, "Can't find scrollable view to scroll packshot up into view");
            }
        } else {
            Log.v(TAG, "No need to scroll packshot up into view");
        }
    }

    public final int getContentFrameTop(final View parentView) {
        // Find positioning of popup relative to the content area top
        final int toolbarHeight = parentView.getResources().getDimensionPixelSize(R.dimen.toolbar_h);
        final Rect parentRect = TVEApplication.getInstance().getPositionRelativeToRoot(parentView);
        // Takes the larger of the parent's top in root coordinates and the toolbar height.
        int contentFrameTop = parentRect.top > toolbarHeight ? parentRect.top : toolbarHeight;
        // If this is a sticky recycler view then then allow for the sticky height
        if (parentView instanceof StickyHeaderRecyclerView) {
            final StickyHeaderRecyclerView recyclerView = (StickyHeaderRecyclerView) parentView;
            contentFrameTop += recyclerView.getStickyHeight();
        } else if (parentView instanceof StickyScrollView) {
            final StickyScrollView recyclerView = (StickyScrollView) parentView;
            contentFrameTop += recyclerView.getStickyHeight();
        }
        return contentFrameTop;
    }

    public final int getTipCenterY(final View anchor) {
        final int tipSize = TVEApplication.getDimensionPixels(R.dimen.popupmenu_tipsize);

        final int[] anchorPos = new int[2];

        anchor.getLocationInWindow(anchorPos);
        // The y of the anchor's bottom edge minus half the tip size, in window coordinates.
        return anchorPos[1] + anchor.getHeight() - tipSize / 2;
    }

    /**
     * Search up through parents for a StickyScrollView, then for a RecyclerView.
     *
     * @param view The view to start the search at.
     * @param <S>  The expected view type.
     * @return The first matching parent, or the view itself if it matches, null otherwise.
     */
    @SuppressWarnings("unchecked")
    public final <S extends View> View findScrollableParent(final View view) {

        final Class<S> STICKY_SCROLLVIEW = (Class<S>) StickyScrollView.class;
        ViewParent parent = view.getParent();
        // Walks the whole ancestor chain up to the root.
        while (parent != null && !STICKY_SCROLLVIEW.isInstance(parent)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            return (View) parent;
        }
        if (STICKY_SCROLLVIEW.isInstance(view)) {
            return view;
        }


        final Class<S> RECYCLER = (Class<S>) RecyclerView.class;
        parent = view.getParent();
        while (parent != null && !RECYCLER.isInstance(parent)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            return (View) parent;
        }

        if (RECYCLER.isInstance(view)) {
            return view;
        }
        return null;
    }

    /**
     *  Add overlay
     */
    public final void addOverlays(final Rect posRoot) {
        final TVEApplication app = TVEApplication.getInstance();
        final Rect screenRect = new Rect();
        app.getVisibleDisplayFrame(screenRect);

        final int w = screenRect.width();
        final int h = screenRect.height();

        // Need to maintain a space at the top of the screen so you can see some of the
        // packshot and also the toolbar icons

        final int y = Math.max(posRoot.top, packshot.getResources().getDimensionPixelSize(R.dimen.toolbar_h));
        // The dark band above the packshot extends at least to the toolbar height, so a packshot
        // tucked under the toolbar is dimmed down to the toolbar edge.
        addOverlayRect(0, 0, w, y);

        // Rectangle below packshot
        addOverlayRect(0, posRoot.bottom, w, h - posRoot.bottom);
        // Rectangle to left of packshot
        addOverlayRect(0, posRoot.top, posRoot.left, posRoot.height());
        // Rectangle to right of packshot
        addOverlayRect(posRoot.right, posRoot.top, w - posRoot.right, posRoot.height());
    }

    /**
     * SetUP for Overlay
     */
    public final void setupOverlay() {
        final TVEApplication app = TVEApplication.getInstance();
        overlay = new FrameLayout(app);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        overlay.setLayoutParams(layoutParams);

        final Rect posRoot = packshot.getPackshotPosition();
        addOverlays(posRoot);

        if (packshot.isFooterVisible()) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            final View footer = packshot.getFooterClone();
            footer.setLayoutParams(layoutParams);
            overlay.addView(footer);
        }

        // Added to the app root so the overlay covers the whole screen, not only the list.
        app.addToRoot(overlay);

        String contentDescription;
        EntitlementState entitlementState;
        if ((packshot instanceof ChannelPackshotView)) {
            ((ChannelPackshotView) packshot).setPlayIconVisibility(View.GONE);
            contentDescription = ((ChannelPackshotView) packshot).getChannel().getCallToAction();
            entitlementState = ((ChannelPackshotView) packshot).getChannel().getCallToActionType();
        } else {
            contentDescription = packshot.getPackshot().getDescription();
            entitlementState = packshot.getPackshot().getPackshotImage();
        }
        if (DeviceFlags.isSupported()) {
            packshot.setCallToAction(contentDescription, entitlementState);
        }
        // Needs show to have set ctaView from the inflated layout; calling setupOverlay before
        // that throws on null.
        ctaView.setContentDescription(contentDescription);
    }

    /**
     * Dismiss the popup on any network state change other than disconnection
     */
    @Override

    public void onNotify(final String networkState) {
        // Only this exact string keeps the popup open; every other state, null included, dismisses
        // it.
        if ("DISCONNECTED".equals(networkState)) {
           return;
        }
        onDismiss();
    }

    /**
     * Is the popup showing at the moment?
     * @return True if showing.
     */
    public boolean isShowing() {
        // Throws if called before show has created the popup.
        return popup.isShowing();
    }

    /**
     *  Do silent dismissal, i.e without returning any focus
     */
    public void dismissQuietly() {
        // Must be set before dismiss, because the dismiss listener runs cleanup, which reads this
        // flag.
        dismissing = true;
        popup.dismiss();
    }

    /**
     * Close the popup and clean-up any resources used.
     */
    public final void cleanup() {
        if ((packshot instanceof ChannelPackshotView)) {
            if (LoginRepository.isLoggedIn()) {
                ((ChannelPackshotView) packshot).setPlayIconVisibility(View.VISIBLE); //return play icon back to original state
            }
        }

        // If the popup is not showing or the overlay has been removed then bail out now
        if (overlay == null) {
            return;
        }

        // When dismissing quietly the overlay is removed in a posted runnable,
        // otherwise it is removed immediately.
        if (!dismissing) {
            TVEApplication.getInstance().removeFromRoot(overlay);
        } else {
            final View overlayFV = overlay;
            // The overlay is copied into a local because overlay is set to null just below, before
            // the posted removal runs.
            new Handler().post(() -> removeFromApp(overlayFV));
        }
        dismissing = false;
        NetworkMonitor.getInstance().removeListener(this);
        overlay = null;
        if (null != ctaView) {
            ctaView.setContentDescription("");
        }

    }


    @SuppressLint("InflateParams")
    public void show(){
        // Track popover being displayed to user
        if (packshot instanceof ChannelPackshotView) {
            AnalyticsEvents.trackChannelContext(AnalyticsEvent.POPOVER, trackingName,
                ((ChannelPackshotView) packshot).getChannel(), null);
        } else {
            AnalyticsEvents.trackItemContext(AnalyticsEvent.POPOVER, packshot.getPackshot(), trackingName);
        }

        // Calculate position of popup based on the poster, taking into account parents
        final Rect posRoot = packshot.getParentPositionRelativeToRoot();
        // The names are swapped: popupY holds the left position from computeLeft and popupX the
        // bottom from computeBottom, and they are passed on in that order.
        final int popupY = computeLeft(posRoot);
        final int popupX = computeBottom(posRoot);
        // Inflated with a null parent because a PopupWindow supplies its own container.
        final View layout = LayoutInflater.from(anchor.getContext()).inflate(R.layout.packshot_menu_tab, null);
        final LinearLayout menu = layout.findViewById(R.id.menu_container);
        ctaView = layout.findViewById(R.id.fortest_cta);
        final PackshotMenu packshotMenu = new PackshotMenu(this, menu, packshot, trackingName, menuPosition, menuData);
        packshotMenu.buildOptions();

        // Measure the popup view with unspecified width and height specs
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        scrollToFitPopup(popupX, layout);
        // Show the popup below the packshot
        showPopup(packshot.getPackshotContainer(), layout, packshot.getPackshotWidth(), popupY, getTipCenterY(packshot.getPackshotContainer()));

        // Runs after the scrolls in computeBottom and scrollToFitPopup so the overlay holes line
        // up with the moved packshot.
        setupOverlay();
    }

    /**
     *
     * @param parent Parent view for the popup
     * @param view Popup window content view.
     * @param width Popup width
     * @param posX Popup x coord
     * @param tipCenterY popup tip center y coord
     */
    public final void showPopup(final View parent, final View view, final int width, final int posX, final int tipCenterY) {
        popup = new PopupWindow(view, width, FrameLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the transparent background, touches outside the popup close it.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        popup.showAtLocation(parent, Gravity.NO_GRAVITY, posX, tipCenterY);
        // Set after showAtLocation, so every later dismissal, quiet or not, restores the scroll
        // and cleans up.
        popup.setOnDismissListener(() -> restoreScroll());
    }
}
