/*
 * Relative layout whose instances sort in creation order: each takes the next value of a counter
 * shared by all instances, and calling assignOrder again moves it last.
 */
package app.guide;

import android.content.Context;
import android.widget.RelativeLayout;

public class OrderedLayout extends RelativeLayout implements Comparable<OrderedLayout> {

    public static int instanceCounter;
    public int order;

    public OrderedLayout(Context context) {
        super(context);
        assignOrder();
    }

    @Override
    public int compareTo(OrderedLayout another) {
        return this.order - another.order;
    }

    public void assignOrder() {
        order = ++instanceCounter;
    }
}
