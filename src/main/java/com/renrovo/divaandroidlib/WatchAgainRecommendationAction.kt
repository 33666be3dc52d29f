/*
 * Listens for player state changes. On a change into PLAYING, it posts to the main handler to
 * unsubscribe itself using the given subscriber key, send a Conviva watch-again track and restart
 * the Akamai trace.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Tuple

internal class WatchAgainRecommendationAction(
    private val engine: DivaEngine,
    private val subscriber: Any
) : Function1<Tuple.Tuple2<State, State>, Unit> {

    override fun invoke(it: Tuple.Tuple2<State, State>) {

        val first = it.first
        val second = it.second
        if (first != second && second == State.PLAYING) {
            DivaHandlers.main.post {
                // Without video data the listener stays subscribed and will fire on the next
                // change into PLAYING.
                engine.videoDataService.videoData?.let { videoData ->
                    engine.mediaPlayerService.stateChanged.unsubscribe(subscriber)
                    engine.convivaAnalyticsService.watchAgainTrack(videoData)
                    engine.akamaiMediaAnalyticsService.startTrace()
                }
            }
        }
    }
}
