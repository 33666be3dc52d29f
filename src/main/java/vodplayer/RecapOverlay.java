package vodplayer;

import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;

/**
 * End card of an episode: once armed with the series title and the card position, it names the
 * series when playback reaches that position.
 */
public class RecapOverlay {

    public final TextView cardView;
    public String title;
    public int positionMs = -1;
    public boolean endCardShown;

    public RecapOverlay(View rootView) {
        cardView = rootView.findViewById(R.id.recap_overlay);
    }

    /** Arms the end card for the given position in ms; nothing is displayed yet. */
    public void show(String seriesTitle, int cardPositionMs) {
        title = seriesTitle;
        positionMs = cardPositionMs;
    }

    /** True once, when playback reaches the armed position and the card comes up. */
    public boolean isNearEnd(int position, int end) {
        if (positionMs < 0 || endCardShown || isShowing() || position < positionMs) {
            return false;
        }
        return tryShow(true);
    }

    public boolean tryShow(boolean showIfNearEnd) {
        if (!showIfNearEnd || positionMs < 0 || cardView == null) {
            return false;
        }
        cardView.setText(title);
        cardView.setVisibility(View.VISIBLE);
        return true;
    }

    public void setEndCardShown(boolean shown) {
        endCardShown = shown;
    }

    public void reset() {
        title = null;
        positionMs = -1;
        endCardShown = false;
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return cardView != null && cardView.getVisibility() == View.VISIBLE;
    }
}
