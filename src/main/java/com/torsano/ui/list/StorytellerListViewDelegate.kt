/*
 * Callbacks a list view reports: load started, load result with item count, and player dismissed.
 */
package com.torsano.ui.list

import androidx.annotation.Keep
import com.torsano.domain.entities.Error

@Keep
interface StorytellerListViewDelegate {
    fun onDataLoadStarted()

    fun onPlayerDismissed()
    fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int)
}
