/*
 * Extracts the immediateStart flag from a configuration as a named mapping function.
 */
package com.welredor.android.appstate

import com.welredor.android.config.api.model.SdkConfiguration

internal object ImmediateStartSelector : (SdkConfiguration) -> Boolean {
    override fun invoke(configuration: SdkConfiguration): Boolean = configuration.immediateStart
}
