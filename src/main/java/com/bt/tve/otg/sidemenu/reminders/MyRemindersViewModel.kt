package com.bt.tve.otg.sidemenu.reminders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.TVChannel
import app.content.DiscoveryFeedItem
import app.content.Programme
import app.notification.NotificationStore
import app.notification.StoredNotification
import app.notifications.DownloadNotifications
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repository.AppRepository
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.util.State
import kotlinx.coroutines.launch
import sidemenu.reminders.RemindersRepository

class MyRemindersViewModel(
    private val workManager: WorkManager,
    private val notificationManager: NotificationManagerCompat
) : ViewModel(),
    Observer<State<NotificationStore>> {

    private val tag = MyRemindersViewModel::class.java.simpleName

    /**
     * LiveData notifying page state
     */
    private val stateLiveData: MutableLiveData<State<NotificationStore>> =
        MutableLiveData<State<NotificationStore>>(State.NoResults)

    /**
     * LiveData notifying Feed item details response to view
     */
    private val feedItemStateLiveData: MutableLiveData<State<DiscoveryFeedItem?>> = MutableLiveData()

    /**
     * LiveData notifying Epg reminder event details response to view
     */
    private val epgReminderStateLiveData: MutableLiveData<State<EPGReminder>> = MutableLiveData()

    /**
     * LiveData notifying of reminder status of the app (ALL_INACTIVE, MY_REMINDERS_IN_ACTIVE or ACTIVE)
     */
    private val reminderStatusLiveData: MutableLiveData<ReminderStatus> = MutableLiveData()

    private var reminderUpdates: ReminderUpdates = ReminderUpdates(this, notificationManager)

    /**
     * Observer of tasks in RemindMe work manager; refreshes the data for every succeeded task
     */
    private val workTasksObserver: Observer<List<WorkInfo>> = Observer<List<WorkInfo>> { listOfWorkInfo ->
        for (workInfo in listOfWorkInfo) {
            // Each emission that contains a succeeded task requests a reload. Several succeeded
            // entries in one list are all posted, but they collapse into a single pending Loading.
            if (workInfo.state === WorkInfo.State.SUCCEEDED) {
                updateState(State.Loading, "observeWorkManagerTasks, State SUCCEEDED")
            }
        }
    }

    fun getEpgReminderState(): MutableLiveData<State<EPGReminder>> {
        return epgReminderStateLiveData
    }

    fun getFeedItemState(): MutableLiveData<State<DiscoveryFeedItem?>> {
        return feedItemStateLiveData
    }

    fun getReminderStatus(): MutableLiveData<ReminderStatus> {
        return reminderStatusLiveData
    }

    fun getState(): MutableLiveData<State<NotificationStore>> {
        return stateLiveData
    }

    /**
     * This observes its own stateLiveData, so posting Loading from anywhere starts a reload, and
     * the reload then posts NoResults or Success, which ends the cycle.
     */
    override fun onChanged(state: State<NotificationStore>) {
        if (state is State.Loading) {
            viewModelScope.launch {
                retrieveReminders()
            }
        }
    }

    override fun onCleared() {
        //Unregister listeners
        workManager.getWorkInfosByTagLiveData("RemindMeWorkerTag").removeObserver(workTasksObserver)
        stateLiveData.removeObserver(this)
        super.onCleared()
    }

    /**
     * Method clears reminders from stored objects in the memory and specifically created by the user
     * to be displayed to the user
     */
    fun clearReminders() {
        Log.d(tag, "Removing all work manager reminder tasks")
        //Remove all work manager tasks
        workManager.cancelAllWorkByTag("RemindMeWorkerTag")
        workManager.pruneWork()

        Log.d(tag, "Removing all stored reminders")
        //Make sure reminders in memory are cleared
        RemindersRepository.clearReminders()
        //Now set state to NoResults
        stateLiveData.value = State.NoResults
    }

    fun observeReminderTasks(lifecycleOwner: LifecycleOwner) {
        workManager.getWorkInfosByTagLiveData("RemindMeWorkerTag").observe(lifecycleOwner, workTasksObserver)
    }

    fun onAssetInformationDialogDismissed() {
        //On asset dialog close, just refresh the data
        Log.d(tag, "onAssetInformationDialogDismissed - asset info close, refreshing")
        updateState(State.Loading, "onAssetInformationDialogDismissed")
    }

    /**
     * Deletes reminder from Work Manager queue and also removes the stored notification object
     * displayed to the user
     *
     * @param reminder Reminder Notification object to delete
     */
    fun onDeleteReminder(reminder: StoredNotification) {
        Log.d(tag, "onDeleteReminder for $reminder")
        //Remove from work scheduler
        workManager.cancelWorkById(reminder.notificationId)

        viewModelScope.launch {
            Log.d(tag, "Removing stored reminders")
            //Finally, remove the reminder from the stored reminders
            RemindersRepository.removeReminder(reminder)

            Log.d(tag, "Refreshing reminder data")
            //And also re-set reminder data in state
            updateState(State.Loading, "onDeleteReminder")
        }
    }

    /**
     * Retrieves details of reminder event from the reminder upon click on reminder item
     * Events could be either a feed event or an EPG event
     * @param reminder Reminder Notification object to fetch extra info for
     * @param  index of adapter
     */
    fun onReminderClicked(reminder: StoredNotification, index: Int) {
        // A reminder may carry both an eventId and a channelId. In that case both lookups run
        // independently and both states may be posted.
        if (reminder.eventId != null) {
            viewModelScope.launch {
                try {
                    val feedItem = AppRepository.getDiscoveryFeedItemById(
                        reminder.eventId,
                        fromWhere = "LoadReminderDetails"
                    )
                    // The adapter index travels as the Success tag so the view can tell which row
                    // the details belong to.
                    feedItemStateLiveData.postValue(State.Success(feedItem, index.toString()))
                } catch (e: AppException) {
                    Log.e(tag, "Unable to retrieve discovery feed item ${reminder.eventId}", e)
                }
            }
        }

        if (reminder.channelId != null) {
            viewModelScope.launch {
                // Only the first returned entry is shown. An empty list leaves the EPG state
                // unchanged.
                AppRepository.getEpgEntry(reminder.channelId, reminder.notificationDateMillis) { tvChannel, epgEntries, index ->
                    if (epgEntries.isNotEmpty()) {
                        epgReminderStateLiveData.postValue(
                            State.Success(
                                EPGReminder(
                                    tvChannel,
                                    epgEntries[0]
                                )
                            )
                        )
                    } else {
                        Log.w(tag, "EPG Entries returned are empty, can't show details")
                    }
                }
            }
        }
    }

    fun onViewReady(lifecycleOwner: LifecycleOwner) {
        Log.d(tag, "onViewReady")
        // Whether this post lands before or after the observeForever call below, the observer
        // receives Loading and runs the first load.
        updateState(State.Loading, "onViewReady")
        //Observe Reminder tasks
        observeReminderTasks(lifecycleOwner)
        // observeForever ignores the lifecycle owner, so this registration must be removed in
        // onCleared or the ViewModel stays referenced.
        stateLiveData.observeForever(this)
        lifecycleOwner.lifecycle.addObserver(reminderUpdates)
    }

    /**
     * Loads the stored reminders and updates the page state with them
     */
    suspend fun retrieveReminders() {
        Log.d(tag, "retrieveReminders")

        val data = RemindersRepository.getReminders()
        // An empty store is reported as NoResults, never as an empty Success.
        if (data.getSortedNotifications().isEmpty()) {
            updateState(State.NoResults, "retrieveReminders, no results")
        } else {
            updateState(State.Success(data), "retrieveReminders, success")
        }
    }

    /**
     * Posts the new data state unless it equals the current one
     * @param state Data Fetch state
     */
    fun updateState(state: State<NotificationStore>, message: String) {
        val currentState = stateLiveData.value

        if (currentState != null) {
            // A request equal to the current value is dropped, so a Loading request made while
            // already Loading does not start a second reload. The comparison uses the value
            // already delivered, not one still pending from postValue.
            if (currentState == state) {
                Log.d(
                    tag,
                    "[$message] Ignoring state change, already " + currentState.javaClass.name
                )
            } else {
                Log.d(
                    tag,
                    "[$message] Updating state from " + currentState.javaClass.name + " -- to -- " + state.javaClass.name
                )
                // postValue is used because callers run in coroutines and observer callbacks.
                // Delivery happens later on the main thread, and several pending posts are merged
                // into the last one.
                stateLiveData.postValue(state)
            }
        } else {
            Log.d(
                tag,
                "[$message] Updating state from " + stateLiveData.javaClass.name + " -- to -- " + state.javaClass.name
            )
            stateLiveData.postValue(state)
        }
    }

    class ReminderUpdates(
        private val reminderViewModel: MyRemindersViewModel,
        private val notificationManager: NotificationManagerCompat

    ) : LifecycleEventObserver {

        /**
         * Update state based on the lifecycle event of the Fragment
         * @param source lifecycle-owner
         * @param event specific lifecycle events triggered
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_PAUSE == event) {
                // Reset on pause so that resumed observers are not handed the last Success again
                // and do not re-open details for an earlier click.
                reminderViewModel.getFeedItemState().value = State.NoResults
                reminderViewModel.getEpgReminderState().value = State.NoResults
            }

            if (Lifecycle.Event.ON_RESUME == event) {
                val downloadNotifications = DownloadNotifications.getInstance()

                // ALL_INACTIVE takes precedence over the remind-me setting. A null
                // DownloadNotifications falls through to ACTIVE.
                if (!notificationManager.areNotificationsEnabled()) {
                    reminderViewModel.getReminderStatus().value = ReminderStatus.ALL_INACTIVE
                } else if (downloadNotifications != null && !downloadNotifications.isRemindMeEnabled) {
                    reminderViewModel.getReminderStatus()
                        .value = ReminderStatus.MY_REMINDERS_IN_ACTIVE
                } else {
                    reminderViewModel.getReminderStatus().value = ReminderStatus.ACTIVE
                }
            }

            if (Lifecycle.Event.ON_DESTROY == event) {
                // onViewReady adds this observer for each view, so it detaches itself when that
                // view's lifecycle ends.
                source.lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * This is wrapper for Epg based reminder, since it requires channel as well
     * @param channel Channel to which EPG belongs to
     * @param epgEntry Actual EPG entry to show
     */
    data class EPGReminder(val channel: TVChannel, val epgEntry: Programme)

    enum class ReminderStatus {
        ALL_INACTIVE, MY_REMINDERS_IN_ACTIVE, ACTIVE
    }
}
