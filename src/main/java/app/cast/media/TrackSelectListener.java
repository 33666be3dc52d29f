/*
 * Dialog click handler that passes the owner and both track adapters to
 * CastController.applySelectedTracks, whichever button index arrives.
 */
package app.cast.media;

import android.content.DialogInterface;

public final class TrackSelectListener implements DialogInterface.OnClickListener {
    public final TrackSelectionAdapter first, second;
    public final CastController owner;

    public TrackSelectListener(CastController castController, TrackSelectionAdapter trackSelectionAdapter, TrackSelectionAdapter trackSelectionAdapter2) {
        owner = castController;
        first = trackSelectionAdapter;
        second = trackSelectionAdapter2;
    }

    @Override
    public final void onClick(DialogInterface anClick, int dialog) {
        CastController.applySelectedTracks(owner, first, second);
    }
}
