/*
 * The view model that the live events news feed layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.liveevent.news

import androidx.lifecycle.ViewModel

class LiveEventsNewsFeedViewModel : ViewModel()
