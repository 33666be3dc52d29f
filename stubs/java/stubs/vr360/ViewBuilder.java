// Stand-in for the 360 renderer's builder of an Android-view overlay (vendor library, not served).
package stubs.vr360;

import android.view.View;

public class ViewBuilder {
    View view;
    int width;
    int height;
    float sizeWidth = 1f;
    float sizeHeight = 1f;
    Position position = Position.newInstance();
    String title;
    String tag;

    public static ViewBuilder create() {
        return new ViewBuilder();
    }

    public ViewBuilder provider(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        return this;
    }

    public ViewBuilder size(float width, float height) {
        this.sizeWidth = width;
        this.sizeHeight = height;
        return this;
    }

    public ViewBuilder position(Position position) { this.position = position; return this; }

    public ViewBuilder title(String title) { this.title = title; return this; }

    public ViewBuilder tag(String tag) { this.tag = tag; return this; }
}
