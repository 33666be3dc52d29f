/*
 * Binds a text asset to a view, either as plain text on a TextView or through RichTextView's
 * rich-text rendering. Both routes first set up the shared click handling.
 */
package tv.melsadex.sdk.core.components

import android.widget.TextView
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.model.TextAsset
import tv.melsadex.sdk.renderer.RichTextView

class TextComponent(
    private val textAsset: TextAsset,
    adCore: AdCoreInput
) : AssetComponent(textAsset, adCore) {

    fun getVisibilityCountDownSeconds(): Long? = textAsset.visibilityCountDownSeconds

    val visibilityCountDownMillis: Long? = textAsset.visibilityCountDownSeconds?.times(1000L)

    val text = textAsset.text

    internal fun attach(textView: TextView) {
        super.attach(textView)
        textView.text = textAsset.text
    }

    internal fun richAttach(textView: RichTextView) {
        super.attach(textView)
        textView.richText = textAsset.text
    }
}
