/*
 * Extracts the configured list of memory trim levels that should trigger a pause.
 */
package com.welredor.android.appstate

import com.welredor.android.config.api.model.SdkConfiguration

internal object TrimLevelsSelector : (SdkConfiguration) -> List<Int> {
    override fun invoke(configuration: SdkConfiguration): List<Int> = configuration.trimMemoryLevels
}
