/*
 * Shows the genres as a dropdown spinner on phones or as a row of text tabs otherwise, and reports
 * the chosen genre to a GenreListener. reloadGenres starts a GenresTask whose onGenres callback
 * rebuilds the list with "All channels" first and tells the listener. It then calls updateGenres,
 * which refills the spinner or tabs and re-selects through resetSelection. Selection state is
 * shared by selectedGenre, selectedTextView and the one-shot notifyOnSelect flag. The constructor
 * sets only one of genreSpinner and genresContainer, so methods touching either must run on the
 * matching device type.
 */
package app.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.error.AppError;
import app.tasks.GenresTask;
import app.tasks.PooledTask;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.FontHelper;
import com.bt.tve.otg.widgets.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GenreFilterBar implements GenresTask.GenresCallback {

    /**
     * After onGenres this is always the first entry of genres, so index 0 means all channels.
     */
    public static String allChannelsLabel = "All channels";

    /**
     * Read once when the class is initialised, so the application instance must exist before this
     * class is first used.
     */
    public static final int subheadingColor =
            androidx.core.content.ContextCompat.getColor(TVEApplication.getInstance(), R.color.subheading);
    public static final int labelTextSize =
            TVEApplication.getDimensionPixels(R.dimen.text_xm);
    public static final int labelSpacing =
            TVEApplication.getDimensionPixels(R.dimen.spacing_xxl);

    /**
     * Listen for filter changes.
     */
    public interface GenreListener {
        void onGenreSelected(String genre, boolean shouldUpdate);
        void onGenresReady(boolean success, AppError errorResponse);
        void setMaskVisible(boolean show);
    }

    public final GenreListener listener;

    /**
     * All the genres available for the user:
     *
     *  - 'All channels'
     *  - Each genre in the {genres} API result.
     */
    public List<String> genres = new ArrayList<String>();

    // Passed to the listener with the next selection, then reset to true.
    public boolean notifyOnSelect = true;

    // Currently selected genre.
    public String selectedGenre;
    public TextView selectedTextView;

    // The genre tab heading container.
    public LinearLayout genresContainer;

    // Dropdown list of genres (small screen).
    public Spinner genreSpinner;

    public GenresTask loadTask;

    public GenreFilterBar(GenreListener listener, View view) {
        this.listener = listener;
        if (TVEApplication.getInstance().isPhone()) {
            genreSpinner = view.findViewById(R.id.genre_selected);
            genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position indexes genres directly, which holds because
                    // updateGenres builds the spinner's adapter from the current genres list.
                    selectedGenre = genres.get(position);
                    parent.setContentDescription(selectedGenre);
                    ((HighlightArrayAdapter)parent.getAdapter()).setSelectedPosition(position);
                    // The listener learns whether this change should trigger an update; a false
                    // value set by resetSelection covers this one selection only.
                    GenreFilterBar.this.listener.onGenreSelected(selectedGenre, notifyOnSelect);
                    if (!notifyOnSelect) {
                        notifyOnSelect = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            final View mask =  view.findViewById(R.id.epg_mask_phone);

            // Opening the dropdown shows the mask and drops the highlight on the spinner's shown
            // text; closing hides the mask but leaves the text colour as it is.
            genreSpinner.setSpinnerEventsListener(new Spinner.SpinnerEventsListener() {

                @Override
                public void onSpinnerOpened() {
                    if (mask != null) {
                        mask.setVisibility(View.VISIBLE);
                    }
                    GenreFilterBar.this.listener.setMaskVisible(true);
                    setSpinnerHighlight(false);
                }

                @Override
                public void onSpinnerClosed() {
                    if (mask != null) {
                        mask.setVisibility(View.GONE);
                    }
                    GenreFilterBar.this.listener.setMaskVisible(false);
                }
            });
        }
        else {
            genresContainer = view.findViewById(R.id.genres_container);
        }
    }

    private void onGenreClicked(String genre, View view) {
        // Compares against the tab's visible text, so clicking the already selected tab does
        // nothing and the listener is not told again.
        if (selectedGenre == null || !selectedGenre.equals(((TextView) view).getText().toString())) {

            // Update the genre tabs selection.
            selectGenre((TextView) view, genre);

            // Ensure the selected genre is visible.
            scrollIntoView(view);
        }
    }

    private void scrollToViewDeferred(View view) {
        scrollIntoView(view);
    }

    /**
     * Tablet only: genresContainer must sit directly inside a HorizontalScrollView. The view's
     * left screen position comes back in offsetKey. The row is scrolled only when the tab is
     * within one tab width plus spacing of the left edge, or within spacing of the right edge;
     * otherwise nothing moves. The computed value is an absolute position passed to scrollTo.
     */
    public final void scrollIntoView(final View view) {
        final Point offsetKey = new Point();

        // Get global; location is stored in offset.
        Rect r = new Rect();
        view.getGlobalVisibleRect(r, offsetKey);

        final int spacing = view.getResources().getDimensionPixelOffset(R.dimen.spacing_m);
        final HorizontalScrollView parent = (HorizontalScrollView) genresContainer.getParent();
        final int displayWidth = TVEApplication.getInstance().getScreenWidth();
        final int scrollBy;
        // Too close to the left edge: scroll so one tab width shows before it, or to one spacing for
        // the first tab.
        if (offsetKey.x < view.getWidth() + spacing) {
            // Scroll off the left edge.
            int x = 0;
            if (indexOfView((TextView) view) > 0) {
                int prevW = view.getWidth();
                // offsetOfView gives the tab's right edge in the row, so this backs off the tab's
                // width twice plus the spacing. With 100 px tabs, 10 px spacing and the third tab
                // ending at 300, the row scrolls to 90.
                x = offsetOfView((TextView) view) - view.getWidth() - prevW - spacing;
            }
            else {
                x = spacing;
            }
            scrollBy = x;
            parent.scrollTo(scrollBy, 0);
        }
        else if (offsetKey.x + view.getWidth() > displayWidth - spacing) {
            // Scroll off the right edge.

            int x = 0;
            // For the last tab the position is its left edge plus spacing, since its right edge
            // ends the row; other tabs scroll to their right edge plus spacing.
            if (indexOfView((TextView) view) == genresContainer.getChildCount() - 1) {
                // Last item
                x = spacing + offsetOfView((TextView) view) - view.getWidth();
            }
            else {
                x = spacing + offsetOfView((TextView) view);
            }
            scrollBy = x;
            parent.scrollTo(scrollBy, 0);
        }
    }

    /**
     * Only changes how the tabs look and the selected fields; unlike selectGenre it never calls
     * the listener.
     */
    public final void selectView(TextView textView, String genre) {
        // Reset the selected view.
        if (selectedTextView != null) {
            selectedTextView.setTextColor(subheadingColor);
            FontHelper.applyLightFont(selectedTextView);              // - Thin font
            selectedTextView.setContentDescription("");
        }

        // Highlight the selected view.
        textView.setTextColor(Color.WHITE);
        FontHelper.applyMediumFont(textView);      //  - Bolder font
        textView.setContentDescription(genre);
        selectedTextView = textView;

        selectedGenre = genre;
    }

    public void setSpinnerHighlight(boolean show) {
        TextView tv = (TextView) genreSpinner.getChildAt(0);
        if (tv != null) {
            if (show) {
                tv.setTextColor(androidx.core.content.ContextCompat.getColor(genreSpinner.getContext(), R.color.label_bg));
            }
            else {
                tv.setTextColor(Color.WHITE);
            }
        }

    }

    public final void populateTabs() {
        if (genresContainer.getChildCount() > 0) {
            genresContainer.removeAllViews();
        }
        for (String genre : genres) {
            genresContainer.addView(createGenreView(genresContainer.getContext(), genre));
        }
    }

    public void clearPressed() {
        if (TVEApplication.getInstance().isPhone()) {
            genreSpinner.setPressed(false);
        }
    }

    public void reloadGenres() {
        // Any running task is cancelled and dropped before a new one starts, so loadTask tracks at
        // most one load.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new GenresTask(false, this);
        loadTask.execute(PooledTask.ExecutorType.EPG);
    }

    @Override
    public void onGenres(String[] cats, AppError errorResponse) {
        loadTask = null;
        // A new list replaces the old one, so an adapter built on the old list must be rebuilt,
        // which updateGenres does next. With a null or empty result the list still holds "All
        // channels".
        genres = new ArrayList<String>();
        genres.add(allChannelsLabel);

        // Add the genres from the {genres} API result.
        if (cats != null && cats.length > 0) {
            genres.addAll(Arrays.asList(cats));
        }
        listener.onGenresReady(true, errorResponse);
        updateGenres();
    }

    /**
     * Returns the first matching index, or 0, the "All channels" slot, when the genre is absent;
     * genre must not be null.
     */
    public final int indexOfGenre(String genre) {
        int index = 0;
        for (int i = 0; i < genres.size(); i++) {
            if (genre.equals(genres.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final TextView createGenreView(Context context, final String genre) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = labelSpacing;
        FontHelper.applyLightFont(textView);              // - Thin font
        textView.setLayoutParams(layoutParams);
        textView.setText(genre);
        textView.setTextColor(subheadingColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        // Each tab captures its own genre string, which is passed with the clicked view to
        // onGenreClicked.
        textView.setOnClickListener(view -> onGenreClicked(genre, view));
        return textView;
    }

    /**
     * Sums child widths up to and including the first tab whose text equals the given tab's,
     * giving that tab's right edge without margins. With widths 100, 120 and 80, the second tab
     * gives 220. If no text matches, the whole row width is returned.
     */
    public final int offsetOfView(final TextView textView) {
        int offset = 0;
        for (int i = 0; i < genresContainer.getChildCount(); i++) {
            final TextView childView = (TextView) genresContainer.getChildAt(i);
            if (childView.getText().equals(textView.getText())) {
                offset += childView.getWidth();
                break;
            }
            offset += childView.getWidth();
        }
        return offset;
    }

    public String getSelectedGenre() {
        return selectedGenre;
    }

    public final int indexOfView(final TextView textView) {
        int index = 0;
        for (int i = 0; i < genresContainer.getChildCount(); i++) {
            final TextView childView = (TextView) genresContainer.getChildAt(i);
            if (childView.getText().equals(textView.getText())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void hideGenres() {
        if (TVEApplication.getInstance().isPhone()) {
            genreSpinner.setVisibility(View.GONE);
        }
        else {
            genresContainer.setVisibility(View.GONE);
        }
    }

    public void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public final void selectGenre(TextView textView, String genre) {
        selectView(textView, genre);
        listener.onGenreSelected(genre, notifyOnSelect);
        if (!notifyOnSelect) {
            // Restore default.
            notifyOnSelect = true;
        }
    }

    /**
     * Re-selects after the genre list is rebuilt, keeping the previous genre when it still exists
     * and otherwise falling back to the first entry. notify is stored in notifyOnSelect for the
     * selection this triggers.
     */
    public void resetSelection(boolean notify) {
        if (TVEApplication.getInstance().isPhone()) {
            int index = 0;

            // Select the first channel.
            if ((selectedGenre != null ? indexOfGenre(selectedGenre) : genreSpinner.getSelectedItemPosition()) > 0) {
                if (selectedGenre != null) {
                    // Ensure we select the correct item (handle change of genres)
                    for (int i = 0; i < genres.size(); i++) {
                        String cat = genres.get(i);
                        if (selectedGenre.equals(cat)) {
                            index = i;
                            break;
                        }
                    }
                }
            }
            notifyOnSelect = notify;
            genreSpinner.setSelection(index);
        }
        else {
            // Tablet.
            TextView textView = (TextView) genresContainer.getChildAt(0);
            View scrollToView = textView;
            // The first tab is the default; when no genres are loaded, nothing is selected or
            // scrolled.
            if (genres.size() != 0) {
                String genre = genres.get(0);
                if (selectedGenre != null) {

                    // Ensure we select the correct item (handle change of genres)
                    for (int i = 0; i < genresContainer.getChildCount(); i++) {
                        final TextView current = (TextView) genresContainer.getChildAt(i);
                        String cat = current.getText().toString();
                        if (selectedGenre.equals(cat)) {
                            genre = selectedGenre;
                            textView = current;
                            scrollToView = current;
                            break;
                        }
                    }
                }
                notifyOnSelect = notify;
                // As with the phone's spinner, the listener is told only when the selected tab
                // changes, as it does after the tabs are rebuilt.
                if (textView != selectedTextView) {
                    selectGenre(textView, genre);
                } else {
                    selectView(textView, genre);
                }
                final View viewToShow = scrollToView;
                // Posting waits until the tabs have been laid out, since scrollIntoView needs
                // their measured widths and screen position.
                genresContainer.post(() -> scrollToViewDeferred(viewToShow));
            }
        }
    }

    /**
     * Only stores the genre for the next resetSelection; no view is updated and the listener is
     * not told.
     */
    public void setSelectedGenre(String genre) {
        selectedGenre = genre;
    }

    /**
     * Stores the list's own spelling of the first case-insensitive match; with no match,
     * selectedGenre keeps its old value.
     */
    public  void selectGenreIgnoreCase(String searchGenre) {
        for (String genre : genres) {
            if (genre.equalsIgnoreCase(searchGenre)) {
                selectedGenre = genre;
                break;
            }
        }
    }

    public final void updateGenres() {
        // Dropdown on phones, tabs otherwise.
        if (TVEApplication.getInstance().isPhone()) {
            HighlightArrayAdapter<String> adapter = new HighlightArrayAdapter<>(genreSpinner
                    .getContext(), R.layout.spinner_item_primary, genres);
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
            genreSpinner.setAdapter(adapter);
        }
        else {
            populateTabs();
        }
        // notify is false here, so the listener hears of the re-selection with shouldUpdate false.
        resetSelection(false);
    }
}
