/*
 * Lists series in a ListView so one can be picked. setSeries must be called before use: it stores
 * the current index and listener and wires up the adapter and close button. A row tap reports that
 * row's position, while the close button reports the index that was current when setSeries ran.
 * Both paths end in onSeriesSelected.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bt.btsport.R;

import app.content.Series;
import androidx.core.content.ContextCompat;

import java.util.List;

public class SeriesSwitcherView extends FrameLayout {
    public static final String TAG = SeriesSwitcherView.class.getSimpleName();

    public ListView seriesList;
    public View closeButton;
    public SeriesSelectionListener seriesListener;
    /**
     * Index passed to setSeries, which onCloseClick reports unchanged.
     */
    public int selectedIndex;


    @SuppressLint("InflateParams")
    public SeriesSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, then added as a child of this FrameLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.series_switcher, null, false);
        bindViews(root);
        addView(root);
    }

    //----------------------------------------------------------------
    // UI events
    //----------------------------------------------------------------

    private void onSeriesItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (seriesListener != null) {
            seriesListener.onSeriesSelected(position);
        }
    }

    private void onCloseClick(View closeButton) {
        if (seriesListener != null) {
            seriesListener.onSeriesSelected(selectedIndex);
        }
    }

    //----------------------------------------------------------------
    // setup
    //----------------------------------------------------------------

    public final void bindViews(View parent) {
        closeButton = parent.findViewById(R.id.series_close);
        seriesList = (ListView) parent.findViewById(R.id.series_list);
    }

    //----------------------------------------------------------------
    // Setup
    //----------------------------------------------------------------

    public void setSeries(List<Series.SeriesItem> seriesList, int selectedIndex, SeriesSelectionListener seriesListener) {
        this.selectedIndex = selectedIndex;
        this.seriesListener = seriesListener;
        this.seriesList.setOnItemClickListener(this::onSeriesItemClick);
        this.seriesList.setAdapter(new SeriesAdapter(getContext(), seriesList, selectedIndex));
        closeButton.setOnClickListener(this::onCloseClick);
    }

    //----------------------------------------------------------------
    // Series Adapter
    //----------------------------------------------------------------

    public class SeriesAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public final List<Series.SeriesItem> series;
        /**
         * Row drawn highlighted; kept apart from the view's own selectedIndex.
         */
        public int selectedIndex;

        public SeriesAdapter(Context context, List<Series.SeriesItem> series, int defaultSelectedIndex) {
            this.series = series;
            inflater = LayoutInflater.from(context);
            selectedIndex = defaultSelectedIndex;
        }

        @Override
        public Series.SeriesItem getItem(int position) {
            return series.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return series != null ? series.size() : 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View root = inflater.inflate(R.layout.row_series_tab, null);
            TextView title = root.findViewById(R.id.text_series);
            title.setText(getItem(position).getTitle());
            if(position == selectedIndex) {
                title.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.white_80));
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xl));
            }
            return root;
        }
    }

    /**
     * Receives a list position, the same index space as the selectedIndex given to setSeries.
     */
    public interface SeriesSelectionListener {
        void onSeriesSelected(int selectedIndex);
    }
}
