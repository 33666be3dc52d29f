/*
 * The app's Application: Hilt_DravirelApplication builds the app-wide component and injects it.
 */
package com.dravirel.black.view

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class DravirelApplication : Hilt_DravirelApplication()
