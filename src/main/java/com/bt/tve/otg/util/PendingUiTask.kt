package com.bt.tve.otg.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.content.ItemCollection
import app.content.Packshot
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.MainActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.login.LoginRepository
import dynamiclink.DynamicLinkParser

/**
 * PendingUiTask is a wrapper around ViewModel where the ViewModel is used to store any tasks which need to be
 * run on the Main UI thread.  These tasks may need to be run before or after the Activity/Fragment instance
 * is resumed.
 * @param ownerLifecycle : Lifecycle of the Activity/Fragment which executes (onResume) the pending tasks. This is used
 * to check when the tasks are safe to run.  The tasks are removed from the ViewModel once they are executed,
 * and when the Activity/Fragment is destroyed.
 * @param ownerTag is the TAG of the owner.
 * @param ownerViewModelStore : the Activity/Fragment as ViewModelStoreOwner, read lazily.  This is used to create the ViewModel
 * used to store the tasks.  Recreating a ViewModel via the same ViewModelStore should provide the same
 * ViewModel instance.  Using the ViewModelStore of the owner ensures that the same ViewModel instance is used
 * when the Activity/Fragment is recreated.
 */
class PendingUiTask(private val ownerLifecycle: Lifecycle, private val ownerTag: String, private val ownerViewModelStore: ViewModelStoreOwner) : LifecycleEventObserver {
    /**
     * Lazy, and taken from the owner's ViewModelStore, so a recreated owner gets the same
     * PendingTaskStore and its queued tasks.
     */
    private val taskStore : PendingTaskStore by lazy { ViewModelProvider(ownerViewModelStore).get(PendingTaskStore::class.java) }

    init {
        // Registration is done once at construction; it is undone only on ON_DESTROY.
        ownerLifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            onResumeEvent()
        }
        if (Lifecycle.Event.ON_DESTROY == event) {
            onDestroyEvent()
        }
    }

    private fun onResumeEvent(){
        Log.d(TAG, "onResumeEvent for $ownerTag: ${taskStore.tasks.size} Pending tasks.")
        runPendingTasks()
    }

    /**
     * Only the observer is removed here. The queued tasks stay in the store until it is cleared,
     * so they can still run when a recreated owner resumes.
     */
    private fun onDestroyEvent(){
        Log.d(TAG, "onDestroyEvent for $ownerTag")
        ownerLifecycle.removeObserver(this)
    }

    /**
     * Holds the queue as a ViewModel so the tasks outlive a configuration change of the owner.
     */
    class PendingTaskStore: ViewModel(){
        private val tag = PendingTaskStore::class.java.simpleName
        val tasks : MutableList<Runnable> = ArrayList()

        override fun onCleared() {
            Log.d(tag, "onCleared - cleaning up any remaining tasks")
            clearTasks()
            super.onCleared()
        }


        fun addTask(runnable: Runnable) {
            if(tasks.add(runnable)){
                Log.d(tag, "Task added.  ${tasks.size} tasks in list.")
            }else {
                Log.d(tag, "Task not added. ${tasks.size} tasks in list.")
            }
        }

        fun clearTasks() {
            Log.d(tag, "clearing ${tasks.size} task(s)")
            tasks.clear()
        }

    }


    fun addTask(runnable: Runnable) = taskStore.addTask(runnable)

    /**
     * Each task is posted to the main looper rather than run inline. The tasks therefore start
     * only after this loop and clearTasks() finish. A task that queues another task cannot disturb
     * the iteration. The new task is kept for the next resume.
     */
    fun runPendingTasks(){
        val handler = Handler(Looper.getMainLooper())
        for (task in taskStore.tasks){
            handler.post(task)
        }
        // The tasks are already posted at this point, so clearing the list does not cancel them.
        taskStore.clearTasks()
    }

    val pendingTaskCount: Int get() = taskStore.tasks.size


    companion object {
        val TAG = PendingUiTask::class.java.simpleName

        /**
         * Sets up a pending task to open a specific Channel
         * @param channelId : the ChannelID
         */
        @JvmStatic
        fun openChannel(channelId: String) {
            // Nothing is queued while login is pending or on an unsupported device.
            if(LoginRepository.isLoginPending || !DeviceFlags.isSupported()) return

            // This has an effect only when the current activity is a MainActivity. Otherwise the
            // request is dropped silently.
            TVEApplication.getInstance().currentActivity?.let { activity ->
                if(activity is MainActivity){
                    activity.setPendingDeeplinkFromUrl(channelId)
                }
            }
        }

        @JvmStatic
        fun openPackshot(basePackshot : Packshot, assetContext: String){
            if(LoginRepository.isLoginPending || !DeviceFlags.isSupported()) return

            TVEApplication.getInstance().currentActivity?.let { activity ->
                if(activity is MainActivity){
                    // Media items carry extra fields (parent id, parentType) for the deeplink. Other
                    // packshots use only the id.
                    if(basePackshot is ItemCollection.MediaItem) {
                        activity.setPendingDeeplinkFromFields(basePackshot.id, basePackshot.parentId, basePackshot.parentType.name, assetContext)
                    }else {
                        activity.setPendingDeeplinkFromParams(basePackshot.id, assetContext)
                    }
                }
            }
        }


        fun addRemindMeTask(link: Uri?){
            // Nothing is logged when there is no current activity.
            TVEApplication.getInstance().currentActivity?.let { activity ->
                if(activity is MainActivity ){
                    if(link != null) {
                        Log.d(TAG, "Adding remind me pending task to MainActivity")
                        activity.postPendingUiTask { DynamicLinkParser.parseLink(link) }
                    }else {
                        Log.w(TAG, "Can't add remind me pending task, link is null")
                    }
                } else {
                    Log.w(TAG, "Can't add remind me pending task, not main activity")
                }
            }
        }

    }
}
