/*
 * Adds a clear-reminders row to the base storage screen, with its visibility and click handling
 * following the reminders view model's state. initViews must run before onResume, because it binds
 * the row and view model that the observer uses; onResume then re-subscribes and asks the view
 * model to load.
 */
package com.bt.tve.otg.storage

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.error.ErrorHandler2
import com.bt.btsport.R
import com.bt.tve.otg.sidemenu.reminders.MyRemindersViewModel
import com.bt.tve.otg.util.State
import viewmodels.ViewModelFactories

class ManageStorageActivity : com.bt.tve.otg.ManageStorageActivity() {

    private lateinit var viewModel : MyRemindersViewModel
    private lateinit var remindersRow: View


    override fun initViews() {
        super.initViews()
        remindersRow = findViewById(R.id.clear_reminders_row)
        viewModel = ViewModelProvider(this, ViewModelFactories.createRemindersFactory(this)).get(MyRemindersViewModel::class.java)
    }


    override fun onResume() {
        super.onResume()

        // Removing earlier observers first stops each resume from adding another observer, which
        // would repeat the row setup on every state change.
        viewModel.getState().removeObservers(this)
        viewModel.getState().observe(this){
            if (it is State.Success<*>) {
                remindersRow.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        viewModel.clearReminders()
                        AnalyticsEvents.trackEvent(AnalyticsEvent.DELETE_REMINDERS_ALL)
                        ErrorHandler2.showToast(getString(R.string.all_reminders_cleared))
                    }
                }
            }
            // Any other state leaves the row's visibility and listener unchanged.
            if (it is State.NoResults) {
                remindersRow.apply {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }
        }

        viewModel.onViewReady(this)

    }


    override fun clearAllData() {
        // Reminders are cleared before the base class clears the rest of the data.
        viewModel.clearReminders()
        super.clearAllData()
    }
}
