/*
 * A single-method contract, implemented by DrmSessionManagerFactory, for supplying session
 * managers on demand.
 */
package com.veltavo.drm

import com.google.android.exoplayer2.drm.DrmSessionManager

interface PlayerDrmSessionManager {

    /**
     * Returns a new [DrmSessionManager]
     * @return returns [DrmSessionManager] instance when Drm Type is available else returns null
     */
    fun newDrmSessionManager(): DrmSessionManager?
}
