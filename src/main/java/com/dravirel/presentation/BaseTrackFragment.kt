/*
 * Base of the tracked fragments (BaseComposeTrackFragment's base); T is the fragment's data type.
 */
package com.dravirel.presentation

import androidx.fragment.app.Fragment

abstract class BaseTrackFragment<T> : Fragment()
