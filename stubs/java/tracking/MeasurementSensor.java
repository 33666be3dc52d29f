// Stand-in for the audience-measurement (BARB) library's sensor (vendor SDK, not served). One sensor
// per site and application; track() starts a measured stream for a player adapter, release() stops
// every stream the sensor still holds. Measurements stay in memory (see MeasuredStream); nothing is
// sent.
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementSensor {
    private static final Map<String, MeasurementSensor> instances = new HashMap<String, MeasurementSensor>();

    private final String site;
    private final String application;
    private final List<MeasuredStream> streams = new ArrayList<MeasuredStream>();

    private MeasurementSensor(String site, String application) {
        this.site = site;
        this.application = application;
    }

    public static synchronized MeasurementSensor getInstance(String site, String application, Context context) {
        if (site == null || site.isEmpty() || application == null || application.isEmpty())
            throw new IllegalArgumentException("site and application are required");
        if (context == null) throw new IllegalArgumentException("context is required");
        String key = site + "/" + application;
        MeasurementSensor sensor = instances.get(key);
        if (sensor == null) {
            sensor = new MeasurementSensor(site, application);
            instances.put(key, sensor);
        }
        return sensor;
    }

    public synchronized MeasuredStream track(StreamAdapter adapter, Map<String, Object> attributes) {
        if (adapter == null) throw new IllegalArgumentException("adapter is required");
        Object name = attributes == null ? null : attributes.get("stream");
        if (name == null) throw new IllegalArgumentException("the 'stream' attribute is required");
        MeasuredStream stream = new MeasuredStream(this, adapter, new HashMap<String, Object>(attributes));
        streams.add(stream);
        stream.start();
        return stream;
    }

    synchronized void unregister(MeasuredStream stream) {
        streams.remove(stream);
    }

    public synchronized List<MeasuredStream> getStreams() {
        return new ArrayList<MeasuredStream>(streams);
    }

    public void release() {
        for (MeasuredStream s : getStreams()) s.stop();
        synchronized (MeasurementSensor.class) {
            instances.remove(site + "/" + application);
        }
    }

    public String getSite() { return site; }

    public String getApplication() { return application; }
}
