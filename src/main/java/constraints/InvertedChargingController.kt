package constraints

import trackers.PowerTracker
import model.WorkSpec

/**
 * Controller for the charging constraint; work is constrained while the tracked value is false.
 */
internal class InvertedChargingController(tracker: PowerTracker) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiresCharging()

    /**
     * Inverted: false from the power tracker blocks work, and true lets it run.
     */
    override fun isConstrained(value: Boolean) = !value
}
