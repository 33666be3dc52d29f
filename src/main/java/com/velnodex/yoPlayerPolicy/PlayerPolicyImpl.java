package com.velnodex.yoPlayerPolicy;

import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.policy.PolicyHandler;

import java.util.List;

/**
 * Policy that blocks seeking within or past active ad breaks; every other player action is
 * allowed.
 */
public class PlayerPolicyImpl implements PolicyHandler
{

    /**
     * ***
     * Part of the interface definition that needs to be implemented.
     * ***
     */

    @Override
    public long willSeekTo(long seek, List<AdBreak> breaks)
    {
        // A seek into a break returns that break's start only if the break is active; a seek into
        // an inactive break keeps its target.
        AdBreak thisBreak = isInBreak(seek, breaks);
        if (null != thisBreak) {
            if (thisBreak.isActive()) {
                return thisBreak.getStartMillis();
            }
        } else {
            // A seek landing outside any break is pulled back to the start of the last break
            // ending before it, if that break is active. Example: breaks [10000,40000) and
            // [100000,130000), target 200000, second break active, result 100000.
            thisBreak = closestBreakPriorTo(seek, breaks);
            if (thisBreak != null && thisBreak.isActive()) {
                return thisBreak.getStartMillis();
            }
        }
        return seek;
    }


    @Override
    public boolean canPause(long seek, List<AdBreak> breaks)
    {
        return true;
    }

    @Override
    public boolean canRewind(long seek, List<AdBreak> breaks)
    {
        return true;
    }


    @Override
    public boolean canSeek(long seek, List<AdBreak> breaks)
    {
        // Seeking is refused only while the given position is inside an active break.
        return isInActiveBreak(seek, breaks) == null;
    }

    /**
     * Always -1, so no skip offset is ever offered.
     */
    public int canSkip(long seek, List<AdBreak> breaks, long maxSkipMillis)
    {
        // disable skipping within breaks
        return -1;
    }

    @Override
    public boolean canStart(long skip, List<AdBreak> breaks)
    {
        return true;
    }

    @Override
    public boolean canStop(long seek, List<AdBreak> breaks)
    {
        return true;
    }

    @Override
    public void setPlaybackMode(com.velnodex.android.hls.analytic.Session.PlaybackMode mode)
    {
        this.mPlaybackMode = mode;
    }

    private Session.PlaybackMode mPlaybackMode;

    @Override
    public boolean canMute(long offset, List<AdBreak> breaks)
    {
        return true;
    }

    @Override
    public boolean canGoFullScreen(long time, List<AdBreak> adbreaks)
    {
        // this will never return false
        return true;
    }

    @Override
    public boolean canExitFullScreen(long time, List<AdBreak> adbreaks)
    {
        // this will never return false
        return true;
    }

    /**
     * Returns the AdBreak, if any, which contains the specified position
     *
     * @param position      position to check for
     * @param listOfBreaks  an ordered list of <code>AdBreak</code> to check against
     * @return              the <code>AdBreak</code> containing the specified position, or null
     *                      if none are found
     */
    private AdBreak isInBreak(long position, List<AdBreak> listOfBreaks)
    {
        for (AdBreak thisBreak : listOfBreaks) {
            // Start is inclusive and end exclusive: a 30000 ms break at 10000 covers 10000 to
            // 39999.
            if (position >= thisBreak.getStartMillis()
                    && position < (thisBreak.getStartMillis() + thisBreak.getDuration())) {
                return thisBreak;
            }
        }
        return null;
    }

    /**
     * Returns the AdBreak, if any, which contains the specified position and is marked
     * with a playout policy that we should enforce.
     *
     * @param position      position to check for
     * @param listOfBreaks  an ordered list of <code>AdBreak</code> to check against
     * @return              the <code>AdBreak</code> containing the specified position, or null
     *                      if none are found
     */
    private AdBreak isInActiveBreak(long position, List<AdBreak> listOfBreaks)
    {
        AdBreak thisBreak = isInBreak(position, listOfBreaks);
        if (null != thisBreak && thisBreak.isActive()) {
            return thisBreak;
        }
        return null;
    }

    /**
     * Returns the AdBreak, if any, immediately prior to the specified position. Note, this
     * does not tell if the position is in a break, use isInBreak for that
     *
     * @param position      position to check for
     * @param listOfBreaks  an ordered list of <code>AdBreak</code> to check against
     * @return              the last <code>AdBreak</code> ending before the specified
     *                      position, or null if none are found
     */
    private AdBreak closestBreakPriorTo(long position, List<AdBreak> listOfBreaks)
    {
        AdBreak lastBreakSeen = null;
        for (AdBreak thisBreak : listOfBreaks) {
            // Breaks ending at or after the position are skipped; the last remaining one in list
            // order wins, so the list must be sorted by start.
            if (thisBreak.getStartMillis() + thisBreak.getDuration() >= position) {
                continue;
            }
            lastBreakSeen = thisBreak;
        }
        return lastBreakSeen;
    }

    /**
     * ***
     * Part of the interface definition that doesn't need implementing
     * ***
     */

    @Override
    public boolean canExpandCreative(long time, List<AdBreak> adbreaks)
    {
        return true;
    }


    @Override
    public boolean canCollapseCreative(long time, List<AdBreak> adbreaks)
    {
        return true;
    }

    @Override
    public boolean canClickThrough(String time, long i, List<AdBreak> adbreaks)
    {
        return true;
    }


    /**
     * ***
     * Configuration switches
     * ***
     */

    public boolean shouldPrefetchNonLinearStaticResources()
    {
        return true;
    }

    public boolean shouldPrefetchIFrameResources()
    {
        return false;
    }

    public boolean shouldPrefetchInteractiveUnits()
    {
        return true;
    }

}
