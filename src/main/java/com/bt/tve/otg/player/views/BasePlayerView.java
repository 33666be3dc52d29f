/*
 * Drives the overlay UI shared by the player screens: it looks up the header, footer, loading,
 * lock, HD, PiP, carousel and tooltip views, wires their clicks and touch gestures, and shows,
 * dims or hides them. Requests go out through the fragment-scoped view model's overlay state
 * manager, which this view registers with in its constructor. The overridden callbacks
 * (setOverlays, isOverlaysVisible, setLocked, setCastOnLoad, onHide, onReset) apply the view
 * changes. initViews must run after construction and before most other methods, because nearly
 * every method dereferences the views it finds. A main-thread handler runs the 5-second auto-hide
 * and cast-intro timers, and a static listener set shared by every instance is told about overlay,
 * lock and series-overlay changes.
 */
package com.bt.tve.otg.player.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvent;
import app.build.AndroidUtils;
import app.content.ImageRef;
import app.content.VodPlayable;
import app.dai.OverlayCallbacks;
import app.dai.PlayerControls;
import app.dai.PlayerOverlayViewModel;
import app.dai.ScreenLockSwipeListener;
import app.dai.VodPlayerFragment;
import app.error.AnalyticsEvents;
import app.playable.Playable;
import app.playback.PictureInPictureHelper;
import app.player.overlay.HdMenuManager;
import app.player.overlay.PopupOverlay;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.Tooltip;
import com.bt.tve.otg.widgets.TooltipRelativeLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/*
The Base Player view which handles the common functionality for all players.

Subclasses can get an instance of the player menu (the standard toolbar) to set particular
functionality as they require.
 */
public abstract class BasePlayerView implements View.OnClickListener, HdMenuManager.HdMenuCallback, BaseInfoOverlay.OnInfoVisibilityListener, OverlayCallbacks, PlayerOverlayManager.OverlaysListener, PlayerOverlayManager.CastOnLoadListener {

    /**
     * Delay in milliseconds for both the overlay auto-hide timer and the cast-intro timer; the
     * auto-hide log prints it divided by 1000, so 5000 shows as 5.
     */
    public final int hideDelayMs = 5000;
    /**
     * Bound to the main looper so the delayed tasks below touch views on the UI thread, whichever
     * thread schedules them.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public PlayerDebug playerDebug = null;
    public Tooltip tooltip;
    public Toolbar toolbar;
    public boolean showHdControl;
    public boolean castSetupDone;
    /**
     * Read once at construction: true on phones, where the carousel button is hidden and the
     * series overlay is driven by swipes and header visibility instead.
     */
    public boolean carouselEnabled = TVEApplication.getInstance().isPhone();
    /**
     * Kept as one final instance so removeCallbacks in cancelAutoHide can find and drop exactly
     * the pending auto-hide post.
     */
    public final Runnable autoHideTask = this::onAutoHideTimeout;
    /**
     * Same single instance is posted by showCastIconOnLoad and removed by resetCastInitialSetup
     * and onSingleTap; a new lambda each time could not be cancelled.
     */
    public final Runnable castSetupTask = this::requestHideCastOnLoad;
    /**
     * Set by onHide and cleared by onReset.
     */
    public boolean locked;
    public BasePlayerFragment player;
    public TooltipRelativeLayout tooltipContainer;
    public PlayerToolbarMenu playerMenu;
    public BTDraweeView placeholderImage;
    public View loadingSpinner;
    public View loadingOverlay;
    public View headerParent;
    public View playerInfoButton;
    public View pipSwitchButton;
    public View carouselButton;
    public View mediaControllerBottomSpace;
    public View closePlayerButton;
    public LinearLayout lockControl;
    public TextView lockTextView;
    public ImageView lockImageView;
    public FrameLayout lockWidgetFrame;
    public View headerBackground;
    public View footerBackground;
    public View mediaController;
    public BTDraweeView playerBackground;
    public View progressContainer;
    public View playPauseContainer;
    public BaseInfoOverlay playerController;
    public PlayerControls seriesOverlay;
    public ProgressBar progressBar;
    public TextView titleView;
    public View hdControl;
    public HdMenuManager hdOverlayManager;
    /**
     * Tri-state: -1 means not yet read, then initHdState fixes it once to 1 or 0 from
     * seriesOverlay.isLocked(); isHdEnabled is true only for 1.
     */
    public int hdState = -1;
    public PlayerOverlayViewModel viewModel;
    public ScreenLockSwipeListener touchGestures;
    public LinearLayout baseScrollContainer;
    /**
     * Static, so every instance and the static listener methods log under the same tag.
     */
    public static String logTag;
    /**
     * Static and shared by all player views, so a listener registered once keeps receiving events
     * across player instances until removeOverlayListener is called.
     */
    public static final Set<OverlayControlListener> overlayListeners = new HashSet<>();

    /**
     * Picks the view model type from the fragment type; ViewModelProvider scoped to the fragment
     * hands back the same instance for that fragment's lifetime, so repeated construction shares
     * state.
     */
    public BasePlayerView(BasePlayerFragment player) {
        this.player = player;
        // ProPlayerFragment gets ProPlayerViewModel, every other fragment the plain
        // PlayerOverlayViewModel.
        if(player instanceof ProPlayerFragment)
            viewModel = new ViewModelProvider(player).get(ProPlayerViewModel.class);
        else
            viewModel = new ViewModelProvider(player).get(PlayerOverlayViewModel.class);

        // Without a state manager the view is never registered as its listener, and the request
        // methods below fall back to logging warnings.
        if (viewModel.getOverlayStateManager() != null) {
            viewModel.getOverlayStateManager().configure();
            viewModel.getOverlayStateManager().addListener(viewModel.getOverlayStateManager().getListeners(), this);
        }
    }

    /**
     * subclasses which need to react to taps can create their own typed gesture listener
     */
    public abstract TouchGestureHandler.GestureListener createTapListener();

    /**
     * Synchronized on the class, like addOverlayListener, so add and remove of the shared set do
     * not interleave; removing an absent listener only logs.
     */
    public static synchronized void removeOverlayListener(OverlayControlListener controlListener) {
        String id = controlListener.getClass().getName();
        if (overlayListeners.remove(controlListener)) {
            Log.d(logTag, "OverlayControlListener removed for " + id);
        } else {
            Log.d(logTag, "OverlayControlListener not found for " + id);
        }
    }

    /**
     * Returns true on every device that DeviceFlags does not mark as legacy, and scheduleAutoHide
     * schedules only when this is true.
     */
    private boolean isAutoHideBlocked(){
        return !DeviceFlags.isLegacyDevice();
    }

    /**
     * Disables clicks on the view for a short time.
     */
    public void disableClicksTemporarily(View view) {
        // Log.enabled() guards the call so the resource-name lookup is skipped when logging is
        // off.
        if (Log.enabled()) Log.d(logTag, "Disabling clicks on " + AndroidUtils.getViewResourceName(view));
        view.setEnabled(false);
        view.setClickable(false);
        // The re-enable is posted on the view's own queue after 100 ms; until then both enabled
        // and clickable are false, so repeated taps are dropped.
        view.postDelayed(() -> reenableClicks(view), 100 /* ms */);
    }

    public static void reenableClicks(View view) {
        if (Log.enabled()) Log.d(logTag, "Re-enabling clicks on " + AndroidUtils.getViewResourceName(view));
        view.setEnabled(true);
        view.setClickable(true);
    }

    /**
     * Fired by autoHideTask after hideDelayMs; it only asks the state manager to auto-hide, so the
     * overlays actually change only through its callbacks.
     */
    private void onAutoHideTimeout() {
        if (viewModel != null && viewModel.getOverlayStateManager() != null)
            viewModel.getOverlayStateManager().requestToAutoHideOverlays();
        else
            Log.w(logTag, "Overlay autohide failed");
    }

    /**
     * Fired by castSetupTask once the cast intro has been shown for hideDelayMs.
     */
    private void requestHideCastOnLoad() {
        if(viewModel != null && viewModel.getOverlayStateManager() != null) {
            viewModel.getOverlayStateManager().requestToHideCastOnLoad();
        } else{
            Log.w(logTag,"ViewModel is null can't requestToHideCastOnLoad");
        }
    }

    public void cancelAutoHide() {
        Log.d(logTag, "Cancelling overlay autohide");
        uiHandler.removeCallbacks(autoHideTask);
    }

    /**
     * Listeners are notified even when seriesOverlay is null, so they always hear the requested
     * state.
     */
    public void setSeriesOverlayVisible(boolean show) {
        if (seriesOverlay != null)
            seriesOverlay.setEnabled(show);
        notifySeriesOverlayChanged(show);
    }

    /**
     * Reached only via postCastIntroAction after the header fade-out ends; resetCastInitialSetup's
     * castSetupDone guard makes a second call harmless.
     */
    private void onCastIntroTimeout() {
        resetCastInitialSetup("onCastIntroAction");
    }

    private void postCastIntroAction() {
        uiHandler.post(this::onCastIntroTimeout);
    }

    /**
     * Dims the progress bar's parent rather than hiding it: 0.05 leaves it faintly visible and
     * still laid out. visible must not be null, as it is unboxed.
     */
    public final void setHeaderAlpha(Boolean visible){
        if(visible)
            ((View)progressBar.getParent()).setAlpha(1.0f);
        else
            ((View)progressBar.getParent()).setAlpha(0.05f);
    }

    /**
     * Tracks the VOD or linear HD analytics event, dims the header on supported devices and opens
     * the menu; onHdMenuDismiss later restores the alpha. Does nothing but log when setupHdControl
     * never created the manager.
     */
    public void showHdOverlay() {
        if (hdOverlayManager != null) {
            if(player.getPlayable() instanceof VodPlayable) {
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_OVERLAY_HD_VOD, player.getPlayable(),false);
            }else{
                AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_OVERLAY_HD_LINEAR, player.getPlayable(),false);
            }
            if(DeviceFlags.isSupported())
                setHeaderAlpha(false);
            this.hdOverlayManager.showHdMenu();
        }
        else {
            Log.d(logTag, "mHDOverlayManager is null - can't request to show HD overlay");
        }
    }

    /**
     * Drops the fragment's cached share link and greys out the share entry until sharing is
     * enabled again.
     */
    public void resetSharingLink(){
        Log.d(logTag, "Resetting sharing link");
        player.clearCachedLink();
        playerMenu.setSharingEnabled(false);
    }

    /**
     * Binds the current playable to the info overlay before showing it, then cancels auto-hide so
     * the info stays up, and calls toggleOverlays(false) to take down the header and footer.
     */
    public void showInfo() {
        AnalyticsEvents.trackPlayerEvent(getInfoOverlayType(), player.getPlayable(),player.isLive());
        playerController.bindData(player.getPlayable());
        cancelAutoHide();
        toggleOverlays(false);
        if (this instanceof PlayerControlsOverlay) {
            ((PlayerControlsOverlay) this).markUpNextShown();
        }
    }

    /**
     * After this player is null; scheduleAutoHide and showHeaderFooter check for that, but most
     * other methods dereference it and must not be called afterwards.
     */
    public void destroy() {
        Log.d(logTag, "destroy");
        playerMenu.release();
        cancelAutoHide();
        if (seriesOverlay != null)
            seriesOverlay.show();
        player = null;
    }

    /**
     * blockPipIfAccessibility returning true aborts before any overlay is touched.
     */
    public void togglePip() {
        if (player.blockPipIfAccessibility())
            return;

        hideOverlays();
        clearPlayerMenu();
        player.setPlayerVisible();
    }

    /**
     * Only the first call has an effect; later calls keep the stored value even if the lock state
     * of seriesOverlay changes.
     */
    public void initHdState() {
        if(hdState == -1)
            hdState = seriesOverlay.isLocked() ? 1 : 0;
    }

    public void clearPlayerMenu() {
        playerMenu.refreshCastIcon();
    }

    /**
     * Runs its body once per view: castSetupDone is false only while the cast intro may still be
     * pending. It cancels the timer, leaves cast mode, stops any running fade, hides the header
     * and restores the close button that showCastIconOnLoad hid. The callee string is for logging
     * only.
     */
    public void resetCastInitialSetup(String callee) {
        if(!castSetupDone) {
            Log.d(logTag, "resetCastInitialSetup - " + callee);
            uiHandler.removeCallbacks(castSetupTask);
            playerMenu.exitCastMode();
            headerParent.clearAnimation();
            headerParent.setVisibility(View.GONE);
            closePlayerButton.setVisibility(View.VISIBLE);
            castSetupDone = true;
        }
    }

    /**
     * VOD-fragment players report the VOD info event, all others the linear one.
     */
    public final AnalyticsEvent getInfoOverlayType(){
        return isEpisodePlayer() ? AnalyticsEvent.PLAY_OVERLAY_INFO_VOD : AnalyticsEvent.PLAY_OVERLAY_INFO_LINEAR;
    }

    /**
     * Same split as getInfoOverlayType, for the carousel button's analytics event.
     */
    public final AnalyticsEvent getOverlayType(){
        return isEpisodePlayer() ? AnalyticsEvent.PLAY_OVERLAY_EPISODES: AnalyticsEvent.PLAY_OVERLAY_CHANNELS;
    }

    /**
     * Always cancels first, so at most one auto-hide is pending and each call restarts the 5000 ms
     * countdown. It schedules only while the player exists, is playing and isAutoHideBlocked
     * returns true.
     */
    public void scheduleAutoHide() {
        cancelAutoHide();
        if(player != null && player.isPlaying() && isAutoHideBlocked()) {
            Log.v(logTag, "Scheduling autohide in " + (hideDelayMs/1000));
            uiHandler.postDelayed(autoHideTask, hideDelayMs);
        } else {
            Log.v(logTag, "Not scheduling autohide");
        }
    }

    /**
     * Object underlying the current player
     * Using this you can either initiate things or check for its current state using is * functions
     * Please do not trigger pause / stop etc
     */
    public BasePlayerFragment getPlayer() {
        return player;
    }

    /**
     * Package-private; throws if player was cleared by destroy.
     */
    Playable getPlayable(){
        return this.player.getPlayable();
    }

    /**
     * Gesture handling for the player.
     * You can enable / disable this behaviour as desired
     */
    public class PlayerGestureListener implements TouchGestureHandler.GestureListener {

        /**
         * Starts false, so every tap is ignored until a subclass calls enableGestures.
         */
        public boolean gesturesEnabled = false;

        public void disableGestures() {
            gesturesEnabled = false;
        }

        public void enableGestures() {
            gesturesEnabled = true;
        }

        @Override
        public void onSingleTap() {
            if (!gesturesEnabled) {
                Log.d(logTag, "Player gestures not enabled");
                return;
            }

            // A tap while the series overlay is visible calls setLocked(false) on it before the
            // state manager handles the tap.
            if(seriesOverlay.isVisible())
                seriesOverlay.setLocked(false);

            // A first tap during the cast intro ends it at once rather than waiting for the
            // fade-out.
            if(!castSetupDone)
                resetCastInitialSetup("onSingleTap");
            //on tapping the screen the castSetupTask will never execute
            uiHandler.removeCallbacks(castSetupTask);

            // The tap is only forwarded; what it shows or hides is decided by the state manager.
            if (viewModel.getOverlayStateManager() != null) {
                viewModel.getOverlayStateManager().requestToHandleSingleTap();
            } else {
                Log.w(logTag, "PlayerOverlayStateManager null, can't requestToHandleSingleTap");
            }
        }

        @Override
        public void onSwipeRight() {

        }

        @Override
        public void onSwipeUp() {
            // Vertical swipes are passed straight to seriesOverlay: up calls stop, down calls
            // play, and onTouchEnd calls reset.
            seriesOverlay.stop();
        }

        @Override
        public void onSwipeDown() {
            seriesOverlay.play();
        }

        @Override
        public void onTouchEnd() {
            seriesOverlay.reset();
        }

        /**
         * canScroll and isGestureEnabled apply the same rule: gestures must be enabled and the
         * info overlay must not be showing.
         */
        @Override
        public boolean canScroll() {
            return gesturesEnabled && !playerController.isInfoShown();
        }

        @Override
        public boolean isGestureEnabled() {
            return gesturesEnabled && !playerController.isInfoShown();
        }

        /**
         * The debug overlay toggles only when the player is alive, has a playback URL and
         * setupPlayerDebug found a debug view.
         */
        @Override
        public void onLongPress2() {
            if (player != null && player.hasPlaybackUrl() && getPlayerDebug() != null) {
                getPlayerDebug().toggleOverlay();
            }
        }

        /**
         * Only the vertical distance is used; the return value reports whether seriesOverlay
         * consumed the scroll.
         */
        @Override
        public boolean onScroll2(float distanceX, float distanceY) {
            boolean handled = seriesOverlay.handleSwipe(distanceY);
            if(handled) //if seriesOverlay doesn't handle the scroll don't dismiss the current overlays
                cancelAutoHide();//otherwise the player ui autohides without playing an episode
            return handled;
        }
    }

    /**
     * Shows a tooltip anchored to the given view.
     */
    public void showTooltip(String jsonToolTip, View v, Tooltip.OnTooltipClickListener callback) {
        // Restarting the auto-hide timer means the tooltip disappears with the overlays, since
        // hideHeaderFooter calls hideTooltip.
        scheduleAutoHide();
        // The placement is built from the JSON string; the returned tooltip is kept so hideTooltip
        // can dismiss it later.
        tooltip = tooltipContainer.addTooltip(new Tooltip.Placement(jsonToolTip), v);
        tooltip.setOnTooltipViewClickedListener(callback);
    }

    /**
     * Clearing the field makes repeated calls no-ops.
     */
    public void hideTooltip() {
        if (tooltip != null) {
            Log.d(logTag, "Hiding tooltip");
            tooltip.dismiss(Tooltip.Placement.DismissMode.NONE);
            tooltip = null;
        }
    }

    /**
     * Order matters: findViews fills the fields, setupTapListener needs player's activity, and
     * setupViews dereferences the views found and ends by requesting the cast intro.
     */
    public void initViews(View view) {
        findViews(view);
        setupTapListener(view);
        setupPlayerDebug(view);
        setupViews(view);
    }

    /**
     * Do the primary initialisation of the views.
     * Optionally subclasses can override it if they need to reveal or adjust them on their own
     */

    public void findViews(View view) {
        // Views outside this fragment's layout are looked up on the activity; with no activity
        // they, and touchGestures, stay null, and later methods that use them assume they were
        // found.
        Activity activity = player.getActivity();
        if(activity != null) {
            placeholderImage = activity.findViewById(R.id.placeholder_image);
            loadingSpinner = activity.findViewById(R.id.loading_spinner);
            loadingOverlay = activity.findViewById(R.id.playback_loading_overlay);
            tooltipContainer = activity.findViewById(R.id.tooltip_container);
            lockWidgetFrame = activity.findViewById(R.id.lock_widget_frame_layout);
            baseScrollContainer = activity.findViewById(R.id.base_scroll_container);
            touchGestures = new ScreenLockSwipeListener(this,activity);
            // The lock-screen swipe listener is attached to the activity's scroll container and
            // also receives this view's lock callbacks.
            baseScrollContainer.setOnTouchListener(touchGestures);
        }

        playerBackground = view.findViewById(R.id.player_bg);
        headerBackground = view.findViewById(R.id.player_header_bg);
        footerBackground = view.findViewById(R.id.player_footer_bg);
        headerParent = view.findViewById(R.id.player_header_parent);

        // The toolbar is searched only inside the header, and playerMenu exists only if it is
        // found; several later methods call playerMenu without a null check.
        if(headerParent != null)
            toolbar = headerParent.findViewById(R.id.player_menu);

        if(toolbar != null)
            playerMenu = new PlayerToolbarMenu(toolbar, createPlayerMenuListener(player));

        mediaController = view.findViewById(R.id.media_controller);
        hdControl = view.findViewById(R.id.hd_control);
        progressBar = view.findViewById(R.id.media_progress);
        titleView = view.findViewById(R.id.playback_title);
        carouselButton = view.findViewById(R.id.carousel_btn);
        mediaControllerBottomSpace = view.findViewById(R.id.media_controller_bottom_space);
        closePlayerButton = view.findViewById(R.id.close_player_btn);
        lockTextView = view.findViewById(R.id.lock_tv);
        lockImageView = view.findViewById(R.id.lock_img);
        lockControl = view.findViewById(R.id.lock_control);
        progressContainer = view.findViewById(R.id.progress_and_duration_container);
        playPauseContainer = view.findViewById(R.id.play_pause_container);
    }

    /**
     * Reached only through initViews, whose findViews already read player's activity.
     */
    public void setupTapListener(View view) {
        Activity activity = player.getActivity();
        if (activity == null) {
            Log.w(logTag, "Unable to set tap listener - player activity is null!");
            return;
        }
        View videoView = activity.findViewById(R.id.videoview);
        // One handler instance serves both the fragment view and the video view, so taps on either
        // reach the listener from createTapListener.
        TouchGestureHandler tapHandler = new TouchGestureHandler(view.getContext(), player, createTapListener());
        view.setOnTouchListener(tapHandler);
        if (videoView != null)
            videoView.setOnTouchListener(tapHandler);
        else
            Log.e(logTag, "Unable to set tap listener on the videoView!");
    }

    /**
     * The debug view is optional; a null result leaves playerDebug null, which onLongPress2
     * checks.
     */
    public void setupPlayerDebug(View view) {
        PlayerDebug debugView = view.findViewById(R.id.player_debug);
        playerDebug = debugView;
        if (debugView != null) {
            playerDebug.bindPlayerFragment(getPlayer());
        }
    }

    /**
     * Starts with the header and footer hidden, so they appear only when asked for.
     */
    public void setupViews(View view){
        hideHeaderFooter();

        closePlayerButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

        // Supported devices get the on-screen info, PiP and HD buttons and no lock control; others
        // get the lock control plus an info entry in the toolbar menu. The HD button starts GONE
        // and toggleOverlays shows it when showHdControl is set.
        if(DeviceFlags.isSupported()) {
            pipSwitchButton = view.findViewById(R.id.pip_switch_btn);
            playerInfoButton = view.findViewById(R.id.player_info_btn);
            lockControl.setVisibility(View.GONE);
            playerInfoButton.setVisibility(View.VISIBLE);
            playerInfoButton.setOnClickListener(this);
            hdControl.setOnClickListener(this);
            hdControl.setVisibility(View.GONE);
        }
        else{
            lockControl.setVisibility(View.VISIBLE);
            lockControl.setOnClickListener(this);
            lockWidgetFrame.setVisibility(View.GONE);
            if(playerMenu != null)
                playerMenu.setInfoEnabled(true);
        }

        // Runs after pipSwitchButton is looked up, so the supported branch can show it.
        updatePipAndInfoControls();

        // Phones hide the carousel button; other devices show and wire it and drop the bottom
        // spacer under the media controller.
        if(carouselEnabled){
            carouselButton.setVisibility(View.GONE);
        }else{
            carouselButton.setVisibility(View.VISIBLE);
            carouselButton.setOnClickListener(this);
            mediaControllerBottomSpace.setVisibility(View.GONE);
        }

        requestCastIntro();
    }

    /**
     * With no cast devices available the intro is marked done immediately, so
     * resetCastInitialSetup and setPlaceholderAndLoading treat setup as finished.
     */
    public final void requestCastIntro() {
        if(!ChromecastManager.instance.hasCastDevicesAvailable()) {
            castSetupDone = true;
            return;
        }
        if(viewModel != null && viewModel.getOverlayStateManager() != null) {
            viewModel.getOverlayStateManager().requestToShowCastOnLoad();
        } else{
            Log.w(logTag,"VM NULL - can't request to show cast intro");
        }
    }

    /**
     * Each menu action is routed to the same method the matching on-screen button uses, so toolbar
     * and buttons behave alike.
     */
    public BasePlayerMenu.MenuCallbacks createPlayerMenuListener(BasePlayerFragment player){
        return new BasePlayerMenu.MenuCallbacks(player) {
            @Override
            public void onPipClicked() {
                Log.d(logTag, "PiP selected from Player Menu");
                togglePip();
            }

            @Override
            public void onHdControlClicked() {
                Log.d(logTag, "HD selected from Player Menu");
                showHdOverlay();
            }

            @Override
            public void onInfoClicked() {
                Log.d(logTag, "Info selected from Player Menu");
                showInfo();
            }

            @Override
            public void onShareClicked() {
                getPlayerFragment().startSharing();
            }

            @Override
            public void onCastReady() {
                getPlayerFragment().onCastReady();
            }

            @Override
            public void onInPlayerAlertsToggled(boolean isChecked) {
                Log.d(logTag, "In player alerts selected from Player Menu");
                onPlayerAlertsChanged(isChecked);
            }
        };
    }

    /**
     * Empty hook; subclasses override it to react to the in-player alerts toggle.
     */
    public void onPlayerAlertsChanged(boolean isChecked) { }

    /**
     * Does nothing without an activity or when the activity does not support picture-in-picture;
     * otherwise shows the PiP button on supported devices or enables the menu entry elsewhere.
     */
    public final void updatePipAndInfoControls() {
        FragmentActivity activity = player.getActivity();
        if (activity == null || !PictureInPictureHelper.isPipSupported(activity))
            return;

        if(DeviceFlags.isSupported()) {
            if (pipSwitchButton != null) {
                pipSwitchButton.setVisibility(View.VISIBLE);
                pipSwitchButton.setOnClickListener(this);
            }
        }
        else{
            if(playerMenu != null)
                playerMenu.setPipEnabled(true);
        }
    }

    /**
     * Carousel-button clicks (fromSwipe false) always advance seriesOverlay; swipe-driven calls do
     * so only on phones where carouselEnabled is true.
     */
    public void hideCarouselOverlay(boolean fromSwipe) {
        if(!fromSwipe || carouselEnabled) {
            seriesOverlay.next();
        }
    }

    public PlayerToolbarMenu getPlayerMenu() {
        return playerMenu;
    }

    /**
     * Returns false without changing anything when the player is gone, picture-in-picture is
     * supported, or the series overlay is visible; otherwise refreshes the menu, shows header,
     * controller and backgrounds, and restarts auto-hide.
     */
    public boolean showHeaderFooter() {
        if (player == null) {
            Log.d(logTag, "Not showing header/footer, player fragment is null");
            return false;
        }
        if(player.isPipSupported()) {
            Log.d(logTag, "Not showing header/footer as we're in pip");
            return false;
        } else if(seriesOverlay.isVisible()) {
            Log.d(logTag, "Not showing header/footer as carousel overlay is visible. The UI is already set.");
            return false;
        }
        playerMenu.refreshMenu();
        headerParent.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.VISIBLE);
        playerBackground.setVisibility(View.VISIBLE);
        showHeaderFooterBackgrounds();
        scheduleAutoHide();
        return true;

    }

    public void showHeaderFooterBackgrounds(){
        headerBackground.setVisibility(View.VISIBLE);
        footerBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false and leaves everything while a popup is showing. The background stays when the
     * lock widget is on screen, so the locked UI keeps its backdrop.
     */
    public boolean hideHeaderFooter() {
        if (isPopupVisible()) {
            Log.v(logTag, "Not hiding headerfooter as BTPopUp is visible");
            return false;
        }
        hideTooltip();
        headerParent.setVisibility(View.GONE);
        mediaController.setVisibility(View.GONE);
        if(!lockWidgetFrame.isShown()) {
            playerBackground.setVisibility(View.GONE);
            hideMediaBackground();

        }
        return true;
    }

    public void hideMediaBackground(){
        headerBackground.setVisibility(View.GONE);
        footerBackground.setVisibility(View.GONE);
    }

    /**
     * Starts from a clean state with hidePlaybackControls, then re-enables HD, carousel and
     * progress parts. With fromOverlay true the header and footer are shown; with false the series
     * overlay and header are hidden.
     */
    public void toggleOverlays(boolean fromOverlay) {
        Log.d(logTag, "togglePlayerOverlays");

        hidePlaybackControls();

        // hdState 1 (seriesOverlay was locked at initHdState) shows the carousel button on
        // non-phones and pauses the series overlay.
        if (isHdEnabled()) {
            if(!carouselEnabled)
                carouselButton.setVisibility(View.VISIBLE);
            seriesOverlay.pause();
        }
        if (showHdControl) {
            if(DeviceFlags.isSupported())
                hdControl.setVisibility(View.VISIBLE);
            else
                playerMenu.setHdControlEnabled(true);
        }
        progressContainer.setVisibility(View.VISIBLE);
        if (fromOverlay) {
            showHeaderFooter();
            hideCarouselOverlay(true);
        }else {
            // With hideIfFullyShown false a visible series overlay is left in place; a hidden one
            // gets setLocked(false).
            hideSeriesOverlay(false);
            hideHeaderFooter();
        }
        // Checked last so it overrides any earlier visibility set on the play/pause button.
        if(playPauseContainer != null && (loadingSpinner.isShown() || isSeriesOverlayShown())) {
            //while loading or with the carousel shown the play/pause button is not needed
            playPauseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are notified first, then the popup is dismissed before hideHeaderFooter, which
     * does nothing while PopupOverlay.isShowing() is true.
     */
    public void hideOverlays() {
        Log.d(logTag, "hideOverlays");
        hideOverlaysIfAllowed();
        PopupOverlay.dismissCurrent();
        hideSeriesOverlay(true);
        hideHeaderFooter();
        hidePlaybackControls();
    }

    /**
     * The HD menu is anchored to the on-screen HD button on supported devices and to the toolbar's
     * HD view elsewhere; both casts assume a TextView.
     */
    public void setupHdControl(boolean isSupported) {
        if (isSupported) {
            if(DeviceFlags.isSupported())
                hdOverlayManager = new HdMenuManager((TextView) hdControl, this, getPlayer());
            else
                hdOverlayManager = new HdMenuManager((TextView)playerMenu.getHdControlView(),this, getPlayer());
        } else
            Log.d(logTag, "Doesn't support HD - no HD control");
    }

    /**
     * A null asset keeps the previous placeholder image but still shows it.
     */
    public void setPlaceholderAndLoading(ImageRef asset, boolean show) {
        if(show) {
            loadingSpinner.setVisibility(View.VISIBLE);
            if (asset != null) {
                placeholderImage.resetImage();
                placeholderImage.setImage(asset);
            }
            placeholderImage.setVisibility(View.VISIBLE);
            loadingOverlay.setVisibility(View.VISIBLE);
            // Before cast setup is done the header stays up so the cast intro remains visible;
            // afterwards linear and VOD fragments hide the header and footer while loading.
            if(castSetupDone) {
                if (player instanceof LinearPlayerFragment) {
                    hideHeaderFooter();
                }else if(player instanceof VodPlayerFragment){
                    hideHeaderFooter();
                }
            }
        } else {
            loadingSpinner.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Requires findViews to have run with an activity, since lockWidgetFrame and touchGestures
     * come from it.
     */
    public void hidePlaybackControls() {
        lockWidgetFrame.setVisibility(View.GONE);
        playerBackground.setVisibility(View.GONE);
        hideMediaBackground();
        touchGestures.cancelAutoHide();
    }

    public final boolean isHdEnabled() {
        return hdState == 1;
    }

    public boolean isSeriesOverlayShown() {
        return seriesOverlay.isVisible();
    }

    public boolean isHdOverlayShown() {
        return (hdOverlayManager != null && hdOverlayManager.isPopupShowing());
    }

    /**
     * Returns early only when the overlay is visible and hideIfFullyShown is false; in every other
     * case it calls setLocked with hideIfFullyShown. Example: visible and true gives
     * setLocked(true); hidden and false gives setLocked(false).
     */
    public void hideSeriesOverlay(boolean hideIfFullyShown) {
        if(seriesOverlay != null) {
            if (seriesOverlay.isVisible() && !hideIfFullyShown) {
                Log.d(logTag, String.format(Locale.getDefault(), "hideSeriesOverlay : not hiding overlay : isShown ~ %b : hideIfFullyShown ~ %b",
                        seriesOverlay.isVisible(),
                        hideIfFullyShown));
                return;
            }
            Log.d(logTag, "hideSeriesOverlay : hiding overlay");
            seriesOverlay.setLocked(hideIfFullyShown);
        }
    }

    /**
     * Convenience for hideSeriesOverlay(true), which never returns early.
     */
    public void hideSeriesOverlayAlways() {
        hideSeriesOverlay(true);
    }

    /**
     * Shows or hides the overlays
     */
    @Override
    public Task<Boolean> setOverlays(boolean overlay) {
        // toggleOverlays always runs first; true then notifies listeners, false also runs
        // hideOverlays.
        Log.d(logTag, "onOverlayAction: " + overlay);
        toggleOverlays(overlay);
        if (overlay) {
            notifyOverlayShown();
        }else {
            hideOverlays();
        }
        // The task is already complete with true, so callers waiting on it continue without delay.
        return Tasks.forResult(true);
    }

    /**
     * Notifies the listeners that the overlays are shown
     */
    public void notifyOverlayShown() {
        // Iterates the shared static set, so listeners registered by any player view are called.
        for(OverlayControlListener controlListener : overlayListeners) {
            controlListener.onOverlayShown();
        }
    }

    /**
     * Performs the auto-hide rather than only querying. Returns false with nothing changed while a
     * popup is showing, true after hiding.
     */
    @Override
    public Task<Boolean> isOverlaysVisible() {
        Log.d(logTag, "onOverlayAutoHide");
        if (isPopupVisible()) {
            Log.v(logTag, "Not auto hiding overlays as BTPopUp is visible");
            return Tasks.forResult(false);
        }
        hideSeriesOverlay(false);
        // hideHeaderFooter is posted so it runs after the current main-thread message, not inside
        // this call.
        uiHandler.post(this::hideHeaderFooter);
        hideOverlaysIfAllowed();
        return Tasks.forResult(true);
    }

    @Override
    public void onPipModeChanged(boolean isInPictureInPictureMode) {
        Log.d(logTag, "onPictureInPictureChanged, requesting auto hide overlays");
        hideOverlays();
    }

    public void hideLoading(){
        loadingSpinner.setVisibility(View.GONE);
    }

    public void showLoading(){
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (Log.enabled()) Log.v(logTag, "Clicked view " + AndroidUtils.getViewResourceName(v));

        // Dispatches on the view id, so this one listener serves every button wired with
        // setOnClickListener(this).
        if (R.id.player_info_btn == v.getId()) {
            showInfo();
        } else if (R.id.pip_switch_btn == v.getId()) {
            togglePip();
        } else if (R.id.hd_control == v.getId()) {
            showHdOverlay();
        } else if (R.id.carousel_btn == v.getId()) {
            AnalyticsEvents.trackPlayerEvent(getOverlayType(), player.getPlayable(), player.isLive());
            hideCarouselOverlay(false);
        } else if (R.id.close_player_btn == v.getId()) {
            // Closing is ignored while the series overlay is visible.
            if (!seriesOverlay.isVisible()) {
                player.requestExit(true, "UI back link", true);
            }
        } else if (R.id.lock_control == v.getId()) {
            // Switches to the lock screen: hides the header and controller, shows the lock widget
            // with its background, fixes hdState, and on phones hides the series overlay.
            hideHeaderFooter();
            showLockWidget();
            playerBackground.setVisibility(View.VISIBLE);
            showHeaderFooterBackgrounds();
            initHdState();
            if(carouselEnabled)
                seriesOverlay.hide();

        } else if(Log.enabled()){
            Log.w(logTag, "Not sure what was clicked? " + AndroidUtils.getViewResourceName(v));
        }
    }

    /**
     * touchGestures.onShown is told whenever the widget appears, keeping the swipe listener in
     * step with it.
     */
    public void showLockWidget(){
        lockWidgetFrame.setVisibility(View.VISIBLE);
        touchGestures.onShown();
    }


    public void stopHdControl(){
        if(hdOverlayManager != null){
            hdOverlayManager.hideHdMenu();
        }
    }

    /**
     * showHeaderFooter runs first for its backgrounds and auto-hide, then the header, progress and
     * HD parts are hidden again. Which half follows depends on whether the lock label is on
     * screen.
     */
    public final void showLockedOverlays() {
        showHeaderFooter();
        headerParent.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        if(playPauseContainer != null)
            playPauseContainer.setVisibility(View.GONE);
        if(showHdControl){
            if(DeviceFlags.isSupported())
                hdControl.setVisibility(View.GONE);
            else
                playerMenu.setHdControlEnabled(false);
        }
        if(lockTextView.isShown()){
            titleView.setVisibility(View.GONE);
            lockControl.setVisibility(View.GONE);
            initHdState();
            carouselButton.setVisibility(View.GONE);
            if (carouselEnabled)
                seriesOverlay.hide();
            playerBackground.setVisibility(View.GONE);
            hideMediaBackground();
        }else{
            titleView.setVisibility(View.VISIBLE);
            lockControl.setVisibility(View.VISIBLE);
            playerBackground.setVisibility(View.VISIBLE);
            showHeaderFooterBackgrounds();
        }
    }

    /**
     * Returns true, logging an error, when the fragment has no activity; findViews and
     * setupTapListener skip their activity lookups in that case.
     */
    public boolean hasNoActivity() {
        if (player.getActivity() == null) {
            Log.e(logTag, "Player activity null when trying to init views");
            return true;
        }
        return false;
    }

    /**
     * show Castpopup on load.
     */

    @Override
    public void setCastOnLoad(boolean show) {
        // true shows the cast icon header and starts the 5000 ms timer; false fades the header out
        // over 500 ms and then ends cast setup.
        Log.d(logTag, "show onCastIntroAction: " + show);
        if(show) {
            showCastIconOnLoad();
        }else {
            fadeOutView(headerParent, this::postCastIntroAction);
        }
    }

    public boolean isLiveContent(){
        return player.isLive();
    }

    public boolean isEpisodePlayer(){
        return player instanceof VodPlayerFragment;
    }

    /**
     * The close button is hidden and the menu disabled while the intro shows;
     * resetCastInitialSetup restores the close button.
     */
    public final void showCastIconOnLoad() {
        Log.d(logTag, "attempt to show cast icon on load");
        closePlayerButton.setVisibility(View.GONE);
        playerMenu.disableMenu();
        headerParent.setVisibility(View.VISIBLE);
        uiHandler.postDelayed(castSetupTask, hideDelayMs);
    }

    /**
     * runnable runs from onAnimationEnd, so it fires only after the 500 ms fade ends; the
     * animation does not change the view's visibility itself.
     */
    public final void fadeOutView(View view, Runnable runnable) {
        AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    /**
     * Always clears the playback controls first. Unlocking keeps a visible series overlay,
     * restores title and lock control and removes backgrounds. Resolves with true at once.
     */
    @Override
    public Task<Boolean> setLocked(boolean toLock) {
        hidePlaybackControls();
        if(toLock) {
            showLockedOverlays();
        } else {
            hideSeriesOverlay(false);
            playerBackground.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            lockControl.setVisibility(View.VISIBLE);
            hideMediaBackground();
        }
        return Tasks.forResult(true);
    }

    public boolean isPopupVisible() {
        return PopupOverlay.isShowing();
    }

    /**
     * Hides the series overlay unconditionally, then tells every shared listener about the new
     * lock state.
     */
    public void hideOverlaysAndNotify(boolean toLock) {
        hideSeriesOverlay(true);
        notifyLockChanged(toLock);
    }

    public final void notifyLockChanged(boolean toLock) {
        for (OverlayControlListener controlListener : overlayListeners) {
            controlListener.onLockChanged(toLock);
        }
    }

    public PlayerDebug getPlayerDebug() {
        return playerDebug;
    }

    /**
     * A listener already in the set is not added twice; the set uses the listener's equals and
     * hashCode.
     */
    public static synchronized void addOverlayListener(OverlayControlListener controlListener) {
        String id = controlListener.getClass().getName();
        if (overlayListeners.add(controlListener)) {
            Log.d(logTag, "OverlayControlListener added for " + id);
        } else {
            Log.d(logTag, "OverlayControlListener already added for " + id);
        }
    }

    /**
     * Restarts auto-hide first. On phones the series overlay advances only if the header is
     * already on screen; elsewhere the header is shown at full alpha with backgrounds.
     */
    public void showPlayerControls() {
        scheduleAutoHide();
        if (carouselEnabled) {
            if (headerParent.isShown()) {
                seriesOverlay.next();
                showHeaderFooterBackgrounds();
            } else {
                playerBackground.setVisibility(View.GONE);
                hideMediaBackground();
            }
        }else {
            headerParent.setVisibility(View.VISIBLE);
            setHeaderAlpha(true);
            playerBackground.setVisibility(View.VISIBLE);
            showHeaderFooterBackgrounds();
        }
    }

    /**
     * On phones the header and footer are hidden; elsewhere auto-hide is cancelled and the header
     * is only dimmed to 0.05 alpha, keeping the background.
     */
    public void hidePlayerControls() {
        showHeaderFooterBackgrounds();
        if (carouselEnabled) {
            hideHeaderFooter();
        } else{
            cancelAutoHide();
            setHeaderAlpha(false);
            playerBackground.setVisibility(View.VISIBLE);
        }

    }

    public void showPlaybackLoadingOverlay(){
        placeholderImage.setVisibility(View.VISIBLE);
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Static accessors that expose the flag, task and debug view of a given instance.
     */
    public static boolean isCastSetupDone(BasePlayerView playerView) {
        return playerView.castSetupDone;
    }

    public static Runnable getCastSetupTask(BasePlayerView playerView) {
        return playerView.castSetupTask;
    }

    public static PlayerDebug getPlayerDebugOf(BasePlayerView playerView) {
        return playerView.playerDebug;
    }

    /**
     * All callbacks default to empty, so subclasses override only the events they need.
     */
    public abstract static class OverlayControlListener {
        public void onLockChanged(boolean isLocked) { }
        public void onSeriesOverlayChanged(boolean show) { }
        public void onHideOverlays() { }
        public void onOverlayShown() { }
    }

    /**
     * While the overflow menu is open the overlays stay and auto-hide is rescheduled, so the check
     * repeats 5000 ms later; otherwise every shared listener gets onHideOverlays.
     */
    public void hideOverlaysIfAllowed() {
        if(getPlayerMenu().isOverflowMenuShowing()){
            Log.d(logTag,"Not hiding overlays, player menu overflow visible");
            scheduleAutoHide();
            return;
        }
        for (OverlayControlListener controlListener : overlayListeners) {
            controlListener.onHideOverlays();
        }
    }

    public final void notifySeriesOverlayChanged(boolean state) {
        for (OverlayControlListener controlListener : overlayListeners) {
            controlListener.onSeriesOverlayChanged(state);
        }
    }

    /**
     * Restarts auto-hide, undoes the header dimming that showHdOverlay applied on supported
     * devices, and blocks clicks on the HD view for 100 ms.
     */
    @Override
    public void onHdMenuDismiss() {
        this.scheduleAutoHide();
        if(DeviceFlags.isSupported())
            setHeaderAlpha(true);
        View hdView = DeviceFlags.isSupported() ? hdControl : playerMenu.getHdControlView();
        if (hdView != null) {
            disableClicksTemporarily(hdView);
        }
    }

    /**
     * Switches the lock label and icon to the locked state and asks the state manager for the
     * locked overlays.
     */
    @Override
    public void onHide() {
        Log.d(logTag,"------Locked");
        locked = true;
        lockTextView.setText(R.string.screen_locked);
        lockImageView.setImageResource(R.drawable.ic_baseline_lock_24);
        if (viewModel != null && viewModel.getOverlayStateManager() != null)
            viewModel.getOverlayStateManager().requestToShowLockedOverlays();
    }

    /**
     * Mirror of onHide for the unlocked state.
     */
    @Override
    public void onReset() {
        Log.d(logTag,"-----------UnLocked");
        locked = false;
        lockTextView.setText(R.string.screen_unlocked);
        lockImageView.setImageResource(R.drawable.ic_baseline_lock_open_24);
        if (viewModel != null && viewModel.getOverlayStateManager() != null)
            viewModel.getOverlayStateManager().requestToShowUnLockedOverlays();
    }

    @Override
    public void onShow() {
        hidePlaybackControls();
    }

    @Override
    public void applyVisibility(boolean isVisible) {
        scheduleAutoHide();
    }

    /**
     * Returns true only for a VOD playable whose desktop URL and id DeeplinkGenerator accepts;
     * every other playable gets false.
     */
    public boolean canShare(){
        if(getPlayable() instanceof VodPlayable) {
            VodPlayable vodPlayable = (VodPlayable) getPlayable();
            if (vodPlayable != null) {
                String programId = vodPlayable.getId();
                String url = vodPlayable.getDesktopUrl();
                return DeeplinkGenerator.Companion.isSharingEnabled(url, programId);
            } else {
                Log.d(logTag, "Unable to configure sharing option - playable is null");
            }
        }else{
            Log.d(logTag,"Sharing not enabled, not VodPlayable");
        }
        return false;
    }

}
