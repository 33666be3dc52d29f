/*
 * The analytics context a screen opened from a tab hands on to the next screen (none is kept yet).
 */
package com.dravirel.presentation.scorecenter.tabs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AnalyticContextUi : Parcelable
