/*
 * Reports milliseconds elapsed since this object was constructed under a key, through the optional
 * SumoLogger.
 */
package tv.melsadex.sdk.utils.sumologger

class PerfRemoteLogger(private val sumoLogger: SumoLogger?) {

    private val startTime: Long = System.currentTimeMillis()

    fun reportElapsed(key: String) {
        sumoLogger?.sendPerf(key, System.currentTimeMillis() - startTime)
    }

}
