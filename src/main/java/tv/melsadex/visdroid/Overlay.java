/*
 * One view found drawn over a measured view, with its clipped rectangle.
 */
package tv.melsadex.visdroid;

import android.graphics.Rect;

public class Overlay {
    public int id;
    public int overlayPercentage;
    public String className;
    public String contentDescription;
    public Rect rect;
}
