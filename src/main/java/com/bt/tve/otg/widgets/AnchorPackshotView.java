/*
 * Shows a fixed-size packshot card from an inflated layout. It has a call-to-action overlay and an
 * optional deal-of-the-week strip. The overlay appears only when the user is logged in (or the
 * view is in the layout editor) and the item is not entitled. Binding a Packshot sets the image,
 * entitlement and strip, then subscribes playerListener to AnalyticsDispatcher. Attaching
 * re-checks entitlement and subscribes, and detaching unsubscribes. A login change re-runs
 * setEntitled with the stored flag, so the overlay follows login without a rebind.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.content.ContentSummary2;
import app.content.DiscoveryFeedItem;
import app.content.ImageRef;
import app.content.Packshot;
import app.overlay.PackshotClickTarget;

public class AnchorPackshotView extends FrameLayout implements PackshotClickTarget {
    public static final String TAG = PackshotView.class.getSimpleName();

    public View cardParent;
    public ViewGroup packshotContainer;
    public BTDraweeView imageView;
    public CallToActionOverlayView ctaOverlay;
    public LinearLayout dealOfTheWeekContainer;

    public Packshot packshot;
    /**
     * Last value given to setEntitled, kept so refreshEntitledState can apply it again after a
     * login change.
     */
    public boolean entitled;
    /**
     * Set only by the ContentSummary2 binding and never cleared here, so after that binding
     * setEntitled stores the flag and returns without touching the overlay.
     */
    public boolean ctaHidden;

    /**
     * The listener's name comes from toString, which includes the bound packshot.
     */
    public final AnalyticsCallbacks playerListener = new AnalyticsCallbacks() {
        @Override
        public String getName2() {
            return AnchorPackshotView.this.toString();
        }

        @Override
        public void onLoggedInStateChanged(boolean loggedIn, String loginState, String userGuii, String customerGuii, String sessionGuii) {
            AnchorPackshotView.this.refreshEntitledState();
        }
    };

    public AnchorPackshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("InflateParams")
    public AnchorPackshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so layout_ attributes on the layout's root are not applied;
        // addView then gives it default FrameLayout params.
        View containerView = LayoutInflater.from(context).inflate(R.layout.anchor_packshot_view, null, false);
        bindViews(containerView);
        this.addView(containerView);
    }

    public void bindViews(View containerView) {
        cardParent = containerView.findViewById(R.id.card_parent);
        packshotContainer = (ViewGroup) containerView.findViewById(R.id.packshot_container);
        imageView = (BTDraweeView) containerView.findViewById(R.id.drawee_view);
        ctaOverlay = (CallToActionOverlayView) containerView.findViewById(R.id.call_to_action);
        dealOfTheWeekContainer = (LinearLayout) containerView.findViewById(R.id.dow_container);
        resizeImage();
    }

    public void hideCta() {
        ctaOverlay.reset();
    }

    /**
     * Edits the image's existing params in place; it runs from the constructor before the first
     * layout, which reads these values.
     */
    public final void resizeImage() {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.anchor_packshot_w);
        lp.height = getResources().getDimensionPixelSize(R.dimen.anchor_packshot_h);
    }

    public Packshot getPackshot() {
        return this.packshot;
    }

    public void unregisterListener() {
        AnalyticsDispatcher.INSTANCE.removeListener(this.playerListener);
    }

    public void registerListener() {
        // With no packshot bound nothing is added, so attaching an unbound card leaves it
        // unsubscribed.
        if (this.packshot != null) {
            AnalyticsDispatcher.INSTANCE.addListener(this.playerListener);
        }
    }

    public final void refreshEntitledState() {
        this.setEntitled(this.entitled);
        Packshot packshot = this.packshot;
        // Discovery feed items also refresh their brand anchor on each re-check.
        if (packshot != null && packshot instanceof DiscoveryFeedItem) {
            ((DiscoveryFeedItem) packshot).updateBrandAnchor();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.refreshEntitledState();
        this.registerListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.unregisterListener();
    }

    public void setEntitled(boolean entitled) {
        this.entitled = entitled;
        if (this.ctaHidden) {
            return;
        }

        // The overlay shows only for a logged-in (or editor-preview) user who is not entitled. For
        // example, a logged-out unentitled user gets it hidden and reset.
        if ((this.isInEditMode() || LoginRepository.isLoggedIn()) && !this.entitled) {
            this.ctaOverlay.setVisibility(View.VISIBLE);
        } else {
            this.ctaOverlay.setVisibility(View.GONE);
            this.hideCta();
        }

        // The overlay receives the entitlement flag in both branches.
        this.ctaOverlay.setEntitled(this.entitled);
    }

    public void setImage(ImageRef url) {
        imageView.setImage(url);
    }

    @Override
    public void setOnPackshotClickListener(View.OnClickListener listener) {
        // The wrapper passes this card, not the tapped child, so callers get the same view whether
        // the card or the image was clicked.
        View.OnClickListener wrappingListener = (View v) -> dispatchClick(listener, v);
        setOnClickListener(wrappingListener);
        imageView.setOnClickListener(wrappingListener);
    }

    private void dispatchClick(View.OnClickListener listener, View view) {
        listener.onClick(AnchorPackshotView.this);
    }

    public void setPackshot(Packshot packshot) {
        this.packshot = packshot;
        imageView.setImage(packshot.getRating());
        // The item's playability serves as the entitlement flag.
        this.setEntitled(packshot.isPlayable());
        this.setDealoftheweek(packshot);
        // Subscribes on every bind as well as on attach.
        this.registerListener();
    }

    public void setPackshot(ContentSummary2 contentSummary) {
        // Set first, so later setEntitled calls from login changes return early and the overlay
        // stays gone. This binding leaves packshot unset, so registerListener adds nothing.
        this.ctaHidden = true;
        this.imageView.setImage(contentSummary.toContentTile());
        this.ctaOverlay.setVisibility(GONE);
    }

    private void setDealoftheweek(Packshot packshot) {
        if (this.dealOfTheWeekContainer == null) {
            Log.d(TAG, "Deal of the week view is null.");
            return;
        }

        ViewGroup.LayoutParams lp = this.dealOfTheWeekContainer.getLayoutParams();
        lp.width = this.getResources().getDimensionPixelSize(R.dimen.anchor_packshot_w);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the width matches the anchor packshot image
        // width.
        lp.height = -2;
        this.dealOfTheWeekContainer.setVisibility(packshot.isAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String toString() {
        Packshot packshot = this.packshot;
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) + " <" + (packshot == null ? "null" : packshot.toString()) + ">";
    }
}
