/*
 * Adds a cue view, inflated from the configured layout, to the injected root view and removes it
 * again. Both steps are scheduled on the UI thread through UiThreadScheduler, so they can be
 * called from any thread. The injected fields must be set before either call.
 */
package com.renrovo.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IVisualCueService;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

/**
 * Shows the visual cue layout (ModuleDivaConfig.visualCueLayoutId) over the player's root view and
 * removes it again, on the UI thread.
 */
public class VisualCueService implements IVisualCueService {
    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private ViewGroup rootView;
    @IInjector.Inject
    private ModuleDivaConfig config;

    /**
     * Null while no cue is shown; only read and written inside the scheduled runnables.
     */
    private View cue;

    @Override
    public void showCue() {
        UiThreadScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated showCue calls add one view; a layout id of 0 skips
                // showing.
                if (cue == null && config.visualCueLayoutId != 0) {
                    // Inflating against rootView without attaching gives layout params suited to
                    // it; the view is added on the next line.
                    cue = LayoutInflater.from(context).inflate(config.visualCueLayoutId, rootView, false);
                    rootView.addView(cue);
                }
            }
        });
    }

    @Override
    public void hideCue() {
        UiThreadScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                if (cue != null) {
                    rootView.removeView(cue);
                    // Clearing the field lets a later showCue inflate a new view.
                    cue = null;
                }
            }
        });
    }
}
