package com.dravirel.legacyuicomponents.widget.settings.model

import android.os.Parcelable

/**
 * An implementation must always be a Parcelable
 */
interface SettingsUiModel : Parcelable
