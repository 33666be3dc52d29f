package app.guide;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsEvent;
import app.ixrorix.UpcomingLiveEventsFragment;
import androidx.core.content.ContextCompat;
import app.error.AnalyticsEvents;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.Spinner;

import java.util.Calendar;
import java.util.Locale;

/**
 * 
 * An Epg date selector, allowing the user to select a date.
 * 
 * The selector itself can be a set of date items (most devices), or a spinner (small screen devices).
 * 
 */
public class DateSelector {

	/**
	 * Callback for changes to date selection
	 */
	public interface Listener {
		void onDateChanged(int dateIndex);

		void onPickerToggled(boolean isOpened);
	}

	public static final String TAG = "f";

	/**
	 * When the flag is set there are 8 entries starting at today. Otherwise there are 15 entries
	 * with today in the middle, so 7 earlier and 7 later days.
	 */
	public static final int dateCount = DeviceFlags.isSupported() ? 8 : 15;

	/**
	 * Index of today within the entries. The date lists are built by stepping back this many days
	 * first, so the entry at this index is today.
	 */
	public static final int todayIndex = DeviceFlags.isSupported() ? 0 : 7;

	public static final int selectedTextSize = TVEApplication.getDimensionPixels(R.dimen.text_l);

	public static final int unselectedTextSize = TVEApplication.getDimensionPixels(R.dimen.text_l);

	public boolean suppressSelection;

	public final int itemWidth;

	public int selectedIndex = -1;

	public int lastMonth = -1;

	public int[] dateValues;

	public final Listener listener;

	public Spinner spinner;

	public LinearLayout container;

	/**
	 * @param listener
	 *            callback for date selection
	 * @param view
	 *            the view in which the selector is contained
	 * @param itemWidth
	 *            the width of the screen
	 * @param monthMode
	 *            whether the epg is in month mode
	 * @param isSmallScreen
	 *            whether using small screen mode
	 */
	public DateSelector(Listener listener, View view, int itemWidth, boolean monthMode, boolean isSmallScreen) {
		this.listener = listener;
		this.itemWidth = itemWidth;
		this.monthMode = monthMode;
		this.spinnerMode = isSmallScreen;

		setupSpinnerOrViews(view);
		initSelection();
	}

	/**
	 * A layout pass of the currently selected view has been performed, the UI can be updated appropriately.
	 * 
	 * @param view
	 *            the selected item view.
	 */
	private void onSelectedViewReady(View view) {
		// check that the selected index is what was passed in;
		// this method occurs in a callback and the selected index may change inbetween the
		// initial view pass and the callback.
		if (selectedIndex != (Integer) view.getTag()) {
			return;
		}

		updateViewState(view, true);

		if (DeviceFlags.isEmulator()) {
			((HorizontalScrollView) container.getParent()).scrollBy(container.getMeasuredWidth() / 2 - itemWidth / 2, 0);
			if (listener instanceof EpgView) {
				((EpgView) listener).setHeaderHeight(getViewYInWindow());
			}
		}

	}

	/**
	 * The epg date selection has changed.
	 * 
	 * @param clicked
	 *            the clicked date view
	 */
	private void onDateViewClicked(View clicked) {
		if (selectedIndex != (Integer) clicked.getTag()) {
			selectView(clicked);
		}
		// In this mode the flag is only consumed here. A click still notifies the listener even
		// when analytics reporting is skipped.
		if (suppressSelection) {
			suppressSelection = false;
		} else {
			reportDateSelected();
		}

		notifySelection();
	}

	public final void notifySelection() {
		listener.onDateChanged(selectedIndex);
	}

	/**
	 * Create the items for the spinner
	 */
	public final void setupSpinnerDates() {
		String[] spinnerDates = new String[getDateCount()];
		dateValues = new int[getDateCount()];

		Calendar date = Calendar.getInstance();
		// Moves back todayIndex days so that entry todayIndex lands on today. In month mode the
		// shifted start date is then stepped a month at a time.
		date.add(Calendar.DAY_OF_MONTH, -todayIndex);
		for (int i = 0; i < getDateCount(); i++) {
			if (monthMode) {
				spinnerDates[i] = date.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault());
				// Month entries store the Calendar month number, where January is 0. lastMonth
				// ends as the month of the final entry.
				dateValues[i] = (lastMonth = date.get(Calendar.MONTH));
				date.add(Calendar.MONTH, 1);
			} else {
				String day = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_FORMAT, Locale.getDefault());
				String dayOfMonth = String.format(Locale.UK, "%02d", date.get(Calendar.DAY_OF_MONTH));
				String month = date.getDisplayName(Calendar.MONTH, Calendar.SHORT_FORMAT, Locale.getDefault());
				// The entry at todayIndex shows the "today" string instead of a formatted date, so
				// label matching for today must use that string.
				spinnerDates[i] = (i == todayIndex) ? TVEApplication.getInstance().getString(R.string.today) : (day + " " + dayOfMonth + " " + month);

				// Only the day of month is stored, not a full date. For example, the 30th, 31st
				// and 1st give 30, 31, 1, so values can repeat across a month boundary.
				dateValues[i] = date.get(Calendar.DAY_OF_MONTH);
				date.add(Calendar.DAY_OF_MONTH, 1);
			}
		}

		HighlightArrayAdapter spinnerAdapter = new HighlightArrayAdapter(spinner.getContext(), R.layout.spinner_item_primary, spinnerDates);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
		spinner.setAdapter(spinnerAdapter);
	}

	/**
	 * Setup the views for the date selector
	 */
	public final void setupDateViews() {
		dateValues = new int[getDateCount()];

		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, -todayIndex);

		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		for (int i = 0; i < getDateCount(); i++) {
			container.addView(createDateView(inflater, date, i));

			if (monthMode) {
				// dateValues is indexed the same way as the child views added to container above.
				dateValues[i] = (lastMonth = date.get(Calendar.MONTH));
				date.add(Calendar.MONTH, 1);
			} else {
				dateValues[i] = date.get(Calendar.DAY_OF_MONTH);
				date.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/**
	 * Select the date at the specified position.
	 * 
	 * @param position
	 *            the position
	 */
	public void selectPosition(int position) {
		if (spinnerMode) {
			// Setting the current position again raises no selection callback. Without this
			// return, suppressSelection would stay set and swallow the next real user selection.
			if (position == selectedIndex)
				return;
			// Marks the next onItemSelected as programmatic, so it neither reports analytics nor
			// notifies the listener.
			suppressSelection = true;
			spinner.setSelection(position);
		} else {
			selectView(getChildView(position));
		}
	}

	/**
	 * Report analytics details for the date selected
	 */
	public final void reportDateSelected() {
		if (listener instanceof EpgView) {
			AnalyticsEvents.trackEvent(AnalyticsEvent.EPG_DATESELECT);
		} else if (listener instanceof UpcomingLiveEventsFragment) {
			AnalyticsEvents.trackExtraDetail(AnalyticsEvent.UPCOMING_FILTER_MONTH, getSelectedLabel());

		}
	}

	public boolean spinnerMode;

	public boolean monthMode;

	/**
	 * Scroll the view to the middle of the screen
	 * 
	 * @param view
	 *            view to display
	 */
	public final void scrollToView(View view) {
		HorizontalScrollView scroller = (HorizontalScrollView) container.getParent();
		if (view.getX() + view.getMeasuredWidth() / 2 - scroller.getScrollX() > itemWidth / 2) {
			scroller.smoothScrollTo((int) view.getX() - itemWidth / 2 + view.getMeasuredWidth() / 2, 0); // right
		} else {
			scroller.smoothScrollTo((int) view.getX() - itemWidth / 2 + view.getMeasuredWidth() / 2, 0); // left
		}
	}

	/**
	 * Select the specified date view.
	 * 
	 * @param view
	 *            the dateview
	 */
	public final void selectView(View view) {
		if (view == null) {
			Log.e(TAG, "Attempt to select date with null view");
			return;
		}

		// The previous view is restyled before selectedIndex moves. After this step it still
		// points at the old view.
		updateViewState(getChildView(selectedIndex), false);

		selectedIndex = (Integer) view.getTag();
		updateViewState(view, true);
		scrollToView(view);
	}

	/**
	 * initialise the selected date
	 */
	public final void initSelection() {
		selectedIndex = monthMode ? 0 : todayIndex;

		if (spinnerMode) {
			// Stops the initial programmatic selection from reporting or notifying.
			suppressSelection = true;
			spinner.setSelection(selectedIndex);
			HighlightArrayAdapter spinnerAdapter = (HighlightArrayAdapter) spinner.getAdapter();
			spinnerAdapter.setSelectedPosition(selectedIndex);

		} else {
			scrollToSelected();
		}
	}

	/**
	 * Select the passed in month
	 * 
	 * @param month
	 *            the month
	 */
	public void selectMonth(int month) {
		Calendar date = Calendar.getInstance();
		date.set(Calendar.DATE, 1);
		date.set(Calendar.MONTH, month);

		String monthName = date.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault());
		if (monthName != null) {
			// Skips reselecting when the selected label already equals the month name, which
			// avoids a redundant selection and scroll.
			if (!monthName.equals(getDateLabel(getSelectedIndex()))) {
				selectDate(monthName);
			}
		}
	}

	/**
	 * Select the passed in date
	 * 
	 * @param dateLabel
	 *            the date to select
	 */
	public void selectDate(String dateLabel) {
		// An unknown label resolves to index 0, so a mismatch selects the first entry.
		int index = indexOfLabel(dateLabel);
		if (spinnerMode) {
			// Setting the current position again raises no selection callback, so the flag must
			// not be set.
			if (index == selectedIndex)
				return;
			suppressSelection = true;
			spinner.setSelection(index, true);
		} else {
			selectView(getChildView(index));
		}
	}

	/**
	 * Style the unselected view
	 * 
	 * @param dateView
	 *            the date view
	 * @param dateDay
	 *            the day view
	 * @param dateOfMonth
	 *            the dateOfMonth view
	 */
	public final void styleUnselected(View dateView, TextView dateDay, TextView dateOfMonth) {
		dateView.setBackgroundColor(ContextCompat.getColor(dateView.getContext(), R.color.epg_date_unselected_bg_tab));
		dateDay.setTextColor(ContextCompat.getColor(dateView.getContext(), R.color.subheading));
		dateOfMonth.setTextColor(ContextCompat.getColor(dateView.getContext(), R.color.subheading));
		if (DeviceFlags.isEmulator()) {
			dateOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
		}

	}

	/**
	 * Style the selected view
	 * 
	 * @param dateView
	 *            the date view
	 * @param dateDay
	 *            the day view
	 * @param dateOfMonth
	 *            the dateOfMonth value
	 */
	public final void styleSelected(View dateView, TextView dateDay, TextView dateOfMonth) {
		dateView.setBackgroundColor(ContextCompat.getColor(dateView.getContext(), R.color.epg_date_selected_bg_tab));
		dateDay.setTextColor(ContextCompat.getColor(dateView.getContext(), R.color.white));
		dateOfMonth.setTextColor(ContextCompat.getColor(dateView.getContext(), R.color.white));
		if (DeviceFlags.isEmulator()) {
			dateOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
		}
	}

	/**
	 * Update the view state
	 * 
	 * @param dateView
	 *            the new view
	 * @param selected
	 *            if the view is selected
	 */
	public final void updateViewState(View dateView, boolean selected) {
		if (dateView == null) {
			Log.e(TAG, "Attempt to update date UI with null view");
			return;
		}
		TextView dateOfMonth = (TextView) dateView.findViewById(R.id.dayofmonth);
		TextView dateWeekday = (TextView) dateView.findViewById(R.id.dayofweek);

		if (selected) {
			styleSelected(dateView, dateWeekday, dateOfMonth);
		} else {
			styleUnselected(dateView, dateWeekday, dateOfMonth);
		}

		dateView.setSelected(selected);
	}

	/**
	 * Updates the selected index when returning from the month selector
	 */
	public void restoreSelectionFromMonth(String selectedLabel) {
		Log.d(TAG, "updateSelectedIndexFromMonth :: Before - currentSelectedIndex is " + selectedIndex);

		selectedIndex = indexOfLabel(selectedLabel);

		Log.d(TAG, "updateSelectedIndexFromMonth :: After - currentSelectedIndex is " + selectedIndex);

	}

	/**
	 * Is the date selected
	 * 
	 * @param selected
	 *            true if the date is currently selected
	 */
	public void setSpinnerLabelSelected(boolean selected) {
		TextView textView = (TextView) spinner.getChildAt(0);
		if (textView == null) {
			return;
		}
		if (selected) {
			// The label colour is switched depending on the selected flag. The caller sets false
			// when the dropdown opens.
			textView.setTextColor(ContextCompat.getColor(spinner.getContext(), R.color.label_bg));
		} else {
			textView.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Resets the spinner's state
	 */
	public void resetPressed() {
		if (TVEApplication.getInstance().isPhone()) {
			spinner.setPressed(false);
		}
	}

	/**
	 * @return the currently selected date index
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Returns the date label
	 * 
	 * @param dateIndex
	 *            index of the date
	 * @return the label of the date
	 */
	public final String getDateLabel(int dateIndex) {
		if (spinnerMode) {
			return (String) spinner.getAdapter().getItem(dateIndex);
		} else {
			ViewGroup dateView = (ViewGroup) getChildView(dateIndex);

			TextView dateDay = (TextView) dateView.findViewById(R.id.dayofweek);
			TextView dateOfMonth = (TextView) dateView.findViewById(R.id.dayofmonth);
			// The label is the weekday text joined directly to the day-of-month text. indexOfLabel
			// compares labels built in this same form.
			return dateDay.getText().toString() + "" + dateOfMonth.getText().toString();
		}
	}

	public final View getChildView(int dateIndex) {
		// An index past the last child returns null. Callers such as selectView and
		// updateViewState treat null as "do nothing".
		if (container != null && container.getChildCount() > dateIndex) {
			return container.getChildAt(dateIndex);
		}
		return null;
	}

	/**
	 * Create a date view for a dayFormat of Month/Day
	 * 
	 * @param inflater
	 *            the layout inflater
	 * @param date
	 *            the date
	 * @param dateIndex
	 *            the index of the date
	 */
	public final View createDateView(LayoutInflater inflater, Calendar date, int dateIndex) {		
		View dateView = inflateDateView(inflater, date, dateIndex);
		dateView.setTag(dateIndex);
		dateView.setOnClickListener(clicked -> onDateViewClicked(clicked));

		return dateView;
	}

	/**
	 * @return measured height
	 */
	public int measureHeight() {
		// Measuring with 0, 0 means MeasureSpec UNSPECIFIED, so the height is the content's
		// natural height.
		container.measure(0, 0);
		return container.getMeasuredHeight();
	}

	/**
	 * the total amount of date selections available to the user
	 */
	public final int getDateCount() {
		if (monthMode)
			return 3;
		else
			return dateCount;
	}

	/**
	 * @return the array of the date value ints in order or display
	 */
	public int[] getDateValues() {
		return dateValues;
	}

	/**
	 * Returns the index of a given label
	 * 
	 * @param label
	 *            the label to get the index of
	 * @return the index, or 0 if the label isn't within the list
	 */
	public int indexOfLabel(String label) {
		if (spinnerMode) {
			for (int i = 0; i < getDateCount(); i++) {
				String dateLabel = (String) spinner.getAdapter().getItem(i);
				if (dateLabel.equalsIgnoreCase(label)) {
					return i;
				}
			}
		} else {
			for (int i = 0; i < getDateCount(); i++) {
				String dateLabel = getDateLabel(i);
				if (dateLabel.equalsIgnoreCase(label)) {
					return i;
				}
			}

		}

		// 0 is returned both for a real match at the first entry and for no match. Callers cannot
		// tell the two apart.
		return 0;
	}

	/**
	 * @return the label of the selected date
	 */
	public String getSelectedLabel() {
		String date;
		if (spinnerMode) {
			date = (String) spinner.getAdapter().getItem(selectedIndex);
		} else {
			ViewGroup selectedView = (ViewGroup) getChildView(selectedIndex);
			TextView selectedDay = (TextView) selectedView.findViewById(R.id.dayofweek);
			TextView selectedDate = (TextView) selectedView.findViewById(R.id.dayofmonth);

			date = selectedDay.getText().toString() + "" + selectedDate.getText().toString();
		}

		return date;
	}

	/**
	 * @return the current month
	 */
	public int getSelectedMonth() {
		// Returns the Calendar month number stored for the entry at selectedIndex.
		return dateValues[selectedIndex];
	}

	public final int getViewYInWindow() {
		int[] location = new int[2];

		container.getLocationInWindow(location);
		return location[1];
	}

	/**
	 * select today.
	 */
	public void selectToday() {
		if (spinnerMode) {
			// setSelection on the already selected position raises no callback, so the else branch
			// notifies directly.
			if (spinner.getSelectedItemPosition() != todayIndex) {
				spinner.setSelection(todayIndex);
			} else {
				notifySelection();
			}
		} else {
			View todayView = getChildView(todayIndex);
			if (todayView != null) {
				// Goes through the click path so that analytics and listener notification match a
				// user tap.
				todayView.performClick();
			}
		}
	}

	/**
	 * Scroll to the position of the selected view
	 */
	public final void scrollToSelected() {
		final View view = getChildView(selectedIndex);
		if (view != null) {
			// Posting defers the work until after the pending layout pass, so measured widths and
			// positions are available.
			container.post(() -> onSelectedViewReady(view));
		}
	}

	/**
	 * Inflate the view for the date
	 * 
	 * @param inflater
	 *            the layout inflater
	 * @param date
	 *            the date
	 * @param dateIndex
	 *            the index of the date
	 */
	public final View inflateDateView(LayoutInflater inflater, Calendar date, int dateIndex) {

		View dateView = inflater.inflate(R.layout.item_date_tvguide, container, false);
		boolean isEmulator = DeviceFlags.isEmulator();
		if (monthMode) {
			// Month mode always has 3 entries, so each takes a third of the screen width.
			dateView.getLayoutParams().width = TVEApplication.getInstance().getScreenWidth() / 3;
		}
		// Hides the separator after the last entry. The check uses dateCount, not getDateCount, so
		// it does not apply to the month list.
		if (!isEmulator && dateIndex == dateCount - 1) {
			dateView.findViewById(R.id.separator).setVisibility(View.GONE);
		}

		if (monthMode) {
			TextView dateDay = (TextView) dateView.findViewById(R.id.dayofweek);

			dateDay.setText(date.getDisplayName(Calendar.MONTH, Calendar.LONG_FORMAT, Locale.getDefault()));
			
			return dateView;
		}

		String day = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_FORMAT, Locale.getDefault());
		String dayOfMonth = String.format(Locale.UK, "%02d", date.get(Calendar.DAY_OF_MONTH));

		if (dateIndex == todayIndex) {
			day = TVEApplication.getInstance().getString(R.string.today);
			if(!isEmulator){
				// Today shows only the "today" word; the day number is kept only when the emulator
				// flag is set.
				dayOfMonth = "";
			}
		} else if (!isEmulator) {
			// The leading spaces separate the day number from the weekday, and the short month
			// name is appended. The result is stored in the day-of-month view.
			dayOfMonth = "  " + dayOfMonth + " " + date.getDisplayName(Calendar.MONTH, Calendar.SHORT_FORMAT, Locale.getDefault());
		}

		TextView dateDay = (TextView) dateView.findViewById(R.id.dayofweek);
		TextView dateOfMonth = (TextView) dateView.findViewById(R.id.dayofmonth);

		dateDay.setText(day);
		dateOfMonth.setText(dayOfMonth);

		return dateView;
	}

	/**
	 * setup dates in a spinner view or as seperate views.
	 * 
	 * @param view
	 *            parent view
	 */
	public final void setupSpinnerOrViews(View view) {
		if (spinnerMode) {
			spinner = (Spinner) view.findViewById(R.id.date_selected);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					selectedIndex = position;

					HighlightArrayAdapter spinnerAdapter = (HighlightArrayAdapter) parentView.getAdapter();
					spinnerAdapter.setSelectedPosition(selectedIndex);

					// A programmatic selection clears the flag and skips both reporting and
					// notification. A user selection does both.
					if (suppressSelection) {
						suppressSelection = false;
					} else {
						reportDateSelected();
						notifySelection();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}
			});
			final View mask = view.findViewById(R.id.epg_mask_phone);
			spinner.setSpinnerEventsListener(new Spinner.SpinnerEventsListener() {

				@Override
				public void onSpinnerOpened() {
					if (mask != null) {
						mask.setVisibility(View.VISIBLE);
					}
					listener.onPickerToggled(true);
					// The spinner label is recoloured as unselected while the dropdown is open.
					setSpinnerLabelSelected(false);
				}

				@Override
				public void onSpinnerClosed() {
					if (mask != null) {
						mask.setVisibility(View.GONE);
					}
					listener.onPickerToggled(false);
				}
			});
			setupSpinnerDates();
		} else {
			container = (LinearLayout) view.findViewById(R.id.alldates_container);
			setupDateViews();
		}
	}
}
