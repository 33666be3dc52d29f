package constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * Controller for the battery-not-low constraint; work is constrained while the tracked value is false.
 */
internal class InvertedBatteryController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiresBatteryNotLow()

    /**
     * Inverted: a false tracked value blocks work, a true one lets it run.
     */
    override fun isConstrained(value: Boolean) = !value
}
