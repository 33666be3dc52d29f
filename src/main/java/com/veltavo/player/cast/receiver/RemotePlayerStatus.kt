/*
 * One object for each cast client callback kind; the handler acts only on StatusUpdated and
 * ignores the others.
 */
package com.veltavo.player.cast.receiver

sealed class RemotePlayerStatus {
    object PreloadStatusUpdated : RemotePlayerStatus()
    object SendingRemoteMediaRequest : RemotePlayerStatus()
    object MetadataUpdated : RemotePlayerStatus()
    object QueueStatusUpdated : RemotePlayerStatus()
    object AdBreakStatusUpdated : RemotePlayerStatus()
    object StatusUpdated : RemotePlayerStatus()
}
