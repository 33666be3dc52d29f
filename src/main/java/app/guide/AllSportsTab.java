/*
 * A genre filter bar whose only change from its parent is setting the all-channels entry's label
 * to "All sports".
 */
package app.guide;

import android.view.View;

public class AllSportsTab extends GenreFilterBar {
    public final String tag = AllSportsTab.class.getSimpleName();

    public AllSportsTab(GenreListener tappedListener, View rootView) {
        super(tappedListener, rootView);
        allChannelsLabel = "All sports";
    }
}
