/*
 * Builds the timeline overlay view. createView inflates the layout bound to the aggregate view
 * model and hands the view to the model's timeline. It then gives the first ScrollableSeekbar and
 * the first TapBar in the view tree their thumb drawables. destroyView clears the bindings that
 * inflate set up; init and dispose do nothing.
 */
package com.renrovo.timeline.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ui.ScrollableSeekbar;
import com.renrovo.commons.ui.TapBar;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.timeline.viewmodels.AggregateViewModel;
import com.renrovo.util.DivaUtil;

public class OverlayTimeline implements IOverlay {

    private ILogger logger;
    private Context context;
    private IViewBinder viewBinder;
    private AggregateViewModel viewModel;
    private int layoutId;
    /**
     * Drawable ids for the seekbar thumb and the tap bar thumb, taken by the factory from the
     * module config.
     */
    private int seekDrawable;
    private int seekTapDrawable;

    private final OverlayTimelineConfig config;

    public OverlayTimeline(final OverlayTimelineConfig config, final Context context, final AggregateViewModel viewModel, final IViewBinder viewBinder, final int layoutId, final int seekDrawable, final int seekTapDrawable) {
        // Starts with the no-op logger, so the field is not null before setLogger runs.
        logger = NullLogger.instance;
        this.viewBinder = viewBinder;
        this.layoutId = layoutId;
        this.context = context;
        this.config = config;
        this.viewModel = viewModel;
        this.seekDrawable = seekDrawable;
        this.seekTapDrawable = seekTapDrawable;
    }

    @Override
    public void init() {
    }

    @Override
    public View createView() {
        final View timelineView = viewBinder.inflate(context,viewModel, layoutId, null);
        viewModel.getTimeline().setView(timelineView);
        ScrollableSeekbar seekbar = findScrollableSeekbar(timelineView);
        TapBar tapBar = findTapBar(timelineView);
        // Either bar may be missing from the layout; the search then returns null and that bar is
        // skipped.
        if (seekbar != null) {
            // The seekbar thumb is registered under the key Main with a true flag, and the tap bar
            // thumb under Tap with false.
            seekbar.setThumb("Main", seekDrawable, true);
        }
        if (tapBar != null) {
            Drawable thumbImage = DrawableCompat.wrap(context.getResources().getDrawable(seekTapDrawable));
            DrawableCompat.setTint(thumbImage, Color.parseColor(DivaUtil.transformIntoAndroidColor(viewModel.getColors().getControlbarZoomFrameBg())));
            tapBar.setThumb("Tap", seekTapDrawable, false);
        }
        return timelineView;
    }

    @Override
    public void destroyView(View view) {
        // Removes the bindings on this view and all its children; pass the view that createView
        // returned.
        viewBinder.clearBindingForViewAndChildren(view);
    }

    @Override
    public OverlayConfigBase getConfig() {
        return config;
    }

    @Override
    public void setLogger(final ILogger value) {
        // A null value is ignored and the current logger is kept.
        if (value != null) logger = value.getLogger(this);
    }

    @Override
    public void dispose() {

    }

    /**
     * Depth-first, pre-order search: the view itself is checked first, then each child subtree in
     * index order, and the first match ends the search. Returns null when no view in the tree
     * matches. If a layout holds two seekbars, the one reached first in this order is returned.
     */
    private ScrollableSeekbar findScrollableSeekbar(View view) {
        if (view instanceof ScrollableSeekbar) {
            return (ScrollableSeekbar) view;
        } else if (view instanceof ViewGroup) {
            for (int i=0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScrollableSeekbar result = findScrollableSeekbar(((ViewGroup) view).getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Same search as findScrollableSeekbar, but for a TapBar.
     */
    private TapBar findTapBar(View view) {
        if (view instanceof TapBar) {
            return (TapBar) view;
        } else if (view instanceof ViewGroup) {
            for (int i=0; i < ((ViewGroup) view).getChildCount(); i++) {
                TapBar result = findTapBar(((ViewGroup) view).getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
