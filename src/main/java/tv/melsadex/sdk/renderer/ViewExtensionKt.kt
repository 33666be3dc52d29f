/*
 * Null-tolerant bind helpers hand each ad component the view that should show it and do nothing
 * when the component is absent; the file also has visibility shortcuts. Kotlin picks among these
 * overloads by the receiver's static type. So a RichTextView looked up as a TextView goes through
 * attach, not richAttach.
 */
package tv.melsadex.sdk.renderer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.components.ImageComponent
import tv.melsadex.sdk.core.components.TextComponent
import tv.melsadex.sdk.core.components.player.PlayerComponent

internal fun TextView.bind(assetComponent: TextComponent?) { assetComponent?.attach(this) }

internal fun View.setGone() {
  visibility = View.GONE
}
internal fun View.setVisible() {
  visibility = View.VISIBLE
}
internal fun RichTextView.bind(assetComponent: TextComponent?) { assetComponent?.richAttach(this) }
internal fun ImageView.bind(imageComponent: ImageComponent?) { imageComponent?.attach(this) }
internal fun View.bind(asset: AssetComponent?) { asset?.attach(this) }
internal fun MediaView.bind(imageComponent: ImageComponent?) { imageComponent?.attach(this) }
internal fun MediaView.bind(videoPlayer: PlayerComponent?) { videoPlayer?.attachToMediaView(this) }
