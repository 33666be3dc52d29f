/*
 * Call-to-action control that wraps one full-size button and decides, for each bound item, what a
 * tap does and how the label looks. Until bind runs, a tap reports a "no action set" error. bind
 * hides the control for a null item. Otherwise it sends taps to playback through the stored
 * playRunnable when the item has no VOD terms, and to the upsell info screen when it has them. It
 * sends them to login when the item is not playable and nobody is logged in. Taps on the frame are
 * forwarded to the button, and visibility changes only through bind because setVisibility throws.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.CustomTypefaceSpan;
import com.bt.tve.otg.util.FontHelper;

import galvemex.UpsellInfoFragment;
import androidx.core.content.ContextCompat;
import app.content.ContentItem;
import app.content.EntitlementState;
import app.error.AppError;
import app.error.ContentSource;
import app.error.ErrorHandler2;
import app.overlay.CallToActionView;

public class AssetCallToActionButton extends CallToActionView implements View.OnClickListener {
    public Runnable playRunnable;
    public final String TAG = AssetCallToActionButton.class.getSimpleName();

    public AppCompatButton button;

    public AssetCallToActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The theme wrapper applies the CTAButton style to a button created in code.
        button = new AppCompatButton(new ContextThemeWrapper(context, R.style.CTAButton), null);
        addButton();
    }

    @Override
    public void bind(ContentItem product, ContentSource source, String originalContentIdentifier, ContentItem locatorContent) {
        FontHelper.applyMediumFont(button);
        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_yellow_button));
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        if (product == null) {
            // Goes through super because this class's setVisibility throws.
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(View.VISIBLE);
            this.bindAction(product, source, originalContentIdentifier, locatorContent);
            // Checked after bindAction so that, for a logged-out user on an unplayable item, the
            // login listener replaces the play or upsell listener.
            if (!product.isPlayable() && !LoginRepository.isLoggedIn()) {
                button.setOnClickListener(view -> onLoginClick(view));
            }
        }

    }

    public final void addButton() {
        button.setGravity(Gravity.CENTER);
        // Default listener that stays until bindAction replaces it.
        button.setOnClickListener(view -> onUnavailableClick(view));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        button.setLayoutParams(params);
        this.addView(button);
        // Frame clicks reach onClick, which forwards them to whichever listener the button
        // currently has.
        this.setOnClickListener(this);
    }

    public static void onUnavailableClick(View view) {
        ErrorHandler2.showSimple(AppError.createError(AppError.defaultErrorCode, "No action set yet", "setProduct/setCarousel not called on C2A button", null));
    }

    public static void onLoginClick(View view) {
        LoginRepository.launchLogin();
    }

    public final void bindAction(ContentItem product, ContentSource source, String originalContentIdentifier, ContentItem locatorContent) {
        // Null VOD terms mean play, labelled with the description; otherwise taps open the upsell
        // screen, labelled with the terms text.
        if (product.getVodTerms() == null) {
            button.setOnClickListener(view -> onPlayClick(view));
            this.setLabel(product.getPackshotImage(), product.getDescription());
        } else {
            button.setOnClickListener(view -> onActionClick(product, source, originalContentIdentifier, locatorContent, view));
            this.setLabel(product.getPackshotImage(), product.getVodTerms().mText);
        }

    }

    public static void onActionClick(ContentItem product, ContentSource source, String originalContentIdentifier, ContentItem locatorContent, View view) {
        UpsellInfoFragment.showProductWithInfo(product, source, originalContentIdentifier, -1, locatorContent);
    }

    private void onPlayClick(View view) {
        // Posts whichever runnable setPlayRunnable stored last onto this view's message queue, so
        // it runs after the click returns.
        this.post(playRunnable);
    }

    public final void setTextWithIconStart(String text, BTIconView.Icon2 icon) {
        // The offsets assume a one-character icon. For "X   Play" (length 8), the icon grows 1.3x
        // over [0,1), the regular typeface covers [0,4) (icon plus the three spaces), and the
        // baseline shift covers [3,8).
        SpannableString spannable = new SpannableString(icon.getUnicodeString() + "   " + text);
        spannable.setSpan(new RelativeSizeSpan(1.3F), 0, 1, 0);
        spannable.setSpan(new CustomTypefaceSpan("", FontHelper.getRegularTypeface(this.getContext())), 0, 4, 0);
        spannable.setSpan(new AssetCallToActionButton.BaselineShiftSpan(0.15F), 3, spannable.length(), 0);
        this.button.setText(spannable);
    }

    public final void setTextWithIconEnd(String text, BTIconView.Icon2 icon) {
        // Mirror of the start variant. For "Play   X" (length 8), the icon grows over [7,8), the
        // typeface covers [4,8), and the text plus its first space is shifted over [0,4).
        SpannableString spannable = new SpannableString(text + "   " + icon.getUnicodeString());
        spannable.setSpan(new RelativeSizeSpan(1.3F), spannable.length() - 1, spannable.length(), 0);
        spannable.setSpan(new CustomTypefaceSpan("", FontHelper.getRegularTypeface(this.getContext())), spannable.length() - 4, spannable.length(), 0);
        spannable.setSpan(new AssetCallToActionButton.BaselineShiftSpan(0.15F), 0, spannable.length() - 4, 0);
        this.button.setText(spannable);
    }

    @SuppressLint("SetTextI18n")
    public final void setLabel(EntitlementState entitlementState, String buttonText) {
        // States that pick no icon leave iconDirection null and end up as plain text, as does any
        // unlisted state after its log line.
        BTIconView.Icon2 iconDirection = null;
        int direction = -1;

        switch (entitlementState) {
            case ENTITLED_TEXT:
            case ENTITLED_DURATION:
                direction = Gravity.START;
                iconDirection = BTIconView.Icon2.PLAY;
                break;
            case UNENTITLED_PURCHASE:
            case UNENTITLED_LOGIN:
                direction = Gravity.END;
                break;
            case ENTITLED_COLLECTION:
                direction = Gravity.START;
                iconDirection = BTIconView.Icon2.OTHER_APPS;
                break;
            case ENTITLED_NOT_WATCHABLE:
                direction = Gravity.END;
                break;
            case ARTICLES_CTA:
                iconDirection = BTIconView.Icon2.CHANNEL_MENU;
                direction = Gravity.START;
                break;
            default:
                Log.d("CallToActionButton", "setText() default case, should not have reached this block!");
        }

        if (iconDirection == null) {
            button.setText(buttonText);
            return;
        }

        if (direction == Gravity.START) {
            setTextWithIconStart(buttonText, iconDirection);
        } else {
            setTextWithIconEnd(buttonText, iconDirection);
        }
    }

    @Override
    public void onClick(View v) {
        if (button != null) {
            // Replays the button's current listener, so a tap anywhere on the frame acts like a
            // tap on the button.
            button.performClick();
        }
    }

    @Override
    public void setPlayRunnable(Runnable playRunnable) {
        this.playRunnable = playRunnable;
    }

    @Override
    public void setVisibility(int visibility) {
        throw new UnsupportedOperationException("Don't directly control visibility - use setProduct");
    }

    public static class BaselineShiftSpan extends MetricAffectingSpan {
        public double ratio;

        public BaselineShiftSpan(double ratio) {
            this.ratio = ratio;
        }

        // Moves the baseline by a fraction of the font ascent
        public final void applyShift(TextPaint paint) {
            // ascent() is negative, so a positive ratio adds a negative shift and raises the text.
            // For example, ascent -40 with ratio 0.15 gives -6 after the int cast, lifting it 6
            // px.
            paint.baselineShift = (int) ((double) paint.baselineShift + (double) paint.ascent() * this.ratio);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            this.applyShift(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Applied when measuring too, so line metrics account for the shifted glyphs.
            this.applyShift(paint);
        }
    }
}
