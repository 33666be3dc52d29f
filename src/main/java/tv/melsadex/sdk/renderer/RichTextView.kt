/*
 * A text view whose richText setter renders the given string as HTML in legacy mode for display,
 * while the field keeps the raw markup string.
 */
package tv.melsadex.sdk.renderer

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/*
 * TextView custom used to display basic html text output in Native widget
 */
class RichTextView @Suppress("unused") @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(
  context, attrs, defStyleAttr
) {
  var richText: String = ""
    set(value) {
      text = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
      field = value
    }
}
