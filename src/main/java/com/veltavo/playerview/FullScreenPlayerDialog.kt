/*
 * Hosts the player in a full-screen dialog by moving every child of the player's parent into the
 * dialog's own frame. A placeholder sized like the parent stays behind so the surrounding layout
 * keeps its space. show must receive the player view, since the parameterless show throws. Dismiss
 * reverses the move.
 */
package com.veltavo.playerview

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.children
import com.veltavo.common.activity

class FullScreenPlayerDialog(context: Context, private val handler: Handler) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val rootView = FrameLayout(context)
    private val placeHolderView = View(context)
    private lateinit var originalContainer: ViewGroup
    // Layout params of the moved children, keyed by the child's hash code
    private val originalChildrenLayoutParams: MutableMap<Int, ViewGroup.LayoutParams> =
        mutableMapOf()
    // Invoked before the dialog handles a back press
    internal var backPressedCallback: () -> Unit = {}

    init {
        setContentView(rootView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun replacePlayerViewWithPlaceHolderView() {
        originalContainer.children.toList().forEach {
            // The saved params are looked up by the same hash code when the children move back,
            // and the map is cleared after that.
            originalChildrenLayoutParams[it.hashCode()] = it.layoutParams
            originalContainer.removeView(it)
            rootView.addView(it, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        // The placeholder takes the parent's current pixel size, keeping that space filled while
        // the children are away.
        originalContainer.addView(
            placeHolderView,
            ViewGroup.LayoutParams(originalContainer.width, originalContainer.height)
        )
    }

    private fun restorePlayerView() {
        originalContainer.removeView(placeHolderView)
        rootView.children.toList().forEach {
            rootView.removeView(it)
            originalContainer.addView(it, originalChildrenLayoutParams[it.hashCode()])
        }
        originalChildrenLayoutParams.clear()
    }

    override fun dismiss() {
        if (!isShowing) {
            return
        }
        restorePlayerView()
        // When the owner activity is finishing, the children are still moved back, but the dialog
        // itself is not dismissed.
        if (ownerActivity?.isFinishing == true) {
            return
        }
        super.dismiss()
    }

    override fun onBackPressed() {
        backPressedCallback()
        super.onBackPressed()
    }

    override fun show() {
        throw UnsupportedOperationException("Call show(playerView) instead")
    }

    fun show(playerView: DiscoveryMediaPlayerView) {
        if (context.activity()?.isFinishing == true) {
            return
        }
        super.show()
        // The parent is read after showing; the player must already be attached to a ViewGroup, or
        // the cast throws.
        originalContainer = playerView.parent as ViewGroup
        replacePlayerViewWithPlaceHolderView()

        // Posted rather than called directly, so the refresh runs on a later turn of the handler's
        // queue, after the move.
        handler.post {
            playerView.refreshLayout()
        }
    }
}
