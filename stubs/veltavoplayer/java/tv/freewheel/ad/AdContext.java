/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): an ad context. The ad
 * request goes to the ad server as an HTTP GET (query: nw, prof, w, h, csid, csfb, caid, vdur and
 * one kv.NAME=value per key-value) on a worker thread; the answer is JSON
 * {"slots":[{"customId","timePositionClass","timePosition","ads":[{"adId","duration","parameters"}]}]}.
 * A context submits one request; later submissions are ignored. Events are delivered on the main
 * thread; see AdManager.
 */
package tv.freewheel.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.KeyValueConfiguration;
import tv.freewheel.utils.Logger;

class AdContext implements IAdContext {
    final Constants constants = new Constants();
    private final AdManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final List<Slot> slots = new CopyOnWriteArrayList<>();
    private Activity activity;
    private IConstants.ActivityState activityState = IConstants.ActivityState.CREATED;
    private ViewGroup displayBase;
    private View adView;
    private float adVolume = 1f;
    private boolean disposed;
    private boolean requested;

    AdContext(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public IConstants getConstants() {
        return constants;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** A paused or stopped activity pauses the playing slot; resuming it resumes the slot. */
    @Override
    public void setActivityState(IConstants.ActivityState state) {
        IConstants.ActivityState before = activityState;
        activityState = state;
        for (Slot slot : slots) {
            if ((state == IConstants.ActivityState.PAUSED || state == IConstants.ActivityState.STOPPED) && slot.isPlaying()) {
                slot.pause();
            } else if (state == IConstants.ActivityState.RESUMED && before == IConstants.ActivityState.PAUSED) {
                slot.resume();
            }
        }
    }

    @Override
    public void registerVideoDisplayBase(ViewGroup base) {
        displayBase = base;
    }

    @Override
    public void addEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    @Override
    public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
        // A context makes one ad request; later submissions are ignored (a new context is needed).
        if (requested || disposed) {
            Logger.w("ad request ignored: this context has already submitted one");
            return;
        }
        requested = true;
        final String url;
        try {
            url = requestUrl(configuration);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int timeoutMs = (int) (timeoutSeconds * 1000);
        Thread worker = new Thread(() -> {
            String failure = null;
            List<Slot> answered = new ArrayList<>();
            try {
                answered = parse(fetch(url, timeoutMs));
            } catch (IOException | JSONException e) {
                failure = e.getMessage() == null ? e.toString() : e.getMessage();
                Logger.w("ad request failed: " + failure);
            }
            final String error = failure;
            final List<Slot> result = answered;
            main.post(() -> onRequestComplete(result, error));
        }, "FreeWheel-request");
        worker.setDaemon(true);
        worker.start();
    }

    private String requestUrl(AdRequestConfiguration c) throws UnsupportedEncodingException {
        StringBuilder q = new StringBuilder(c.getServerUrl());
        q.append(c.getServerUrl().contains("?") ? '&' : '?');
        q.append("nw=").append(manager.getNetworkId());
        q.append("&prof=").append(enc(c.getPlayerProfile()));
        if (c.getPlayerSize() != null) {
            q.append("&w=").append(c.getPlayerSize().width).append("&h=").append(c.getPlayerSize().height);
        }
        if (c.getSiteSectionConfiguration() != null) {
            q.append("&csid=").append(enc(c.getSiteSectionConfiguration().getSiteSectionId()));
            q.append("&csfb=").append(enc(c.getSiteSectionConfiguration().getFallbackId()));
        }
        if (c.getVideoAssetConfiguration() != null) {
            q.append("&caid=").append(enc(c.getVideoAssetConfiguration().getVideoAssetId()));
            q.append("&vdur=").append(c.getVideoAssetConfiguration().getDuration());
        }
        for (KeyValueConfiguration kv : c.getKeyValueConfigurations()) {
            q.append("&kv.").append(enc(kv.key)).append('=').append(enc(kv.value));
        }
        return q.toString();
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static String fetch(String url, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        try {
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new IOException("ad server answered HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private List<Slot> parse(String body) throws JSONException {
        List<Slot> result = new ArrayList<>();
        JSONArray slotsJson = new JSONObject(body).getJSONArray("slots");
        for (int i = 0; i < slotsJson.length(); i++) {
            JSONObject s = slotsJson.getJSONObject(i);
            List<IAdInstance> ads = new ArrayList<>();
            JSONArray adsJson = s.getJSONArray("ads");
            for (int j = 0; j < adsJson.length(); j++) {
                JSONObject a = adsJson.getJSONObject(j);
                Map<String, Object> parameters = new HashMap<>();
                JSONObject p = a.optJSONObject("parameters");
                if (p != null) {
                    for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        parameters.put(key, p.get(key));
                    }
                }
                ads.add(new AdInstance(a.getInt("adId"), a.getDouble("duration"), parameters));
            }
            result.add(new Slot(this, s.getString("customId"),
                    IConstants.TimePositionClass.valueOf(s.getString("timePositionClass")),
                    s.optDouble("timePosition", 0), ads));
        }
        return result;
    }

    private void onRequestComplete(List<Slot> answered, String failure) {
        if (disposed) return;
        slots.clear();
        slots.addAll(answered);
        for (Slot slot : answered) {
            for (IAdInstance ad : slot.getAdInstances()) {
                HashMap<String, Object> data = new HashMap<>();
                data.put(constants.INFO_KEY_SLOT_CUSTOM_ID(), slot.getCustomId());
                data.put(constants.INFO_KEY_AD_ID(), ad.getAdId());
                dispatch(constants.EVENT_AD_LOADED(), data);
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put(constants.INFO_KEY_SUCCESS(), String.valueOf(failure == null));
        if (failure != null) {
            data.put(constants.INFO_KEY_MESSAGE(), failure);
        }
        dispatch(constants.EVENT_REQUEST_COMPLETE(), data);
    }

    void dispatch(String type, HashMap<String, Object> data) {
        if (disposed) return;
        List<IEventListener> list = listeners.get(type);
        if (list == null) return;
        Event event = new Event(type, data);
        for (IEventListener listener : list) {
            listener.run(event);
        }
    }

    /** While a slot plays, a plain placeholder stands in the display base for the ad's video. */
    void showAd(boolean show) {
        if (displayBase == null) return;
        if (show && adView == null) {
            adView = new View(displayBase.getContext());
            adView.setBackgroundColor(Color.DKGRAY);
            displayBase.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!show && adView != null) {
            displayBase.removeView(adView);
            adView = null;
        }
    }

    @Override
    public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
        ArrayList<ISlot> result = new ArrayList<>();
        for (Slot slot : slots) {
            if (slot.getSlotTimePositionClass() == timePositionClass) result.add(slot);
        }
        return result;
    }

    @Override
    public ISlot getSlotByCustomId(String customId) {
        for (Slot slot : slots) {
            if (slot.getCustomId().equals(customId)) return slot;
        }
        return null;
    }

    @Override
    public float getAdVolume() {
        return adVolume;
    }

    @Override
    public void setAdVolume(float volume) {
        // The volume is only stored and read back; no ad audio plays in this stub, so it changes
        // nothing heard, unlike the SDK, where it sets the volume of the playing ads.
        adVolume = volume;
    }

    @Override
    public void dispose() {
        for (Slot slot : slots) slot.dispose();
        showAd(false);
        disposed = true;
        listeners.clear();
        slots.clear();
        activity = null;
        displayBase = null;
    }
}
