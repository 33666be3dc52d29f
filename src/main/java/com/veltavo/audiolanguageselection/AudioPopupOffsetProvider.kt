/*
 * Computes how far a popup should shift left and up from its default drop-down spot under the
 * anchor. Phone and tablet layouts get different placements, chosen by a boolean resource.
 */
package com.veltavo.audiolanguageselection

import android.view.View
import android.widget.PopupWindow
import com.veltavo.playerview.px
import com.veltavo.videoplayer.R

class AudioPopupOffsetProvider(private val anchorView: View, private val popupWindow: PopupWindow) {

    /**
     * Read once at construction, so a later configuration change is not reflected here.
     */
    private val isTablet = anchorView.context.resources.getBoolean(R.bool.isTablet)

    companion object {
        private const val PHONE_VERTICAL_OFFSET = 4
        private const val PHONE_HORIZONTAL_OFFSET = 6
        private const val TABLET_VERTICAL_OFFSET = 6
    }

    fun getOffset() = if (isTablet) getTabletOffsets() else getPhoneOffsets()

    /**
     * On phones the popup moves left by half its width, plus the whole anchor width, plus a small
     * gap, and up only slightly.
     */
    private fun getPhoneOffsets() = Offset(
        x = popupWindow.width / 2 + (anchorView.width) + PHONE_HORIZONTAL_OFFSET.px,
        y = PHONE_VERTICAL_OFFSET.px
    )

    /**
     * On tablets x centers the popup on the anchor: with width 300 and anchor 60, x is 150 - 30 =
     * 120, so both centers line up. y lifts it by its own height plus the anchor's, so it sits
     * above the button.
     */
    private fun getTabletOffsets() = Offset(
        x = (popupWindow.width / 2) - (anchorView.width / 2),
        y = popupWindow.height + anchorView.height + TABLET_VERTICAL_OFFSET.px
    )
}
