/*
 * The place of a screen's banner ad, or a feed's ad slot (common_ad_container_view): hidden until its ad has loaded, then shows the ad's view
 * in its container under the advertisement label; a slot without an ad, or whose ad failed to
 * load, stays hidden.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dravirel.commons.ads.AdBindData
import com.dravirel.legacyuicomponents.databinding.CommonAdContainerViewBinding

class AdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CommonAdContainerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The position of the ad this slot shows or waits for. */
    var boundPosition: Int = NO_POSITION
        private set

    init {
        visibility = GONE
    }

    fun bindData(bindData: AdBindData?, position: Int) {
        if (position == boundPosition) return
        boundPosition = position
        binding.container.removeAllViews()
        visibility = GONE
        bindData?.load(context, object : AdBindData.Listener {
            override fun onAdLoaded(adView: View) {
                if (boundPosition != position) return
                (adView.parent as? ViewGroup)?.removeView(adView)
                binding.container.addView(adView)
                visibility = VISIBLE
            }

            override fun onAdFailed(reason: String) {
                if (boundPosition == position) visibility = GONE
            }
        })
    }

    private companion object {
        const val NO_POSITION = -1
    }
}
