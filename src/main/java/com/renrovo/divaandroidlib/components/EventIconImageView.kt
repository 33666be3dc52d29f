/*
 * Shows an icon for an event type and size, with its URL taken from settings. receiveSettings must
 * supply a SettingsService before load, or load throws. load stores the event type and weight,
 * then calls applyIcon. applyIcon cancels any pending request and clears the image. It then looks
 * up the settings parameter for the pair and, if one is found, resolves its value through the
 * StringResolverService and passes it to Http.initImageViewFromUrl.
 */
package com.renrovo.divaandroidlib.components

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.Views
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call

class EventIconImageView @JvmOverloads constructor(
        context: Context
        , attrs: AttributeSet? = null
        , defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    enum class IconWeight {
        big,
        mini
    }

    private var settingsService: SettingsService? = null

    private var weight: IconWeight = IconWeight.big
    private var eventType = ""

    private var call: Call? = null

    private fun applyIcon(stringResolverService: StringResolverService?) {
        // With no setting data loaded there is nothing to look up, so the call returns before
        // cancelling anything and the current image stays.
        settingsService?.settingData ?: return

        call?.let {
            it.cancel()
            call = null
        }

        setImageBitmap(null)

        try {
            // The key joins type and weight: eventType "goal" with IconWeight.mini gives
            // "goal_mini".
            val param = settingsService?.settingData?.settingsCustomPbPModel?.getParam("${eventType}_$weight")
            if (param == null) {
                Logger.debug("missing icon for ${eventType}_${weight}")
                Views.hide(this)
                return
            }
            call = Http.initImageViewFromUrl(this, stringResolverService?.resolve(param.value))
        } catch (e:Exception) {
            Views?.hide(this)
        }
    }

    fun dispose() {
        setImageBitmap(null)
        // After this, load throws until receiveSettings is called again.
        settingsService = null
    }

    fun load(eventType: String, weight: IconWeight, stringResolverService: StringResolverService?) {
        if(settingsService == null )
            throw Exception("Must call receiveSettings() before call load()")
        this.weight = weight
        this.eventType = eventType
        applyIcon(stringResolverService)
    }

    fun receiveSettings(settingsService: SettingsService?) {
        this.settingsService = settingsService
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        Views.hide(this, true)
        super.setImageBitmap(bitmap)
        Views.Animation.show(this)
    }

}
