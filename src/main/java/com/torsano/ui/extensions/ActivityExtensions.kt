/*
 * Starts an explicit-component intent for result, passing the option bundle only when the target
 * activity's declared launch mode is not singleInstance.
 */
package com.torsano.ui.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.torsano.ui.pager.StoryPagerActivity

/**
 * Starts the activity for result. When the target activity uses the singleInstance
 * launch mode, it is started without options.
 */
internal fun Activity.launchForResult(intent: Intent, bundle: Bundle?) {
    // An intent without an explicit component is silently not launched.
    val activityInfo = packageManager.getActivityInfo(intent.component ?: return, 0)

    // For singleInstance targets the supplied bundle is dropped.
    val options = if(activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
        StoryPagerActivity.Companion
        null

    } else {
        StoryPagerActivity.Companion
        bundle
    }

    ActivityCompat.startActivityForResult(this, intent, -549198803, options)
}
