/*
 * Helpers that read an ImageRequest's settings without changing it. fetcher checks the explicitly
 * set fetcher against the data's runtime class. allowInexactSize resolves the precision rule.
 * getDrawableCompat picks a drawable, a resource id or a fallback, in that order.
 */
package tv.melsadex.coil.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import tv.melsadex.coil.fetch.Fetcher
import tv.melsadex.coil.request.ImageRequest
import tv.melsadex.coil.size.DisplaySizeResolver
import tv.melsadex.coil.size.Precision
import tv.melsadex.coil.size.ViewSizeResolver
import tv.melsadex.coil.target.ViewTarget

/**
 * The fetcher set on this request, or `null` if no fetcher has been set.
 * Throws if the set fetcher cannot handle the type of [data].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ImageRequest.fetcher(data: T): Fetcher<T>? {
    val fetcherPair = fetcher ?: return null
    val fetcher = fetcherPair.first as Fetcher<T>
    val type = fetcherPair.second

    // isAssignableFrom lets subclasses through, so a fetcher registered for CharSequence accepts a
    // String. A mismatch makes check throw an IllegalStateException.
    check(type.isAssignableFrom(data::class.java)) {
        "${fetcher::class.java.name} cannot handle data with type ${data::class.java.name}."
    }

    return fetcher
}

/**
 * @see Precision
 */
val ImageRequest.allowInexactSize: Boolean
    get() {
        val precision = precision
        return when {
            precision == Precision.EXACT -> false
            precision == Precision.INEXACT -> true
            else -> {
                val target = target
                val sizeResolver = sizeResolver
                (target is ViewTarget<*> && target.view is ImageView &&
                    sizeResolver is ViewSizeResolver<*> && sizeResolver.view === target.view) ||
                    (defined.sizeResolver == null && sizeResolver is DisplaySizeResolver)
            }
        }
    }

/**
 * Returns [drawable] if set, else the drawable for [drawableResId] (null for 0),
 * else [fallback] if drawableResId is null.
 */
fun ImageRequest.getDrawableCompat(
    drawable: Drawable?,
    @DrawableRes drawableResId: Int?,
    fallback: Drawable?
): Drawable? = drawable ?: if (drawableResId != null) {
    // A resource id of 0 gives null here rather than the fallback, so fallback is used only when
    // the id itself is null.
    if (drawableResId != 0) context.getDrawableCompat(drawableResId) else null
} else {
    fallback
}
