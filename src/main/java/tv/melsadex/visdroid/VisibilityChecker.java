/*
 * Measures how much of an Android view is on screen as an integer percentage and reports which
 * later-drawn sibling views cover it. getVisibility takes the view's global visible rect and
 * collects overlapping siblings up the ancestor chain with getOverlay. It then merges their
 * clipped rects into non-overlapping pieces with flattenAndDivide, so overlaps count once, and
 * subtracts that area before dividing by the full view size. getSimulateVisibility does the same
 * for a caller-supplied rect, which getSimulateVisibleRect shifts and clips level by level up the
 * tree. Both report zero when the view is detached, its window is hidden, or its lifecycle is not
 * resumed.
 */
package tv.melsadex.visdroid;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class VisibilityChecker {
    private static final String LOG_TAG = "VisibilityChecker";

    /**
     * Static method to check whether a View's visibility percentage exceeds a threshold.
     *
     * @param view       The view
     * @param visibility The threshold percentage, between 0 and 100
     * @return true if the view is visible above the threshold
     */
    public static boolean isVisible(View view, int visibility) {
        // A null view or a threshold outside 0..100 fails at once; otherwise the comparison is
        // strict, so a view that is 50 percent visible with a threshold of 50 returns false.
        if (view == null || visibility < 0 || visibility > 100) return false;
        return getVisibility(view).visibilityPercentage > visibility;
    }

    /**
     * Static method to calculate the visibility percentage of any View in Android.
     *
     * @param view The view
     * @return The visibility data
     */
    public static Visibility getSimulateVisibility(View view, Rect rec) {

        if (view != null
                && view.getParent() != null
                && view.getWindowVisibility() == View.VISIBLE
                && !isActivityPaused(view)) {

            Rect rootRecVisRect = new Rect();
            // Overlays are clipped to the view's real on-screen rect, while the visible area comes
            // from the simulated rect; the boolean result is not checked here.
            view.getGlobalVisibleRect(rootRecVisRect);

            // Area taken from rec before getSimulateVisibleRect shifts rec in place; the shift
            // moves it without resizing it, and the caller's Rect stays shifted afterwards.
            float viewArea = rec.height() * rec.width();

            Rect visArea = getSimulateVisibleRect(view, rec);
            List<Overlay> overlays = getOverlay(view, rootRecVisRect, new ArrayList<Overlay>(), new ArrayList<View>());

            List<Rect> overlaysRect = getListRectFromOverlays(overlays);
            int calculateAreaSum = (int) calculateRectAreaSum(overlaysRect);
            float visibleArea = (visArea.height() * visArea.width()) - calculateAreaSum;


            return new Visibility((int) (100.0F * visibleArea / viewArea), overlays);
        }
        return new Visibility(0);
    }

    private static List<Rect> getListRectFromOverlays(@NonNull List<Overlay> overlays) {
        List<Rect> recs = new ArrayList<>();
        for (Overlay ov : overlays) {
            recs.add(ov.rect);
        }
        return recs;
    }

    /**
     * method to calculate the visibility percentage of a View in Android.
     *
     * @param view The view
     * @return The visibility data
     */
    public static Visibility getVisibility(View view) {
        return getVisibility(view, new ArrayList<View>());
    }

    /**
     * method to calculate the visibility percentage of any View using a visibility list in Android.
     *
     * @param view                  The view
     * @param exceptionOverlayViews list of views to ignore while calculate overlays
     * @return The visibility data
     */
    public static Visibility getVisibility(View view, List<View> exceptionOverlayViews) {

        if (view != null && view.isShown()
                && view.getRootView() != null
                && view.getRootView().getParent() != null
                && view.getWindowVisibility() == View.VISIBLE
                && !isActivityPaused(view)) {

            Rect rootRecVisRect = new Rect();
            // A false result means no part of the view is on screen, so zero is returned before
            // any overlay search.
            if (view.getGlobalVisibleRect(rootRecVisRect) == false) {
                return new Visibility(0);
            }

            List<Overlay> overlays = getOverlay(view, rootRecVisRect, new ArrayList<Overlay>(),
                    exceptionOverlayViews == null ? new ArrayList<View>() : exceptionOverlayViews);

            List<Rect> overlaysRect = getListRectFromOverlays(overlays);
            int calculateAreaSum = (int) calculateRectAreaSum(overlaysRect);
            float visibleArea = (rootRecVisRect.height() * rootRecVisRect.width()) - calculateAreaSum;
            // Dividing by the full layout size rather than the visible rect means both clipping
            // and covering lower the result. Example: a 200x100 view with a 200x50 visible rect
            // and one 50x50 overlay gives (10000 - 2500) / 20000 * 100 = 37.
            float viewArea = view.getHeight() * view.getWidth();

            return new Visibility((int) ((visibleArea / viewArea) * 100F), overlays);
        }

        return new Visibility(0);
    }

    /**
     * method to calculate overlay view of any View from a root View in Android.
     *
     * @param view         The from view
     * @param overlats     list of overlays views
     * @param ignoresViews list of views to ignore while calculate overlays
     * @return The list of overlays
     */
    @NonNull
    public static List<Overlay> getOverlay(View view, Rect rootRec, @NonNull List<Overlay> overlats, @NonNull List<View> ignoresViews) {
        // Walks up one ancestor per call and appends into the same overlats list. The walk ends
        // once the parent is the root view, so siblings of the root's direct children are never
        // examined; it also ends when the parent is not a View.
        if (view.getParent() == view.getRootView()) {
            return overlats;
        }
        if (view.getParent() != null) {
            overlats.addAll(getOverlayRect(view, rootRec, ignoresViews));
            if (view.getParent() instanceof View) {
                return getOverlay((View) view.getParent(), rootRec, overlats, ignoresViews);
            }
        }
        return overlats;
    }

    @NonNull
    private static List<Overlay> getOverlayRect(View view, Rect overlayRec, @NonNull List<View> ignoresViews) {
        List<Overlay> overlays = new ArrayList<>();
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            Rect rect = new Rect();
            int count = viewGroup.getChildCount();
            // Only children placed after the view in the parent's child order count as overlays;
            // the children before it, and the view itself, are skipped.
            boolean startDraw = false;

            for (int i = 0; i < count; i++) {
                View viewItem = viewGroup.getChildAt(i);

                if (view == viewItem) {
                    startDraw = true;
                    continue;
                }

                if (ignoresViews.contains(viewItem)) continue;

                if (startDraw && viewItem.getVisibility() == View.VISIBLE) {
                    if (viewItem.getGlobalVisibleRect(rect)
                            && overlayRec.width() != 0
                            && overlayRec.height() != 0) {

                        // getIntersection copies its first argument, so the reused rect can be
                        // refilled on the next pass without altering overlays already stored.
                        Rect overlay = getIntersection(rect, overlayRec);

                        if (overlay.width() != 0
                                && overlay.height() != 0) {
                            Overlay overlayData = new Overlay();
                            overlayData.rect = overlay;
                            overlayData.id = viewItem.getId();
                            overlayData.className = viewItem.getClass().getName();
                            overlayData.contentDescription = viewItem.getContentDescription() + "";
                            // Integer percentage of the target rect covered by this child alone,
                            // rounded down; a 50x50 overlap on a 200x50 target gives 2500 * 100 /
                            // 10000 = 25.
                            overlayData.overlayPercentage =
                                    (overlay.width() * overlay.height() * 100) /
                                            (overlayRec.width() * overlayRec.height());
                            overlays.add(overlayData);
                        }
                    }

                }
            }
        }
        return overlays;
    }

    public static float calculateRectAreaSum(List<Rect> rects) {
        // Sums the areas after splitting the rects into non-overlapping pieces, so a region
        // covered by several rects counts once; an empty list gives zero.
        List<Rect> cleanRects = flattenAndDivide(rects);
        float surface = 0;
        for (Rect r : cleanRects) {
            surface += getArea(r);
        }
        return surface;
    }

    @NonNull
    public static List<Rect> flattenAndDivide(@NonNull List<Rect> rects) {
        List<Rect> result = new ArrayList<>();
        List<Rect> cleanRects;
        // Each incoming rect adds only the parts not already covered by earlier results, which
        // keeps result disjoint while giving it the same union as the input.
        for (Rect currentRect : rects) {
            cleanRects = getOutsideRectangles(result, currentRect);
            result.addAll(cleanRects);
        }
        return result;
    }

    /**
     * Returns the pieces of outsideRectangle covered by none of rects. It cuts outsideRectangle
     * against the first rect, then recursively checks each remaining piece against the rest; an
     * empty list returns the rectangle whole.
     */
    @NonNull
    public static List<Rect> getOutsideRectangles(@NonNull List<Rect> rects, @NonNull Rect outsideRectangle) {
        List<Rect> result = new ArrayList<>();

        List<Rect> intersectionVictims = new ArrayList<>(rects);

        if (rects.size() == 0) {
            result.add(outsideRectangle);
            return result;
        }

        List<Rect> split = flattenAndDivide(rects.get(0), outsideRectangle);
        // The pairwise split always puts the first rect at index 0, so removing it leaves only
        // pieces of outsideRectangle; when the first rect contains it, nothing remains.
        intersectionVictims.remove(0);
        split.remove(0);

        for (Rect iteration : split) {
            List<Rect> outsideRect = getOutsideRectangles(intersectionVictims, iteration);
            result.addAll(outsideRect);
        }

        return result;
    }

    /**
     * Returns first, followed by the parts of second that lie outside it. Example: first
     * (0,0,10,10) and second (5,5,15,15) meet in (5,5,10,10); the tops and lefts match, so only
     * the band (5,10,15,15) and the strip (10,5,15,10) are added, 50 + 25 = 75 of second's 100.
     */
    @NonNull
    public static List<Rect> flattenAndDivide(@NonNull Rect first, @NonNull Rect second) {

        List<Rect> result = new ArrayList<>();

        if (first.contains(second)) {
            result.add(first);
            return result;
        }

        Rect intersection = getIntersection(first, second);
        if (getArea(intersection) > 0) {
            result.add(first);

            // With y growing downward this band lies above the intersection at full width, the
            // lower band also spans full width, and the side pieces stay within the intersection's
            // rows, so no two pieces overlap.
            if (second.top != intersection.top) {
                Rect bottomRectangle = new Rect(second.left, second.top,
                        second.right, intersection.top);
                result.add(bottomRectangle);
            }
            if (second.left != intersection.left) {
                Rect leftRectangle = new Rect(second.left, intersection.top,
                        intersection.left, intersection.bottom);
                result.add(leftRectangle);
            }
            if (second.bottom != intersection.bottom) {
                Rect topRectangle = new Rect(second.left, intersection.bottom,
                        second.right, second.bottom);
                result.add(topRectangle);
            }
            if (second.right != intersection.right) {
                Rect rightRectangle = new Rect(intersection.right, intersection.top,
                        second.right, intersection.bottom);
                result.add(rightRectangle);
            }

        } else {
            result.add(first);
            result.add(second);
        }

        return result;
    }

    public static float getArea(@NonNull Rect r) {
        return r.width() * r.height();
    }

    /**
     * Works on a copy, so neither argument changes; an empty Rect means no overlap, and edges that
     * only touch count as no overlap.
     */
    public static Rect getIntersection(Rect rect1, Rect rec2) {
        Rect rect = new Rect(rect1);
        if (rect.intersect(rec2)) {
            return rect;
        }
        return new Rect();
    }

    /**
     * Method to update a rectangle's position compared to a given android.view
     *
     * @param rects The list of rects
     * @param view  The view
     */
    public static void updateRectPositionComparedView(List<Rect> rects, View view) {
        for (Rect rec : rects) {
            updateRecPositionWithView(rec, view);
        }
    }

    /**
     * Shifts rootRec in place into the parent's coordinates, then clips it going up the tree. A
     * parent whose own layout height is WRAP_CONTENT is not used for clipping, and the shift
     * continues one level higher; otherwise getVisibilityRect clips against that parent and its
     * ancestors. A rect with no area gives an empty result.
     */
    public static Rect getSimulateVisibleRect(View view, Rect rootRec) {

        if (view != null && view.getParent() != null) {

            updateRecPositionWithView(rootRec, view);

            float recArea = rootRec.height() * rootRec.width();
            if (recArea <= 0) {
                return new Rect();
            }

            if (view.getParent() == view.getRootView()) {
                return rootRec;
            }

            if (view.getParent() != null
                    && view.getParent() instanceof ViewGroup) {
                ViewGroup.LayoutParams params = ((ViewGroup) view.getParent()).getLayoutParams();
                if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    return getSimulateVisibleRect((View) view.getParent(), rootRec);
                }
            }

            return getVisibilityRect((View) view.getParent(), rootRec);
        }
        return new Rect();
    }

    /**
     * Moves the running rect into the parent's coordinates, intersects it with the part of this
     * view that lies inside its parent, and recurses upward until the parent is the root. An
     * invisible view, or one whose window lacks focus, yields an empty rect.
     */
    private static Rect getVisibilityRect(View view, Rect previousVisibilityRect) {
        if (view != null && view.getVisibility() == View.VISIBLE) {

            updateRecPositionWithView(previousVisibilityRect, view);

            Rect rect = new Rect(view.getLeft(),
                    view.getTop(), view.getRight(), view.getBottom());
            rect = getVisibleRectInParent(view, rect);
            Rect visibleRect = getIntersection(rect, previousVisibilityRect);

            if (!view.hasWindowFocus()) return new Rect();

            if (view.getParent() == view.getRootView()) {
                return visibleRect;
            }

            return getVisibilityRect((View) view.getParent(), visibleRect);
        }
        return new Rect();
    }

    /**
     * Method to update a rectangle's position compared to a given android.view
     *
     * @param rect The rects
     * @param view The view
     */
    public static void updateRecPositionWithView(Rect rect, View view) {
        // Adds the view's offset within its parent (left plus translation minus the parent's
        // scroll) to every edge. Example: left 100, translationX 10 and parent scrollX 30 move a
        // rect at left 0 to left 80.
        if (rect != null && view != null) {
            int parentScrollY = 0;
            int parentScrollX = 0;
            if (view.getParent() instanceof View) {
                parentScrollY = ((View) view.getParent()).getScrollY();
                parentScrollX = ((View) view.getParent()).getScrollX();
            }
            rect.left = (int) (rect.left + (view.getLeft() + view.getTranslationX() - parentScrollX));
            rect.top = (int) (rect.top + (view.getTop() + view.getTranslationY() - parentScrollY));
            rect.right = (int) (rect.right + (view.getLeft() + view.getTranslationX() - parentScrollX));
            rect.bottom = (int) (rect.bottom + (view.getTop() + view.getTranslationY() - parentScrollY));
        }
    }

    /**
     * Calculate visible rectangle area inside its parent view
     *
     * @param view        view to calculate it's visible rectangle
     * @param rectInParent full size of this view as rectangle
     * @return visible view rectangle
     */
    @NonNull
    public static Rect getVisibleRectInParent(View view, Rect rectInParent) {
        if (view == null || view.getParent() == null) return new Rect();

        int right, bottom, top, left;
        right = bottom = top = left = 0;
        if (view.getParent() instanceof View) {
            int parentHeight = ((View) view.getParent()).getHeight();
            int parentWidth = ((View) view.getParent()).getWidth();
            int parentScrollY = ((View) view.getParent()).getScrollY();
            int parentScrollX = ((View) view.getParent()).getScrollX();

            // A rect starting below the parent's height or ending above its top is dropped.
            // Example: with parent height 800 and no translation or scroll, top 700 and bottom 900
            // survive and bottom is clamped to 800 below, while top 801 gives an empty rect.
            if ((rectInParent.top + view.getTranslationY() - parentScrollY) > parentHeight ||
                    ((rectInParent.bottom + view.getTranslationY() - parentScrollY) < 0)) {
                // fully out of the screen
                return new Rect();
            }

            // top constraint
            top = rectInParent.top + (int) view.getTranslationY() - parentScrollY;
            top = top < 0 ? 0 : top;

            // bottom constraint
            bottom = rectInParent.bottom + (int) view.getTranslationY() - parentScrollY;
            bottom = bottom > parentHeight ? parentHeight : bottom;

            // left constraint
            left = rectInParent.left + (int) view.getTranslationX() - parentScrollX;
            left = left < 0 ? 0 : left;

            // right constraint
            right = rectInParent.right + (int) view.getTranslationX() - parentScrollX;
            right = right > parentWidth ? parentWidth : right;

        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Follows the ContextWrapper chain to the first LifecycleOwner and treats any state below
     * RESUMED, such as STARTED, as paused; a null context, or a chain with no owner, counts as not
     * paused.
     */
    private static boolean isActivityPaused(View view) {
        Context context = view.getContext();
        if (context == null) {
            return false;
        }

        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                Lifecycle.State state = ((LifecycleOwner) context).getLifecycle().getCurrentState();
                return !state.isAtLeast(Lifecycle.State.RESUMED);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
