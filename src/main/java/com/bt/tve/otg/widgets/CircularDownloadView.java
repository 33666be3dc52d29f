/*
 * A placeholder download indicator: it reports no active download and ignores every bind and
 * update call, so callers can hold one without any download state being kept or shown.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.content.ContentItem;
import app.content.DownloadItem;
import app.content.VodPlayable;

/**
 * Download state view; this implementation does nothing.
 */
public class CircularDownloadView extends RelativeLayout {

    public CircularDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDownloadActive() {
        return false;
    }

    public void bindDownload(DownloadItem download, String chromecastAppId, String mClusterId, ContentItem contentItem) {
    }

    public void updateDownload(DownloadItem mDownloadItem, String mClusterId, String chromecastAppId, ContentItem contentItem, boolean adapterThemeDark) {
    }

    public void bind(VodPlayable item, String playbackUrl, String title, ContentItem contentItem) {
    }

    public void bind(VodPlayable item, String playbackUrl, String title, ContentItem contentItem, boolean adapterThemeDark) {
    }
}
