// Stand-in for the audience-measurement (SPRING Streams) library's sensor, which the partial copy in
// src/main/java/de/ixravan lacks (vendor SDK, not served). One sensor per process; track() starts a
// Stream for a player adapter, and every second (on the main looper) each stream updates its play
// states and, when a sync is due, hands its measurement to send(). A measurement becomes a GET
// request to the measurement server named by the setting "springstreams.url" (site, application,
// player, casting flag and the stream's attributes as query parameters; the play states as
// "start+stop+time" joined by ';'). Requests wait in a PersistentRingBuffer in the app's files (a
// newer measurement of a stream replaces its pending one) until the server answers 2xx; in offline
// mode, with tracking off or without the setting nothing is sent.
package de.ixravan.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.PersistentRingBuffer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpringStreams {
    /** The setting: the address of the measurement server. */
    public static final String URL_PROPERTY = "springstreams.url";
    private static final String TAG = "SpringStreams";

    private static SpringStreams instance;

    private final String site;
    private final String application;
    private final List<Stream> streams = new ArrayList<Stream>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final PersistentRingBuffer buffer;
    private long time;
    private boolean running;

    /** A uid set in advance for the next stream (taken once by the Stream). */
    String nextUid;
    /** Seconds of play after which a sync is forced. */
    int syncrate = 20;
    /** Play states a stream keeps before it closes. */
    int maxstates = 50;
    /** Unchanged updates after which a pause is sent. */
    int pausesync = 6;

    private int timeout = 10;
    private boolean debug;
    private boolean offlineMode;
    private boolean tracking = true;

    private SpringStreams(String site, String application, Context context) throws IOException {
        this.site = site;
        this.application = application;
        buffer = new PersistentRingBuffer(500, new File(context.getFilesDir(), "springstreams"), new StreamComparator());
    }

    public static synchronized SpringStreams getInstance(String site, String application, Context context) {
        if (site == null) throw new NullPointerException("parameter site may not be null");
        if (application == null) throw new NullPointerException("parameter application may not be null");
        if (instance == null) {
            try {
                instance = new SpringStreams(site, application, context.getApplicationContext());
            } catch (IOException e) {
                throw new IllegalStateException("the request buffer could not be opened", e);
            }
        }
        return instance;
    }

    public synchronized Stream track(StreamAdapter adapter, Map<String, Object> attributes) {
        if (adapter == null) throw new NullPointerException("parameter streamAdapter may not be null");
        Object name = attributes == null ? null : attributes.get("stream");
        if (name == null) throw new IllegalArgumentException("the 'stream' attribute is required");
        Stream stream = new Stream(this, name.toString(), adapter, attributes);
        streams.add(stream);
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
        return stream;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time++;
            List<Stream> current;
            synchronized (SpringStreams.this) {
                current = new ArrayList<Stream>(streams);
            }
            for (Stream s : current) {
                s.update(time);
                s.sync(time);
            }
            synchronized (SpringStreams.this) {
                running = !streams.isEmpty();
            }
            if (running) handler.postDelayed(this, 1000);
        }
    };

    synchronized void unregister(Stream stream) {
        streams.remove(stream);
    }

    String getNextUID() {
        return nextUid;
    }

    int[] getSyncRates() {
        return null;
    }

    void debug(String message) {
        if (debug) Log.d(TAG, message);
    }

    void error(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    /** Queues one measurement of a stream and sends what is pending. */
    void send(StreamAdapter.Meta meta, Map<String, Object> attributes, boolean casting) {
        if (!tracking) return;
        StringBuilder q = new StringBuilder();
        param(q, "site", site);
        param(q, "app", application);
        param(q, "pl", meta.getPlayerName());
        param(q, "plv", meta.getPlayerVersion());
        param(q, "scw", meta.getScreenWidth());
        param(q, "sch", meta.getScreenHeight());
        param(q, "cast", casting ? 1 : 0);
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                StringBuilder states = new StringBuilder();
                for (Object state : (List<?>) v) {
                    Object[] s = (Object[]) state;
                    if (states.length() > 0) states.append(';');
                    states.append(s[0]).append('+').append(s[1]).append('+').append(s[2]);
                }
                v = states;
            }
            param(q, e.getKey(), v);
        }
        buffer.push(new BufferObject(new BufferredStreamRequest((String) attributes.get("uid"), q.toString())));
        flush();
    }

    private static void param(StringBuilder q, String name, Object value) {
        try {
            q.append(q.length() == 0 ? "?" : "&").append(name).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void flush() {
        final String base = System.getProperty(URL_PROPERTY);
        if (offlineMode || base == null) return;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                while (buffer.size() > 0) {
                    BufferredStreamRequest request = (BufferredStreamRequest) ((BufferObject) buffer.peek()).getObject();
                    try {
                        HttpURLConnection c = (HttpURLConnection) new URL(base + request.url).openConnection();
                        c.setConnectTimeout(timeout * 1000);
                        c.setReadTimeout(timeout * 1000);
                        int code = c.getResponseCode();
                        c.disconnect();
                        if (code / 100 != 2) return;
                    } catch (IOException e) {
                        debug("send failed: " + e.getMessage());
                        return;
                    }
                    buffer.pop();
                }
            }
        });
    }

    /** Stops every stream (each sends its last state) and ends this sensor. */
    public void unload() {
        List<Stream> current;
        synchronized (this) {
            current = new ArrayList<Stream>(streams);
        }
        for (Stream s : current) s.stop();
        handler.removeCallbacks(tick);
        sender.shutdown();
        synchronized (SpringStreams.class) {
            if (instance == this) instance = null;
        }
    }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public int getTimeout() { return timeout; }

    public void setDebug(boolean debug) { this.debug = debug; }

    public boolean isDebug() { return debug; }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
        if (!offlineMode) flush();
    }

    public boolean isOfflineMode() { return offlineMode; }

    public void setTracking(boolean tracking) { this.tracking = tracking; }

    public boolean isTracking() { return tracking; }
}
