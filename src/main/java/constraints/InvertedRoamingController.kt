package constraints

import trackers.ConstraintTracker
import model.WorkSpec

/**
 * Controller for the not-roaming constraint; work is constrained while the tracked value is false.
 */
internal class InvertedRoamingController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiresNotRoaming()

    /**
     * Inverted: a false tracked value blocks work, a true one lets it run.
     */
    override fun isConstrained(value: Boolean) = !value
}
