/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.interfaces;

public interface IAdInstance {
    int getAdId();

    /** Seconds. */
    double getDuration();

    /** Seconds played of this ad. */
    double getPlayheadTime();

    Object getParameter(String name);
}
