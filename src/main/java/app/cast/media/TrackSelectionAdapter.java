/*
 * List adapter that shows media tracks as radio rows and keeps one selected index. Each row's
 * radio button is tagged with its position. A click reads that tag back, stores it and redraws, so
 * only the selected row shows checked.
 */
package app.cast.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.cast.MediaTrack;

import app.cast2.Ids;
import app.cast2.Layouts;
import app.cast2.Strings;
import common.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TrackSelectionAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;

    public int selectedIndex;

    public TrackSelectionAdapter(Context context, List list, int i) {
        // A null list becomes an empty ArrayList, so getCount is 0 and getSelectedTrack returns
        // null.
        super(context, Layouts.trackItem, (list != null) ? list : (List) new ArrayList());
        this.context = context;
        // The start index is not range-checked. For example, -1 leaves every row unchecked and
        // makes getSelectedTrack return null.
        selectedIndex = i;
    }

    public final MediaTrack getSelectedTrack() {
        return (selectedIndex >= 0 && selectedIndex < getCount()) ? (MediaTrack) getItem(selectedIndex) : null;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder tag;

        if (view == null) {
            view = Preconditions.checkNotNull((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(Layouts.trackItem, viewGroup, false);

            tag = new ViewHolder(this, (TextView) view.findViewById(Ids.trackName), (RadioButton) view.findViewById(Ids.radio), null);
            view.setTag(tag);
        } else {
            // A recycled row reuses the holder stored when it was first inflated.
            tag = (ViewHolder) Preconditions.checkNotNull((ViewHolder) view.getTag());
        }

        // The position tag is reset on every bind, because a recycled view may have shown another
        // row.
        tag.radioButton.setTag(i);
        tag.radioButton.setChecked(selectedIndex == i);
        view.setOnClickListener(this);

        MediaTrack mediaTrack = (MediaTrack) Preconditions.checkNotNull((MediaTrack) getItem(i));
        String s2 = mediaTrack.k0();

        Locale locale = mediaTrack.h0();
        // When the k0 string is empty, a p0 of 2 gives unknownTrack. Otherwise the locale's
        // display language is used, and if that is null or empty the label is numberedTrack with
        // position plus 1, so row 0 shows 1.
        if (TextUtils.isEmpty(s2)) {
            if (mediaTrack.p0() == 2) {
                s2 = context.getString(Strings.unknownTrack);
            } else {
                if (locale != null) {
                    s2 = locale.getDisplayLanguage();
                    if (TextUtils.isEmpty(s2)) {
                        s2 = context.getString(Strings.numberedTrack, new Object[] {Integer.valueOf(i + 1)});
                    }
                } else {
                    s2 = context.getString(Strings.numberedTrack, new Object[] {Integer.valueOf(i + 1)});
                }
            }
        }
        tag.title.setText(s2);
        return view;
    }

    @Override
    public final void onClick(View anClick) {
        RadioButton radioButton= ((ViewHolder) Preconditions.checkNotNull((ViewHolder) anClick.getTag())).radioButton;
        selectedIndex = (Integer) Preconditions.checkNotNull(radioButton.getTag());
        notifyDataSetChanged();
    }
}
