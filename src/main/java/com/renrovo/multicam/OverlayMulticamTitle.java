/*
 * Presents a multicam title overlay: createView inflates the given layout id bound to an
 * AggregateMulticamViewModel through the view binder, and destroyView clears those bindings from
 * the view and its children. dispose disposes the view model once and drops the reference, so
 * views should be created before disposal. init does nothing.
 */
package com.renrovo.multicam;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;

public class OverlayMulticamTitle implements IOverlay {
	private IViewBinder viewBinder;
	private Context context;
	private int layoutId;
	private boolean mDisposed;
	private OverlayMulticamTitleConfig configBase;
	private AggregateMulticamViewModel viewModel;
    private ILogger logger = NullLogger.instance;

    public OverlayMulticamTitle(OverlayMulticamTitleConfig configBase,
                                AggregateMulticamViewModel viewModel,
                                IViewBinder viewBinder,
                                Context context,
                                int layoutId) {
        this.configBase = configBase;
		this.viewModel = viewModel;
		this.viewBinder = viewBinder;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public void dispose() {
		if (!mDisposed) {
			// Setting the flag before disposing makes a second dispose call skip straight out, so
			// the view model's dispose runs at most once.
			mDisposed = true;
			if (this.viewModel != null) {
				this.viewModel.dispose();
			}
			this.viewModel = null;
		}
	}

	@Override
    public void setLogger(ILogger logger) {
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
