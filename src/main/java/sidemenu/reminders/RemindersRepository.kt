/*
 * Keeps an in-memory index of upcoming reminders that is backed by storage reached through
 * RemindMeCoroutine, and answers lookups, additions and removals against it. A reminder can sit
 * under two keys in one map: its event id, and a channel key built from the channel id and the
 * notification time. So one object may appear twice. The map is filled from storage when the
 * object is first used, and reminders whose time has passed are dropped then. Later add and remove
 * calls update the map and then write storage on the IO dispatcher. Some removals also cancel
 * WorkManager unique work, and trackReminderEvent sends reminder analytics.
 */
package sidemenu.reminders

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.coroutine.RemindMeCoroutine
import app.notification.NotificationStore
import app.notification.StoredNotification
import androidx.work.WorkManager
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

object RemindersRepository {
    private val TAG = this::class.java.simpleName

    /**
     * Dispatcher used for every storage write made inside withContext below.
     */
    private val coroutineContext = Dispatchers.IO

    // mutable hashmap for direct access to active reminders
    private val cachedMap = HashMap<String, StoredNotification>()

    // populate the cache from storage when the object is first used
    init {
        populateCachedMap()
    }

    /**
     * For channel "c1" at 1000 ms the key is "c1_1000". Event ids go into the same map unchanged
     * as their own keys.
     */
    fun buildChannelKey(channelId:String, timeStampMs:Long):String {
        return "${channelId}_${timeStampMs}"  // allows multiple 'channel' entries per reminder (diff time stamps)
    }

    /**
     * A null channel id reports an error to analytics and answers false without any lookup.
     */
    fun doesReminderExistForChannel(channelId:String?, timeStampMs:Long) :Boolean {
        if(channelId === null) {
            AnalyticsHub.broadcastError("ChannelId", "doesReminderExistForChannel returns false due to null channel id")
            return false
        }
        return cachedMap[buildChannelKey(channelId, timeStampMs)] != null
    }

    fun doesReminderExistForEvent(eventId:String):Boolean{
        return cachedMap[eventId] != null
    }

    /**
     * A reminder stored under both an event id and a channel key is listed once here.
     */
    fun getReminders() : NotificationStore {
        val storedNotifications = ArrayList<StoredNotification>()
        for(eachCachedEntry in cachedMap.entries) {
            // The check compares by reference, so an object indexed under both keys is added only
            // once.
            if(storedNotifications.none { it === eachCachedEntry.value }) storedNotifications.add(eachCachedEntry.value)
        }
        val notificationStore = NotificationStore()
        notificationStore.notifications = storedNotifications
        return notificationStore
    }

    /**
     * Rebuilds the map from the sorted stored reminders, keeping only those still in the future.
     */
    private fun populateCachedMap(){
        cachedMap.clear()
        val toRemove =  mutableListOf<StoredNotification>()
        RemindMeCoroutine().loadReminders().getSortedNotifications().onEach {
            // reminders whose time has already passed are removed from storage
            if(TVEApplication.getInstance().elapsedTime >= it.notificationDateMillis) {
                Log.d(TAG, "found stored item from the past, adding to list for removal")
                toRemove.add(it)
            } else {
                // A reminder with both ids is put under both keys as the same object. getReminders
                // and the removal methods rely on this.
                it.eventId?.let {cachedEventId -> cachedMap[cachedEventId] = it }
                it.channelId?.let {cachedChannelId -> cachedMap[buildChannelKey(cachedChannelId, it.notificationDateMillis)] = it }
            }
        }
        Log.d(TAG, "cachedMap populated: $cachedMap")
        if(toRemove.isNotEmpty()) {
            Log.d(TAG, "found ${toRemove.count()} item(s) to remove from local storage")
            toRemove.onEach {
                // Each stale reminder is removed in its own coroutine on IO, so the rebuild
                // returns before the storage cleanup finishes.
                CoroutineScope(CoroutineName("MyRemindersCleanUp")+Dispatchers.IO).launch {
                    removeReminder(it)
                }
            }
        }

    }

    fun clearReminders() {
        cachedMap.clear()
        // This storage call is not wrapped in withContext, unlike the writes in the suspend
        // functions.
        RemindMeCoroutine().clearReminders()
    }

    /**
     * Duplicate checks happen before any write, so the cache is only updated when storage is
     * written.
     */
    suspend fun addReminder(reminder : StoredNotification){
        // An existing event id ends the call before any key or storage is written.
        reminder.eventId?.let {eventId ->
            if(doesReminderExistForEvent(eventId)) {
                if(Log.enabled()) Log.d(TAG, "Not adding reminder, one already exists for event $eventId")
                return
            }
        }
        reminder.channelId?.let {channelId ->
            if(doesReminderExistForChannel(channelId, reminder.notificationDateMillis)) {
                if(Log.enabled()) Log.d(TAG, "Not adding reminder, one already exists for channel $channelId at ${Date(reminder.notificationDateMillis)}")
                return
            }
            // The channel key is cached only after both duplicate checks pass. The event key
            // follows, then the storage write on IO.
            cachedMap[buildChannelKey(channelId, reminder.notificationDateMillis)] = reminder
        }
        reminder.eventId?.let { cachedMap[it] = reminder }
        withContext(coroutineContext) {
            RemindMeCoroutine().addReminder(reminder)
        }
    }

    /**
     * The default timestamp of -1 selects a past reminder on the channel rather than one at an
     * exact time.
     */
    suspend fun removeChannelReminder(channelId : String, timestamp : Long = -1L){
        var foundReminder : StoredNotification? = null
        val iterator = cachedMap.entries.iterator()
        // Only the first matching entry is taken, and the labelled break stops the scan. When
        // several entries match, the HashMap iteration order decides which one is found.
        void@ while(iterator.hasNext()) {
            val value = iterator.next().value
            if(channelId == value.channelId) {
                if(timestamp == -1L) {
                    // without a timestamp only reminders whose time has passed are removed
                    if(TVEApplication.getInstance().elapsedTime >= value.notificationDateMillis) {
                        // Removes the map entry being iterated; the same reminder's other key
                        // is cleared below.
                        iterator.remove()
                        foundReminder = value
                        Log.d(TAG, "Removed reminder [$value] from cache")
                        break@void
                    }
                } else {
                    // check the timestamps are the same
                    if(timestamp == value.notificationDateMillis) {
                        iterator.remove()
                        foundReminder = value
                        Log.d(TAG, "Removed reminder [$value] from cache")
                        break@void
                    }
                }
            }
        }
        // With a match, both keys of the reminder are removed, and removing a key the iterator
        // already dropped has no effect. Storage is then updated on IO.
        foundReminder?.let { reminder ->
            reminder.eventId?.let { cachedMap.remove(it) }
            cachedMap.remove(buildChannelKey(channelId, reminder.notificationDateMillis))
            withContext(coroutineContext) {
                RemindMeCoroutine().removeReminder(reminder)
                Log.d(TAG, "Removed reminder [$reminder] from storage")
            }
        } ?: run {
            // With the default timestamp, the logged date is Date(-1), one millisecond before the
            // epoch.
            if(Log.enabled()) Log.d(TAG, "No reminder for [$channelId | ${Date(timestamp)}] removed, not found in the cache")
        }
    }

    /**
     * Removes every past reminder for the channel.
     */
    suspend fun removeAllRemindersForChannel(channelId: String) {
        val now = TVEApplication.getInstance().elapsedTime
        // The filtered list is a separate list, so removeReminder can change the map during the
        // loop. distinct, using StoredNotification equality, drops values seen under both keys.
        cachedMap.values.filter { it.channelId == channelId && now >= it.notificationDateMillis }.distinct().forEach { removeReminder(it) }
    }

    suspend fun cancelChannelReminder(context: Context, channelId: String, timestamp : Long){
        // cancel the unique background work for this reminder
        val uniqueId = channelId+timestamp
        WorkManager.getInstance(context).cancelUniqueWork(uniqueId)
        // do the usual cleanup
        removeChannelReminder(channelId,timestamp)

    }

    suspend fun removeReminderByEventId(eventId: String?, context: Context? = null){
        // A null or empty id returns before WorkManager or the cache is touched.
        if(eventId.isNullOrEmpty()) {
            Log.d(TAG, "Not able to remove notification reminder on a null or empty event id")
            return
        }
        context?.let { context ->
            // cancel the unique background work for this event
            Log.d(TAG, "Requesting WorkManager cancels unique task with id: $eventId")
            // The event id itself is used as the unique work name.
            WorkManager.getInstance(context).cancelUniqueWork(eventId)
        }
        // The event-id key is removed, then any channel key for the same reminder.
        val eventRemoved = cachedMap.remove(eventId)
        // If no reminder was cached under the event id, nothing is written to storage and only a
        // log line is produced.
        eventRemoved?.let { storedNotification ->
            storedNotification.channelId?.let { cachedMap.remove(buildChannelKey(it, storedNotification.notificationDateMillis)) }
            withContext(coroutineContext) {
                RemindMeCoroutine().removeReminder(storedNotification)
            }
        } ?: run {
            Log.d(TAG, "Unable to remove reminder for $eventId, call to remove returned null")
        }
    }

    /**
     * Removes both possible cache keys and then deletes from storage on IO. Unlike the cancel
     * methods, it does not touch WorkManager.
     */
    suspend fun removeReminder(reminder : StoredNotification){
        reminder.eventId?.let { cachedMap.remove(it)}
        reminder.channelId?.let { cachedMap.remove(buildChannelKey(it, reminder.notificationDateMillis)) }
        withContext(coroutineContext) {
            Log.d(TAG, "removeReminderNotification $reminder")
            RemindMeCoroutine().removeReminder(reminder)
        }
    }

    /**
     * JvmStatic lets Java callers reach this as a static method. It sends the event with no
     * parameters.
     */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        trackReminderEvent(event)
    }

    fun trackReminderEvent(event: AnalyticsEvent,
                           title         : String? = null,
                           eventId       : String? = null,
                           channelId     : String? = null,
                           date          : Date? = null) {

        // Only non-null arguments become parameters, under fixed key names. The date is stored as
        // a Date object, not as a formatted string.
        val params : HashMap<String, Any> = HashMap()

        title?.let         { params.put("title", it) }
        eventId?.let       { params.put("event_id", it) }
        channelId?.let     { params.put("channel_id", it) }
        date?.let          { params.put("notification_date", it) }

        // With no parameters the plain event is broadcast. Otherwise the event is sent together
        // with its map.
        if (params.isEmpty()) {
            AnalyticsHub.broadcastEvent(event)
        } else {
            AnalyticsHub.broadcastEventData(event, params)
        }
    }
}
