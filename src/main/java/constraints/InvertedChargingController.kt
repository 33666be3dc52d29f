package constraints

import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.model.WorkSpec

/**
 * Controller for the charging constraint; work is constrained while the tracked value is false.
 */
internal class InvertedChargingController(tracker: BatteryChargingTracker) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiresCharging()

    /**
     * Inverted: false from the power tracker blocks work, and true lets it run.
     */
    override fun isConstrained(value: Boolean) = !value
}
