/*
 * Logs each page the given pager selects, tagged with the simple class name of the given view
 * model.
 */
package com.torsano.debug

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.log.LoggingService

/** Logs the pager's page changes while Storyteller.enableLogging is on. */
class DebugTools(private val logger: LoggingService) {
    /**
     * The callback stays registered on the pager, so calling attach twice on one pager logs each
     * selection twice.
     */
    fun attach(container: ViewGroup, viewModel: Any, pager: ViewPager2, scope: LifecycleCoroutineScope) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                logger.debug("${viewModel.javaClass.simpleName}: page $position", "DebugTools")
            }
        })
    }
}
