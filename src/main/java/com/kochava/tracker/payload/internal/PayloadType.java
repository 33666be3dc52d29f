/*
 * The kinds of payload the tracker sends, each with its key, its action name and the URL it is
 * sent to. A type has no URL of its own: the init response's URLs (setInitOverrideUrls) or the
 * "urls" advanced instruction (setTestingOverrideUrls, which wins) point it at the server; the
 * "networking_transactions" instruction can add rotation URLs chosen by the date of the day.
 */
package com.kochava.tracker.payload.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.init.internal.InitResponseNetworkingUrlsApi;
import com.kochava.tracker.payload.internal.url.RotationUrlApi;
import com.kochava.tracker.payload.internal.url.RotationUrlVariationApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Lists the payload kinds, each with a key used for lookup and an action name that kinds can share
 * (both session kinds use "session"). Each constant is a single process-wide object that also
 * holds mutable routing state: a testing URL, an init URL, per-event-name URLs and a rotation URL
 * with a cursor. The static setters fill this state, getUrl picks a URL by priority, and
 * incrementRotationUrlIndex moves the cursor. The cursor getters and loadRotationUrl let a caller
 * save and restore it. Instance methods lock on the constant, and resetAll clears every type.
 */
@AnyThread
public enum PayloadType
        implements PayloadTypeApi
{
    Init("init", "init"),
    Install("install", "install"),
    GetAttribution("get_attribution", "get_attribution"),
    Update("update", "update"),
    IdentityLink("identityLink", "identityLink"),
    Smartlink("smartlink", "smartlink"),
    PushTokenAdd("push_token_add", "push_token_add"),
    PushTokenRemove("push_token_remove", "push_token_remove"),
    SessionBegin("session_begin", "session"),
    SessionEnd("session_end", "session"),
    Event("event", "event"),
    Click("click", "click");

    @NonNull
    public final String key;
    @NonNull
    public final String action;

    @Nullable
    private Uri testingOverrideUrl = null;
    @Nullable
    private Uri initOverrideUrl = null;
    @NonNull
    private final Map<String, Uri> initEventNameOverrideUrls = new HashMap<>();
    @Nullable
    private RotationUrlApi testingOverrideRotationUrl = null;
    /**
     * Rotation cursor: the index into today's variation URLs, that variation's start date as a
     * yyyyMMdd int, and whether the index has wrapped past the end.
     */
    private int rotationUrlIndex = 0;
    private int rotationUrlDate = 0;
    private boolean rotationUrlRotated = false;

    PayloadType(@NonNull final String key, @NonNull final String action)
    {
        this.key = key;
        this.action = action;
    }

    @Nullable
    public static PayloadType fromKeyNullable(@NonNull final String key)
    {
        // A linear search over all constants; returns null when no key matches exactly.
        for (final PayloadType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    @NonNull
    public static PayloadType fromKey(@NonNull final String key)
    {
        final PayloadType type = fromKeyNullable(key);
        // Unknown keys, for example "foo", map to Event rather than null.
        return type != null ? type : Event;
    }

    public static void setInitOverrideUrls(@NonNull final InitResponseNetworkingUrlsApi urls)
    {
        Init.setInitOverrideUrl(urls.getInit());
        Install.setInitOverrideUrl(urls.getInstall());
        GetAttribution.setInitOverrideUrl(urls.getGetAttribution());
        Update.setInitOverrideUrl(urls.getUpdate());
        IdentityLink.setInitOverrideUrl(urls.getIdentityLink());
        Smartlink.setInitOverrideUrl(urls.getSmartlink());
        PushTokenAdd.setInitOverrideUrl(urls.getPushTokenAdd());
        PushTokenRemove.setInitOverrideUrl(urls.getPushTokenRemove());
        SessionBegin.setInitOverrideUrl(urls.getSessionBegin());
        SessionEnd.setInitOverrideUrl(urls.getSessionEnd());
        Event.setInitOverrideUrl(urls.getEvent());
        // Each name in the by-name object becomes an Event URL. If optUri yields null, that name
        // is removed instead. Names already in the map but absent from this response stay.
        final List<String> names = urls.getEventByName().keys();
        for (final String name : names) {
            Event.setInitEventNameOverrideUrl(name, ObjectUtil.optUri(urls.getEventByName().getString(name, null)));
        }
    }

    /**
     * Sets only each type's testing URL. Event-name URLs are left in place, but a valid testing
     * URL makes getUrl(String) ignore them.
     */
    public static void setTestingOverrideUrls(@NonNull final InitResponseNetworkingUrlsApi urls)
    {
        Init.setTestingOverrideUrl(urls.getInit());
        Install.setTestingOverrideUrl(urls.getInstall());
        GetAttribution.setTestingOverrideUrl(urls.getGetAttribution());
        Update.setTestingOverrideUrl(urls.getUpdate());
        IdentityLink.setTestingOverrideUrl(urls.getIdentityLink());
        Smartlink.setTestingOverrideUrl(urls.getSmartlink());
        PushTokenAdd.setTestingOverrideUrl(urls.getPushTokenAdd());
        PushTokenRemove.setTestingOverrideUrl(urls.getPushTokenRemove());
        SessionBegin.setTestingOverrideUrl(urls.getSessionBegin());
        SessionEnd.setTestingOverrideUrl(urls.getSessionEnd());
        Event.setTestingOverrideUrl(urls.getEvent());
    }

    public static void setTestingOverrideRotationUrls(@NonNull final List<RotationUrlApi> rotationUrls)
    {
        for (final RotationUrlApi rotationUrl : rotationUrls) {
            // Rotation URLs are matched to types by type id. Ids that match no key are skipped,
            // and unmatched types keep the rotation URL they had.
            final PayloadType type = fromKeyNullable(rotationUrl.getTypeId());
            if (type != null) {
                type.setTestingOverrideRotationUrl(rotationUrl);
            }
        }
    }

    public static void resetAll()
    {
        for (final PayloadType type : values()) {
            type.reset();
        }
    }

    @NonNull @Override public String getKey() { return key; }

    @NonNull @Override public String getAction() { return action; }

    /**
     * Formats today's UTC date as yyyyMMdd and parses it, so year Y, month 3, day 2 gives Y*10000
     * + 302. A variation is looked up with this value.
     */
    private static int todayYmd()
    {
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return Integer.parseInt(format.format(new Date()));
    }

    @NonNull
    @Override
    public synchronized Uri getUrl()
    {
        // Priority: a valid testing URL, then today's rotation variation, then a valid init URL,
        // and otherwise Uri.EMPTY.
        if (ObjectUtil.isUriValid(testingOverrideUrl)) {
            return testingOverrideUrl;
        }
        if (testingOverrideRotationUrl != null) {
            final int ymd = todayYmd();
            final RotationUrlVariationApi variation = testingOverrideRotationUrl.getVariation(ymd);
            if (variation != null && variation.getUrls().length > 0) {
                // When today's variation starts on a different date than the saved cursor, the
                // cursor restarts at the first URL with the wrapped flag cleared. This keeps an
                // index from another variation from carrying over.
                if (rotationUrlDate != variation.getStartYmdInt()) {
                    rotationUrlDate = variation.getStartYmdInt();
                    rotationUrlIndex = 0;
                    rotationUrlRotated = false;
                }
                final Uri[] urls = variation.getUrls();
                // Math.max and the modulo keep a loaded index in range: index 5 with 3 URLs picks
                // urls[2], and -1 picks urls[0].
                return urls[Math.max(0, rotationUrlIndex) % urls.length];
            }
        }
        if (ObjectUtil.isUriValid(initOverrideUrl)) {
            return initOverrideUrl;
        }
        return Uri.EMPTY;
    }

    @NonNull
    @Override
    public synchronized Uri getUrl(@NonNull final String urlSuffix)
    {
        final Uri eventNameUrl = initEventNameOverrideUrls.get(urlSuffix);
        // A per-event-name URL beats rotation and init URLs but not a valid testing URL. Without a
        // valid event-name URL this falls back to getUrl().
        if (!ObjectUtil.isUriValid(testingOverrideUrl) && ObjectUtil.isUriValid(eventNameUrl)) {
            return eventNameUrl;
        }
        return getUrl();
    }

    @Override
    public synchronized void incrementRotationUrlIndex()
    {
        // Returns without change when there is no rotation URL or today has no non-empty
        // variation, so the cursor moves only while rotation applies.
        if (testingOverrideRotationUrl == null) {
            return;
        }
        final RotationUrlVariationApi variation = testingOverrideRotationUrl.getVariation(todayYmd());
        if (variation == null || variation.getUrls().length == 0) {
            return;
        }
        // With 3 URLs the index goes 0, 1, 2, then back to 0 with rotated set to true. The date is
        // not updated here; getUrl does that.
        rotationUrlIndex++;
        if (rotationUrlIndex >= variation.getUrls().length) {
            rotationUrlIndex = 0;
            rotationUrlRotated = true;
        }
    }

    @Override
    public synchronized void setTestingOverrideUrl(@Nullable final Uri url) { testingOverrideUrl = url; }

    @Override
    public synchronized void setInitOverrideUrl(@Nullable final Uri url) { initOverrideUrl = url; }

    @Override
    public synchronized void setInitEventNameOverrideUrl(@NonNull final String urlSuffix, @Nullable final Uri url)
    {
        // A null URL removes the name, so later lookups for it fall back to getUrl().
        if (url == null) {
            initEventNameOverrideUrls.remove(urlSuffix);
        } else {
            initEventNameOverrideUrls.put(urlSuffix, url);
        }
    }

    @Override public synchronized int getRotationUrlIndex() { return rotationUrlIndex; }

    @Override public synchronized int getRotationUrlDate() { return rotationUrlDate; }

    @Override public synchronized boolean isRotationUrlRotated() { return rotationUrlRotated; }

    @Override
    public synchronized void loadRotationUrl(final int rotationUrlIndex, final int rotationUrlDate, final boolean rotationUrlRotated)
    {
        // Values are taken as given. getUrl later resets them if the date does not match today's
        // variation and reduces the index into range.
        this.rotationUrlIndex = rotationUrlIndex;
        this.rotationUrlDate = rotationUrlDate;
        this.rotationUrlRotated = rotationUrlRotated;
    }

    @Override
    public synchronized void reset()
    {
        // Clears all routing state and the cursor, so getUrl returns Uri.EMPTY until a setter runs
        // again.
        testingOverrideUrl = null;
        initOverrideUrl = null;
        initEventNameOverrideUrls.clear();
        testingOverrideRotationUrl = null;
        rotationUrlIndex = 0;
        rotationUrlDate = 0;
        rotationUrlRotated = false;
    }

    @Override
    public synchronized void setTestingOverrideRotationUrl(@Nullable final RotationUrlApi rotationUrl) { testingOverrideRotationUrl = rotationUrl; }
}
