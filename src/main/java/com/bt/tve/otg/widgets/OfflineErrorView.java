/*
 * Shows an AppError's title and message in a panel built from offline_startup. It has two styles,
 * full screen or inline, chosen by an XML attribute and changeable later. Full-screen mode hides
 * the divider lines and shows the icon and the button container; inline mode does the reverse.
 * Action buttons are built only when the current activity is the startup screen, and the remember
 * checkbox state can be read back.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.widget.TextViewCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.StartupActivity;
import com.bt.tve.otg.TVEApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.error.AppError;
import app.error.ErrorHandler;
import app.overlay.ErrorActionHandler;

public class OfflineErrorView extends FrameLayout {
	public final static String TAG = BTErrorView.class.getSimpleName();
	/**
	 * Starts as FULL_SCREEN. Both style methods update it, and showError reads it to apply the
	 * style again and to choose whether buttons show.
	 */
	@DisplayMode public int displayMode = FULL_SCREEN;

	@IntDef({FULL_SCREEN, INLINE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface DisplayMode {}
	public static final int     FULL_SCREEN = 0;
	public static final int     INLINE      = 1;
	public View                topLine;
	public View                bottomLine;
	public TextView            iconView;
	public TextView            titleView;
	public TextView            descriptionView;
	public ViewGroup           buttonContainer;
	public View                noShowView;
	public CheckBox            rememberCheckBox;

	public OfflineErrorView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		@SuppressLint("InflateParams")
		final View root = LayoutInflater.from(context).inflate(R.layout.offline_startup, null, false);
		bindViews(root);
		readAttributes(context, attrs);
		addView(root);
	}

	public final void applyFullScreenStyle() {
		Log.d(TAG, "Using fullscreen style");
		displayMode = FULL_SCREEN;
		topLine.setVisibility(GONE);
		bottomLine.setVisibility(GONE);
		iconView.setVisibility(VISIBLE);
		TextViewCompat.setTextAppearance(titleView, R.style.ErrorViewFullScreenTitle);
		TextViewCompat.setTextAppearance(descriptionView, R.style.ErrorViewFullScreenDescription);
	}

	public final void applyInlineStyle() {
		Log.d(TAG, "Using inline style");
		displayMode = INLINE;
		topLine.setVisibility(VISIBLE);
		bottomLine.setVisibility(VISIBLE);
		iconView.setVisibility(GONE);
		TextViewCompat.setTextAppearance(titleView, R.style.ErrorViewInlineTitle);
		TextViewCompat.setTextAppearance(descriptionView, R.style.ErrorViewInlineDescription);
	}

	public void showNoShow() {
		// noShowView is null when the layout has no no_show view; in that case nothing is shown
		// and a warning is logged.
		View customNoShow = this.noShowView;

		if (customNoShow == null) {
			Log.w(TAG, "Can't show noShow, mNoShow is null");
			return;
		}
		customNoShow.setVisibility(VISIBLE);
	}

	public final void bindViews(View root) {
		topLine = root.findViewById(R.id.line_top);
		bottomLine = root.findViewById(R.id.line_bottom);
		iconView = root.findViewById(R.id.error_icon);
		titleView = root.findViewById(R.id.error_title);
		descriptionView = root.findViewById(R.id.error_description);
		buttonContainer = root.findViewById(R.id.button_container);
		noShowView = root.findViewById(R.id.no_show);
		rememberCheckBox = root.findViewById(R.id.remember_checkbox);
	}

    public boolean isRememberChecked() {
	    CheckBox rememberCheckBox = this.rememberCheckBox;
	    // Returns false when the layout has no remember checkbox.
	    if (rememberCheckBox == null) {
	        return false;
        }
        return rememberCheckBox.isChecked();
    }

	public final void readAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ErrorView);
		// Index 2 of R.styleable.ErrorView holds the mode. A missing value gives 0, which is
		// FULL_SCREEN.
		final int mode = a.getInt(2, 0);
		a.recycle();
		setDisplayMode(mode);
	}

	public void showError(final AppError appError, final ErrorHandler errorHandler) {
		// Applying the current mode again resets the title and description text appearances before
		// new text is set.
		setDisplayMode(displayMode);
		titleView.setText(appError.getTitle());
		descriptionView.setText(appError.getDisplayMessage());
		buttonContainer.setVisibility(displayMode == FULL_SCREEN ? VISIBLE : GONE);
		// The ErrorActionHandler gets the caller's errorHandler as its action override and fills
		// buttonContainer with the error's offline actions for that handler.
		if (TVEApplication.getInstance().getCurrentActivity() instanceof StartupActivity) {
			final ErrorActionHandler errorButtonsBuilder = new ErrorActionHandler(getContext(), appError);
			errorButtonsBuilder.setActionOverride(errorHandler);
			errorButtonsBuilder.showInline(appError.getOfflineActions(errorHandler), buttonContainer);
		} else {
			Log.d(TAG, "Not showing buttons except on the startup screen");
		}
	}

	public void setDisplayMode(@DisplayMode int mode) {
		// Any value other than INLINE, including values outside the two constants, gets the
		// full-screen style.
		if (mode == INLINE) {
			applyInlineStyle();
		} else {
			applyFullScreenStyle();
		}
	}

	public void setErrorResponse(final AppError appError) {
		// Passes a null handler, which showError hands on to the action override and to the
		// offline action lookup.
		showError(appError, null);
	}
}
