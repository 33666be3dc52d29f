/*
 * Contract for an ordered queue of MediaItem objects addressed by index: items are added or
 * removed, and playback jumps to an index, to a given item, or to the neighbour of the current
 * position. Insert positions are either an exact index or the AT_END sentinel, which both add
 * methods use by default.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.videoplayer.common.contentmodel.MediaItem

interface Playlist {

    /**
     * Plays a specific MediaItem in the current playlist.
     *
     * @param pos the index into the list of MediaItem objects.
     */
    fun playItem(pos: Int)

    /**
     * Plays a specific MediaItem in the current playlist.
     *
     * @param videoItem identifies the MediaItem.
     */
    fun playItem(videoItem: MediaItem)

    /**
     * Plays the next MediaItem in the playlist.
     */
    fun playNext()

    /**
     * Plays the previous MediaItem in the playlist.
     */
    fun playPrevious()

    /**
     * Retrieve the number of MediaItems in the current playlist.
     *
     * @return The number of MediaItems.
     */
    val playlistSize: Int
    /**
     * Retrieve the current playlist position.
     *
     * @return The current position.
     */
    val playlistPosition: Int
    /**
     * Add a list of MediaItems to the current playlist at a specific playlist location.
     *
     * @param videoItems The videos to add.
     * @param pos Pass an exact position or AT_END.
     */
    fun addAllItems(videoItems: List<MediaItem>, pos: Int = AT_END)

    /**
     * Add a single MediaItem at a specific playlist location.
     *
     * @param videoItem The video to add.
     * @param pos Pass an exact position or AT_END.
     */
    fun addItem(videoItem: MediaItem, pos: Int = AT_END)

    /**
     * Remove all MediaItems from the current playlist.
     */
    fun removeAllItems()

    /**
     * Remove a specific MediaItem from the current playlist.
     *
     * @param videoItem a specific MediaItem to be removed.
     */
    fun removeItem(videoItem: MediaItem)

    /**
     * AT_END is -1, which lies outside any valid index, so implementations can tell it apart from
     * an exact position; a call such as addItem(item) with no position passes -1 and means append.
     */
    companion object {
        /**
         * Constant to add MediaItem to the playlist at the end.
         */
        const val AT_END = -1
    }
}
