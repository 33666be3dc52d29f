/*
 * The notification settings' top-level alert mapper, on the alert mapper of one alertable's alerts.
 */
package com.dravirel.presentation.mapper.alert

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TopLevelAlertMapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val alertMapper: AlertMapper
) : TopLevelAlertMapper
