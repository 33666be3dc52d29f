/*
 * Tracks which overlay UI the player is showing as one state value, and decides whether each show
 * or hide request may go ahead in that state. Requests go to registered listeners, chosen by the
 * interfaces they implement. Most listener calls return a Play Services Task, and the state moves
 * to the request's target only when that task succeeds with true. Requests that cannot run yet are
 * parked in a keyed queue, which is drained one entry at a time after the state returns to IDLE or
 * overlays are shown. configure must run before PiP changes are seen, and destroy undoes it and
 * drops every listener.
 */
package com.bt.tve.otg.player.views

import android.os.Handler
import android.os.Looper
import com.bt.tv.common.reporting.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.HashSet

/*
    This class contains all the overlay related logic. The purpose of this class is to have it manage the state of the overlays
    and make sure that UI changes make sense for the state that the player is in. This class can be thought of maintaining its own unique state machine
    that ensures that overlays will not collide with other UI changes.
*/
class PlayerOverlayManager {

    /**
     * Log tag taken from the class's simple name.
     */
    val tag = PlayerOverlayManager::class.java.simpleName
    /**
     * Starts IDLE and is written only through changeState. Request methods read it at call time,
     * but the moves they trigger happen later, when a listener's task completes.
     */
    private var state = PlayerState.IDLE
    /**
     * Deferred requests under a fixed key per kind, so each kind holds at most one entry. Putting
     * an existing key replaces its PendingTask but keeps its place, since LinkedHashMap keeps
     * insertion order.
     */
    private val pendingTaskQueue: LinkedHashMap<String, PendingTask> = LinkedHashMap<String, PendingTask>()
    /**
     * The live set, not a copy. Callers that add to it change who receives every request, and
     * destroy clears it.
     */
    val listeners = HashSet<PlayerOverlayListener>()

    // PiP related
    private val pipListener = object : PipController.OverlayListener {
        // Entering PiP sets IN_PIP directly. Leaving sets IDLE through changeState, not
        // requestIdleState, so no queue processing is scheduled when PiP ends.
        override fun onPipModeChanged(isInPictureInPictureMode: Boolean) {
            if (isInPictureInPictureMode) {
                changeState(PlayerState.IN_PIP, "onPictureInPictureModeChanged")
            }
            else {
                changeState(PlayerState.IDLE, "onPictureInPictureModeChanged")
            }

            // Notify any listeners that the PiP mode has changed
            listeners.forEach { listener ->
                listener.onPipModeChanged(isInPictureInPictureMode)
            }
        }
    }

    /*
        Interfaces
    */

    interface PlayerOverlayListener {
        /**
         * Every registered listener gets PiP changes; the sub-interfaces below decide which other
         * requests reach it.
         */
        fun onPipModeChanged(isInPictureInPictureMode: Boolean)
    }

    /**
     * Results of setLocked and setOverlays drive state changes through onTaskComplete. The result
     * of isOverlaysVisible is read only by requestToAutoHideOverlays.
     */
    interface OverlaysListener : PlayerOverlayListener {
        fun setLocked(value: Boolean): Task<Boolean>
        fun setOverlays(value: Boolean): Task<Boolean>
        fun isOverlaysVisible(): Task<Boolean>
    }

    /**
     * The show and hide requests use this only when the listener is not also an OverlaysListener,
     * because that check comes first.
     */
    interface OverlayVisibilityListener : PlayerOverlayListener {
        fun setOverlaysVisible(value: Boolean): Task<Boolean>
    }

    interface PlayerInfoListener : PlayerOverlayListener {
        fun setPlayerInfo(value: Boolean): Task<Boolean>
    }

    interface BetterExperiencePromptListener : PlayerOverlayListener {
        /**
         * options is passed through untouched from requestToShowBetterExperiencePrompt; the hide
         * request calls this with the default null.
         */
        fun showWithOptions(show: Boolean, options: Any? = null): Task<Boolean>
    }

    interface HdMenuListener : PlayerOverlayListener {
        fun setHdMenu(value: Boolean): Task<Boolean>
    }

    /**
     * Extends OverlaysListener, so an implementation also gets every setOverlays and setLocked
     * call sent to overlay listeners.
     */
    interface InPlayerAlertsToastListener : OverlaysListener {
        fun setInPlayerAlertsToast(value: Boolean, canAutoHide: Boolean): Task<Boolean>
    }

    interface LearnMoreListener : PlayerOverlayListener {
        fun setLearnMore(value: Boolean): Task<Boolean>
    }

    interface CastOnLoadListener : PlayerOverlayListener {
        /**
         * Returns no task, so cast-on-load requests never change the state.
         */
        fun setCastOnLoad(value: Boolean)
    }

    /**
     * A parked request. The type of listener decides how processPendingTasks replays it. options
     * holds the prompt options or, for an OverlaysListener, a Boolean meaning show or hide.
     */
    private class PendingTask {
        val options: Any?
        val state: PlayerState?
        val listener: PlayerOverlayListener
        val fromWhere: String

        /**
         * Used for learn-more entries, which carry no options.
         */
        constructor(actionListener: PlayerOverlayListener, fromWhere: String): this(actionListener, fromWhere, null, null)

        constructor(actionListener: PlayerOverlayListener, fromWhere: String, options: Any?, state: PlayerState?) {
            this.listener = actionListener
            this.fromWhere = fromWhere
            this.options = options
            this.state = state
        }

        override fun toString(): String {
            // Appears in the queue dump from logPendingTasks, because the map's toString calls
            // this for each value.
            return "QueueItem for: " + listener::class.java.name + " | fromWhere: " + fromWhere + " | options: " + options
        }
    }

    /*
        States
    */

    enum class PlayerState {
        /**
         * Overlays and the better-experience prompt can be shown only from here, and a move into
         * this state through requestIdleState schedules queue processing.
         */
        IDLE,
        /**
         * Set and cleared only by the PiP listener. requestIdleState refuses to leave it, so task
         * completions cannot move the state out of PiP.
         */
        IN_PIP,
        SHOWING_BETTER_EXPERIENCE_PROMPT,
        SHOWING_HD_MENU,
        SHOWING_INFO,
        SHOWING_IN_PLAYER_ALERTS,
        SHOWING_IN_PLAYER_ALERTS_TOAST,
        SHOWING_OVERLAYS,
        /**
         * Entered from SHOWING_OVERLAYS by requestToShowLockedOverlays and left to IDLE by
         * requestToShowUnLockedOverlays.
         */
        SHOWING_OVERLAYS_LOCKED
    }

    /*
        Lifecycle
    */

    init {
        // Log when this class is being used.
        Log.d(tag, "PlayerOverlayManager creation")
    }

    fun configure() {
        Log.d(tag, "configure")
        // Until this runs, IN_PIP is never entered.
        PipController.addOverlayListener(pipListener)
    }

    fun destroy() {
        // Resets the state without requestIdleState, so no delayed queue processing is posted.
        // Once the set is cleared below, every request finds no listener.
        changeState(PlayerState.IDLE, "destroy")
        PipController.removeOverlayListener(pipListener)
        if (Log.enabled()) listeners.forEach { listener ->
            Log.d(tag, "Removing listener: ${listener::class.java.name}")
        }
        listeners.clear()
    }

    /*
        States and more
    */

    fun isOverlayAvailable(): Boolean {
        // False only while the prompt or player info is up; every other state, IN_PIP included,
        // counts as available.
        return PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT != state && PlayerState.SHOWING_INFO != state
    }

    fun isIdle(): Boolean {
        return PlayerState.IDLE == state
    }

    fun isShowingOverlays(): Boolean {
        return PlayerState.SHOWING_OVERLAYS == state
    }

    fun isIdleOrShowingOverlays(): Boolean {
        return PlayerState.IDLE == state || PlayerState.SHOWING_OVERLAYS == state
    }

    /**
     * Handles every move to IDLE except PiP exit and destroy. Example: a hide task completes true
     * in SHOWING_OVERLAYS, the state becomes IDLE, and one second later processPendingTasks runs
     * on the main thread and replays the oldest queued request.
     */
    private fun requestIdleState(debugFromWhere: String) {
        // If we are in PiP ignore requests to go back to IDLE state
        if (state == PlayerState.IN_PIP) {
            Log.d(tag, "$debugFromWhere -> Ignoring request for IDLE state while in ${state.name}")
        }
        else {
            // If the state is already IDLE, changeState only logs, but the delayed processing
            // below is still posted.
            changeState(PlayerState.IDLE, debugFromWhere)

            // Allow pending updates to take affect first then take appropriate action
            Handler(Looper.getMainLooper()).postDelayed({
                processPendingTasks()
            }, 1000)
        }
    }

    private fun changeState(newState: PlayerState, debugFromWhere: String) {
        // Writes happen under this object's lock. An equal state is logged and left as it is, so
        // several listeners answering one request cause a single transition.
        synchronized(this) {
            if (state == newState) {
                Log.d(tag, "($debugFromWhere) Ignoring state change, already ${newState.name}")
                return
            }
            Log.d(tag, "($debugFromWhere) State change [${state.name} -> ${newState.name}]")
            state = newState
        }
    }

    /*
        Processing overlay requests
    */

    fun requestToShowOverlays() {
        Log.d(tag, "requestToShowOverlays in state ${state.name}")

        // Only allow overlays to show when idle
        if (isIdle()) {
            // Each overlay listener's task moves the state on its own. Every true completion also
            // runs processPendingTasks, so with two overlay listeners up to two queued entries are
            // replayed.
            listeners.forEach { listener ->
                var task: Task<Boolean>? = null
                // A listener that implements both interfaces gets only setOverlays.
                if (listener is OverlaysListener) {
                    task = listener.setOverlays(true)
                } else if (listener is OverlayVisibilityListener) {
                    task = listener.setOverlaysVisible(true)
                }
                task?.let {
                    observeTaskAndProcess(it, PlayerState.SHOWING_OVERLAYS, "requestToShowOverlays", true)
                }
            }
        }
        else {
            Log.d(tag, "Ignoring requestToShowOverlays in state ${state.name}")
        }
    }

    fun requestToHideOverlays() {
        Log.d(tag, "requestToHideOverlays in state ${state.name}")

        // Only allow overlays to hide when in SHOWING_OVERLAYS state
        if (PlayerState.SHOWING_OVERLAYS == state || PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST == state) {
            // Hiding is also allowed while the alerts toast is up. Every successful hide goes
            // through requestIdleState.
            listeners.forEach { listener ->
                var task: Task<Boolean>? = null
                if (listener is OverlaysListener) {
                    task = listener.setOverlays(false)
                } else if (listener is OverlayVisibilityListener) {
                    task = listener.setOverlaysVisible(false)
                }
                task?.let {
                    observeTask(it, PlayerState.IDLE, "requestToHideOverlays")
                }
            }
        } else {
            Log.d(tag, "Ignoring requestToHideOverlays in state ${state.name}")
        }
    }

    // This will show the overlays even if the PLAYER STATE is currently LOCKED.
    fun requestToShowLockedOverlays() {
        Log.d(tag, "requestToShowLockedOverlays in state ${state.name}")

        // Only allow locked overlays to show when in SHOWING_OVERLAYS state or SHOWING_OVERLAYS_LOCKED state
        if (PlayerState.SHOWING_OVERLAYS == state || PlayerState.SHOWING_OVERLAYS_LOCKED == state) {
            // Also allowed when already locked, so a single tap while locked sends setLocked(true)
            // again. Its completion finds the state unchanged and is logged as ignored.
            listeners.forEach { listener ->
                if (listener is OverlaysListener) {
                    observeTask(listener.setLocked(true), PlayerState.SHOWING_OVERLAYS_LOCKED, "requestToShowLockedOverlays")
                }
            }
        } else {
            Log.d(tag, "Ignoring requestToShowLockedOverlays in state ${state.name}")
        }
    }

    fun requestToShowUnLockedOverlays() {
        Log.d(tag, "requestToShowUnLockedOverlays in state ${state.name}")

        // Only do this if overlays are locked
        if (PlayerState.SHOWING_OVERLAYS_LOCKED == state) {
            listeners.forEach { listener ->
                if (listener is OverlaysListener) {
                    // Unlocking lands in IDLE rather than SHOWING_OVERLAYS, so the queue is
                    // processed one second after a successful unlock.
                    observeTask(listener.setLocked(false), PlayerState.IDLE, "requestToShowUnLockedOverlays")
                }
            }
        } else {
            Log.d(tag, "Ignoring requestToShowUnLockedOverlays in state ${state.name}")
        }
    }

    // For player menus, just send an event and hide player menu if visible
    fun requestToHandleSingleTap() {
        logRequest("requestToHandleSingleTap")

        // Each branch delegates to a request method that checks the state again. Taps in PiP,
        // info, prompt and in-player alerts are only logged.
        when (state) {
            PlayerState.IDLE -> {
                requestToShowOverlays()
            }

            PlayerState.SHOWING_OVERLAYS,
            PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST -> {
                requestToHideOverlays()
            }

            PlayerState.SHOWING_OVERLAYS_LOCKED -> {
                requestToShowLockedOverlays()
            }

            PlayerState.SHOWING_HD_MENU -> {
                // Both requests are issued in this call, and neither waits for the other's task.
                requestToHideHdMenu()
                requestToHideOverlays()
            }

            else -> {
                logRequest("Ignoring requestToHandleSingleTap")
            }
        }
    }

    // returns boolean if handled, back press will continue to propagate if the PlayerState returns as not handled
    fun requestHandleBackPress(): Boolean {
        // Starts true, so every branch that asks to hide something reports the press as consumed,
        // even when no listener is found or the task fails.
        var handled = true

        logRequest("requestHandleBackPress")

        when (state) {
            PlayerState.IN_PIP,
            PlayerState.IDLE,
            PlayerState.SHOWING_OVERLAYS,
            PlayerState.SHOWING_OVERLAYS_LOCKED -> {
                Log.d(tag, "back press not handled")
                handled = false
            }

            PlayerState.SHOWING_HD_MENU -> {
                requestToHideHdMenu()
            }

            PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT -> {
                requestToHideBetterExperiencePrompt()
            }

            PlayerState.SHOWING_INFO -> {
                requestToHidePlayerInfo()
            }

            // Alert states let the press propagate.
            PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST,
            PlayerState.SHOWING_IN_PLAYER_ALERTS -> {
                handled = false
            }
        }

        return handled
    }

    /*
        INFO: available only during SHOWING_OVERLAYS
     */
    fun requestToShowPlayerInfo() {
        logRequest("requestToShowPlayerInfo")
        // With several PlayerInfoListeners registered, which one is used is unspecified.
        val listener = findPlayerInfoListener()
        listener?.let {
            if (PlayerState.SHOWING_OVERLAYS == state) {
                // On success the state becomes SHOWING_INFO, which makes isOverlayAvailable false
                // and blocks auto-hide.
                observeTask(it.setPlayerInfo(true), PlayerState.SHOWING_INFO, "requestToShowPlayerInfo")
            } else {
                logRequest("Ignoring requestToShowPlayerInfo")
            }
        } ?: run {
            logRequest("Ignoring requestToShowPlayerInfo, no info listener found")
        }
    }

    fun requestToHidePlayerInfo() {
        logRequest("requestToHidePlayerInfo")
        val listener = findPlayerInfoListener()
        listener?.let {
            if (PlayerState.SHOWING_INFO == state) {
                // Hiding info lands in IDLE, not back in SHOWING_OVERLAYS.
                observeTask(it.setPlayerInfo(false), PlayerState.IDLE, "requestToHidePlayerInfo")
            } else {
                logRequest("Ignoring requestToHidePlayerInfo")
            }
        } ?: run {
            logRequest("Ignoring requestToHidePlayerInfo, no info listener found")
        }
    }

    /*
        BetterExperiencePrompt: shown only during IDLE, otherwise queued until the player is idle again
     */
    fun requestToShowBetterExperiencePrompt(options: Any) {
        logRequest("requestToShowBetterExperiencePrompt")
        val listener = findBetterExperienceListener()
        listener?.let {
            if (isIdle()) {
                observeTask(it.showWithOptions(true, options), PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT, "requestToShowBetterExperiencePrompt")
            } else {
                // A later call made while the player is still not idle replaces the stored
                // options, so only the newest options are replayed. Replay calls this method
                // again, which checks isIdle once more.
                addPendingTask("BetterExperiencePrompt", PendingTask(it, "requestToShowBetterExperiencePrompt", options, PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT))
            }
        } ?: run {
            logRequest("Ignoring requestToShowBetterExperiencePrompt, no better experience listener found")
        }
    }

    fun requestToHideBetterExperiencePrompt() {
        logRequest("requestToHideBetterExperiencePrompt")
        val listener = findBetterExperienceListener()
        listener?.let {
            if (PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT == state) {
                observeTask(it.showWithOptions(false), PlayerState.IDLE, "requestToHideBetterExperiencePrompt")
            } else {
                logRequest("Ignoring requestToHideBetterExperiencePrompt")
            }
        } ?: run {
            logRequest("Ignoring requestToHideBetterExperiencePrompt, no better experience listener found")
        }
        // Runs whether or not a prompt was showing, so a hide also cancels a prompt still waiting
        // in the queue.
        removePendingTask("BetterExperiencePrompt")
    }

    /*
        InPlayerAlertsToast: available only during SHOWING_OVERLAYS or SHOWING_IN_PLAYER_ALERTS_TOAST (which then updates state to SHOWING_IN_PLAYER_ALERTS_TOAST in transition)
     */
    fun requestToShowInPlayerAlertToast(delayHiding: Boolean) {
        logRequest("requestToShowInPlayerAlertToast")

        if (PlayerState.SHOWING_OVERLAYS == state || PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST == state) {
            findInPlayerAlertsToastListener()?.let {
                // delayHiding is passed as canAutoHide. Showing again while the toast is up sends
                // the request again, and its completion finds the state already set.
                observeTask(it.setInPlayerAlertsToast(true, delayHiding), PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST, "requestToShowInPlayerAlertToast")
            } ?: run {
                Log.d(tag, "Ignoring requestToShowInPlayerAlertToast, no InPlayerAlertsToastAction found")
            }
        }
        else {
            Log.d(tag, "Ignoring requestToShowInPlayerAlertToast in state ${state.name}")
        }
    }

    fun requestToHideInPlayerAlertToast(towardsFutureIntendedPosition: Boolean) {
        logRequest("requestToHideInPlayerAlertToast")

        if (PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST == state) {
            findInPlayerAlertsToastListener()?.let {
                // Success returns to SHOWING_OVERLAYS rather than IDLE, so no queue processing is
                // scheduled.
                observeTask(it.setInPlayerAlertsToast(false, towardsFutureIntendedPosition), PlayerState.SHOWING_OVERLAYS, "requestToHideInPlayerAlertToast")
            } ?: run {
                Log.d(tag, "Ignoring requestToHideInPlayerAlertToast, no InPlayerAlertsToastAction found")
            }
        }
        else {
            Log.d(tag, "Ignoring requestToHideInPlayerAlertToast in state ${state.name}")
        }
    }

    /*
        LearnMore: Controls showing and hiding of the learn more toast
    */
    fun requestToShowLearnMore() {
        logRequest("requestToShowLearnMore")
        listeners.forEach { listener ->
            if (listener is LearnMoreListener) {
                // In these states the request is parked under one key, so repeated requests keep
                // one entry.
                if (PlayerState.SHOWING_INFO == state ||
                        PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT == state ||
                        PlayerState.IN_PIP == state ) {
                    addPendingTask("DaiLearnMore", PendingTask(listener, "requestToShowLearnMore"))
                }
                else {
                    // The returned task is not observed, so learn-more never changes the state.
                    listener.setLearnMore(true)
                }
            }
        }
    }

    fun requestToHideLearnMore() {
        logRequest("requestToHideLearnMore")
        // Dropping the parked entry first stops a later replay from showing it again after this
        // hide.
        removePendingTask("DaiLearnMore")
        listeners.forEach { listener ->
            if (listener is LearnMoreListener) {
                listener.setLearnMore(false)
            }
        }
    }

    fun requestToShowCastOnLoad() {
        logRequest("requestToShowCastOnLoad")
        // No state check and no task: the request goes to every matching listener in any state.
        listeners.forEach { listener ->
            if (listener is CastOnLoadListener) {
                listener.setCastOnLoad(true)
            }
        }
    }

    fun requestToHideCastOnLoad() {
        logRequest("requestToHideCastOnLoad")
        listeners.forEach { listener ->
            if (listener is CastOnLoadListener) {
                listener.setCastOnLoad(false)
            }
        }
    }

    /*
        When overlays time out, we should only hide overlays if there isn't some UI on top of the overlays
    */
    fun requestToAutoHideOverlays() {
        // A timeout is ignored when nothing is showing, or when the menu, the toast or the prompt
        // sits above the overlays.
        if (isIdle() || PlayerState.SHOWING_HD_MENU == state || PlayerState.SHOWING_IN_PLAYER_ALERTS_TOAST == state || PlayerState.SHOWING_BETTER_EXPERIENCE_PROMPT == state) {
            logRequest("Ignoring requestToAutoHideOverlays")
        }
        else {
            logRequest("requestToAutoHideOverlays")
            // Captures the state now. The completion listener compares this captured value, not
            // the state at completion time.
            val taskListener = createTaskListener(this.state)
            listeners.forEach { listener ->
                var task: Task<Boolean>? = null
                if (listener is OverlaysListener) {
                    // Called even in the locked or info states, where its result is never
                    // observed.
                    task = listener.isOverlaysVisible()
                }
                task?.let {
                    if (this.state == PlayerState.SHOWING_OVERLAYS_LOCKED || this.state == PlayerState.SHOWING_INFO) {
                        logRequest("Ignoring requestToAutoHideOverlays")
                    } else {
                        // Example: captured SHOWING_OVERLAYS and a task result of true give IDLE
                        // through requestIdleState, with the queue processed one second later.
                        // With captured IN_PIP the result is only logged.
                        it.addOnCompleteListener(taskListener)
                    }
                }
            }
        }
    }

    /*
        HD Menu: Controls showing and hiding the hd menu
    */
    fun requestToShowHdMenu() {
        logRequest("requestToShowHdMenu")
        val listener = findHdMenuListener()
        listener?.let {
            if (PlayerState.SHOWING_OVERLAYS == state) {
                // Success moves to SHOWING_HD_MENU. requestToHideHdMenu returns to
                // SHOWING_OVERLAYS.
                observeTask(it.setHdMenu(true), PlayerState.SHOWING_HD_MENU, "requestToShowHdMenu")
            } else {
                logRequest("Ignoring requestToShowHdMenu")
            }
        } ?: run {
            logRequest("Ignoring requestToShowHdMenu, no hd menu listener found")
        }
    }

    fun requestToHideHdMenu() {
        logRequest("requestToHideHdMenu")
        val listener = findHdMenuListener()
        listener?.let {
            if (PlayerState.SHOWING_HD_MENU == state) {
                observeTask(it.setHdMenu(false), PlayerState.SHOWING_OVERLAYS, "requestToHideHdMenu")
            } else {
                logRequest("Ignoring requestToHideHdMenu")
            }
        } ?: run {
            logRequest("Ignoring requestToHideHdMenu, no hd menu listener found")
        }
    }

    /*
        Listener interface observation
     */

    fun addListener(listeners: HashSet<PlayerOverlayListener>, listener: PlayerOverlayListener) {
        // Adds to whichever set is passed, not necessarily this manager's listeners. HashSet.add
        // returns false for an equal listener already present, so a duplicate only logs.
        if (listeners.add(listener)) {
            Log.d(tag, "PlayerOverlayStateAction added for ${listener::class.java.name}")
        }
        else {
            Log.d(tag, "PlayerOverlayStateAction NOT added for ${listener::class.java.name}")
        }
    }

    /*
        Utility functions
     */

    private fun observeTask(task: Task<Boolean>, successState: PlayerState, fromWhere: String) {
        // Never processes the queue; only requestToShowOverlays passes true through
        // observeTaskAndProcess.
        task.addOnCompleteListener { onTaskComplete(it, successState, fromWhere, false) }
    }

    private fun observeTaskAndProcess(task: Task<Boolean>, successState: PlayerState, fromWhere: String, processPendingTasks: Boolean) {
        task.addOnCompleteListener { onTaskComplete(it, successState, fromWhere, processPendingTasks) }
    }

    // Moves to the success state once the task has completed with a positive result
    private fun onTaskComplete(task: Task<Boolean>, successState: PlayerState, fromWhere: String, processQueue: Boolean) {
        // The state moves only when the task succeeded and its result is true. Any other
        // outcome is logged and leaves the state and the pending queue as they were.
        if (task.isSuccessful) {
            // A false result is treated like a failure. A true result aimed at IDLE goes through
            // requestIdleState, which ignores it in PiP and otherwise delays queue processing by
            // one second. Any other target changes state at once and processes the queue only when
            // processQueue is set.
            if (task.result) {
                if (PlayerState.IDLE == successState) {
                    requestIdleState(fromWhere)
                }
                else {
                    changeState(successState, fromWhere)
                    if (processQueue) {
                        processPendingTasks()
                    }
                }
                return
            }
        }
        // Logs the exception when the task failed, and otherwise its false result.
        Log.w(tag, "($fromWhere) Not updating state on task complete, task complete: ${task.isComplete} | task result: ${if (task.isSuccessful) task.result else task.exception}")
    }

    private fun createTaskListener(requestState: PlayerState): OnCompleteListener<Boolean> {
        // Only a true result with captured SHOWING_OVERLAYS changes anything. A failed or false
        // task is logged as not completed.
        return OnCompleteListener { task ->
            if (task.isSuccessful) {
                if (task.result) {
                    if (PlayerState.SHOWING_OVERLAYS == requestState) {
                        requestIdleState("requestToAutoHideOverlays")
                    }
                    else {
                        Log.d(tag, "(requestToAutoHideOverlays) Task completed. Ignoring state [$requestState]")
                    }
                    return@OnCompleteListener
                }
            }
            Log.d(tag, "(requestToAutoHideOverlays) Task not completed")
        }
    }

    private fun addPendingTask(key: String, item: PendingTask) {
        logRequest("Adding task to queue with key $key")
        // An existing key keeps its place in the order and gets the new item.
        pendingTaskQueue.put(key, item)
        logPendingTasks()
    }

    private fun removePendingTask(key: String) {
        logRequest("Remove item from pending task queue with key $key")
        // A missing key is only logged.
        if (pendingTaskQueue.containsKey(key)) {
            pendingTaskQueue.remove(key)
        }
        else {
            Log.d(tag, "Queue doesn't contain key $key")
        }
        logPendingTasks()
    }

    private fun processPendingTasks() {
        logRequest("Process pending task queue")
        if (pendingTaskQueue.isEmpty()) {
            Log.d(tag, "Pending task queue is empty")
        }
        else {
            // Takes only the oldest entry, so one call replays one request and the rest wait for a
            // later call.
            val entry = pendingTaskQueue.entries.iterator().next()
            val item = entry.value
            // Removed before replay, so a request parked again during replay goes to the end of
            // the queue under the same key.
            removePendingTask(entry.key)
            val listener = item.listener
            when {
                // For a listener implementing several interfaces, learn-more is checked first,
                // then the prompt, then overlays.
                listener is LearnMoreListener -> {
                    // Replayed with no state check and no task observation.
                    listener.setLearnMore(true)
                }
                listener is BetterExperiencePromptListener -> {
                    // An entry without options is dropped.
                    item.options?.let {
                        Log.d(tag, "Processing better experience prompt from queue")
                        requestToShowBetterExperiencePrompt(it)
                    }
                }
                listener is OverlaysListener -> {
                    val options = item.options
                    options?.let {
                        // Only a Boolean option is understood: true shows overlays, false hides
                        // them, and any other value drops the entry.
                        if (it is Boolean) {
                            if (it as Boolean) {
                                requestToShowOverlays()
                            }
                            else {
                                requestToHideOverlays()
                            }
                        }
                    }
                }
                else -> {
                    Log.w(tag, "Unable to get task for pending queue item: $item")
                }
            }

            logPendingTasks()
        }
    }

    private fun logPendingTasks() {
        Log.d(tag, "Current pending task queue: ${if (pendingTaskQueue.isEmpty()) "empty" else pendingTaskQueue}")
    }

    private fun logRequest(fromWhere: String) {
        Log.d(tag, "$fromWhere in state ${state.name}")
    }

    /*
        Utility functions to find listeners
     */

    private fun findBetterExperienceListener(): BetterExperiencePromptListener? {
        // Returns the first match in HashSet iteration order, which is unspecified when several
        // listeners implement the interface. The other find functions behave the same way.
        listeners.forEach { listener ->
            if (listener is BetterExperiencePromptListener) {
                return listener
            }
        }
        return null
    }

    private fun findInPlayerAlertsToastListener(): InPlayerAlertsToastListener? {
        // Matches only the toast sub-interface; a plain OverlaysListener is not returned.
        listeners.forEach { listener ->
            if (listener is InPlayerAlertsToastListener) {
                return listener
            }
        }
        return null
    }

    private fun findPlayerInfoListener(): PlayerInfoListener? {
        listeners.forEach { listener ->
            if (listener is PlayerInfoListener) {
                return listener
            }
        }
        return null
    }

    private fun findHdMenuListener(): HdMenuListener? {
        listeners.forEach { listener ->
            if (listener is HdMenuListener) {
                return listener
            }
        }
        return null
    }

    companion object
}
