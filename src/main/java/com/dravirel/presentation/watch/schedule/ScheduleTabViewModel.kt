/*
 * The view model that the schedule tab layout's binding holds; its binding reads none of its members yet.
 */
package com.dravirel.presentation.watch.schedule

import androidx.lifecycle.ViewModel

class ScheduleTabViewModel : ViewModel()
