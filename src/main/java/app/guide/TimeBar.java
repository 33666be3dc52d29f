/*
 * Builds the row of half-hour labels over the guide's whole date range, sized to match the
 * schedule grid. The constructor's order matters: it finds and sizes the container, sets the slot
 * width from pixelsPerMinute and adds the labels. Only then is the first label narrowed, since
 * that needs the second label. After layout it asks the host EpgView to restore its scroll and, on
 * phones, to set its header height from the bar's window position.
 */
package app.guide;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.FontHelper;

import java.util.Calendar;

/**
 * Time bar of half-hour labels above the channel schedules.
 */
public class TimeBar {

    public static final int headingColor =
            androidx.core.content.ContextCompat.getColor(TVEApplication.getInstance(), R.color.subheading);
    public static final int headingTextSize =
            TVEApplication.getDimensionPixels(R.dimen.text_xm);

    public LinearLayout.LayoutParams slotLayoutParams;
    public int pixelsPerMinute;
    public int slotWidth;

    public LinearLayout timeBarContainer;
    public final EpgView host;

    public TimeBar(EpgView host, View root, int pixelsPerMin) {
        this.host = host;
        pixelsPerMinute = pixelsPerMin;

        findContainer(root);
        computeSlotWidth();
        addTimeLabels();
        alignFirstLabel();



        timeBarContainer.post(() -> onContainerPositioned());
    }

    private void onContainerPositioned() {

        host.restoreScroll();

        if (TVEApplication.getInstance().isPhone()) {
            host.setHeaderHeight(getTimeBarY());
        }
    }

    public final void addLabel(String time) {
        timeBarContainer.addView(createLabel(timeBarContainer.getContext(), time));
    }

    public final void computeSlotWidth() {
        // Each label covers 30 minutes, so at 4 pixels per minute a slot is 120 px wide; all
        // labels share this one layout params object.
        slotWidth = pixelsPerMinute * 30;
        slotLayoutParams = new LinearLayout.LayoutParams(slotWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        slotLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public double getSlotWidth() {
        return slotWidth;
    }

    public final TextView createLabel(@NonNull Context context, String text) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(slotLayoutParams);
        FontHelper.applyLightFont(textView);
        textView.setText(text);
        textView.setTextColor(headingColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headingTextSize);
        return textView;
    }

    /**
     * Only meaningful after layout, which is why the constructor posts the call that uses it.
     */
    public final int getTimeBarY() {
        int[] pos = new int[2];
        timeBarContainer.getLocationInWindow(pos);
        return pos[1];
    }

    public final void findContainer(View root) {
        timeBarContainer = root.findViewById(R.id.timebar_container);

        View view = timeBarContainer;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // One full day of minutes per guide date: at 4 pixels per minute and 7 dates the bar is
        // 1440 × 4 × 7 = 40320 px wide.
        params.width = 60 * 24 * pixelsPerMinute * DateSelector.dateCount;
    }

    public final void addTimeLabels() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        // Move back to the first day of the guide.
        c.add(Calendar.DAY_OF_MONTH, -DateSelector.todayIndex);

        Calendar tempCal = (Calendar) c.clone();
            tempCal.add(Calendar.DAY_OF_MONTH, DateSelector.dateCount);
            tempCal.add(Calendar.MINUTE, -1);

        // The end is one minute before midnight after the last date, so each date gets 48 labels,
        // 336 for 7 dates, the last at 23:30. Afterwards the first label's text is emptied,
        // leaving a blank spacer at the start.
        while (c.before(tempCal)) {
            addLabel(CalendarHelper.formatDate(c.getTime(), CalendarHelper.DateFormatStyle.TIME));
            c.add(Calendar.MINUTE, 30);
        }
        ((TextView) timeBarContainer.getChildAt(0)).setText("");
    }

    /**
     * Needs at least two labels. With a 120 px slot and a second label whose text is 40 px wide,
     * the first label becomes 100 px.
     */
    public final void alignFirstLabel() {
        // Shrink the first label so the second label's text is centred on its slot boundary.
        Rect bounds = new android.graphics.Rect();
        TextView label = (TextView) timeBarContainer.getChildAt(1);
        label.getPaint().getTextBounds(label.getText().toString(), 0, label.getText().length(), bounds);

         ((TextView) timeBarContainer.getChildAt(0)).setLayoutParams(
                 new LinearLayout.LayoutParams((slotWidth  - (bounds.right - bounds.left)/2), LinearLayout.LayoutParams.WRAP_CONTENT));

    }
}
