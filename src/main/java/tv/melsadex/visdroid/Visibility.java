/*
 * Result of a visibility check: an integer percentage plus any overlays found; the single-argument
 * constructor leaves overlays null.
 */
package tv.melsadex.visdroid;

import androidx.annotation.Nullable;

import java.util.List;

public class Visibility {
    public int visibilityPercentage;
    @Nullable
    public List<Overlay> overlays;

    public Visibility(int visibility) {
        this.visibilityPercentage = visibility;
    }

    public Visibility(int visibility, @Nullable List<Overlay> overlays) {
        this.visibilityPercentage = visibility;
        this.overlays = overlays;
    }

}
