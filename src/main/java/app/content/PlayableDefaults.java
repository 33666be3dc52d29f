/*
 * Supplies fixed fallback values for a Packshot. Every method ignores its argument and returns an
 * empty string, null or false, and reset does nothing.
 */
package app.content;

public final class PlayableDefaults
{
    public static void reset(Packshot playable)
    {
    }

    public static String getDefaultName(Packshot playable)
    {
        return "";
    }

    public static EventPlayable getDefaultPlayback(Packshot playable)
    {
        return null;
    }

    public static EventReplayPlayable getDefaultDetails(Packshot playable)
    {
        return null;
    }

    public static String getDefaultUrl(Packshot playable)
    {
        return "";
    }

    public static String getDefaultTags(Packshot playable)
    {
        return "";
    }

    public static boolean isDownloadable(Packshot playable)
    {
        return false;
    }
}
