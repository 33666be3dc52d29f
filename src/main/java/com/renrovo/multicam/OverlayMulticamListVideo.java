/*
 * Presents a multicam video-list overlay by inflating a layout resource bound to an
 * AggregateMulticamViewModel through the injected view binder. The overlay takes the view model at
 * construction and disposes it in dispose, so views should be created before dispose; after it the
 * binder is handed a null model. destroyView removes the bindings made for a view, and getConfig
 * returns the configuration passed in.
 */
package com.renrovo.multicam;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;

import java.util.List;
import java.util.concurrent.Future;

public class OverlayMulticamListVideo implements IOverlay {
	private List<MulticamAssociation> videoReferences;
	private IParser<VideoMrss> parser;
	private IViewBinder viewBinder;
	private Context context;
	private int layoutId;
	/**
	 * Guards dispose so the view model is disposed at most once, however often dispose is called.
	 */
	private boolean mDisposed;
	private Future<VideoMrss> videoMrss;
	private OverlayMulticamListVideoConfig configBase;
    private AggregateMulticamViewModel viewModel;
    private ILogger logger = NullLogger.instance;

    public OverlayMulticamListVideo(OverlayMulticamListVideoConfig configBase,
                                    AggregateMulticamViewModel viewModel,
                                    IViewBinder viewBinder,
                                    Context context, int layoutId) {
        this.configBase = configBase;
		this.viewModel = viewModel;
		this.viewBinder = viewBinder;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public void dispose() {
		if (!mDisposed) {
			mDisposed = true;
			if (this.viewModel != null) {
				this.viewModel.dispose();
			}
			this.viewModel = null;
		}
	}

	@Override
    public void setLogger(ILogger logger) {
        // A null logger is ignored and the current logger is kept; otherwise the overlay keeps the
        // logger returned by getLogger(this).
        if (logger != null) {
            this.logger = logger.getLogger(this);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public View createView() {
		return viewBinder.inflate(context, viewModel, layoutId, null);
	}

	@Override
	public void destroyView(View v) {
		viewBinder.clearBindingForViewAndChildren(v);

	}

    @Override
    public OverlayConfigBase getConfig() {
		return configBase;
	}	
}
