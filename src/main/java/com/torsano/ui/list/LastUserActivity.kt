/*
 * Remembers the last FILTER_SIZE ids in a synchronized list so contains can test whether an id was
 * seen recently.
 */
package com.torsano.ui.list

import java.util.LinkedList

internal object LastUserActivity {
    private val recentUserIds = LinkedList<Long>()

    const val FILTER_SIZE = 20

    @Synchronized
    fun remember(id: Long) {
        recentUserIds.add(id)
        if (recentUserIds.size > FILTER_SIZE) {
            // Repeated ids take separate slots, and the 21st add drops the oldest entry.
            recentUserIds.removeAt(0)
        }
    }

    @Synchronized
    operator fun contains(id: Long): Boolean {
        return recentUserIds.contains(id)
    }
}
