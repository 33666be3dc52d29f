/*
 * Shows the view while modal video mode is enabled, and fades it out over 600 ms when the mode is
 * disabled, hiding it once the fade ends.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.utils.DivaHandlers

class ModalVideoHostView : UIView{
    override fun initialize(divaEngine: DivaEngine) {
        this.visibility = View.GONE

        engine?.let { engine ->
            val handlers = DivaHandlers()
            var animation = this.animate()
            disposables += engine.modalVideoService.modalVideoModeChange.subscribe {isEnabled ->
                if (isEnabled) {
                    // Cancels a pending hide from an earlier disable, which would otherwise set
                    // the view to GONE right after it was re-enabled.
                    handlers.removeCallbacksAndMessages()
                    this.visibility = View.VISIBLE
                    this.alpha = 1f
                    animation.cancel()
                } else {
                    animation.cancel()
                    // The 600 ms fade matches the hide delay below, so visibility becomes GONE as
                    // alpha reaches 0.
                    animation = this.animate().alpha(0f).setDuration(600)
                    animation.start()
                    handlers.main.postDelayed({
                        this.visibility = View.GONE
                    }, 600)
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyles: Int = 0) : super(context, attrs, defStyles)
}
