/*
 * A frame layout that acts as the slot where a native ad's main image or video is attached, and it
 * carries a writable mediaScale choice for that media.
 */
package tv.melsadex.sdk.renderer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(
  context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr) {
  // writable params
  var mediaScale: MediaScale? = null

  @Deprecated("Use mediaScale: MediaScale? instead", replaceWith = ReplaceWith("mediaScale"))
  var adScale: AdScale? = null

  companion object {
    internal const val TAG = "MediaView"
  }

}
