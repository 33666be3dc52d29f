/*
 * Clears a ViewPager2's adapter and the adapter, layout manager and view pool of its inner
 * RecyclerView.
 */
package com.torsano.ui.extensions

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.detachAdapters() {
    adapter = null

    // ViewPager2 holds its pages in a child RecyclerView.
    children.forEach {
        if (it is RecyclerView ) {
            it.adapter = null
            it.layoutManager = null
            it.recycledViewPool.clear()
        }
    }
}
