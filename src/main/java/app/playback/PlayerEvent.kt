/*
 * Playback mode changes, each carrying a fixed integer code 0 to 2.
 */
package app.playback

enum class PlayerEvent(val value: Int)
{
    UNCHANGED(0),
    CHANGED_TO_REPLAY(1),
    CHANGED_TO_LIVE (2);
}
