/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): a temporal slot. It
 * plays its ads in turn on the main thread's clock, ticking every TICK_MS; see AdManager.
 */
package tv.freewheel.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

class Slot implements ISlot {
    static final long TICK_MS = 250;

    private final AdContext context;
    private final String customId;
    private final IConstants.TimePositionClass timePositionClass;
    private final double timePosition;
    private final List<IAdInstance> ads;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    private int current = -1;
    private boolean playing;
    private boolean ended;
    private long lastTickMs;
    private double slotPlayhead;

    Slot(AdContext context, String customId, IConstants.TimePositionClass timePositionClass,
         double timePosition, List<IAdInstance> ads) {
        this.context = context;
        this.customId = customId;
        this.timePositionClass = timePositionClass;
        this.timePosition = timePosition;
        this.ads = Collections.unmodifiableList(new ArrayList<>(ads));
    }

    @Override public String getCustomId() { return customId; }

    @Override public IConstants.TimePositionClass getSlotTimePositionClass() { return timePositionClass; }

    @Override public double getTimePosition() { return timePosition; }

    @Override
    public double getTotalDuration() {
        double total = 0;
        for (IAdInstance ad : ads) total += ad.getDuration();
        return total;
    }

    @Override public double getPlayheadTime() { return slotPlayhead; }

    @Override public List<IAdInstance> getAdInstances() { return ads; }

    boolean isPlaying() { return playing; }

    @Override
    public void play() {
        if (current >= 0 || ended) return;
        context.showAd(true);
        context.dispatch(context.constants.EVENT_SLOT_STARTED(), slotData());
        startAd(0);
    }

    @Override
    public void pause() {
        if (!playing) return;
        advance();
        playing = false;
        handler.removeCallbacks(tick);
        context.dispatch(context.constants.EVENT_AD_PAUSE(), adData());
    }

    @Override
    public void resume() {
        if (playing || ended || current < 0) return;
        playing = true;
        lastTickMs = SystemClock.uptimeMillis();
        context.dispatch(context.constants.EVENT_AD_RESUME(), adData());
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void stop() {
        if (current < 0 || ended) return;
        end();
    }

    @Override
    public void skipCurrentAd() {
        if (current < 0 || ended) return;
        advance();
        nextAd();
    }

    void dispose() {
        handler.removeCallbacks(tick);
        playing = false;
        ended = true;
    }

    private void startAd(int index) {
        current = index;
        if (index >= ads.size()) {
            end();
            return;
        }
        playing = true;
        lastTickMs = SystemClock.uptimeMillis();
        context.dispatch(context.constants.EVENT_AD_IMPRESSION(), adData());
        handler.postDelayed(tick, TICK_MS);
    }

    private void tick() {
        if (!playing) return;
        advance();
        AdInstance ad = (AdInstance) ads.get(current);
        if (ad.playheadTime >= ad.getDuration()) {
            ad.playheadTime = ad.getDuration();
            context.dispatch(context.constants.EVENT_AD_COMPLETE(), adData());
            nextAd();
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void nextAd() {
        handler.removeCallbacks(tick);
        playing = false;
        startAd(current + 1);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        double seconds = (now - lastTickMs) / 1000.0;
        lastTickMs = now;
        if (playing && current >= 0 && current < ads.size()) {
            AdInstance ad = (AdInstance) ads.get(current);
            double step = Math.min(seconds, ad.getDuration() - ad.playheadTime);
            ad.playheadTime += step;
            slotPlayhead += step;
        }
    }

    private void end() {
        handler.removeCallbacks(tick);
        playing = false;
        ended = true;
        context.showAd(false);
        context.dispatch(context.constants.EVENT_SLOT_ENDED(), slotData());
    }

    private HashMap<String, Object> slotData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put(context.constants.INFO_KEY_SLOT_CUSTOM_ID(), customId);
        return data;
    }

    private HashMap<String, Object> adData() {
        HashMap<String, Object> data = slotData();
        if (current >= 0 && current < ads.size()) {
            data.put(context.constants.INFO_KEY_AD_ID(), ads.get(current).getAdId());
            data.put(context.constants.INFO_KEY_ADINSTANCE(), ads.get(current));
        }
        return data;
    }
}
