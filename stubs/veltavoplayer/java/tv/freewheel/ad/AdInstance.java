/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): one ad of a slot, as
 * the ad server answered it (id, duration, creative parameters), and how far it has played.
 */
package tv.freewheel.ad;

import java.util.Map;
import tv.freewheel.ad.interfaces.IAdInstance;

public class AdInstance implements IAdInstance {
    private final int adId;
    private final double duration;
    private final Map<String, Object> parameters;
    double playheadTime;

    AdInstance(int adId, double duration, Map<String, Object> parameters) {
        this.adId = adId;
        this.duration = duration;
        this.parameters = parameters;
    }

    @Override
    public int getAdId() {
        return adId;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public double getPlayheadTime() {
        return playheadTime;
    }

    @Override
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
