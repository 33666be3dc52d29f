/*
 * A card widget that inflates one of four layouts chosen from styled attributes, fills it with a
 * Packshot's title, strapline, image and flags, and sends taps, long presses and overflow taps to
 * popovers, packshot pages or queued post-login tasks. bind() swaps the packshot and re-registers
 * the favourite and analytics listeners under the new id, while attach and detach register and
 * remove them, so listener state follows both the bound item and the window lifetime. The
 * entitled, nowPlaying and isPackshotSet fields together decide whether the call-to-action overlay
 * shows. Many paths branch on whether this instance is a ChannelPackshotView and use its channel
 * instead of the packshot.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FontHelper;
import com.bt.tve.otg.util.PendingUiTask;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import galvemex.EpgOverlayDialogFragment;
import app.content.AssetFlagRegistry;
import app.content.TVChannel;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.EntitlementState;
import app.content.ImageRef;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.ContentSummary2;
import app.content.Shelf;
import app.menu.AssetLauncher;
import app.navigation2.NavigationManager;
import app.overlay.PackshotClickTarget;
import app.overlay.PackshotPage;
import app.tasks.RemoveFromContinueWatchingTask.RemoveCallback;
import app.error.AnalyticsEvents;

import java.util.Locale;

/**
 * Implements FavouriteListener so the registry can push favourite changes to onFlagChanged, and
 * PackshotClickTarget for setOnPackshotClickListener.
 */
public class PackshotView extends FrameLayout implements PackshotClickTarget, AssetFlagRegistry.FavouriteListener {
    public static final String TAG = PackshotView.class.getSimpleName();
    /**
     * Null until bind() runs; listener registration, updateState and the click paths all check it
     * before using its id.
     */
    public Packshot packshot;
    public TextView title;
    public TextView strapline;
    public BTDraweeView draweeView;
    public BTIconView favouriteIcon;
    public BTDraweeView channelLogo;
    public TextView durationText;
    public BTIconView menuButton;
    public ViewGroup packshotContainer;
    public ViewGroup progressBackground;
    public View cardParent;
    public View loadingSpinner;
    public View footerLayout;
    public View titlesContainer;
    public View hdrIcon;
    public View dowContainer;
    /**
     * Holds -1 when the view has no attributes or the attribute is unset, which leaves the image
     * at its inflated size.
     */
    public int draweeSizeMode;
    /**
     * Last value passed to setEntitled; updateState re-applies it when attached or when login
     * state changes.
     */
    public boolean entitled;
    public OnLongClickListener longClickListener;
    /**
     * Set at the end of bind(); while it is null, clicks still reach the listener but queue no
     * pending action.
     */
    public String itemContext;
    /**
     * Created lazily on non-phone devices and reused for later overflow taps; dismissed and
     * cleared on detach.
     */
    public PackshotPopup pendingAction = null;
    /**
     * Set only by setPackshot(ContentSummary2); once true, setEntitled stores the flag but no
     * longer changes the overlay.
     */
    public boolean isPackshotSet;
    public boolean nowPlaying = false;
    public CallToActionOverlayView callToActionView;
    public ProgressBar progressBar;
    public AppCompatImageView playIcon;

    /**
     * Delegates with a default style of 0.
     */
    public PackshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("InflateParams")
    public PackshotView(Context context, AttributeSet attrs, int defStyle) {
        // Layout precedence is tile, then asset, then the live-schedule variant, then the default
        // packshot layout.
        super(context, attrs, defStyle);

        View v = null;
        TypedArray a = null;

        boolean tileUI;
        boolean asset;
        boolean ixroRix;

        // Layout variant flags from the view's styled attributes
        a = (attrs != null) ? context.obtainStyledAttributes(attrs, R.styleable.PackshotView) : null;
        // Each read is guarded by attrs, because the array is null when the view is built without
        // attributes.
        tileUI = (attrs != null) ? a.getBoolean(R.styleable.PackshotView_packshotTile, false) : false;
        asset = (attrs != null) ? a.getBoolean(R.styleable.PackshotView_packshotAsset, false) : false;
        ixroRix = (attrs != null) ? a.getBoolean(R.styleable.PackshotView_packshotIxroRix, false) : false;
        if (attrs != null) {
            // The field initializer for compact runs before this constructor body, so the value
            // read here is kept.
            compact = a.getBoolean(R.styleable.PackshotView_packshotCompact, false);
        }

        // Inflating with a null root means the root's layout_ attributes are not applied; addView
        // below gives the child this FrameLayout's default parameters.
        if (tileUI) {
            v = LayoutInflater.from(context).inflate(R.layout.mytv_packshot_view, null, false);
        } else if (asset) {
            v = LayoutInflater.from(context).inflate(R.layout.asset_packshot_view, null, false);
        } else if (ixroRix) {
            v = LayoutInflater.from(context).inflate(R.layout.live_schedule_packshot, null, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.packshot_view, null, false);
        }

        // Views are bound before the child is added; bindViews recycles the array, so it must not
        // be read after this call.
        bindViews(v, a);
        this.addView(v);
    }

    /**
     * Views missing from the chosen layout come back null; hdrIcon and dowContainer are checked
     * for null before use, the others are not.
     */
    public void bindViews(View v, TypedArray a) {
        cardParent = v.findViewById(R.id.card_parent);
        packshotContainer = (ViewGroup) v.findViewById(R.id.packshot_container);
        draweeView = (BTDraweeView) v.findViewById(R.id.drawee_view);
        favouriteIcon = (BTIconView) v.findViewById(R.id.packshot_favourite_icon);
        titlesContainer = v.findViewById(R.id.titles_container);
        title = (TextView) v.findViewById(R.id.title);
        strapline = (TextView) v.findViewById(R.id.strapline);
        menuButton = (BTIconView) v.findViewById(R.id.btn_menu);
        footerLayout = v.findViewById(R.id.layout_footer);
        loadingSpinner = v.findViewById(R.id.loading_spinner);
        durationText = (TextView) v.findViewById(R.id.duration_text);
        callToActionView = (CallToActionOverlayView) v.findViewById(R.id.call_to_action);
        hdrIcon = v.findViewById(R.id.hdr_icon);
        dowContainer = v.findViewById(R.id.dow_container);
        progressBackground = (ViewGroup) v.findViewById(R.id.packshot_progress_bg);
        progressBar = (ProgressBar) v.findViewById(R.id.packshot_progressbar);
        playIcon = (AppCompatImageView) v.findViewById(R.id.packshot_play_icon);
        channelLogo = (BTDraweeView) v.findViewById(R.id.packshot_channel_logo);
        setCustomAttributes(a);
    }
    /**
     * Applies image size, then title margin, then overflow icon settings, and recycles the array
     * only when it exists.
     */
    private void setCustomAttributes(TypedArray a) {
        if (a != null) {
            setDraweeSize(a);
            setTitleMarginProperties(a);
            setOverflowIconProperties(a);
            a.recycle();
        }
    }

    /**
     * Changes the overlay only on supported devices and only while it is visible; the
     * landing-context check on itemContext decides the asset flag passed on.
     */
    public void updateCallToActionState(final String description, final EntitlementState entitlementState) {
        if (DeviceFlags.isSupported() && callToActionView.getVisibility() == View.VISIBLE) {
            boolean isAsset = NavigationManager.startsWithLandingContext(itemContext);
            callToActionView.updateCallToAction(description, entitlementState, false, isAsset);
        }
    }

    public boolean isFooterVisible() {
        return footerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Re-runs updateState on any login change so the overlay and favourite icon match the new
     * session; getName2 identifies the listener by this view's toString.
     */
    public final AnalyticsCallbacks statusListener = new AnalyticsCallbacks() {
        @Override
        public void onLoggedInStateChanged(boolean isLoggedIn, String username, String password, String pin, String referralDataVersion) {
            PackshotView.this.updateState();
        }

        @Override
        public String getName2() {
            return PackshotView.this.toString();
        }
    };
    public boolean compact = false;

    /**
     * Re-applies the stored entitlement so the overlay reflects the current login state, then
     * reloads the favourite flag for the bound id and refreshes discovery feed items.
     */
    private void updateState() {
        setEntitled(entitled);

        if (packshot != null) {
            setIsFavourite(AssetFlagRegistry.onLogout(packshot.getId()));

            if (packshot instanceof DiscoveryFeedItem) {
                DiscoveryFeedItem feedItem = (DiscoveryFeedItem) packshot;
                feedItem.refresh();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // State is refreshed before listeners are added, so the view is current even if no event
        // arrives after attaching.
        updateState();

        registerListeners();
    }

    /**
     * Both listeners are added only when a packshot is bound, while unregisterListeners removes
     * the analytics listener even when none is bound.
     */
    public void registerListeners() {
        if (packshot != null) {
            AssetFlagRegistry.addFavouriteListener(packshot.getId(), this);

            AnalyticsDispatcher.INSTANCE.addListener(statusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Listeners go first so no callback reaches a detached view; the popup is dismissed
        // quietly and dropped so a later attach builds a fresh one.
        unregisterListeners();

        if (pendingAction != null) {
            pendingAction.dismissQuietly();
            pendingAction = null;
        }
    }

    public void unregisterListeners() {
        if (packshot != null) {
            AssetFlagRegistry.removeFavouriteListener(packshot.getId(), this);
        }

        AnalyticsDispatcher.INSTANCE.removeListener(statusListener);
    }

    /**
     * Draws the footer as currently laid out into an ARGB_8888 bitmap, 4 bytes per pixel, so a 300
     * by 60 footer takes 72,000 bytes; Bitmap.createBitmap throws if the footer has zero width or
     * height, so it must have been laid out first.
     */
    private Bitmap getFooterBitmap() {
        View view = footerLayout;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * When the emulator flag is set, a long press opens the item as a tap would; otherwise it
     * shows the channel or asset long-press menu, then returns the extra listener's result, or
     * true to consume the press when there is none.
     */
    private boolean onPackshotLongClick(Shelf shelf, int position, RemoveCallback removeCallback, Runnable removeRunnable, View unused) {
        if (DeviceFlags.isEmulator()) {
            return playItem(itemContext);
        } else {
            if (this instanceof ChannelPackshotView) {
                AssetLauncher.showChannelLongPressDefault(((ChannelPackshotView) this).getChannel(), itemContext);
            } else {
                AssetLauncher.showAssetLongPress(getPackshot(), shelf, itemContext, position, removeCallback, removeRunnable);
            }

            if (longClickListener != null) {
                return longClickListener.onLongClick(this);
            } else {
                return true;
            }
        }
    }

    /**
     * The pending action is queued before the listener runs, and the listener always receives this
     * view rather than the child that was tapped.
     */
    private void onPackshotClick(OnClickListener listener, View unused) {
        if (itemContext != null) {
            queuePendingAction();
        } else {
            Log.d(TAG, "ItemContext null, not setting a pending action");
        }

        listener.onClick(this);
    }

    private void handleOverflowClick(View v, int position, RemoveCallback removeCallback, View unused) {
        showPopover(v, position, removeCallback);
    }

    /**
     * Grows the overflow button's hit rect by half its height above and below, and sideways by
     * enough to make it about twice its height wide. For example, a 48 by 40 button gives vExpand
     * 20 and hExpand (80 - 48) / 2 = 16, so the target becomes 80 by 80; a button wider than twice
     * its height gets a negative hExpand and narrows.
     */
    private void expandTouchArea(View v) {
        Rect r = new Rect();

        menuButton.getHitRect(r);

        int vExpand = r.height() / 2;
        int hExpand = (r.height() * 2 - r.width()) / 2;

        r.top -= vExpand;
        r.bottom += vExpand;
        r.right += hExpand;
        r.left -= hExpand;

        v.setTouchDelegate(new TouchDelegate(r, menuButton));
    }

    private void setTitleMarginProperties(TypedArray a) {
        // Index 8 read as a pixel dimension; -1 marks it as absent and leaves the inflated margin.
        final int titleLeftMargin = a.getDimensionPixelSize(8, -1);

        if (titleLeftMargin != -1) {
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titlesContainer.getLayoutParams();
            titleParams.leftMargin = titleLeftMargin;
        }
    }

    public void setOverflowIconProperties(TypedArray a) {
        // Index 5 read as a string, upper-cased in the UK locale and mapped to an Icon2 constant;
        // valueOf throws IllegalArgumentException when no constant matches.
        String direction = a.getString(5);

        if (direction != null) {
            menuButton.setIcon(BTIconView.Icon2.valueOf(direction.toUpperCase(Locale.UK)));
        }

        // Falls back to the white_50 colour resource when index 6 is unset.
        int overflowIconColor = a.getColor(6, ContextCompat.getColor(getContext(), R.color.white_50));
        menuButton.setTextColor(overflowIconColor);

        // Index 7 uses -1 as the unset marker, as with the title margin.
        final int overflowIconRightMargin = a.getDimensionPixelSize(7, -1);

        if (overflowIconRightMargin != -1) {
            RelativeLayout.LayoutParams overflowParams = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
            overflowParams.rightMargin = overflowIconRightMargin;
        }
    }

    /**
     * Modes 0 and 1 make the image fill one axis and wrap the other, stretching the container on
     * that same axis; modes 2 to 6 set fixed width and height pairs from dimension resources. Any
     * other value, including the -1 unset marker, keeps the inflated size.
     */
    private void setDraweeSize(TypedArray a) {
        draweeSizeMode = a.getInt(2, -1);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();

        switch (draweeSizeMode) {
        case 0:
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            packshotContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
        case 1:
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            packshotContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
        case 2:
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.carousel_small_w);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.carousel_small_h);
            break;
        case 3:
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.carousel_medium_w);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.carousel_medium_h);
            break;
        case 4:
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.upnext_packshot_w);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.upnext_packshot_h);
            break;
        case 5:
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.carousel_asset_w);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.carousel_asset_h);
            break;
        case 6:
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.event_packshot_w);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.event_packshot_h);
            break;
        }
    }

    public void setEntitled(boolean entitled) {
        // Stored before the early returns so updateState can re-apply the latest value later.
        this.entitled = entitled;

        // Leaves the overlay alone once setPackshot has run, or when an entitled item is marked
        // now playing, so the now-playing label stays.
        if (isPackshotSet || (entitled && nowPlaying)) {
            return;
        }

        // On unsupported devices the overlay shows only for a logged-in user without entitlement;
        // for example, a logged-out user gets GONE even when entitled is false.
        if (!DeviceFlags.isSupported()) {
            if (LoginRepository.isLoggedIn() && !this.entitled) {
                callToActionView.setVisibility(View.VISIBLE);
            } else {
                callToActionView.setVisibility(View.GONE);
            }
        } else if (entitled && this instanceof ChannelPackshotView) {
            callToActionView.setVisibility(View.GONE);
            return;
        }

        callToActionView.setEntitled(this.entitled);
    }

    public void setIsFavourite(boolean isFavourite) {
        favouriteIcon.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
    }

    /**
     * Consulted after the long-press menu is shown; its return value becomes the long-press
     * result.
     */
    public void setLongClickListenerExtra(OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Hides the overflow button and shows the duration; -1 keeps the title's line count and
     * colour, while the strapline takes the white_80 colour, 7 px extra line spacing and margins
     * whose left and bottom are reset to 0.
     */
    public void applyDurationLayout(int titleFontSize, int straplineLines, int straplineFontSize, int straplineTopMargin, int straplineRightMargin) {
        menuButton.setVisibility(View.GONE);
        durationText.setVisibility(View.VISIBLE);
        applyTitleStyle(-1, -1, titleFontSize);

        applyStraplineStyle(straplineLines, ContextCompat.getColor(getContext(), R.color.white_80), straplineFontSize);
        FontHelper.applyLightFont(strapline);
        strapline.setLineSpacing(7, 1);

        footerLayout.setPadding(0, 0, 0, 0);

        MarginLayoutParams straplineLayoutParams = (MarginLayoutParams) strapline.getLayoutParams();
        straplineLayoutParams.setMargins(0, straplineTopMargin, straplineRightMargin, 0);
    }

    /**
     * Each argument uses -1 to mean leave unchanged; since -1 is also the int value of opaque
     * white, that colour cannot be set here. Font sizes are in pixels.
     */
    public final void applyStraplineStyle(int straplineLines, int straplineTextColor, int straplineFontSize) {
        if (straplineLines != -1) {
            strapline.setSingleLine(false);
            strapline.setMaxLines(straplineLines);
        }

        if (straplineTextColor != -1) {
            strapline.setTextColor(straplineTextColor);
        }

        if (straplineFontSize != -1) {
            strapline.setTextSize(TypedValue.COMPLEX_UNIT_PX, straplineFontSize);
        }
    }

    /**
     * Same -1 rules as the strapline: title lines, colour and pixel size each change only when
     * given.
     */
    public void applyTitleStyle(int titleLines, int titleTextColor, int titleFontSize) {
        if (titleLines != -1) {
            title.setSingleLine(false);
            title.setMaxLines(titleLines);
        }

        if (titleTextColor != -1) {
            title.setTextColor(titleTextColor);
        }

        if (titleFontSize != -1) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        }
    }

    public void setCallToAction(final String callbackText, final EntitlementState entitlementState) {
        callToActionView.setCallToAction(callbackText, entitlementState);
    }

    public void setFooterVisibility(int visibility) {
        footerLayout.setVisibility(visibility);
    }

    /**
     * Shows the icon only for packshots flagged as new; layouts without the icon just log.
     */
    public void setHDRIcon(Packshot packshot) {
        if (hdrIcon == null) {
            Log.d(TAG, "HDR icon can be null if the layout being inflated is asset_packshot_view "
                       + "or mytv_packshot_view");
        } else {
            hdrIcon.setVisibility(packshot.isNew() ? View.VISIBLE : View.GONE);
        }
    }

    public void setImage(ImageRef ratingUrl) {
        draweeView.setImage(ratingUrl);
    }
    /**
     * Shows the deal container only when the packshot reports itself available; layouts without it
     * log and return.
     */
    private void setDealoftheweek(Packshot packshot) {
        if (dowContainer == null) {
            Log.d(TAG, "Deal of the week view is null.");
            return;
        }
        dowContainer.setVisibility(packshot.isAvailable() ? View.VISIBLE : View.GONE);
    }


    /**
     * No long-press handler is installed when the emulator flag is set.
     */
    public void setLongClickItemChecked(int itemIndex, Shelf indexedItem) {
        if (DeviceFlags.isEmulator()) {
            return;
        } else {
            setLongClickItem(itemIndex, indexedItem);
        }
    }

    /**
     * Installs a long press carrying only a removal runnable, with no shelf or remove callback.
     */
    public void setLongClickRunnable(int position, Runnable removalCallback) {
        setLongClickAction(position, null, removalCallback, null);
    }

    /**
     * One wrapped listener goes on the root, image, title and strapline, so a tap on any of them
     * queues the pending action and then reaches the caller's listener.
     */
    @Override
    public void setOnPackshotClickListener(final OnClickListener listener) {
        OnClickListener l = (clicked) -> onPackshotClick(listener, clicked);

        setOnClickListener(l);
        draweeView.setOnClickListener(l);
        title.setOnClickListener(l);
        strapline.setOnClickListener(l);
    }

    /**
     * Supported devices get a cleared overflow button with no click handler; others get an
     * enlarged touch area and a click that opens the popover. Both install the overflow long
     * press, replacing any earlier long-press handler on the image.
     */
    public void setOverflowAction(View anchor, int position, RemoveCallback removeCallback) {
        if (DeviceFlags.isSupported()) {
            menuButton.clear();
        } else {
            postTouchDelegate();

            menuButton.setOnClickListener((clicked) -> this.handleOverflowClick(anchor, position, removeCallback, clicked));
        }

        setLongClickOverflow(position, removeCallback);
    }

    /**
     * Position -1 and a null callback make the popover use its shorter constructor on non-phone
     * devices.
     */
    public void setOverflowContext(View anchor) {
        setOverflowAction(anchor, -1, null);
    }

    public void setOverflowIconVisibility(int visibility) {
        menuButton.setVisibility(visibility);
    }

    @Override
    public void onFlagChanged(String assetId, boolean isFavourite) {
        // The registry may report other ids, so only changes for the bound packshot's id update
        // the icon.
        if (packshot != null && packshot.getId().equals(assetId)) {
            setIsFavourite(isFavourite);
        } else {
            Log.v(TAG, "Ignoring favourite state update for " + assetId);
        }
    }

    public Packshot getPackshot() {
        return packshot;
    }

    /**
     * Measures the image, not the whole card, against the root view.
     */
    public Rect getPackshotPosition() {
        return TVEApplication.getInstance().getPositionRelativeToRoot(draweeView);
    }

    public int getPackshotWidth() {
        return draweeView.getWidth();
    }

    public Rect getParentPositionRelativeToRoot() {
        return TVEApplication.getInstance().getPositionRelativeToRoot(cardParent);
    }

    public void addPackshotView(View view) {
        packshotContainer.addView(view);
    }

    /**
     * titlesContainer must be a ConstraintLayout, and v needs an id for the constraint to attach;
     * the set is cloned after addView so it includes the new child, then v's top is tied to the
     * strapline's bottom with spacing_xs.
     */
    public void addBelowTitles(View v) {
        ((ConstraintLayout) titlesContainer).addView(v);

        final int vId = v.getId();
        final int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_xs);

        ConstraintSet cs = new ConstraintSet();
        cs.clone((ConstraintLayout) titlesContainer);
        cs.connect(vId, ConstraintSet.TOP, R.id.strapline, ConstraintSet.BOTTOM, spacing);
        ((ConstraintLayout) titlesContainer).setConstraintSet(cs);
    }

    /**
     * packshot must be non-null. Listeners are removed under the old id before the field changes,
     * otherwise the old id's favourite listener would stay registered. The strapline shows the
     * series id and the image comes from the rating reference.
     */
    public void bind(Packshot packshot, String context) {
        unregisterListeners();
        this.packshot = packshot;

        title.setText(packshot.getTitle());
        strapline.setText(packshot.getSeriesId());
        draweeView.setImage(packshot.getRating());

        setIsFavourite(AssetFlagRegistry.onLogout(packshot.getId()));
        setEntitled(packshot.isPlayable());
        registerListeners();
        menuButton.setContentDescription(packshot.getTitle());

        setHDRIcon(packshot);
        setDealoftheweek(packshot);


        // Assigned before updateCallToActionState, which reads it to decide the landing-context
        // flag.
        itemContext = context;

        updateCallToActionState(this.packshot.getDescription(), this.packshot.getPackshotImage());
    }

    public void setDuration(String s) {
        durationText.setText(s);
    }

    /**
     * Events qualify only as DiscoveryFeedItem or MediaItem instances that are watchable or live;
     * programs always qualify; other types and an unknown product type give false. For example, a
     * MediaItem event that is neither watchable nor live returns false.
     */
    public final boolean canHavePostLoginTask(Packshot packshot) {
        ContentType productType = getProductType(packshot);

        if (productType == null) {
            Log.w(TAG, "canHavePostLoginTask: unable to get product type asset: " + packshot.getId());
            return false;
        }

        boolean canHavePostLoginTask = false;

        if (ContentType.EVENT == productType) {
            if (packshot instanceof DiscoveryFeedItem) {
                DiscoveryFeedItem asset = (DiscoveryFeedItem) packshot;
                canHavePostLoginTask = asset.isWatchable() || asset.isLive();
            } else if (packshot instanceof ItemCollection.MediaItem) {
                ItemCollection.MediaItem assetVod = (ItemCollection.MediaItem) packshot;
                canHavePostLoginTask = assetVod.isWatchable() || assetVod.isLive();
            }
        }

        if (ContentType.PROGRAM == productType) {
            canHavePostLoginTask = true;
        }

        Log.d(TAG, "canHavePostLoginTask | " + packshot.getId() + " | " + canHavePostLoginTask);
        return canHavePostLoginTask;
    }

    /**
     * Channel views open the EPG overlay for their channel and other views open a packshot page;
     * returns false when the channel or packshot is null.
     */
    public final boolean playItem(String itemContext) {
        if (this instanceof ChannelPackshotView) {
            TVChannel channel = ((ChannelPackshotView) this).getChannel();

            if (channel != null) {
                EpgOverlayDialogFragment.showForChannel(channel);
                return true;
            }
        } else {
            Packshot packshot = getPackshot();

            if (packshot != null) {
                new PackshotPage(itemContext).withPackshot(packshot).enable().show();
                return true;
            }
        }

        return false;
    }

    /**
     * asset must be non-null, since the fallback log calls getClass on it; unsupported classes
     * return null.
     */
    public final ContentType getProductType(Packshot asset) {
        if (asset instanceof DiscoveryFeedItem) {
            return (((DiscoveryFeedItem) asset).getParentType());
        } else {
            if (asset instanceof ItemCollection.MediaItem) {
                return (((ItemCollection.MediaItem) asset).getContentType2());
            }
        }

        Log.w(TAG, "getProductTypeForAsset: unsupported type: " + asset.getClass().getCanonicalName());
        return null;
    }

    /**
     * Also used as the analytics listener's name, so it includes the identity hash and the bound
     * packshot.
     */
    @Override
    public String toString() {
        return (getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " <"
                + (packshot == null ? "null" : packshot.toString()) + ">");
    }

    public final void setLongClickItem(int position, Shelf indexedItem) {
        setLongClickAction(position, null, null, indexedItem);
    }

    public final void setLongClickOverflow(int position, RemoveCallback removeCallback) {
        setLongClickAction(position, removeCallback, null, null);
    }

    /**
     * The image view holds a single long-press handler, so each of these setters replaces the
     * previous one.
     */
    public final void setLongClickAction(int position, RemoveCallback removeCallback, Runnable removalCallback, Shelf indexedItem) {
        draweeView.setOnLongClickListener((clicked) -> onPackshotLongClick(indexedItem, position, removeCallback, removalCallback, clicked));
    }

    /**
     * Posted so the button's hit rect is read after layout; the delegate is set on the button's
     * parent.
     */
    public final void postTouchDelegate() {
        final View parent = (View) menuButton.getParent();

        parent.post(() -> PackshotView.this.expandTouchArea(parent));
    }

    /**
     * A task is queued only for an unentitled item on a supported device while logged out:
     * channels by id, other packshots only when canHavePostLoginTask allows.
     */
    public final void queuePendingAction() {
        if (entitled) {
            Log.d(TAG, "Item entitled, not setting a pending action");
        } else if (!LoginRepository.INSTANCE.isLoggedIn() && DeviceFlags.isSupported()) {
            if (this instanceof ChannelPackshotView) {
                TVChannel channel = ((ChannelPackshotView) this).getChannel();
                if (channel != null) {
                    PendingUiTask.openChannel(channel.getId());
                }
            } else {
                Packshot packshot = getPackshot();
                if (packshot != null && canHavePostLoginTask(packshot)) {
                    PendingUiTask.openPackshot(packshot, itemContext);
                }
            }
        }
    }

    public final void showPopover(View anchorView, int position, RemoveCallback removeCallback) {
        showPopoverWithCallback(anchorView, position, removeCallback, null);
    }

    /**
     * The root is disabled while the popover is set up and re-enabled afterwards. Phones build a
     * new packshot page each time; other devices create the popup once and reshow it, so position
     * and callbacks from later calls are ignored. The removal task reaches only the phone page.
     */
    public final void showPopoverWithCallback(View anchorView, int position, RemoveCallback removeCallback, Runnable removalTask) {
        trackPopover(itemContext);
        packshotContainer.getRootView().setEnabled(false);
        if (TVEApplication.getInstance().isPhone()) {
            new PackshotPage(itemContext)
                .withPackshotView(this)
                .withPosition(position)
                .withCallback(removeCallback)
                .withRunnable(removalTask)
                .show();
        } else {
            if (pendingAction == null) {
                if (position != -1 && removeCallback != null) {
                    pendingAction = new PackshotPopup(anchorView, this, itemContext, position, removeCallback);
                } else {
                    pendingAction = new PackshotPopup(anchorView, this, itemContext);
                }
                pendingAction.show();
            } else if (!pendingAction.isShowing()) {
                pendingAction.show();
            }
        }
        packshotContainer.getRootView().setEnabled(true);
    }

    /**
     * Returns the card parent, not the packshotContainer field.
     */
    public View getPackshotContainer() {
        return cardParent;
    }

    public final void trackPopover(String context) {
        if (this instanceof ChannelPackshotView) {
            // Channel views report their channel with an empty final argument; others report the
            // bound packshot.
            AnalyticsEvents.trackChannelContext(AnalyticsEvent.POPOVER, context, ((ChannelPackshotView) this).getChannel(), "");
        } else {
            AnalyticsEvents.trackItemContext(AnalyticsEvent.POPOVER, packshot, context);
        }
    }

    /**
     * The footer must be laid out; the clone shows its snapshot placed at the footer's position
     * relative to the root.
     */
    public ImageView getFooterClone() {
        ImageView iv = new ImageView(this.getContext());
        iv.setLayoutParams(footerLayout.getLayoutParams());
        iv.setImageBitmap(getFooterBitmap());
        Rect absRect = TVEApplication.getInstance().getPositionRelativeToRoot(footerLayout);
        iv.setX(absRect.left);
        iv.setY(absRect.top);

        return iv;
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setStrapline(String s) {
        strapline.setText(s);
    }

    /**
     * true sets the now-playing label and shows the overlay; false only stores the flag and leaves
     * the overlay until the next setEntitled.
     */
    public void setNowPlaying(boolean flag) {
        this.nowPlaying = flag;
        if (nowPlaying) {
            callToActionView.setCallToAction(getResources().getString(R.string.now_playing), EntitlementState.ENTITLED_TEXT);
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setEntitled(nowPlaying);
        }
    }

    /**
     * Sets isPackshotSet, so setEntitled stops changing the overlay; the packshot field and its
     * listeners are left unchanged.
     */
    public void setPackshot(ContentSummary2 contentSummary) {
        isPackshotSet = true;
        title.setText(contentSummary.getTitle());
        strapline.setText(contentSummary.getStrapline());
        draweeView.setImage(contentSummary.toContentTile());
        setOverflowIconVisibility(View.GONE);
        callToActionView.setVisibility(View.GONE);
    }
}
