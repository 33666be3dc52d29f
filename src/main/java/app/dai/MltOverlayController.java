/*
 * Controls the "more like this" overlay in the player. loadMlt starts an asynchronous fetch and
 * records a trigger position. onPlaybackPosition is then fed playback progress and decides when to
 * open the overlay: without controls once the trigger position is reached, or with controls in the
 * last two seconds of content. items, loading and triggerPosition are shared between the fetch
 * callbacks and the position checks. A request counter drops responses from superseded loads. Back
 * views leave the player activity, and taps outside the list close the overlay only while controls
 * are hidden.
 */
package app.dai;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;

import app.content.DiscoveryFeedItem;
import app.error.AppError;
import app.tasks.MoreLikeThisTask2;
import app.tasks.PooledTask;

import java.util.Arrays;
import java.util.List;

public class MltOverlayController implements View.OnClickListener {

    public static final String TAG = MltOverlayController.class.getSimpleName();

    public RecyclerView mltList;
    public View overlayParent;
    public View backIcon;
    public View backText;

    /**
     * Null until a load succeeds and cleared again by loadMlt and reset; showList and showOverlay
     * treat null and empty alike.
     */
    public List<DiscoveryFeedItem> items;
    public boolean controlsVisible = false;
    /**
     * Set true only when a load returned at least one item; it arms the end-of-content show in
     * onPlaybackPosition.
     */
    public boolean loading = false;
    /**
     * Position in the same units as onPlaybackPosition's current at which the overlay opens; the
     * check requires a value above 0, so -1 or 0 disables it.
     */
    public int triggerPosition = -1;
    public MoreLikeThisAdapter adapter;
    /**
     * Raised on each loadMlt; callbacks compare the value they captured so only the newest
     * request's result is applied.
     */
    private int mltRequestId = 0;

    public MltOverlayController(View rootView) {
        bindViews(rootView);
    }

    public void hideOverlay() {
        overlayParent.setVisibility(View.GONE);
    }

    /**
     * Final because the constructor calls it. On non-phone devices the overflow area gets a tinted
     * background, and all four views route clicks to onClick.
     */
    public final void bindViews(View rootView) {
        mltList = rootView.findViewById(R.id.mlt_list);
        overlayParent = rootView.findViewById(R.id.mlt_overlay_parent);
        backIcon = rootView.findViewById(R.id.mlt_overlay_back_icon);
        backText = rootView.findViewById(R.id.mlt_overlay_back_text);
        View noMltOverlay = rootView.findViewById(R.id.mlt_overlay_overflow_area);
        View topPanel = rootView.findViewById(R.id.mlt_top_panel);
        if (!TVEApplication.getInstance().isPhone()) {
            noMltOverlay.setBackgroundColor(ContextCompat.getColor(noMltOverlay.getContext(), R.color.primary_dark_38));
        }
        topPanel.setOnClickListener(this);
        noMltOverlay.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    /**
     * isShown is true only when the parent and all of its ancestors are visible and attached.
     */
    public boolean isOverlayShown() {
        return overlayParent.isShown();
    }

    /**
     * Earlier results and the adapter are cleared before the task starts, so showOverlay returns
     * false until the callback arrives. With loads A then B, A captures 1 and B captures 2, and a
     * late success for A is dropped because 1 differs from 2.
     */
    public void loadMlt(String programId, int position) {
        loading = false;
        triggerPosition = position;
        items = null;
        adapter = null;
        final int requestId = ++mltRequestId;
        MoreLikeThisTask2.MoreLikeThisListener mltListener = new MoreLikeThisTask2.MoreLikeThisListener(){

                @Override
                public void onSuccess(DiscoveryFeedItem[] dfItems) {
                    if (requestId != mltRequestId) {
                        return;
                    }
                    items = Arrays.asList(dfItems);
                    // An empty result leaves loading false, so the end-of-content show never
                    // fires, and the positional show fails because showOverlay returns false.
                    loading = !items.isEmpty();
                }

                @Override
                public void onError(AppError error) {
                    if (requestId != mltRequestId) {
                        return;
                    }
                    Log.d(TAG, "No MLT items returned");
                    // Clearing the trigger also stops the positional show for this content.
                    triggerPosition = -1;
                    loading = false;
                }
            };
        new MoreLikeThisTask2(mltListener, programId).execute(PooledTask.ExecutorType.DEFAULT);
    }

    public void trackItemClick() {
        PlayerActivity.exitActiveActivity("MLT item click");
    }

    /**
     * Does not raise mltRequestId, so a response from a load still in flight is applied after
     * this.
     */
    public void reset() {
        loading = false;
        triggerPosition = -1;
        items = null;
    }

    /**
     * The stored flag also governs onClick: taps outside the list dismiss the overlay only while
     * controls are hidden.
     */
    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        backIcon.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        backText.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A new horizontal layout manager is set on every call. The adapter is built once per load and
     * keeps the items list it was given.
     */
    public void showList() {
        if (items == null || items.isEmpty()) {
            return;
        }
        mltList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mltList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mltList.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new MoreLikeThisAdapter(this, items);
        }
        mltList.setAdapter(adapter);
    }

    /**
     * With no items nothing changes and false is returned; callers rely on the result to know
     * whether the overlay opened.
     */
    public boolean showOverlay(boolean controlsVisible) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        showList();
        overlayParent.setVisibility(View.VISIBLE);
        setControlsVisible(controlsVisible);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mlt_overlay_back_icon:
            case R.id.mlt_overlay_back_text:
                PlayerActivity.exitActiveActivity("MLT back");
                break;

            case R.id.mlt_overlay_overflow_area:
            case R.id.mlt_top_panel:
                // With controls visible the overlay is the end-of-content form, which outside taps
                // do not close.
                if (!controlsVisible)
                    hideOverlay();
                break;
        }
    }

    /**
     * With loading set, duration 60000 and current 58500, 60000-58500=1500 is below 2000, so the
     * overlay opens with controls. loading is not cleared here, so every later call in that window
     * shows it again and returns true.
     */
    public boolean onPlaybackPosition(int current, int duration) {
        if (loading && duration > 0 && duration - current < 2 * 1000) {
            showOverlay(true);
            return true;
        }

        // For example a trigger of 90000 against a duration of 60000 disables MLT; a duration of
        // zero or less skips this check.
        if (triggerPosition > duration && duration > 0) {
            Log.w(TAG, "Disabling MLT as the display position is longer than the duration of the content");
            triggerPosition = -1;
            return false;
        }

        // Fires once: the trigger is cleared only after a successful show. If the overlay is
        // already up or there are no items, the trigger is kept and later calls retry.
        if (triggerPosition > 0 && triggerPosition <= current && !isOverlayShown() && showOverlay(false)) {
            triggerPosition = -1;
            return true;
        }

        return false;
    }
}
