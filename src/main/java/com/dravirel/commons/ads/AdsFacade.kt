/*
 * What the feeds' ad slots ask for their ads: a medium rectangle (MPU) on phones, a leaderboard
 * banner on tablets; null when no ad SDK is ready to serve the slot.
 */
package com.dravirel.commons.ads

interface AdsFacade {
    fun getMPUAd(position: Int): AdBindData?

    fun getLeaderboardAd(position: Int): AdBindData?
}
