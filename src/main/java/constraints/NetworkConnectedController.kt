/*
 * Blocks work that needs a connected network until the tracked network state is connected; from
 * API 26 the network must also be validated before the constraint counts as met.
 */
package constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * A specialized Controller to handle network connectivity.
 */
internal class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected but unvalidated state is constrained on API 26 and above, but not
        // below 26, where only isConnected is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            // Requires a connected and validated network.
            return !value.isConnected || !value.isValidated
        }
        return !value.isConnected
    }
}
