/*
 * Shows an error as a title, description, optional icon and action buttons, inflated from a layout
 * and styled in full-screen or inline mode. XML attributes set the mode, the text sizes and
 * whether buttons are shown. The mode styling reapplies those sizes after each text appearance.
 * bindError and bindErrorWithOffline fill the text from an AppError and hand the button container
 * to ErrorActionHandler, which adds the actions. setMessageResIds and setMessageText show bare
 * text with the icon and buttons hidden.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.error.AppError;


import app.overlay.ErrorActionHandler;

import app.error.ErrorHandler;

public class BTErrorView extends FrameLayout {

    public static final String TAG = BTErrorView.class.getSimpleName();

    /**
     * Sizes are in pixels and are reapplied on every style switch.
     */
    public int titleTextSize;
    public int descriptionTextSize;

    public final View topLine;
    public final View bottomLine;
    public final TextView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ViewGroup buttonContainer;

    /**
     * Set only from the XML attribute; with no attributes it stays false.
     */
    public boolean showButtons;

    // 0 = full screen, 1 = inline
    public int displayMode = 0;

    public BTErrorView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("InflateParams")
    public BTErrorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added as a child once the attributes are read.
        final View content = inflater.inflate(R.layout.error_layout, null, false);

        topLine = content.findViewById(R.id.line_top);
        bottomLine = content.findViewById(R.id.line_bottom);
        iconView = (TextView) content.findViewById(R.id.error_icon);
        titleView = (TextView) content.findViewById(R.id.error_title);
        descriptionView = (TextView) content.findViewById(R.id.error_description);
        buttonContainer = (ViewGroup) content.findViewById(R.id.button_container);

        readAttributes(context, attrs);
        addView(content);
    }

    public final void showFullscreenStyle() {
        Log.d(TAG, "Using fullscreen style");
        displayMode = 0;

        topLine.setVisibility(GONE);
        bottomLine.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);

        TextViewCompat.setTextAppearance(titleView, R.style.ErrorViewFullScreenTitle);
        TextViewCompat.setTextAppearance(descriptionView, R.style.ErrorViewFullScreenDescription);

        // Applied after the text appearance so that the sizes read from attributes take precedence
        // over any size in the style.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize);
    }

    public final void showInlineStyle() {
        Log.d(TAG, "Using inline style");
        displayMode = 1;

        topLine.setVisibility(VISIBLE);
        bottomLine.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);

        TextViewCompat.setTextAppearance(titleView, R.style.ErrorViewInlineTitle);
        TextViewCompat.setTextAppearance(descriptionView, R.style.ErrorViewInlineDescription);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize);
    }

    /**
     * With no attributes, only the default sizes are set and no mode styling is applied; bindError
     * applies it later.
     */
    public final void readAttributes(Context context, AttributeSet attributes) {
        if (attributes == null) {
            titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_xl);
            descriptionTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_m);
            return;
        }

        // This local shadows the field, but setDisplayMode below still updates the field through
        // the style methods.
        int displayMode = 0;

        final TypedArray styledAttributes = context.obtainStyledAttributes(
                attributes, R.styleable.ErrorView);

        // Index 2 is the mode, 3 the title size, 1 the description size and 0 the buttons flag;
        // they must match the order of R.styleable.ErrorView.
        displayMode = styledAttributes.getInt(2, displayMode);
        titleTextSize = styledAttributes.getDimensionPixelSize(3, -1);
        // -1 marks an attribute that is absent, so the dimension resource is used instead.
        if (titleTextSize == -1) {
            titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_xl);
        }

        descriptionTextSize = styledAttributes.getDimensionPixelSize(1, -1);
        if (descriptionTextSize == -1) {
            descriptionTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_m);
        }

        showButtons = styledAttributes.getBoolean(0, false);

        setDisplayMode(displayMode);

        styledAttributes.recycle();
    }

    public void bindError(AppError error, ErrorHandler errorHandler) {
        // Reapplies the current mode so that text sizes and line/icon visibility are consistent
        // before new text is set.
        setDisplayMode(displayMode);

        titleView.setText(error.getTitle());
        descriptionView.setText(error.getDisplayMessage());

        // Buttons only have space in full-screen mode (0); inline mode hides the container.
        buttonContainer.setVisibility(displayMode == 0 ? VISIBLE : GONE);

        // Buttons are added only when the attribute enables them or the error code is "GY144". The
        // handler may be null, as setErrorResponse passes.
        if (!showButtons && !"GY144".equals(error.getErrorCode())) {
            Log.d(TAG, "Not showing buttons except on the startup screen");
        } else {
            ErrorActionHandler actionHandler = new ErrorActionHandler(getContext(), error);
            actionHandler.setActionOverride(errorHandler);

            actionHandler.showInline(error.getFilteredActions(errorHandler), buttonContainer);
        }
    }

    public void bindErrorWithOffline(AppError error, boolean isLiveOrRecording, ErrorHandler errorHandler) {
        setDisplayMode(displayMode);

        titleView.setText(error.getTitle());
        descriptionView.setText(error.getDisplayMessage());

        // Unlike bindError, the container is visible in every mode here.
        buttonContainer.setVisibility(VISIBLE);

        // This relies on the layout's error icon being a BTIconView and the button container being
        // a LinearLayout; the casts below fail otherwise.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.offline_icon_size);
        ((BTIconView) iconView).setIcon(BTIconView.Icon2.INFO);
        // The dimension is already in pixels, so it is applied as pixels.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        ((LinearLayout) buttonContainer).setOrientation(LinearLayout.VERTICAL);

        // Offline actions are added only for live or recording content; otherwise the container
        // stays empty.
        if (isLiveOrRecording) {
            ErrorActionHandler buttonsBuilder = new ErrorActionHandler(getContext(), error);
            buttonsBuilder.setActionOverride(errorHandler);
            buttonsBuilder.showInline(error.getOfflineActions(errorHandler), buttonContainer);
        }
    }


    /**
     * Sets the text message to display as an error
     * @param titleResId Title string ID
     * @param descriptionResId Description string ID
     */
    public void setMessageResIds(int titleResId, int descriptionResId) {
        titleView.setText(titleResId);
        descriptionView.setText(descriptionResId);

        // Icon and buttons are hidden whatever the display mode.
        iconView.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
    }

    /**
     * Sets the text message to display as an error
     * @param title Title string
     * @param descriptionResId Description string ID
     */
    public void setMessageText(String title, int descriptionResId) {
        titleView.setText(title);
        descriptionView.setText(descriptionResId);

        iconView.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
    }

    /**
     * @param mode 1: compact inline style with separator lines and no icon.
     *             Any other value: full screen style with the icon shown.
     */
    public void setDisplayMode(int mode) {
        if (mode == 1) {
            showInlineStyle();
        } else {
            showFullscreenStyle();
        }
    }



    /**
     * @param errorResponse the error response to display
     */
    public void setErrorResponse(final AppError errorResponse) {
        // Binds with no ErrorHandler, so any buttons use the error's own actions.
        bindError(errorResponse, null);
    }
}
