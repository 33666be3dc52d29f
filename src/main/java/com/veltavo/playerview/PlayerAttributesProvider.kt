/*
 * Process-wide holder of one DiscoveryPlayerAttributes; the first initialize builds it, and later
 * calls return it unchanged until reset.
 */
package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet

object PlayerAttributesProvider {

    private var playerAttributes: DiscoveryPlayerAttributes? = null

    /**
     * Throws if called before initialize or after reset.
     */
    fun getInstance(): DiscoveryPlayerAttributes = playerAttributes!!

    @Synchronized
    fun initialize(context: Context, attrs: AttributeSet?): DiscoveryPlayerAttributes {
        if (playerAttributes == null) {
            playerAttributes = DiscoveryPlayerAttributes(context, attrs)
        }

        return playerAttributes!!
    }

    fun reset() {
        playerAttributes = null
    }
}
