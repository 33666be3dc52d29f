/*
 * Draws one dot per multicam page inside indicatorsWrapper, paints the dot for the selected page
 * white, and lets a tap on a dot switch the selected page. inflateLayout has to run before dispose
 * or initialize, because both use the lateinit indicatorsWrapper, which would otherwise throw.
 * initialize reads the page count and the selected index from UIService once. A tap reports the
 * move to the analytics service and then writes the new index back to
 * uiService.multicamPagerSelected.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils
import com.renrovo.divaandroidlib.services.UIService

internal class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {

    private lateinit var uiService: UIService
    private lateinit var indicatorsWrapper: LinearLayout

    override fun dispose() {
        // Clears each dot's listener so the tap lambdas, which hold the engine services, are
        // dropped; with no children the range is empty.
        for (i in 0..indicatorsWrapper.childCount - 1) {
            indicatorsWrapper.getChildAt(i).setOnClickListener(null)
        }
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_page_indicator_view, this)
        indicatorsWrapper = findViewById(R.id.indicators_wrapper)
    }

    override fun initialize(divaEngine: DivaEngine) {
        uiService = divaEngine.uiService
        val analyticService = divaEngine.analyticService
        val settingsService = divaEngine.settingsService
        val videoDataService = divaEngine.videoDataService
        val multicamService = divaEngine.multicamService
        val pbpCurrent = (divaEngine.multicamService.multicamPbpCurrent)
        val currentPosition = uiService.multicamPagerSelected
        // This is the last index, not a count: a total of 3 gives 2, so the loop makes dots 0, 1
        // and 2; a total of 0 gives -1 and no dots.
        val pages: Int = uiService.multicamPagerTotal - 1

        // Clears dots from an earlier initialize so that calling it again does not add a second
        // row.
        indicatorsWrapper.removeAllViews()

        for (i in 0 .. pages) {
            val dot = View(context)

            val drawable = ContextCompat.getDrawable(context, R.drawable.diva_page_indicator)
            // mutate gives each dot its own drawable state, so coloring one dot does not recolor
            // the others; a missing or non-layer-list resource throws here.
            val layerDrawable: LayerDrawable = drawable?.mutate() as LayerDrawable

            indicatorsWrapper.addView(dot, LinearLayout.LayoutParams(
                    layerDrawable.intrinsicWidth,
                    layerDrawable.intrinsicHeight
            ))

            // Only the dot matching the index read at initialize is painted white; the others keep
            // the resource's own color.
            if (i == currentPosition) {
                Commons.Colors.setDrawableColor(
                        layerDrawable.findDrawableByLayerId(R.id.shape),
                        ContextCompat.getColor(context, android.R.color.white)
                )
            }

            dot.background = layerDrawable

            dot.setOnClickListener {
                // Indexes videoDatas by the dot's position, so that list must have at least as
                // many entries as there are pages.
                val currentVideoDataModel = (multicamService.videoDatas[i] as VideoDataModel)
                // Tracking runs only if a play-by-play was current at initialize; the 360 flag
                // needs both the service toggle and the item matching the priority list, which is
                // empty when settings lack one.
                pbpCurrent?.let { analyticService.trackMulticamDotsNavigation(it.type,
                        multicamService.is360Enabled() && PlayByPlayPbpComUtils.isMulticam360(it,
                                settingsService.settingData?.video?.videoPlatformsPriority ?: listOf()),
                        currentVideoDataModel.videoId ?: "") }
                // The selection is updated even when tracking was skipped.
                uiService.multicamPagerSelected = i
            }
        }
    }
}
