/*
 * Republishes each cast client callback as a RemotePlayerStatus value on a single Rx stream, so
 * the handler reacts through a subscription instead of overriding the callbacks itself.
 */
package com.veltavo.player.cast.receiver

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RemotePlayerStatusListener : RemoteMediaClient.Callback() {

    /**
     * A hot subject with no replay: statuses raised before listen() is subscribed are dropped.
     */
    private val publisher = PublishSubject.create<RemotePlayerStatus>()

    fun listen(): Observable<RemotePlayerStatus> {
        return publisher
    }

    override fun onAdBreakStatusUpdated() {
        publisher.onNext(RemotePlayerStatus.AdBreakStatusUpdated)
    }

    override fun onMetadataUpdated() {
        publisher.onNext(RemotePlayerStatus.MetadataUpdated)
    }

    override fun onPreloadStatusUpdated() {
        publisher.onNext(RemotePlayerStatus.PreloadStatusUpdated)
    }

    override fun onQueueStatusUpdated() {
        publisher.onNext(RemotePlayerStatus.QueueStatusUpdated)
    }

    override fun onSendingRemoteMediaRequest() {
        publisher.onNext(RemotePlayerStatus.SendingRemoteMediaRequest)
    }

    /**
     * The only status the handler turns into playback events.
     */
    override fun onStatusUpdated() {
        publisher.onNext(RemotePlayerStatus.StatusUpdated)
    }
}
