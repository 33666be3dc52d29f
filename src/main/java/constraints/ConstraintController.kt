package constraints

import androidx.work.impl.constraints.ConstraintListener as TrackerListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * Abstract class to handle singular constraints.
 *
 */
abstract class ConstraintController<T> internal constructor(internal val tracker: ConstraintTracker<T>) :
    TrackerListener<T> {
    private val matchingWorkSpecs: MutableList<WorkSpec> = ArrayList<WorkSpec>()
    private val matchingIds: MutableList<String> = ArrayList()
    internal var value: T? = null
    private var listener: ConstraintListener? = null

    override fun onConstraintChanged(value: T) {
        this.value = value
        notifyListener(listener, value)
    }

    /**
     * False until the tracker has delivered a value, even for matching ids, whereas notifyListener
     * treats that same null as not met.
     */
    internal fun isWorkSpecConstrained(workSpecId: String) = value?.let {
        isConstrained(it) && workSpecId in matchingIds
    } ?: false

    /**
     * Replaces the workSpecs monitored by this controller.
     */
    internal fun replace(workSpecs: Iterable<WorkSpec>) {
        // Both lists are rebuilt together so that matchingIds always mirrors matchingWorkSpecs.
        matchingWorkSpecs.clear()
        matchingIds.clear()
        // Update the workSpecs to be tracked.
        workSpecs.forEach {
            if (hasConstraint(it)) matchingWorkSpecs.add(it)
        }
        // isWorkSpecConstrained looks ids up here, so this must follow the filtering above.
        matchingWorkSpecs.forEach {
            matchingIds.add(it.id)
        }

        // Start or stop tracking.
        if (matchingWorkSpecs.isEmpty()) tracker.removeListener(this) else tracker.addListener(this)

        // Notify
        notifyListener(listener, value)
    }

    /**
     * Resets the controller, so that it is no longer listening to any WorkSpecs.
     */
    internal fun reset() {
        // Unregisters only when something was tracked, matching replace, which registers only for
        // a non-empty set.
        if (!matchingWorkSpecs.isEmpty()) {
            matchingWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    /**
     * Sets the listener for notification of WorkSpec constraints.
     */
    internal fun setListener(listener: ConstraintListener?) {
        // Identity check: setting the same listener again sends no duplicate notification.
        if (this.listener !== listener) {
            this.listener = listener

            // Send the current state to the new listener right away.
            notifyListener(listener, value)
        }
    }

    /**
     * Notifies the listener of constraints being met or broken.
     */
    internal fun notifyListener(listener: ConstraintListener?, value: T?) {
        // With no matching workSpecs nothing is sent, so an empty replace reports neither met nor
        // not met.
        if (matchingWorkSpecs.isEmpty() || listener == null) return
        // A missing value counts as not met, so work waits for the tracker's first reading.
        if (value == null || isConstrained(value)) {
            listener.onConstraintsNotMet(matchingWorkSpecs)
        } else {
            listener.onConstraintsMet(matchingWorkSpecs)
        }
    }

    /**
     * Gets whether the WorkSpec currently has any constraint related to this controller.
     */
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * Gets if the given value constrains work
     */
    abstract fun isConstrained(value: T): Boolean

    internal interface ConstraintListener {
        /**
         * Called when WorkSpecs have all their required constraints met.
         */
        fun onConstraintsMet(workSpecs: List<WorkSpec?>?)

        /**
         * Called when WorkSpecs have some unmet constraints.
         */
        fun onConstraintsNotMet(workSpecs: List<WorkSpec?>?)
    }
}
