/*
 * The view model that the base asset channel layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.video

import androidx.lifecycle.ViewModel

open class BaseAssetChannelViewModel : ViewModel()
