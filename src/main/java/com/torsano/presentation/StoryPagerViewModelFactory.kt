/*
 * Builds the story pager's view model from the player scope stored in the creation extras'
 * default-arguments bundle, passing it along with the shared data source manager, status store and
 * logger.
 */
package com.torsano.presentation

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.torsano.clip.StoryPagerViewModel
import com.torsano.log.LoggingService
import com.torsano.model.PlayerScope
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.scope.DatasourceManager

/** Makes the pager's view model for the scope in the pager's intent (ARG_SCOPE_ID). */
class StoryPagerViewModelFactory(
    private val datasourceManager: DatasourceManager,
    private val statusStore: StoryStatusStoreImpl,
    private val logger: LoggingService,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val args = extras[DEFAULT_ARGS_KEY]
        // The scope is null when there are no arguments, the key is absent or the value is not a
        // PlayerScope, and the view model is then built with a null scope; getSerializable(String)
        // is the deprecated call named in the suppression.
        val scope = args?.getSerializable("ARG_SCOPE_ID") as? PlayerScope
        // modelClass is ignored and the cast is unchecked, so a request for any other class only
        // fails where the caller uses the result.
        return StoryPagerViewModel(datasourceManager, scope, statusStore, logger) as T
    }
}
