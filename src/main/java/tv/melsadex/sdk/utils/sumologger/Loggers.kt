/*
 * Pairs the optional SumoLogger with a PerfRemoteLogger so both travel together.
 */
package tv.melsadex.sdk.utils.sumologger

data class Loggers(
    val sumoLogger: SumoLogger?,
    val perfRemoteLogger: PerfRemoteLogger
)
