/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.interfaces;

import java.util.List;

public interface ISlot {
    String getCustomId();

    IConstants.TimePositionClass getSlotTimePositionClass();

    /** Seconds into the content. */
    double getTimePosition();

    /** Seconds: the sum of the slot's ads. */
    double getTotalDuration();

    /** Seconds played of the slot. */
    double getPlayheadTime();

    List<IAdInstance> getAdInstances();

    void play();

    void pause();

    void resume();

    void stop();

    void skipCurrentAd();
}
