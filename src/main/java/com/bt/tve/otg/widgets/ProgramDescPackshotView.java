/*
 * Adds a three-line programme description under the titles of a channel packshot and fills it from
 * the channel's current programme on each refresh. The description view is only created and
 * updated when DeviceFlags.isEmulator() is true, so the constructor and refresh both check that
 * flag before touching it.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;

import app.content.Programme;
import androidx.core.content.ContextCompat;

/**
 * <p>A channel packshot, with programme details.</p>
 */
public class ProgramDescPackshotView extends ChannelPackshotView {
    public static final String TAG = ProgramDescPackshotView.class.getSimpleName();

    public AppCompatTextView descriptionView;

    public ProgramDescPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (DeviceFlags.isEmulator()) {
            createDescriptionView(attrs);
            addBelowTitles(descriptionView);
        }
    }

    /**
     * Only the title is sized here; the description keeps its fixed three lines.
     */
    @Override
    public void setLinesToMax() {
        title.setLines(title.getMaxLines());
    }

    @Override
    public void setMinLinesToOne() {
        title.setMinLines(1);
    }

    /**
     * Runs of newlines are collapsed before display, so "Live\n\n\nFootball" becomes
     * "Live\nFootball". A missing programme or description empties the text, so no description
     * stays behind from an earlier channel.
     */
    @Override
    public void refresh() {
        super.refresh();
        // Checked after super.refresh(), so the base details are applied even when there
        // is no channel.
        if (channel == null) {
            Log.w(TAG, "No channel to load data from");
            return;
        }
        if (DeviceFlags.isEmulator()) {
            Programme programme = channel.getCurrentProgram();
            if (programme != null && programme.getDescription() != null) {
                descriptionView.setText(programme.getDescription().replaceAll("\n+", "\n"));
            } else {
                descriptionView.setText("");
            }
        }
    }

    /**
     * A width of 0 in ConstraintLayout lets the constraints decide the width. Setting both lines
     * and maxLines to 3 keeps a fixed three-line height, and longer text is cut with an ellipsis
     * at the end.
     */
    public final void createDescriptionView(AttributeSet attrs) {
        descriptionView = new AppCompatTextView(new ContextThemeWrapper(getContext(), R.style.TextRegular), null, 0);
        descriptionView.setId(View.generateViewId());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        descriptionView.setLayoutParams(params);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.subheading));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TVEApplication.getDimensionPixels(R.dimen.text_s));
        descriptionView.setLines(3);
        descriptionView.setMaxLines(3);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
