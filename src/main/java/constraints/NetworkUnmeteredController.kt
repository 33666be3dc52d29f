package constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * A specialized Controller to handle networks that are unmetered.
 *
 */
internal class NetworkUnmeteredController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    /**
     * Before R, TEMPORARILY_UNMETERED work is not matched at all, so this controller never holds
     * it back.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType

        // Temporarily unmetered networks are only considered from Android R on.
        return (type == NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    /**
     * Being disconnected counts as constrained even though no network is metered.
     */
    override fun isConstrained(value: NetworkState): Boolean =
        !value.isConnected || value.isMetered
}
