/*
 * Lazily builds one Coil ImageLoader from the first context it is given, then returns that same
 * instance on every later call.
 */
package tv.melsadex.sdk.utils

import android.content.Context
import coil.ImageLoader

internal object CoilLoader {
  var imageLoader: ImageLoader? = null

  fun imageLoader(context: Context): ImageLoader =
    imageLoader ?: ImageLoader.Builder(context).build().also { imageLoader = it }
}
