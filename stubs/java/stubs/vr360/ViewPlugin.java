// Stand-in for the 360 renderer's Android-view overlay plugin (vendor library, not served): it lays
// out the given view at its measured size so the renderer could draw it as a texture.
package stubs.vr360;

import android.view.View;

public class ViewPlugin {
    private final ViewBuilder builder;

    public ViewPlugin(ViewBuilder builder) {
        if (builder.view == null) throw new IllegalArgumentException("the overlay needs a view");
        this.builder = builder;
    }

    /** Lays the view out at the builder's pixel size. */
    public void invalidate() {
        View v = builder.view;
        v.measure(View.MeasureSpec.makeMeasureSpec(builder.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(builder.height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, builder.width, builder.height);
    }

    public String getTag() { return builder.tag; }

    public String getTitle() { return builder.title; }

    public View getView() { return builder.view; }

    public Position getPosition() { return builder.position; }
}
