/*
 * Shows a warning made of an optional image and a text message, driven by the engine's
 * warningVisibleEvent. Each event either hides the view or shows it through showScheduleHide,
 * which hides it again after a delay.
 */
package com.renrovo.divaandroidlib.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.WarningModel
import com.renrovo.divaandroidlib.ui.UIView
import com.renrovo.divaandroidlib.utils.DivaHandlers

class WarningView @JvmOverloads constructor(
        context: Context
        , attrs: AttributeSet? = null
        , defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_warning, this)
        visibility = View.GONE
    }

    override fun initialize(divaEngine: DivaEngine) {

        // A null model, or a null or empty message, hides the view. Any other model is shown and
        // then hidden after the default 2000 delay.
        disposables = disposables + divaEngine.uiService.warningVisibleEvent.subscribe(this, { model: WarningModel? ->
            model ?: hide()
            model ?: return@subscribe
            if(model.message.isNullOrEmpty())
                hide()
            else
                showScheduleHide(model.imgRes, model.message)
        })
    }

    override fun dispose() {
        visibility = View.GONE
        super.dispose()
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show(imgRes: Int?, message: String) {

        if(imgRes != null) {
            (findViewById<CachedImageView>(R.id.diva_warning_image)).apply {
                setBackgroundResource(imgRes)
                visibility = View.VISIBLE
            }
        } else {
            (findViewById<CachedImageView>(R.id.diva_warning_image))?.apply {
                background = null
                visibility = View.GONE
            }
        }

        (findViewById<FontTextView>(R.id.diva_warning_text)).apply { text = message }

        visibility = View.VISIBLE
    }

    private var hideToken = 0

    /**
     * Only the most recent hide timer takes effect, so an older timer cannot hide a newer warning
     * before its own delay ends.
     */
    fun showScheduleHide(imgRes: Int?, message: String, delay: Long = 2000L) {
        show(imgRes, message)
        // For example, a warning shown at time 0 takes token 1 and one shown at 1000 takes token
        // 2. At 2000 the first timer compares 1 with 2 and does nothing. The second timer hides
        // the view at 3000.
        val token = ++hideToken
        DivaHandlers.main.postDelayed({
            if (token == hideToken) hide()
        }, delay)
    }

}
