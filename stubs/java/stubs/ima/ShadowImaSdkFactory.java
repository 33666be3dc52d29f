// Stand-in for the dynamic ad insertion part of the IMA SDK, whose ad logic runs as JavaScript in a
// WebView loaded from a fixed address (no JavaScript runs under Robolectric): the ads loader a
// stream display container gets from ImaSdkFactory sends each live stream request (asset key, ad
// tag parameters) to the DAI server of the setting DaiServer.URL_PROPERTY (DaiServer on this
// machine), hands the listeners a stream manager for the stream it answers, and the stream manager
// loads the stream's URL into the container's VideoStreamPlayer and, polling the player's content
// progress on the main looper, fires the ad events (AD_BREAK_STARTED, LOADED, STARTED, quartiles,
// COMPLETED, AD_BREAK_ENDED, CUEPOINTS_CHANGED) as the position crosses the stream's ad breaks.
// A refused or failed request reaches the error listeners. A Robolectric shadow, registered in
// robolectric.properties; the rest of ImaSdkFactory is the served one.
package stubs.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImaSdkFactory.class)
public class ShadowImaSdkFactory {

    @Implementation
    protected AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new StreamAdsLoader(settings, container);
    }

    /** An object of an SDK interface whose called getters answer the given values (name, value, name, value...). */
    @SuppressWarnings("unchecked")
    static <T> T value(Class<T> type, Object... getters) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < getters.length; i += 2) values.put((String) getters[i], getters[i + 1]);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (values.containsKey(method.getName())) return values.get(method.getName());
            switch (method.getName()) {
                case "toString": return type.getSimpleName() + values;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
            }
        });
    }

    static final class StreamAdsLoader implements AdsLoader {
        private final ImaSdkSettings settings;
        private final StreamDisplayContainer container;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();

        StreamAdsLoader(ImaSdkSettings settings, StreamDisplayContainer container) {
            this.settings = settings;
            this.container = container;
        }

        @Override
        public String requestStream(StreamRequest request) {
            String requestId = UUID.randomUUID().toString();
            String server = System.getProperty(DaiServer.URL_PROPERTY);
            new Thread(() -> {
                try {
                    if (server == null || request.getAssetKey() == null) throw new IllegalStateException("no DAI server or asset key");
                    StringBuilder form = new StringBuilder();
                    Map<String, String> params = request.getAdTagParameters();
                    for (Map.Entry<String, String> p : (params == null ? new HashMap<String, String>() : params).entrySet()) {
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(server + "/ssai/event/"
                            + URLEncoder.encode(request.getAssetKey(), "UTF-8") + "/streams").openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    if (c.getResponseCode() / 100 != 2) throw new IllegalStateException("stream request refused: " + c.getResponseCode());
                    JSONObject stream = new JSONObject(new String(DaiServer.readAll(c.getInputStream()), StandardCharsets.UTF_8));
                    Stream session = new Stream(container.getVideoStreamPlayer(), stream);
                    main.post(() -> loaded(session));
                } catch (Exception e) {
                    AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.FAILED_TO_REQUEST_ADS, String.valueOf(e.getMessage()));
                    main.post(() -> {
                        for (AdErrorEvent.AdErrorListener l : errorListeners) {
                            // The user request context here is always null, whereas the SDK gives
                            // back the context that was set on the StreamRequest.
                            l.onAdError(value(AdErrorEvent.class, "getError", error, "getUserRequestContext", null));
                        }
                    });
                }
            }).start();
            return requestId;
        }

        private void loaded(Stream stream) {
            for (AdsLoadedListener l : loadedListeners) {
                l.onAdsManagerLoaded(value(AdsManagerLoadedEvent.class, "getStreamManager", stream, "getAdsManager", null,
                        "getUserRequestContext", null));
            }
            // The stream URL is loaded and polling begins as soon as the loaded listeners return,
            // whether or not the app calls init(). In the SDK, loading starts only after
            // StreamManager.init() is called.
            stream.start();
        }

        @Override public ImaSdkSettings getSettings() { return settings; }
        @Override public void addAdsLoadedListener(AdsLoadedListener l) { loadedListeners.add(l); }
        @Override public void removeAdsLoadedListener(AdsLoadedListener l) { loadedListeners.remove(l); }
        @Override public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.add(l); }
        @Override public void removeAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.remove(l); }
        /**
         * Content completion is ignored here.
         */
        @Override public void contentComplete() { }
        @Override public void release() { loadedListeners.clear(); errorListeners.clear(); }
        @Override public void requestAds(com.google.ads.interactivemedia.v3.api.AdsRequest request) {
            // The SDK's requestAds makes a client-side ad request. Here it always throws, so only
            // stream requests work.
            throw new UnsupportedOperationException("client-side ads are not part of this stand-in");
        }
    }

    /** One stream session: its id, ad breaks and ad events, on the app's VideoStreamPlayer. */
    static final class Stream implements StreamManager {
        private static final long POLL_MS = 200;
        private final VideoStreamPlayer player;
        private final String streamId;
        private final String url;
        private final List<Break> breaks = new ArrayList<>();
        private final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private Ad currentAd;
        private boolean destroyed;

        /** An ad break: its start (stream seconds), its ads, and how far each ad got (0 to 5: loaded, quartiles, completed). */
        private static final class Break {
            double start;
            final List<Ad> ads = new ArrayList<>();
            int[] stage;
            boolean started;
            boolean played;

            double end() {
                double end = start;
                for (Ad ad : ads) end += ad.getDuration();
                return end;
            }
        }

        Stream(VideoStreamPlayer player, JSONObject stream) throws org.json.JSONException {
            this.player = player;
            streamId = stream.getString("stream_id");
            url = stream.getString("stream_manifest");
            JSONArray bs = stream.getJSONArray("ad_breaks");
            for (int i = 0; i < bs.length(); i++) {
                Break b = new Break();
                b.start = bs.getJSONObject(i).getDouble("start");
                JSONArray ads = bs.getJSONObject(i).getJSONArray("ads");
                for (int j = 0; j < ads.length(); j++) {
                    JSONObject a = ads.getJSONObject(j);
                    b.ads.add(value(Ad.class, "getAdId", a.getString("ad_id"), "getTitle", a.getString("title"),
                            "getDuration", a.getDouble("duration")));
                }
                b.stage = new int[b.ads.size()];
                breaks.add(b);
            }
        }

        void start() {
            player.loadUrl(url, new ArrayList<HashMap<String, String>>());
            fire(AdEventType.CUEPOINTS_CHANGED, null);
            main.postDelayed(this::poll, POLL_MS);
        }

        private void poll() {
            if (destroyed || eventListeners.isEmpty()) return;
            VideoProgressUpdate progress = player.getContentProgress();
            if (progress != null && !VideoProgressUpdate.VIDEO_TIME_NOT_READY.equals(progress)) advance(progress.getCurrentTime());
            for (Break b : breaks) {
                if (!b.played) {
                    main.postDelayed(this::poll, POLL_MS);
                    return;
                }
            }
        }

        /** The events of every ad break point the position has reached since the last poll. */
        private void advance(double t) {
            for (Break b : breaks) {
                if (b.played || t < b.start) continue;
                if (!b.started) {
                    b.started = true;
                    currentAd = b.ads.get(0);
                    player.onAdBreakStarted();
                    fire(AdEventType.AD_BREAK_STARTED, null);
                }
                double at = b.start;
                for (int i = 0; i < b.ads.size(); i++) {
                    Ad ad = b.ads.get(i);
                    for (; b.stage[i] < 5 && t >= at + ad.getDuration() * b.stage[i] / 4; b.stage[i]++) {
                        switch (b.stage[i]) {
                            case 0:
                                currentAd = ad;
                                fire(AdEventType.LOADED, ad);
                                fire(AdEventType.STARTED, ad);
                                break;
                            case 1: fire(AdEventType.FIRST_QUARTILE, ad); break;
                            case 2: fire(AdEventType.MIDPOINT, ad); break;
                            case 3: fire(AdEventType.THIRD_QUARTILE, ad); break;
                            default: fire(AdEventType.COMPLETED, ad);
                        }
                    }
                    if (b.stage[i] < 5) return;
                    at += ad.getDuration();
                }
                b.played = true;
                currentAd = null;
                player.onAdBreakEnded();
                fire(AdEventType.AD_BREAK_ENDED, null);
                fire(AdEventType.CUEPOINTS_CHANGED, null);
            }
        }

        private void fire(AdEventType type, Ad ad) {
            AdEvent event = value(AdEvent.class, "getType", type, "getAd", ad, "getAdData", null);
            for (AdEvent.AdEventListener l : eventListeners) l.onAdEvent(event);
        }

        @Override
        public List<CuePoint> getCuePoints() {
            List<CuePoint> cues = new ArrayList<>();
            for (Break b : breaks) {
                cues.add(value(CuePoint.class, "getStartTime", b.start, "getEndTime", b.end(), "isPlayed", b.played));
            }
            return cues;
        }

        @Override public String getStreamId() { return streamId; }
        @Override public Ad getCurrentAd() { return currentAd; }
        @Override public void addAdEventListener(AdEvent.AdEventListener l) { if (l != null) eventListeners.add(l); }
        @Override public void removeAdEventListener(AdEvent.AdEventListener l) { eventListeners.remove(l); }
        @Override public void addAdErrorListener(AdErrorEvent.AdErrorListener l) { if (l != null) errorListeners.add(l); }
        @Override public void removeAdErrorListener(AdErrorEvent.AdErrorListener l) { errorListeners.remove(l); }
        /**
         * Both init overloads do nothing, and any AdsRenderingSettings passed in are ignored. The
         * stream has already been started by StreamAdsLoader.loaded.
         */
        @Override public void init() { }
        @Override public void init(com.google.ads.interactivemedia.v3.api.AdsRenderingSettings settings) { }
        @Override public void destroy() { destroyed = true; eventListeners.clear(); errorListeners.clear(); }
        @Override public boolean isCustomPlaybackUsed() { return true; }
        /**
         * The stream/content time conversions, the cue point lookup, ad tag replacement and both
         * ad progress getters all throw here instead of doing what the SDK does. Code under test
         * that calls them fails with UnsupportedOperationException.
         */
        @Override public double getStreamTimeForContentTime(double contentTime) { throw new UnsupportedOperationException(); }
        @Override public double getContentTimeForStreamTime(double streamTime) { throw new UnsupportedOperationException(); }
        @Override public CuePoint getPreviousCuePointForStreamTime(double streamTime) { throw new UnsupportedOperationException(); }
        @Override public void replaceAdTagParameters(Map<String, String> params) { throw new UnsupportedOperationException(); }
        @Override public com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate getAdProgress() { throw new UnsupportedOperationException(); }
        @Override public com.google.ads.interactivemedia.v3.api.AdProgressInfo getAdProgressInfo() { throw new UnsupportedOperationException(); }
        @Override public void focus() { }
    }
}
