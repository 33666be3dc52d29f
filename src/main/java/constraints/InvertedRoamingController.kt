package constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

/**
 * Controller for the not-roaming constraint; work is constrained while the tracked value is false.
 */
internal class InvertedRoamingController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

    /**
     * Inverted: a false tracked value blocks work, a true one lets it run.
     */
    override fun isConstrained(value: Boolean) = !value
}
