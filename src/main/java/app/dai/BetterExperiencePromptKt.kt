package app.dai

import com.bt.tve.otg.player.views.PlayerOverlayManager.BetterExperiencePromptListener
import com.google.android.gms.tasks.Task

// Passes null as the second argument when bit 2 of mask is set
fun BetterExperiencePromptListener.onBetterExperiencePromptAction(
    always: Boolean,
    allowPrompt: Any?,
    mask: Int,
    superCall: Any?
): Task<*> {
    if (superCall != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBetterExperiencePromptAction")
    }
    // Bit 2 of the mask means allowPrompt was left at its default, so null is passed in its place.
    return showWithOptions(always, if ((mask and 2) != 0) null else allowPrompt)
}
