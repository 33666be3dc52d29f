package app.overlay;

import android.view.View;

import com.bt.tve.otg.widgets.TilePackshotHolder;

/**
 * Simple holder class for packshot items
 */
public class ToolbarItemHolder extends TilePackshotHolder {

    /**
     * Adds nothing to TilePackshotHolder; it exists only as a separate type.
     */
    public ToolbarItemHolder(View itemView) {
        super(itemView);
    }

}
