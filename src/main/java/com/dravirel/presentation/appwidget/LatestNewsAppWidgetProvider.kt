/*
 * The latest-news home-screen widget: each update the launcher asks for runs
 * LatestNewsAppWidgetUpdaterJob, which fetches the articles and fills the widgets.
 */
package com.dravirel.presentation.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

class LatestNewsAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        LatestNewsAppWidgetUpdaterJob.schedule(context)
    }
}
