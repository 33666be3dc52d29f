/*
 * Caches a track row's title TextView and RadioButton, which TrackSelectionAdapter stores as the
 * row view's tag.
 */
package app.cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

public final class ViewHolder {
    public final TextView title;
    public final RadioButton radioButton;

    public ViewHolder(TrackSelectionAdapter adapter, TextView textView, RadioButton radioButton, HolderMarker marker) {
        title = textView;
        this.radioButton = radioButton;
    }
}
