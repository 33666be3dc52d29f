/*
 * Starts image requests. Each load call wraps a Uri in a new ImageRequestHandler bound to this
 * loader, and the handler later reads the loader's context.
 */
package tv.melsadex.sdk.utils.imageManager

import android.content.Context
import android.net.Uri

internal class ImageLoader private constructor(builder: Builder) {

    lateinit var context: Context
        private set
    val listener: Listener? = null

    init {
        throw NullPointerException()
    }

    interface Listener

    class Builder

    fun load(path: String): ImageRequestHandler {
        return load(Uri.parse(path))
    }

    fun load(uri: Uri): ImageRequestHandler {
        return ImageRequestHandler(this, uri)
    }
}
