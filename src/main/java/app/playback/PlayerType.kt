/*
 * Player mode transitions, each paired with a readable label, such as SWITCHING_TO_LIVE with
 * "Switching to Live"; most name a target, two concern the in-player alert.
 */
package app.playback

enum class PlayerType(val value:String)
{
    SWITCHING_TO_CHROMECAST("Switching to Chromecast"),
    SWITCHING_TO_ENHANCED_PLAYER("Switching to enhanced player"),
    SWITCHING_FROM_IN_PLAYER_ALERT("Switching from In Player Alert"),
    SWITCHING_TO_IN_PLAYER_ALERT("Switching to In Player Alert"),
    SWITCHING_TO_LIVE("Switching to Live"),
    SWITCHING_TO_PRO_PLAYER("Switching to Pro Player"),
    SWITCHING_TO_REPLAY("Switching to Replay"),
    SWITCHING_TO_WATCH_TOGETHER("Switching to Watch Together");
}
