/*
 * Where a screen was opened from (the source's name and id), handed on in its arguments.
 */
package com.dravirel.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SourceParamsArgs(
    val sourceName: String?,
    val sourceId: String?
) : Parcelable
