/*
 * The view model that the vod layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.video.vod

import androidx.lifecycle.ViewModel

class VodViewModel : ViewModel()
