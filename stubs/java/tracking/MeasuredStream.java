// Stand-in for the audience-measurement (BARB) library's measured stream (vendor SDK, not served).
// While running it samples the adapter's position, duration, size and casting state once per
// interval on the main thread and keeps the samples; stop() takes a last sample and ends it.
package tracking;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MeasuredStream {
    static final long SAMPLE_INTERVAL_MILLIS = 10_000;

    public static final class Sample {
        public final long time;
        public final int position;
        public final int duration;
        public final int width;
        public final int height;
        public final boolean casting;

        Sample(long time, int position, int duration, int width, int height, boolean casting) {
            this.time = time;
            this.position = position;
            this.duration = duration;
            this.width = width;
            this.height = height;
            this.casting = casting;
        }
    }

    private final MeasurementSensor sensor;
    private final StreamAdapter adapter;
    private final Map<String, Object> attributes;
    private final StreamAdapter.Meta meta;
    private final List<Sample> samples = Collections.synchronizedList(new ArrayList<Sample>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            sample();
            handler.postDelayed(this, SAMPLE_INTERVAL_MILLIS);
        }
    };

    MeasuredStream(MeasurementSensor sensor, StreamAdapter adapter, Map<String, Object> attributes) {
        this.sensor = sensor;
        this.adapter = adapter;
        this.attributes = attributes;
        this.meta = adapter.getMeta();
    }

    void start() {
        running = true;
        handler.post(sampler);
    }

    private void sample() {
        samples.add(new Sample(System.currentTimeMillis(), adapter.getPosition(), adapter.getDuration(),
                adapter.getWidth(), adapter.getHeight(), adapter.isCasting()));
    }

    public void stop() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(sampler);
        sample();
        sensor.unregister(this);
    }

    public boolean isRunning() { return running; }

    public Map<String, Object> getAttributes() { return attributes; }

    public StreamAdapter.Meta getMeta() { return meta; }

    public List<Sample> getSamples() {
        synchronized (samples) {
            return new ArrayList<Sample>(samples);
        }
    }
}
