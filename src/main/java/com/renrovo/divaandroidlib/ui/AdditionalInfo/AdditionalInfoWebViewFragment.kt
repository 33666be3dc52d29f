/*
 * Builds the page for one menu position around a CustomWebView and, on smartphones, shows a
 * separator tinted from the "overlayFg" custom color. When the base class reports the page
 * visible, it looks up the menu item at this position. Custom overlay items inflate the web view
 * and hand this fragment and the orientation to customOverlayService. Data overlay items start
 * polling a track name parsed from the item's navigation link. Becoming invisible only stops
 * polling.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.PushEngine.HARItemUtils
import com.renrovo.divaandroidlib.ui.CustomWebView

class AdditionalInfoWebViewFragment : AdditionalInfoWebViewFragmentBase() {
    var customWebView: CustomWebView? = null
    var separator: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.diva_additional_info_webview_content, container, false)
        customWebView = v?.findViewById(R.id.customWebView)
        separator = v?.findViewById(R.id.separator)
        // Without an engine the web view is not initialized and the separator keeps whatever the
        // layout gives it.
        engine?.let {
            customWebView?.initializeComponents(it)

            //set the separator color
            if (Commons.Android.isSmartPhone(activity)) {
                // With a missing color, or red, the separator is not shown by this code.
                getColorFromCustomColors("overlayFg")?.let {
                    separator?.setBackgroundColor(Color.parseColor(it))
                    separator?.alpha = 0.25f
                    separator?.visibility = View.VISIBLE
                }
            }
        }

        return v
    }

    override fun becomesInvisible() {
        customWebView?.dataOverlayStopPolling()
    }

    override fun becomesVisible() {
        // A call made before the view exists does nothing here; the base class calls this again
        // from onViewCreated.
        view ?: return
        // Polling is stopped first, so a repeated call does not stack a second poll on a running
        // one.
        customWebView?.dataOverlayStopPolling()
        engine?.let {
            // A position outside the menu list gives null, and the page then does nothing.
            val item = it.menuService?.items?.getOrNull(position)
            if (item != null) {
                if (item.type == MenuItemType.CUSTOM_OVERLAY) {
                    customWebView?.inflateIfNeeded()
                    engine?.customOverlayService?.webviewFragmentBecomesVisible(position, this, resources.configuration.orientation)
                } else if (item.type == MenuItemType.DATA_OVERLAY) {
                    val trackName = HARItemUtils.parseTrackName(item.navigationLink)
                    // If no track name can be parsed from the link, polling stays stopped.
                    if (trackName != null)
                        customWebView?.dataOverlayStartPolling(trackName)
                }
            }
        }
    }


    private fun getColorFromCustomColors(key: String): String? {
        // Any null along this chain, including a missing engine, makes the result null.
        val colorHex = engine?.settingsService?.settingData?.customColor?.getColorString(key, engine?.stringResolverService)
        return if (colorHex == "#FFFF0000") {
            //red is treated as a missing color
            null
        } else {
            colorHex
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine, position: Int): AdditionalInfoWebViewFragment {
            val f = AdditionalInfoWebViewFragment()
            // Both fields must be set before the fragment resumes, because onResume compares
            // position with the menu's selected index.
            f.position = position
            f.engine = engine
            return f
        }
    }

}
