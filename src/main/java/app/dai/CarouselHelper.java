package app.dai;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTIconView;

import app.player.overlay.PopupOverlay;

import java.util.Locale;

public final class CarouselHelper {


    /**
     * Applies an alpha value to the title view and cast button, or derives it from the carousel translation.
     *
     * @param overlay Player target UI elements to apply alpha on.
     * @param factor  Alpha factor in range [0.0 .. 1.0]; use -1 to derive it from the carousel translation
     */
    public static void applyOverlayAlpha(PlayerOverlay overlay, float factor) {
        // The exact float -1 is the sentinel; any other value, even out of range, is applied as
        // is.
        if (factor != -1) {
            overlay.getTitleView().setAlpha(factor);
            overlay.getCastButton().setAlpha(factor);
        } else {
            // With factor -1 the alpha grows with the translation; for example a factor of 0.005
            // and a translation of 100 give 0.5, so the views end at alpha 0.5. Values outside [0,
            // 1] are not clamped here.
            float alpha = overlay.getPlaybackSpeed() * overlay.getSubtitleView().getTranslationY();
            overlay.getTitleView().setAlpha(1 - alpha);
            overlay.getCastButton().setAlpha(1 - alpha);
        }
    }


    /**
     * Displays only the track list, hiding the seekbar and back button.
     *
     * @param overlay Player target views to manipulate visibility.
     */
    public static void showRecyclerOnly(PlayerOverlay overlay) {
        //unhide the carousel
        overlay.getTrackList().setVisibility(View.VISIBLE);
        //regardless of whichever state it is, hide the seekbar and the back button
        overlay.getSeekBar().setVisibility(View.GONE);
        overlay.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Displays only the header (back button), hiding seekbar and RecyclerView.
     *
     * @param overlay Player target UI elements visibility configuration.
     */
    public static void showHeaderOnly(PlayerOverlay overlay) {
        overlay.getBackButton().setVisibility(View.VISIBLE);
        overlay.getSeekBar().setVisibility(View.GONE);
        overlay.getTrackList().setVisibility(View.GONE);
    }

    /**
     * Attaches a click handler to the cast button that opens the popup.
     *
     * @param overlay Player helper object containing UI references and state callbacks.
     */
    public static void setEventListeners(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "setEventListeners");
        overlay.getCastButton().setOnClickListener(v -> {
            // While title clicks are ignored, the header is left unchanged and no popup opens.
            if (overlay.isAtLiveEdge()) {
                Log.d(overlay.getTag(), "Ignoring title click");
                return;
            }
            overlay.getTitleView().setVisibility(View.GONE);
            overlay.getProgressView().setVisibility(View.VISIBLE);
            // Upper-half rounded background pairs with the popup's lower-half selection, so
            // together they draw as one shape; onPopUpDismissed restores the full background.
            overlay.getCastButton().setBackground(ContextCompat.getDrawable(overlay.getPlayButton().getContext(), R.drawable.rounded_rect_header_upper_half));
            (overlay.getCastIcon()).setIcon(BTIconView.Icon2.UP);
            PopupOverlay popupListOverlay = PopupOverlay.getInstance(overlay);
            // The popup anchors on the cast button at its measured width; the lower-half
            // background and size hint are applied only if the popup actually opened.
            if (popupListOverlay.showPopup(overlay.getAudioTrack(), v, false, v.getMeasuredWidth(), -1, false, null, true)) {
                popupListOverlay.setPopupSelection(R.drawable.rounded_rect_header_lower_half);
                popupListOverlay.setPopupSizeHint(overlay.getDuration());
            }
        });
    }

    /**
     * Shows placeholder elements (seekbar visible, track list hidden).
     *
     * @param overlay The player instance which has access to the views needed to manipulate the placeholder
     */
    public static void showPlaceholder(PlayerOverlay overlay) {
        //Show seekbar while hiding carousel
        overlay.getSeekBar().setVisibility(View.VISIBLE);
        overlay.getBackButton().setVisibility(View.GONE);
        // INVISIBLE keeps the track list in layout, unlike the GONE used by showHeaderOnly.
        overlay.getTrackList().setVisibility(View.INVISIBLE);
    }

    /**
     * Initializes the maximum translationY and the alpha factor derived from it.
     *
     * @param overlay The player instance which has access to the views needed to manipulate the overlay
     */
    public static void setTranslationYAndAlphaFactor2(PlayerOverlay overlay) {
        // The stored gap is both the maximum translation and the divisor for the alpha factor, so
        // alpha reaches 1 at the bottom; a gap of 0 makes 1f / gap infinite.
        int gap = overlay.getItemCount();
        Log.d(overlay.getTag(), "setTranslationYAndAlphaFactor() mMaxTranslationY=" + gap);
        overlay.seekTo(gap);
        // For example a gap of 400 px gives a factor of 0.0025 per pixel of translation.
        overlay.setVolume(1f / gap);
    }

    /**
     * Show overlay header items and hide progress view when overlays become visible.
     *
     * @param overlay Player holding header views.
     */
    public static void showOverlayBackgrounds(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "showOverlayBgs()");
        overlay.getCastButton().setVisibility(View.VISIBLE);
        overlay.getTitleView().setVisibility(View.VISIBLE);
        overlay.getProgressView().setVisibility(View.GONE);
        overlay.nextEpisode();
        // Reverts to translation-derived alpha after the header views reappear.
        overlay.setPlaybackSpeed(-1);
    }

    public static void animateCarouselToBottom(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "animateCarouselToBottom()");
        ObjectAnimator carouselAnimator = ObjectAnimator.ofFloat(overlay.getSubtitleView(), "translationY", overlay.getPlaybackPosition());
        carouselAnimator.setDuration(200);
        carouselAnimator.start();
    }

    public static void animateCarouselToTop(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "animateCarouselToTop()");
        ObjectAnimator carouselAnimator = ObjectAnimator.ofFloat(overlay.getSubtitleView(), "translationY", 0);
        carouselAnimator.setDuration(200);
        carouselAnimator.start();
    }

    /**
     * Computes the gap between a Y-translated view and the activity height.
     *
     * @param overlay Holds references to activity layout and the view.
     * @return Gap in pixels to move the view so it's just above the bottom margin.
     */
    public static int computeCarouselGap(PlayerOverlay overlay) {
        PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
        // Returns 0 when there is no live player activity or the carousel is detached, so callers
        // get no movement instead of a measurement against a stale window.
        if (playerActivity != null && !playerActivity.isFinishing()) {
            View carouselView = overlay.getSubtitleView();
            if (!carouselView.isAttachedToWindow()) {
                Log.d(overlay.getTag(), "carousel view isn't attached to window, returning 0");
                return 0;
            }
            ViewGroup activityRootView = playerActivity.findViewById(R.id.player_activity_root);
            int carouselY = TVEApplication.getInstance().getPositionRelativeTo(activityRootView, carouselView).top;
            Log.d(overlay.getTag(), String.format(Locale.UK, "carouselY=%d, activity height=%d", carouselY, activityRootView.getHeight()));
            // Distance from the carousel top to the root bottom, less the spacing_l margin; for
            // example 1920 - 1500 - 32 = 388 px. The result can be negative if the carousel sits
            // within the margin.
            return activityRootView.getHeight() - carouselY - TVEApplication.getDimensionPixels(R.dimen.spacing_l);
        } else {
            return 0;
        }
    }

    public static void unfreezeCarousel(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "deFreezeCarousel");
        overlay.setChromeVisible(false);
        overlay.getOptionsMenu().setClickEnabled(true);
        overlay.getTrackList().setLayoutFrozen(false);
    }

    public static void resumeScrollAfterDelay(PlayerOverlay overlay) {
        // Scrolling is off for 100 ms to swallow the rest of the current gesture, then turned back
        // on from the overlay's handler.
        overlay.getOptionsMenu().setClickEnabled(false);
        overlay.getHandler().postDelayed((Runnable)() -> {
            overlay.getOptionsMenu().setClickEnabled(true);
        }, 100);
    }

    /**
     * Temporarily enables controls then disables them after a short delay.
     *
     * @param overlay Player use to update control enabled state.
     */
    public static void blockInputBriefly(PlayerOverlay overlay) {
        overlay.setControlsEnabled(true);
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed((Runnable) () -> {
            overlay.setControlsEnabled(false);
        }, 1000);
    }

    /**
     * Disables a view briefly to prevent rapid repeated input.
     *
     * @param overlay Player helper methods.
     * @param view    The view whose clicks should be temporarily disabled.
     */
    public static void disableViewBriefly(PlayerOverlay overlay, View view) {
        view.setEnabled(false);
        view.setClickable(false);
        // Re-enables after 100 ms; a second call within that window simply schedules another
        // re-enable.
        new Handler().postDelayed(() -> {
            view.setEnabled(true);
            view.setClickable(true);
        }, 100);
    }

    public static void onActionUp2(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "onActionUp()");
        if (!overlay.isBuffering()) return;
        // Releasing past half of the maximum translation snaps the carousel down; releasing above
        // half snaps it back up. Either way the release ends as that swipe does.
        if (overlay.getSubtitleView().getTranslationY() < overlay.getPlaybackPosition() / 2.0F)
            onSwipeUp2(overlay);
        else
            overlay.hideSubtitles();
    }

    /**
     * Handles scroll input by moving the carousel by the given delta, clamped to its range.
     *
     * @param overlay     Player whose carousel translation and animations are updated.
     * @param deltaPixels Vertical scroll distance.
     * @return true if the scroll was handled and UI updated.
     */
    public static boolean onScroll3(PlayerOverlay overlay, float deltaPixels) {
        Log.d(overlay.getTag(), "onScroll(), dy=" + deltaPixels);
        float currentTranslationY = overlay.getSubtitleView().getTranslationY();
        Log.d(overlay.getTag(), "mCarouselParent.getTranslationY()=" + currentTranslationY);
        // A zero-duration animator applies the new translation at once while still going through
        // the animation system.
        ObjectAnimator carouselAnimator = ObjectAnimator.ofFloat(overlay.getSubtitleView(), "translationY", currentTranslationY);
        carouselAnimator.setDuration(0);
        // A positive delta (finger moving up) lowers the translation and reveals the carousel; the
        // result is clamped to [0, max translation].
        float endY = currentTranslationY - deltaPixels;
        if (deltaPixels > 0) {
            overlay.getCastButton().setVisibility(View.VISIBLE);
            overlay.getSubtitleView().setVisibility(View.VISIBLE);
            overlay.stopPlayback();
            endY = (endY < 0) ? 0 : endY;
        } else {
            endY = (endY > overlay.getPlaybackPosition()) ? overlay.getPlaybackPosition() : endY;
        }
        carouselAnimator.setFloatValues(endY);
        carouselAnimator.start();
        // -1 switches header alpha back to being derived from the translation.
        overlay.setPlaybackSpeed(-1);
        return true;
    }

    public static void onSwipeDown2(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "onSwipeDown()");
        if (!overlay.isBuffering()) return;
        overlay.pausePlayback();
        overlay.clearSelection();
        // The 200 ms delay matches the carousel animation duration, so views change only after the
        // slide has run.
        overlay.getHandler().postDelayed(() -> {
            if (PopupOverlay.isShowing()) {
                PopupOverlay.dismissCurrent();
            }
            overlay.getSubtitleView().setVisibility(View.GONE);
            overlay.enterPictureInPicture();
            overlay.getCastButton().setVisibility(View.GONE);
            overlay.resumePlayback();
            overlay.showError();

        }, 200);
    }

    public static void onSwipeUp2(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "onSwipeUp()");
        if (!overlay.isBuffering()) return;
        overlay.refreshControls();
        overlay.startAutoHide();
        overlay.hideControls();
        // Same 200 ms delay as the swipe-down path, matching the animator duration.
        overlay.getHandler().postDelayed(() -> {
            overlay.getSubtitleView().setVisibility(View.VISIBLE);
            overlay.getCastButton().setVisibility(View.VISIBLE);
            overlay.showControls();
            overlay.stopPlayback();
            overlay.hideChrome();
            overlay.showControlsWithDelay();
            overlay.showPopup();
        }, 200);
    }

    /**
     * Toggles carousel parent's visibility.
     *
     * @param overlay Player whose carousel parent view is toggled.
     * @param visible true to show the carousel parent, false to hide it.
     */
    public static void setCarouselParentVisible(PlayerOverlay overlay, boolean visible) {
        if (visible) {
            ((View) overlay.getSubtitleView().getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) overlay.getSubtitleView().getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Freezes the carousel and disables its scrolling, unless it is currently shown.
     *
     * @param overlay The player instance which has access to the carousel and its data.
     */
    public static void freezeCarousel2(PlayerOverlay overlay) {
        // Empty or missing carousel data leaves the freeze state untouched.
        if (overlay.getOptionsMenu() == null || overlay.getOptionsMenu().getItemCount() == 0) return;
        // A carousel that is currently shown is never frozen, so scrolling is not cut off while it
        // is visible.
        if (overlay.isScrubbing()) {
            Log.d(overlay.getTag(), "freezeCarousel(): isShown()");
            return;
        }
        overlay.setChromeVisible(true);
        overlay.getOptionsMenu().setClickEnabled(false);
        overlay.getTrackList().setLayoutFrozen(true);
    }

    /**
     * Calculates the horizontal offset required to center the given view holder.
     *
     * @param view The player controlling playback and containing the RecyclerView context.
     * @param holder   The RecyclerView.ViewHolder whose item view is to be centered.
     * @return The pixel offset to center the item view horizontally, or 0 if holder is null.
     */
    public static int computeCenterOffset(PlayerOverlay view, RecyclerView.ViewHolder holder) {
        if (holder != null) {
            // Packshot center is its left edge plus half the item width; for example screen 1080
            // and left 300 with width 200 give 540 - 400 = 140.
            int pacXPos = holder.itemView.getLeft() + TVEApplication.getDimensionPixels(R.dimen.upnext_packshot_w) / 2;
            int screenMidPoint = TVEApplication.getInstance().getScreenWidth() / 2;
            int diff = screenMidPoint - pacXPos;
            return diff;
        }

        return 0;
    }

    /**
     * Hides overlay header items and the progress view.
     *
     * @param overlay Player whose header views and state are hidden.
     */
    public static void hideOverlayBackgrounds(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "hideOverlayBgs()");
        overlay.getCastButton().setVisibility(View.GONE);
        overlay.getTitleView().setVisibility(View.GONE);
        overlay.getProgressView().setVisibility(View.GONE);
        overlay.toggleFullscreen();
        // An alpha factor of 1 makes the header fully opaque again when it is next shown.
        overlay.setPlaybackSpeed(1);
    }

    public static void immediateTranslateY2(PlayerOverlay overlay, int translationY) {
        Log.d(overlay.getTag(), "immediateTranslateY(), Setting mCarousleParent translation to = " + translationY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlay.getSubtitleView(), "translationY", translationY);
        animator.setDuration(0);
        animator.start();
    }

    public static void initialCarouselTranslation(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "initialCarouselTranslation");
        // The initial translation runs only while the playback position still holds the -1
        // sentinel, which is why the later setProgress reads it again after layout.
        if (overlay.getPlaybackPosition() == -1) {
            new Thread() {
                private void translateWhenLaidOut() {
                    Log.d(overlay.getTag(), "initialCarouselTranslation: entering handler");
                    overlay.hideLoading2();
                    // A carousel at translation 0 with the cast button visible counts as already
                    // shown, so the loading state is restored and the initial translation is
                    // skipped.
                    if(overlay.getSubtitleView().getTranslationY() == 0 && overlay.getCastButton().getVisibility() == View.VISIBLE) {
                        overlay.showControlsWithDelay();
                        return;
                    }
                    overlay.setProgress(overlay.getPlaybackPosition());
                    overlay.resumePlayback();
                    overlay.release();
                    Log.d(overlay.getTag(), "initialCarouselTranslation: exiting handler");
                }

                @Override
                public void run() {
                    Log.d(overlay.getTag(), "initialCarouselTranslation: entering thread");
                    int[] boundaries = new int[]{0, 0};
                    // wait until the carousel has been laid out in the window
                    while (boundaries[1] <= 0) {
                        overlay.getSubtitleView().getLocationInWindow(boundaries);
                        try {
                            sleep(500);
                            Log.d(overlay.getTag(), "initialCarouselTranslation: thread sleep");
                        } catch (InterruptedException e) {
                            return;
                        } catch (Exception ignore) {
                        }
                    }

                    // getLocationInWindow and the work below touch views, so they are posted back
                    // to the handler's thread rather than run on this background thread.
                    overlay.getHandler().post((Runnable) () -> {
                        translateWhenLaidOut();
                    });
                }
            }.start();
        }
    }

    public static void hideCarouselForTranslation(PlayerOverlay overlay) {
        overlay.getProgressView().setVisibility(View.GONE);
        overlay.getSubtitleView().setVisibility(View.INVISIBLE);
        overlay.getCastButton().setVisibility(View.GONE);
        overlay.getTitleView().setVisibility(View.GONE);
    }

    /**
     * Verifies whether the carousel is currently in a state where we should accept updates.
     *
     * @param overlay Player whose carousel state is evaluated.
     * @return true if active and should be used; false if it's uninitialized or in INVISIBLE (translation) state.
     */
    public static boolean isCarouselActive(PlayerOverlay overlay) {
        if (overlay.getOptionsMenu() == null || overlay.getOptionsMenu().getItemCount() == 0) {
            Log.d(overlay.getTag(), "Returning since carousel data isn't loaded yet.");
            return false;
        }
        // INVISIBLE is reserved for translation measurement; see hideCarouselAfterLayout.
        if (overlay.getSubtitleView().getVisibility() == View.INVISIBLE) {
            Log.d(overlay.getTag(), "Returning since carousel is INVISIBLE. INVISIBLE state is used only during translation calculations thus returning so as not to interfere with the same.");
            return false;
        }
        return true;
    }

    public static boolean isCarouselVisible2(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "isCarouselVisible()");
        boolean isVisible = overlay.getSubtitleView().isShown();
        if (isVisible) {
            Log.d(overlay.getTag(), "getCarouselParent().isShown()");
            float translationY = overlay.getSubtitleView().getTranslationY();
            Log.d(overlay.getTag(), "getCarouselParent().getTranslationY()=" + translationY);
            // Counts as visible only when fully raised, at translation exactly 0.
            isVisible = (translationY == 0);
        }

        return isVisible;
    }

    /**
     * Handles UI adjustments when the popup is dismissed.
     *
     * @param overlay Player UI controller handling popup dismissal.
     */
    public static void onPopUpDismissed(PlayerOverlay overlay) {
        Log.d(overlay.getTag(), "onBTPopUpDismiss");
        overlay.getProgressView().setVisibility(View.GONE);
        overlay.getTitleView().setVisibility(View.VISIBLE);
        overlay.getCastButton().setBackground(ContextCompat.getDrawable(overlay.getCastButton().getContext(), R.drawable.rounded_rect_header_bg));
        overlay.getCastIcon().setIcon(BTIconView.Icon2.DOWN);
        overlay.setAnchorView(overlay.getCastButton());
        overlay.resetTimer();
        overlay.exitPictureInPicture();
    }

    /**
     * Hides the player carousel once it has been laid out, unless isScrub is set.
     *
     * @param overlay The player instance managing the carousel and playback UI elements.
     * @param isScrub When true, nothing is done.
     */
    public static void hideCarouselAfterLayout(PlayerOverlay overlay, boolean isScrub) {
        if (!isScrub) {
            // INVISIBLE rather than GONE keeps the view in layout so its position can be measured;
            // isCarouselActive treats this state as "measuring" and rejects updates.
            overlay.getSubtitleView().setVisibility(View.INVISIBLE);
            overlay.setProgress(0);
            // Posting to the view defers the thread start until after the current layout pass has
            // been queued.
            overlay.getSubtitleView().post(() -> {
                new Thread() {
                    @Override
                    public void run() {
                        int[] boundaries = new int[]{0, 0};
                        // wait until the carousel has been laid out in the window
                        while (boundaries[1] <= 0) {
                            overlay.getSubtitleView().getLocationInWindow(boundaries);
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                return;
                            } catch (Exception ignore) {
                            }
                        }
                        overlay.getHandler().post((Runnable) () -> {
                            translateAfterLayout();
                        });
                    }

                    private void translateAfterLayout() {
                        overlay.hideLoading2();
                        overlay.setProgress(overlay.getPlaybackPosition());
                        // GONE, not INVISIBLE, so isCarouselActive stops treating the carousel as
                        // mid-measurement once layout is done.
                        overlay.getSubtitleView().setVisibility(View.GONE);
                    }
                }.start();
            });
        }
    }

    /**
     * Scrolls target horizontally so the provided view's holder becomes centered.
     *
     * @param overlay The player whose RecyclerView is adjusted.
     * @param holder      The ViewHolder whose associated view should be centered.
     */
    public static void alignItemToCenter(PlayerOverlay overlay, RecyclerView.ViewHolder holder) {
        if (holder == null) return;
        int destScrollX = 0;
        int viewPositionLeftX = 0;
        int currentScrollX = 0;
        int itemPosition = 0;

        itemPosition = overlay.getItemPosition(holder);
        currentScrollX = overlay.getTrackList().computeHorizontalScrollOffset();
        viewPositionLeftX = holder.itemView.getLeft();
        int displayFrameCenter = TVEApplication.getInstance().getScreenWidth() / 2;
        // Items whose left edge is right of the screen center are scrolled by the item position
        // alone.
        if (viewPositionLeftX > displayFrameCenter) {
            overlay.getTrackList().smoothScrollBy(-itemPosition, 0);
            return;
        }
        // Once scrolled to the end of the range, the scroll offset is computed from the view's
        // left edge.
        if (currentScrollX >= overlay.getTrackList().computeHorizontalScrollRange() - overlay.getTrackList().getMeasuredWidth()) {
            destScrollX = itemPosition - viewPositionLeftX;
        } else if (itemPosition > currentScrollX) {
            destScrollX = currentScrollX;
        } else {
            destScrollX = itemPosition;
        }
        overlay.getTrackList().smoothScrollBy(-destScrollX, 0);
    }

    /**
     * Scrolls the RecyclerView to the currently selected carousel position.
     *
     * @param overlay The player instance whose track list will be aligned to the selected item.
     */
    public static void scrollToSelectedPosition(PlayerOverlay overlay) {
        if (!overlay.isBuffering()) return;
        int selected = overlay.getOptionsMenu().getSelectedIndex();
        // -1 means nothing is selected, so no scroll is done.
        if (selected == -1) {
            return;
        }
        if (overlay.isScrubbing()) {
            overlay.showControlsWithDelay();
            overlay.getTrackList().scrollToPosition(selected);
            overlay.resumePlayback();
        } else {
            overlay.getTrackList().scrollToPosition(selected);
        }

        // Binding is posted so it runs after the scroll has laid out the target position's holder.
        overlay.getTrackList().post(() -> {
            if (overlay.isScrubbing()) {
                overlay.showControlsWithDelay();
                overlay.bindItem(overlay.getTrackList().findViewHolderForAdapterPosition(selected));
                overlay.resumePlayback();
            } else {
                overlay.bindItem(overlay.getTrackList().findViewHolderForAdapterPosition(selected));
            }
        });
    }

    public static void emptyCallback(PlayerOverlay overlay) {}

    public static void emptyHandler(PlayerOverlay overlay) {}
}
