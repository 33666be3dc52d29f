/*
 * Shows the user's stored reminders in a list and turns the view model's state streams into screen
 * changes: a spinner while loading, an empty message, the list, a muted banner, or a popover or
 * channel view when a reminder is opened. onViewCreated finds the views and builds the adapter.
 * onResume gets the view model and attaches its observers once for each view lifecycle owner;
 * later resumes on the same view only ask it to reload. Deleting goes through a confirmation
 * dialog held in a field, so onPause can dismiss it.
 */
package com.bt.tve.otg.sidemenu.reminders

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import app.analytics.AnalyticsEvent
import app.ixrorix.StickyHeaderDecoration
import app.menu.AssetLauncher
import app.navigation.MenuFragment
import app.notifications.DownloadNotifications
import app.notification.NotificationStore
import app.notification.StoredNotification
import app.push.inapp.Analytics
import sidemenu.reminders.RemindersAdapter
import sidemenu.reminders.RemindersRepository
import com.bt.tve.otg.util.State
import viewmodels.AssetInfoViewModel
import viewmodels.ViewModelFactories
import java.util.Date

class MyRemindersFragment : MenuFragment(), View.OnClickListener {

    private lateinit var loader: View
    private lateinit var noReminders: View
    private lateinit var remindersMuted: View
    private lateinit var remindersAdapter: RemindersAdapter
    private lateinit var viewModel: MyRemindersViewModel
    private var dialog: AlertDialog? = null
    /**
     * The view lifecycle owner that already has observers attached. onResume compares it by
     * identity: a recreated view gets a new owner and new observers, while a plain resume on the
     * same view does not add duplicates.
     */
    private var boundViewOwner: LifecycleOwner? = null
    private val TAG = MyRemindersFragment::class.java.simpleName

    override fun getToolbarTitle(): String = getString(R.string.my_reminders_title)

    /**
     * Scoped to the activity, so its dialog state is shared with whatever code shows the asset
     * information dialog.
     */
    private val dialogViewModel: AssetInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getScreenName(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_my_reminders, container, false)
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (boundViewOwner === viewLifecycleOwner) {
            // The observers stay bound to the view; only the reload runs again.
            viewModel.onViewReady(viewLifecycleOwner)
            return
        }
        boundViewOwner = viewLifecycleOwner
        // The provider is keyed to this fragment, so it returns the same instance each time. This
        // local value shadows the field until it is assigned below.
        val viewModel = ViewModelProvider(this, ViewModelFactories.createRemindersFactory(requireContext()))
            .get(MyRemindersViewModel::class.java)
        viewModel.getState().observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Loading -> showLoading()
                is State.NoResults -> showEmpty()
                is State.Success -> showReminders(it.data)
                else -> Log.w(TAG, "Unexpected state from MyRemindersViewModel ${it::class.java.name}")
            }
        })

        viewModel.getFeedItemState().observe(viewLifecycleOwner, Observer {
            when (it) {
                is State.Success -> {
                    // extraData carries the clicked position as text and is converted to an Int,
                    // with -1 when it is absent.
                    AssetLauncher.showAssetPopover(it.data, "MyReminders", it.extraData?.toInt() ?: -1, null)
                }
                else -> {}
            }
        })

        viewModel.getEpgReminderState().observe(viewLifecycleOwner, Observer {
            if (it is State.Success) {
                val selection = it.data
                AssetLauncher.showChannelLongPress(selection.channel, "MyReminders", selection.epgEntry)
            }
        })

        viewModel.getReminderStatus().observe(viewLifecycleOwner, Observer {
            updateMutedState(it)
        })
        viewModel.onViewReady(viewLifecycleOwner)
        // The field is set only after the observers are bound. Later resumes and the click and
        // delete handlers all use this field.
        this.viewModel = viewModel

        // When the dialog tagged AssetInformationDialog reports that it is no longer shown, the
        // view model is told so. Other tags and null states are ignored.
        dialogViewModel.dialogState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if ("AssetInformationDialog" == it.tag && !it.isShown) {
                    Log.d(TAG, "View model dialog update noted, AssetInformation dismissed")
                    this.viewModel.onAssetInformationDialogDismissed()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = view.findViewById(R.id.loading_spinner)
        noReminders = view.findViewById(R.id.no_reminders)
        remindersMuted = view.findViewById(R.id.reminders_muted)
        val recyclerView = view.findViewById<RecyclerView>(R.id.reminders)
        // remindersAdapter is initialised only inside this branch, and showEmpty and showReminders
        // both use it.
        if (recyclerView != null) {
            recyclerView.addItemDecoration(StickyHeaderDecoration())
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            remindersAdapter = RemindersAdapter(this::onDeleteClick, this::onReminderClick)
            recyclerView.adapter = remindersAdapter
        }
        // Logged once for each view creation, not on each resume.
        RemindersRepository.logEvent(AnalyticsEvent.MY_REMINDERS)
    }

    private fun onDeleteClick(reminder: StoredNotification) {
        // Logged when the delete icon is tapped, before confirmation. The confirm event below is
        // logged only if the user answers yes.
        RemindersRepository.trackReminderEvent(AnalyticsEvent.DELETE_REMINDER, reminder.eventTitle, reminder.eventId,
            reminder.channelId, Date(reminder.notificationDateMillis))
        val builder = AlertDialog.Builder(requireContext())
        val message = getString(R.string.delete_reminder_confirmation, reminder.eventTitle)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.text_yes) { dialogInterface: DialogInterface, i: Int ->
            viewModel.onDeleteReminder(reminder)
            RemindersRepository.trackReminderEvent(AnalyticsEvent.DELETE_REMINDER_CONFIRM, reminder.eventTitle, reminder.eventId,
                reminder.channelId, Date(reminder.notificationDateMillis))
            // The dialog is kept in a field so that this handler and onPause can both dismiss it.
            dialog?.dismiss()
        }
        // A null listener is enough here, because AlertDialog dismisses itself when a button is
        // pressed.
        builder.setNegativeButton(R.string.text_no, null)
        dialog = builder.create()

        dialog?.show()
    }

    private fun onReminderClick(reminder: StoredNotification, position: Int) {
        viewModel.onReminderClicked(reminder, position)
    }

    private fun showLoading() {
        loader.visibility = View.VISIBLE
        noReminders.visibility = View.GONE
    }

    private fun showEmpty() {
        loader.visibility = View.GONE
        noReminders.visibility = View.VISIBLE
        // Passing null clears any reminders still shown from an earlier Success state.
        remindersAdapter.submitReminders(null)
    }

    private fun showReminders(list: NotificationStore) {
        loader.visibility = View.GONE
        noReminders.visibility = View.GONE
        Log.d(TAG, "Got reminders: $list")
        remindersAdapter.submitReminders(list)
    }

    private fun updateMutedState(state: MyRemindersViewModel.ReminderStatus) {
        // ALL_INACTIVE opens the app's general notification settings. MY_REMINDERS_IN_ACTIVE opens
        // the settings for the REMIND_ME channel only. Any other status hides the banner and
        // removes its click listener, so a hidden banner keeps no action from an earlier status.
        val visibility =
        when (state) {
            MyRemindersViewModel.ReminderStatus.ALL_INACTIVE -> {
                remindersMuted.setOnClickListener {
                    Analytics.permissionHelper.openNotificationSettings(requireActivity())
                }
                View.VISIBLE
            }
            MyRemindersViewModel.ReminderStatus.MY_REMINDERS_IN_ACTIVE -> {
                remindersMuted.setOnClickListener {
                    Analytics.permissionHelper.openNotificationSettings(requireActivity(),
                        DownloadNotifications.NotificationChannelType.REMIND_ME.getChannelId()
                    )
                }
                View.VISIBLE
            }
            else -> {
                remindersMuted.setOnClickListener(null)
                View.GONE
            }
        }

        remindersMuted.visibility = visibility
    }

    /**
     * Required by View.OnClickListener. The list's clicks reach the view model through the lambdas
     * passed to the adapter instead.
     */
    override fun onClick(v: View?) {

    }
}
