/*
 * Binds one large featured card row: an image with title, description, duration label,
 * call-to-action button or overlay, and an optional child carousel beside or under the image.
 * bindViews looks up the views once, then bindItem, bindImage and bindCarousel fill them per item.
 * When the image reports its load result, onImageLoaded records it in detailsVisible, which later
 * binds read to decide whether details show; a failed load hides everything and restores the
 * default carousel placement. On non-phone layouts verticalOffset holds a negative shift of 40
 * percent of an enlarged image height, which getMaxOffset clamps against the measured content
 * height.
 */
package app.player.overlay;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.ListenerRegistry;
import com.bt.tve.otg.util.PendingUiTask;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.CallToActionButton;
import com.bt.tve.otg.widgets.CallToActionOverlayView;

import app.content.CarouselConfig;
import app.content.ConfigCard;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.EntitlementState;
import app.content.ImageRef;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.menu.CarouselAdapter;
import app.navigation2.NavigationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JonSnowHolder extends CarouselViewHolder {
    public View parentView;
    public TextView titleText;
    public TextView descriptionText;
    public BTDraweeView image;
    /**
     * Negative upward shift in pixels set by bindImage; 0 means no shift, and showItems and
     * hideAll reset it to 0.
     */
    public int verticalOffset = 0;
    public boolean isLive = false;
    public boolean isEntitled = false;
    /**
     * Starts true and is changed only by onImageLoaded, so it reflects the last load result
     * reported to this holder; bindCarousel, setDescription and bindImage read it.
     */
    public boolean detailsVisible = true;
    public TextView altTextView;
    public Group contentGroup;
    public View hdrIcon;
    public TextView durationText;
    public View durationContainer;
    public CallToActionButton ctaButton;
    public CallToActionOverlayView ctaOverlay;
    public RecyclerView recyclerChild;
    public View rightChevron;
    public View viewAllText;
    /**
     * Pixel size of spacing_xl, added once to the total in computeContentHeight.
     */
    public int spacing;

    public JonSnowHolder(View itemView) {
        // Views are bound before any other setup, and every card starts with the Small packshot
        // size.
        super(itemView);
        this.bindViews();
        this.setupLayoutManager();
        this.setPackshotSize(CarouselConfig.CarouselSize.Small.name());
    }

    /**
     * Always returns true so the long press counts as consumed and no click follows it.
     */
    public static boolean onLongPress(DiscoveryFeedItem item, ConfigCard configCard, View v) {
        AssetLauncher.showLongPress(item, configCard);
        return true;
    }

    /**
     * Acts on the first item only, so the list must be non-empty; the pending task is queued
     * before the asset is opened with the JONSNOW content source and -1.
     */
    private void onClickPlay(ArrayList<DiscoveryFeedItem> list, ConfigCard configCard, View v) {
        startPendingUiTask(list.get(0), configCard.getContext());
        AssetLauncher.showAssetDefault(list.get(0), configCard, ContentSource.JONSNOW, -1);
    }

    /**
     * Called by the image view once loading settles; on failure everything is hidden, on success
     * the child carousel is attached to the image and listeners may be notified of the layout
     * change.
     */
    private void onImageLoaded(BTDraweeView btDraweeView, boolean hasImage, String url) {
        this.detailsVisible = hasImage;
        if (this.detailsVisible == false) {
            this.hideAll();
        } else {
            this.updateCarouselLayout(true);
            this.refreshLayoutState();
        }
    }

    /**
     * True only when DeviceFlags.isEmulator() holds and the layout is not the phone layout; it
     * gates the listener notification in refreshLayoutState.
     */
    public final boolean isTabletLandscape() {
        return DeviceFlags.isEmulator() && !isPhoneLayout();
    }

    /**
     * Measures at the given width with no height limit, then adds vertical padding and margins;
     * the layout params must be MarginLayoutParams or the cast throws.
     */
    public final int measureHeight(View v, int widthMeasureSpec) {
        v.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);
        int height = v.getMeasuredHeight() + v.getPaddingTop() + v.getPaddingBottom();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        height += lp.topMargin + lp.bottomMargin;
        return height;
    }

    public final void refreshLayoutState() {
        if (this.isTabletLandscape()) {
            ListenerRegistry.notifyListeners();
        }
    }

    /**
     * Wires the whole card to list.get(0), so the list must hold at least one item; the CTA button
     * only gets the product while detailsVisible is true from the last image load.
     */
    public void bindCarousel(ConfigCard configCard, ArrayList<DiscoveryFeedItem> list, String source) {
        if (this.ctaButton != null && this.detailsVisible) {
            this.ctaButton.setProduct(configCard, list, source);
        }
        this.parentView.setOnClickListener(v -> this.onClickPlay(list, configCard, v));
        setLongClickAction(configCard, list.get(0));
    }

    public void setDescription(String description) {
        // When DeviceFlags.isSupported() is false on a phone, the description is left untouched,
        // keeping whatever text and visibility it had.
        if (!DeviceFlags.isSupported() && TVEApplication.getInstance().isPhone()) {
            return;
        }

        this.descriptionText.setText(description);
        if (this.detailsVisible) {
            this.descriptionText.setVisibility(View.VISIBLE);
        } else {
            this.descriptionText.setVisibility(View.GONE);
        }
    }

    public void bindItem(DiscoveryFeedItem item, String discoveryUrl) {
        // Returns before touching any view when DeviceFlags.isSupported() is false, so the labels
        // keep the previous item's state.
        if (!DeviceFlags.isSupported()) {
            return;
        }
        this.isLive = item.isLive();
        this.isEntitled = item.isEntitled();
        if (this.hdrIcon != null) {
            this.hdrIcon.setVisibility(isLive && isEntitled ? View.VISIBLE : View.GONE);
        }
        setDescription(item.getDescription());
        boolean isLandingContext = NavigationManager.startsWithLandingContext(discoveryUrl);
        // Show or hide the call-to-action overlay.
        if (ctaOverlay != null) {
            EntitlementState entitlementState = item.getPackshotImage();
            // Any non-null state other than ENTITLED_TEXT and ENTITLED_DURATION shows the flagged
            // overlay; ENTITLED_DURATION shows it only for a landing-context URL; null,
            // ENTITLED_TEXT and ENTITLED_DURATION elsewhere hide it.
            if (entitlementState != null &&
                    entitlementState != EntitlementState.ENTITLED_TEXT && entitlementState != EntitlementState.ENTITLED_DURATION) {
                ctaOverlay.setVisibility(View.VISIBLE);
                ctaOverlay.setCallToActionWithFlag("", item.getPackshotImage(), true);
            } else {
                if (EntitlementState.ENTITLED_DURATION == entitlementState && isLandingContext) {
                    ctaOverlay.setVisibility(View.VISIBLE);
                    ctaOverlay.updateCallToAction("", item.getPackshotImage(), true, true);
                } else {
                    ctaOverlay.setVisibility(View.GONE);
                }
            }
        }

        String durationLabel = null;
        boolean isCarouselItem = isLandingContext;

        // Show or hide duration label.
        if (item.getType().equals(ContentType.PROGRAM.name()) && !isCarouselItem) {
            // The value passed is item.getPriority(), which formatDuration reads as seconds.
            durationLabel = formatDuration(item.getPriority());
        }
        if (item.getType().equals(ContentType.EVENT.name())) {
            if (item.isLive()) {
                durationLabel = durationText.getContext().getString(R.string.jonsnow_event_text_live);
            } else if (item.isDownloadable()) {
                durationLabel = durationText.getContext().getString(R.string.jonsnow_event_text_replay);
            }
        }
        // With no label the whole container is removed rather than showing empty text.
        if (durationLabel != null) {
            durationText.setText(durationLabel);
            durationContainer.setVisibility(View.VISIBLE);
        } else {
            durationContainer.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void configureTitleStyle() {
        // 1 selects uniform auto-size; the next call sets its range.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(titleText, 1);
        int maxTextSize = TVEApplication.getDimensionPixels(R.dimen.text_jsc_title);
        // Text may shrink to 75 percent of the dimension: a 40 px maximum gives a 30 px minimum,
        // stepped 1 px at a time, with unit 0 meaning pixels.
        int minTextSize = (int) (maxTextSize * 0.75f);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleText, minTextSize, maxTextSize, 1, 0);
    }

    /**
     * Attaches one listener to the chevron, the name, the alt name and the view-all text together,
     * or clears them all and hides chevron and view-all; each view is optional and skipped when
     * absent.
     */
    public void setActionsEnabled(boolean canEnable, View.OnClickListener onClickListener) {
        if (canEnable) {
            if (rightChevron != null) {
                rightChevron.setVisibility(View.VISIBLE);
                rightChevron.setOnClickListener(onClickListener);
            }
            if (nameView != null) {
                nameView.setOnClickListener(onClickListener);
            }
            if (altTextView != null) {
                altTextView.setOnClickListener(onClickListener);
            }
            if(viewAllText != null) {
                viewAllText.setVisibility(View.VISIBLE);
                viewAllText.setOnClickListener(onClickListener);
            }
        } else {
            if (rightChevron != null) {
                rightChevron.setVisibility(View.GONE);
                rightChevron.setOnClickListener(null);
            }
            if (nameView != null) {
                nameView.setOnClickListener(null);
            }
            if (altTextView != null) {
                altTextView.setOnClickListener(null);
            }
            if (viewAllText != null) {
                viewAllText.setOnClickListener(null);
                viewAllText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Queues opening the packshot only for a logged-out user on an unentitled item with
     * DeviceFlags.isSupported() true; otherwise nothing happens.
     */
    public final void startPendingUiTask(DiscoveryFeedItem item, String discoveryUrl) {
        if (!LoginRepository.isLoggedIn() && !item.isEntitled() && DeviceFlags.isSupported()) {
            PendingUiTask.openPackshot(item, discoveryUrl);
        }
    }

    public void bindImage(ImageRef image) {
        this.image.setImage(image);
        // detailsVisible below holds whatever onImageLoaded last recorded; the result for this
        // image is applied only when the listener is called.
        this.image.setOnImageLoadedListener((v, b, s) -> this.onImageLoaded(v, b, s));

        if (this.detailsVisible) {
            this.contentGroup.setVisibility(View.VISIBLE);
            if (hdrIcon != null) {
                hdrIcon.setVisibility(isLive && isEntitled ? View.VISIBLE : View.GONE);
            }
            if (this.altTextView != null) {
                // Only one of the two name views stays: with DeviceFlags.isSupported() the alt
                // name is kept and nameView hidden, otherwise the reverse.
                if (DeviceFlags.isSupported()) {
                    this.nameView.setVisibility(View.GONE);
                } else {
                    this.altTextView.setVisibility(View.GONE);
                }
            }
            // Recomputed on each bind so screen width and orientation are read again; it is 0 on
            // the phone layout.
            this.verticalOffset = this.computeVerticalOffset();
        }
    }

    @Override
    public void hideCarousel() {
        // The alt name is hidden here in addition to whatever the superclass hides.
        super.hideCarousel();
        if (this.altTextView != null) {
            this.altTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews() {
        // All lookups go through jsc_parent, so it must exist in the layout, and contentGroup is
        // required because spacing is read from its resources. The CTA button is reset to no
        // product so a reused card shows none until bindCarousel.
        super.bindViews();
        this.parentView = this.getView().findViewById(R.id.jsc_parent);
        this.contentGroup = (Group) this.parentView.findViewById(R.id.jsc_frame);
        this.titleText = (TextView) this.parentView.findViewById(R.id.text_title);
        this.descriptionText = (TextView) this.parentView.findViewById(R.id.text_description);
        this.image = (BTDraweeView) this.parentView.findViewById(R.id.jsc_image);
        this.ctaButton = (CallToActionButton) this.parentView.findViewById(R.id.call_to_action_btn);
        this.altTextView = (TextView) this.parentView.findViewById(R.id.alt_text_name);
        this.hdrIcon = this.parentView.findViewById(R.id.hdr_icon);
        this.durationText = (TextView) this.parentView.findViewById(R.id.jon_snow_duration);
        durationContainer = this.parentView.findViewById(R.id.jon_snow_duration_container);
        ctaOverlay = this.parentView.findViewById(R.id.call_to_action_view);
        rightChevron = this.parentView.findViewById(R.id.right_chevron);
        viewAllText = this.parentView.findViewById(R.id.text_viewall);
        recyclerChild = this.parentView.findViewById(R.id.recycler_child);
        if (this.ctaButton != null) {
            this.ctaButton.setProduct(null, null, null);
        }
        spacing = contentGroup.getResources().getDimensionPixelSize(R.dimen.spacing_xl);
        this.configureTitleStyle();
    }

    @Override
    public void showItems(CarouselAdapter adapter) {
        super.showItems(adapter);
        // Resetting to 0 makes getMaxOffset return 0 until the next bindImage with details
        // visible.
        verticalOffset = 0;
    }

    @Override
    public void setName(String name) {
        // The same name also goes to the alt name view, so whichever one bindImage keeps shows it.
        super.setName(name);
        if (this.altTextView != null) {
            this.altTextView.setText(name);
        }
    }

    /**
     * Does nothing unless canShowCarousel allows it. Attaching sets both top and bottom of the
     * child list to the image's bottom edge, so ConstraintLayout centres it across that edge.
     * Detaching unsets the bottom constraint (-1) and places the list below the chevron, which
     * must then exist.
     */
    public final void updateCarouselLayout(boolean addCarousel) {
        if (!canShowCarousel()) {
            return;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) recyclerChild.getLayoutParams();
        if (addCarousel) {
            lp.bottomToBottom = image.getId();
            lp.topToBottom = image.getId();
        } else {
            lp.bottomToBottom = -1;
            lp.topToBottom = rightChevron.getId();
        }
        recyclerChild.setLayoutParams(lp);
    }

    public final void setLongClickAction(ConfigCard configCard, DiscoveryFeedItem item) {
        // On DeviceFlags.isEmulator() no long-click listener is set, and any one set earlier stays
        // in place.
        if (DeviceFlags.isEmulator())  {
            return;
        }

        this.parentView.setOnLongClickListener(view -> JonSnowHolder.onLongPress(item, configCard, view));
    }

    public final int computeContentHeight() {

        // nameView and titleText are always measured; the CTA button only when present, and the
        // description only while visible.
        List<View> viewsToMeasure = new ArrayList<>(Arrays.asList(nameView, titleText));

        if (this.ctaButton != null) {
            viewsToMeasure.add(ctaButton);
        }
        if (descriptionText.getVisibility() == View.VISIBLE) {
            viewsToMeasure.add(descriptionText);
        }

        // Assumes titleText sits directly in a ConstraintLayout; that parent's vertical padding
        // starts the total.
        ConstraintLayout parent = (ConstraintLayout) titleText.getParent();
        int minimumHeight = parent.getPaddingTop() + parent.getPaddingBottom();
        final int widthMeasureSpec = measureTitleWidth(parent);

        for (View v : viewsToMeasure) {
            minimumHeight += measureHeight(v, widthMeasureSpec);
        }
        // Example: padding 40, measured views 60, 80 and 50, and spacing 24 give 254.
        minimumHeight += spacing;
        return minimumHeight;
    }

    /**
     * Clamps the shift so content rises at most by enlarged image height minus content height.
     * Example: a 1280 px screen gives a 612 px image and an offset of -244; content of 400 gives
     * -212, and Math.max(-244, -212) returns -212, the smaller shift.
     */
    public int getMaxOffset() {
        if (verticalOffset == 0 || isPhoneLayout()) {
            return 0;
        }
        int enlargedImageHeight = (int)(0.85 * TVEApplication.getInstance().getScreenWidth() * 9.0/16.0);
        int maxOffset = -(enlargedImageHeight - computeContentHeight());
        return Math.max(verticalOffset, maxOffset);
    }

    /**
     * The width limit is the padded screen width times a float read from an integer resource: a
     * 1280 px screen, 80 px padding and weight 0.5 give AT_MOST 600.
     */
    public final int measureTitleWidth(ConstraintLayout parent) {
        TypedValue tv = new TypedValue();
        parent.getResources().getValue(R.integer.jonsnow_title_weight, tv, true);
        float weight = tv.getFloat();
        int screenWidth = TVEApplication.getInstance().getScreenWidth();
        int paddings = parent.getPaddingLeft() + parent.getPaddingRight();
        return View.MeasureSpec.makeMeasureSpec((int)((screenWidth - paddings) * weight), View.MeasureSpec.AT_MOST);
    }

    /**
     * For a 1280 px screen: 0.85 × 1280 × 9/16 = 612 px of image, 40 percent of that truncates to
     * 244, and the method returns -244.
     */
    public final int computeVerticalOffset() {
        if (this.isPhoneLayout()) {
            return 0;
        }
        int imageHeight = (int)(0.85 * TVEApplication.getInstance().getScreenWidth() * 9.0/16.0);
        int verticalOffset = (int) (imageHeight * 0.40f);
        return -verticalOffset;
    }

    /**
     * Hours appear only when non-zero: 125 gives "02:05", 3725 gives "01:02:05", and zero or
     * negative input gives "00:00".
     */
    public final String formatDuration(int secs) {
        if (secs <= 0) {
            return "00:00";
        }
        int seconds = secs % 60;
        int minutes = (secs / 60) % 60;
        int hours = secs / 3600;
        // The format string gains a third field only with hours, so the argument count matches
        // each case.
        String hhmmss = "%02d:%02d" + ((hours != 0) ? ":%02d" : "");
        return (hours != 0) ? String.format(hhmmss, hours, minutes, seconds) : String.format(hhmmss, minutes, seconds);
    }

    /**
     * Removes every detail view, clears the CTA product, moves the child list below the chevron
     * and zeroes the offset. The alt name and name views are hidden only when
     * DeviceFlags.isEmulator() is true.
     */
    public void hideAll() {
        contentGroup.setVisibility(View.GONE);
        if (hdrIcon != null) {
            hdrIcon.setVisibility(View.GONE);
        }
        if (this.ctaButton != null) {
            this.ctaButton.setProduct(null, null, null);
        }
        if (hdrIcon != null) {
            hdrIcon.setVisibility(View.GONE);
        }
        if (ctaOverlay != null) {
            ctaOverlay.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (altTextView != null && DeviceFlags.isEmulator()) {
            altTextView.setVisibility(View.GONE);
        }
        if (nameView != null && DeviceFlags.isEmulator()) {
            nameView.setVisibility(View.GONE);
        }
        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
        if (durationContainer != null) {
            durationContainer.setVisibility(View.GONE);
        }
        updateCarouselLayout(false);
        verticalOffset = 0;
        refreshLayoutState();
    }

    public final boolean isPhoneLayout() {
        // Portrait counts as the phone layout even when the isPhone resource is false.
        return (this.titleText.getResources().getBoolean(R.bool.isPhone) || TVEApplication.getInstance().isPortrait());
    }


    public final boolean canShowCarousel() {
        // Requires the child list to exist, DeviceFlags.isSupported() to be true and a non-phone
        // layout, so in portrait it is never attached.
        return recyclerChild != null && DeviceFlags.isSupported() && !isPhoneLayout();
    }
}
