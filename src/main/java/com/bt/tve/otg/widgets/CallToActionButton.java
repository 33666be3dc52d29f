/*
 * Renders a call-to-action button for the first item of a discovery list. setProduct hides the
 * button when the list is empty. Otherwise it picks the icon and label from that item's
 * entitlement state through applyEntitlementState and routes clicks to onCtaClick. Icons go before
 * or after the label as styled spans, and BaselineShiftSpan raises part of the text. Visibility is
 * controlled only through setProduct, because the public setVisibility override throws.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.CustomTypefaceSpan;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FontHelper;

import app.content.DiscoveryFeedItem;
import app.content.EntitlementState;
import app.content.Shelf;
import app.error.ContentSource;
import app.menu.AssetLauncher;

import java.util.ArrayList;

public class CallToActionButton extends AppCompatButton {

    /**
     * Read once when the class is initialised. When true, the locked states and ENTITLED_TEXT drop
     * their icon and show plain text.
     */
    public static final boolean featureEnabled = DeviceFlags.isEmulator();

    public static void onCtaClick(ArrayList<DiscoveryFeedItem> item, Shelf shelf, View v) {
        // Launches when the first item is entitled or a user is logged in. Otherwise promptLogin
        // is called, and the launch goes ahead only if it returns false. Because of
        // short-circuiting, promptLogin runs only for an unentitled item with no logged-in user.
        // The list must not be empty, which setProduct ensures before it attaches the listener.
        if(item.get(0).isEntitled() || !(!LoginRepository.isLoggedIn() && LoginRepository.INSTANCE.promptLogin(null))) {
            AssetLauncher.showAssetDefault(item.get(0), shelf, ContentSource.JONSNOW, -1);
        }
    }

    public void setProduct(Shelf shelf, ArrayList<DiscoveryFeedItem> item, String text) {
        if (item == null || item.size() == 0){
            // Goes through super because this class's own setVisibility throws.
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(View.VISIBLE);
            applyEntitlementState(item.get(0).getPackshotImage(), item.get(0).getCallToAction());
            // The listener captures this list and shelf, so a later setProduct call replaces it
            // with a listener for the new ones.
            this.setOnClickListener(view -> onCtaClick(item, shelf, view));
        }
    }

    /**
     * Sets the icon before the call to action text.
     *
     * @param text      string to set for text view.
     * @param direction icon to show before the text.
     */
    public final void setIconBeforeText(final String text, BTIconView.Icon2 direction) {
        int replaceMatching = 4; // icon plus three spaces
        // The span indices treat the icon string as one character. For the label "Buy" the string
        // has length 7: the icon at [0,1) is enlarged, the regular typeface covers [0,4), and the
        // baseline shift covers [3,7), which is the last space plus the label.
        final SpannableString styledLocals = new SpannableString(direction.getUnicodeString() + "   " + text);
        styledLocals.setSpan(new RelativeSizeSpan(1.4f), 0, 1, 0);
        styledLocals.setSpan(new CustomTypefaceSpan("", FontHelper.getRegularTypeface(getContext())), 0, replaceMatching, 0);
        styledLocals.setSpan(new BaselineShiftSpan(0.15f), replaceMatching - 1, styledLocals.length(), 0);
        setText(styledLocals);
    }

    /**
     * Shifts the baseline by a fraction of the font ascent.
     */
    @SuppressWarnings("SameParameterValue")
    public static class BaselineShiftSpan extends MetricAffectingSpan {
        public double ratio;

        public BaselineShiftSpan(double ratio) {
            this.ratio = ratio;
        }

        public final void applyBaselineShift(TextPaint p) {
            // ascent() is negative, so with ratio 0.15 and an ascent of -20 the shift changes by
            // -3, which raises the text. The new shift adds to any shift already on the paint.
            p.baselineShift = (int) (p.baselineShift + p.ascent() * ratio);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            applyBaselineShift(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Shifting during measurement as well as drawing keeps the line metrics in step with
            // where the text is drawn.
            applyBaselineShift(paint);
        }
    }

    public final void setIconAfterText(final String text, BTIconView.Icon2 direction) {
        int replaceMatching = 4;
        final SpannableString styledLocal = new SpannableString(text + "   " + direction.getUnicodeString());
        // Mirrors setIconBeforeText. For "Buy" (length 7) the icon at [6,7) is enlarged, the
        // typeface covers [3,7), and only the label [0,3) is shifted.
        styledLocal.setSpan(new RelativeSizeSpan(1.4f), styledLocal.length() - 1, styledLocal.length(), 0);
        styledLocal.setSpan(new CustomTypefaceSpan("", FontHelper.getRegularTypeface(getContext())), styledLocal.length() - replaceMatching, styledLocal.length(), 0);
        styledLocal.setSpan(new BaselineShiftSpan(0.15f), 0, styledLocal.length() - replaceMatching, 0);
        setText(styledLocal);
    }

    @SuppressLint("SetTextI18n")
    public final void applyEntitlementState(EntitlementState entitlementState, String text) {
        BTIconView.Icon2 direction = null;
        int id = 0;

        // A null state throws NullPointerException here, as Java does for any switch on a null
        // enum.
        switch (entitlementState) {
            case UNENTITLED_LOGIN:
            case UNENTITLED_PURCHASE:
            case ENTITLED_NOT_WATCHABLE:
                // id only chooses placement: 4 puts the icon before the text, and any other value
                // puts it after.
                id = featureEnabled ? 2 : 3;
                direction = featureEnabled ? null : BTIconView.Icon2.LOCKLARGE;
                break;
            case ENTITLED_COLLECTION:
                id = 4;
                direction = BTIconView.Icon2.OTHER_APPS;
                break;
            case ENTITLED_DURATION:
                id = 4;
                // For this state the caller's text is replaced by the watch-now string.
                text = getResources().getString(R.string.watch_now);
                direction = BTIconView.Icon2.PLAY;
                break;
            case ENTITLED_TEXT:
                id = featureEnabled ? 2 : 4;
                direction = featureEnabled ? null : BTIconView.Icon2.PLAY;
                break;
            case ARTICLES_CTA:
                id = 4;
                direction = BTIconView.Icon2.CHANNEL_MENU;
                break;
            default:
                // Unlisted states leave direction null, so only the plain text is shown.
                Log.d("CallToActionButton", "setText() default case, should not have reached this block!");
        }

        if (direction == null) {
            this.setText(text);
        } else {
            if (id == 4) {
                setIconBeforeText(text, direction);
            } else {
                setIconAfterText(text, direction);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call throws; setProduct changes visibility through super instead.
        throw new UnsupportedOperationException("Don't directly control visibility - use setProduct");
    }

    protected CallToActionButton() {
        super(null);
    }

    public CallToActionButton(Context context) {
        super(context);
    }

    public CallToActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
