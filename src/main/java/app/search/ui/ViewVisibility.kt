/*
 * Visibility shorthands; gone frees the view's layout space, hide keeps it.
 */
package app.search.ui

import android.view.View

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.hide() {
    visibility = View.INVISIBLE
}
