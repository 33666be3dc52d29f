/*
 * Array adapter for a dropdown that colours the row at selectedPosition with the selected
 * background and text colours, and every other row with the unselected ones. The owner calls
 * setSelectedPosition when the choice changes, which rebinds the rows. Until then selectedPosition
 * is -1 and no row is highlighted. The four colours are read from resources once, in the
 * constructor.
 */
package app.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bt.btsport.R;

import java.util.Arrays;
import java.util.List;

/**
 * Provides highlighting for the selected drop down choice.
 */
public class HighlightArrayAdapter<T> extends ArrayAdapter<T> {

    public final int selectedBackgroundColor;
    public final int unselectedBackground;

    public final int selectedTextColor;
    public final int unselectedTextColor;

    public int selectedPosition = -1;
    public Drawable selectedBackground = null;
    public final int textViewResId;

    public HighlightArrayAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
        this(context, resource, 0, objects);
    }

    public HighlightArrayAdapter(@NonNull Context context, int resource, @NonNull T[] objects) {
        this(context, resource, 0, Arrays.asList(objects));
    }

    public HighlightArrayAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<T> objects) {
        super(context, resource, textViewResourceId, objects);

        textViewResId = textViewResourceId;
        selectedTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.epg_spinner_selected_text);
        unselectedTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.epg_spinner_unselected_text);
        unselectedBackground = androidx.core.content.ContextCompat.getColor(context, R.color.epg_spinner_unselected_bg);
        selectedBackgroundColor = androidx.core.content.ContextCompat.getColor(context, R.color.epg_spinner_selected_bg);
    }

    /**
     * notifyDataSetChanged makes the open dropdown rebind, so the highlight moves at once.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        final TextView textView;
        // A textViewResId of 0, as the two shorter constructors pass, means the row view itself
        // must be a TextView.
        if (textViewResId > 0) {
            // Use the specified child view to set the colours and backdrop
            textView = view.findViewById(textViewResId);
        }
        else {
            // Use the view itself.
            textView = (TextView) view;
        }
        if (position == selectedPosition) {
            view.setBackgroundColor(selectedBackgroundColor);
            textView.setTextColor(selectedTextColor);
        } else {
            // When selectedBackground is set, that drawable replaces the unselected colour on
            // every row other than the selected one.
            if (selectedBackground != null) {
                view.setBackground(selectedBackground);
            } else {
                view.setBackgroundColor(unselectedBackground);
            }
            textView.setTextColor(unselectedTextColor);
        }
        return view;
    }


}
