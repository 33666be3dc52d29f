/*
 * Owns a popup listing audio languages, anchored to the audio settings button found inside the
 * given view. Callers pass items and a click callback through to the adapter. showPopup then
 * places the window using computed offsets and scrolls to the selected row. Dismissals while the
 * popup is shown are reported on a subject, while dismissPopup closes it silently.
 */
package com.veltavo.audiolanguageselection

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.utils.SimpleRecyclerViewScrollListener
import com.veltavo.videoplayer.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AudioLangSelectionPopupHandler(private val view: View, private val popupWindowFactory: PopupWindowFactory = PopupWindowFactory()) {
    private val audioListScrollListener = SimpleRecyclerViewScrollListener()
    private val audioLangAdapter: AudioLangSelectionAdapter = AudioLangSelectionAdapter()
    private val popupDismissedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Inflated without a parent, so it takes no layout params from a container; the popup window
     * supplies its width and height instead.
     */
    private val popUpView = LayoutInflater.from(view.context).inflate(R.layout.audio_lang_selection, null)
    /**
     * Created on first use by showPopup or dismissPopup; outside touches close it, and being
     * focusable lets it receive key events such as back.
     */
    private val popupWindow: PopupWindow by lazy {
        popupWindowFactory.create(popUpView).apply {
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    private val audioSettingsButton: View by lazy {
        view.findViewById<View>(R.id.audio_settings)
    }

    /**
     * Lazy because it needs both the anchor button and the window, which are themselves resolved
     * lazily.
     */
    private val audioPopupOffsetProvider: AudioPopupOffsetProvider by lazy { AudioPopupOffsetProvider(audioSettingsButton, popupWindow) }

    /**
     * Built eagerly during construction, so the adapter, divider and scroll listener are attached
     * before any items arrive.
     */
    private val audioLangRecyclerView: RecyclerView =
        popUpView.findViewById<RecyclerView>(R.id.audiolangRecyclerView).apply {
            layoutManager = SmoothScrollLayoutManager(view.context)
            audioLangAdapter.let(::setAdapter)
            addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL).apply {
                // If the divider drawable cannot be loaded, the decoration keeps its default
                // divider.
                ContextCompat.getDrawable(view.context, R.drawable.audio_popup_list_divider)?.let { setDrawable(it) }
                })
            addOnScrollListener(audioListScrollListener)
        }

    class Factory {
        fun build(view: View) = AudioLangSelectionPopupHandler(view)
    }

    /**
     * Scrolls the recycler view to the last item first, then, once laid out, to the selected item.
     */
    private fun scrollUpToSelectedItem(shouldSmoothScroll: Boolean) {
        audioLangRecyclerView.scrollToPosition(audioLangAdapter.itemCount - 1)
        audioLangRecyclerView.post {
            val itemPosition = audioLangAdapter.selectedPosition()
            if (shouldSmoothScroll) audioLangRecyclerView.smoothScrollToPosition(itemPosition) else audioLangRecyclerView.scrollToPosition(itemPosition)
        }
    }
    fun dismissPopup() {
        popupWindow.apply {
            // Clear the listener so that dismissing here emits no dismiss event
            setOnDismissListener(null)
            // Guarding on isShowing means a call while closed only clears the listener.
            if (isShowing) dismiss()
        }
    }
    /**
     * Emits only for dismissals that happen while the listener set in showPopup is attached, such
     * as an outside tap.
     */
    fun observePopupDismissed(): Observable<Unit> = popupDismissedSubject
    /**
     * Forwards the scroll state stream of the listener attached to the list.
     */
    fun observeScrollChanges(): Observable<SimpleRecyclerViewScrollListener.ScrollState> = audioListScrollListener.observeScrollState()

    fun setAudioItemClickCallback(callback: (AudioLangItem) -> Unit) {
        audioLangAdapter.audioItemClickCallback = callback
    }

    fun setItems(audioItems: List<AudioLangItem>) {
        audioLangAdapter.setItems(audioItems)
    }

    /**
     * Items should be set first, since the scroll target comes from the adapter's currently
     * selected position.
     */
    fun showPopup(shouldSmoothScroll: Boolean) {
        val popupOffset = audioPopupOffsetProvider.getOffset()
        popupWindow.apply {
            // Reattached on every show because dismissPopup clears it.
            setOnDismissListener { popupDismissedSubject.onNext(Unit) }
            showAsDropDown(
                audioSettingsButton,
                -popupOffset.x,
                -popupOffset.y,
                Gravity.BOTTOM
            )
        }
        scrollUpToSelectedItem(shouldSmoothScroll)
    }

    class PopupWindowFactory {
        /**
         * Resource dimensions are floats, and toInt truncates any fraction.
         */
        private fun dimensionInPx(@DimenRes dimenId: Int, context: Context) = context.resources.getDimension(dimenId).toInt()
        fun create(popUpView: View) = PopupWindow(
            popUpView,
            dimensionInPx(R.dimen.audio_selection_popup_width, popUpView.context),
            dimensionInPx(R.dimen.audio_selection_popup_height, popUpView.context)
        )
    }
}
