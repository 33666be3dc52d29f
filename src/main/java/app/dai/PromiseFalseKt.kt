/*
 * Extension on OverlaysListener that returns an already completed Task with the result false,
 * ignoring keep.
 */
package app.dai

import com.bt.tve.otg.player.views.PlayerOverlayManager.OverlaysListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

fun OverlaysListener.resolveFalse(keep: Boolean): Task<Boolean> = Tasks.forResult(false)
