/*
 * Decides whether a play-by-play item can be shown as multicam or 360 multicam video. Each check
 * gets the body from bodyFromItem (or takes it directly), requires a non-empty videoRef, then
 * compares the body's platform list with the caller's priority list.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PlayByPlayPbpComUtils {
    companion object {
        fun bodyFromItem(item: PlayByPlay): PlayByPlayBodyPbpCom? {
            val list = listOf(PlayByPlayItemType.COM, PlayByPlayItemType.PBP)
            // Items of any other type yield null, as do COM or PBP items whose body is not a
            // PlayByPlayBodyPbpCom.
            if (!list.contains(item.type)) return null

            return item.body as? PlayByPlayBodyPbpCom
        }
        
        fun isMulticam(play: PlayByPlay?, videoPlatformsPriority: List<String>): Boolean {
            if (play == null) return false
            val body = bodyFromItem(play) ?: return false
            val videoRef = body.videoRef
            if (videoRef.isNullOrEmpty()) return false

            val videoPlatforms = body.videoRefPlatforms ?: listOf<String>()
            // The match ignores case: priority [hls] against platforms [HLS, DASH] upper-cases
            // both to give {HLS}, so the result is true; a null platform list counts as empty and
            // gives false.
            val isSupported = videoPlatformsPriority.map { it.uppercase() }.intersect(videoPlatforms.map { it.uppercase() })
            
            return !isSupported.isEmpty()
        }

        fun isMulticam360(play: PlayByPlay?, videoPlatformsPriority: List<String>): Boolean {
            if (play == null) return false
            val body = bodyFromItem(play) ?: return false
            val videoRef = body.videoRef
            if (videoRef.isNullOrEmpty()) return false

            val videoPlatforms = body.video360Platforms ?: listOf<String>()
            val isSupported = videoPlatformsPriority.map { it.uppercase() }.intersect(videoPlatforms.map { it.uppercase() })

            return !isSupported.isEmpty()
        }

        /**
         * Same test for a body already in hand, so the item type check is skipped.
         */
        fun isMulticam360(body: PlayByPlayBodyPbpCom?, videoPlatformsPriority: List<String>): Boolean {
            if (body == null) return false
            val videoRef = body.videoRef
            if (videoRef.isNullOrEmpty()) return false

            val videoPlatforms = body.video360Platforms ?: listOf<String>()
            val isSupported = videoPlatformsPriority.map { it.uppercase() }.intersect(videoPlatforms.map { it.uppercase() })

            return !isSupported.isEmpty()
        }
    }
}
