/*
 * The install section of the tracker profile: the install payload and when and how often it was sent, the attribution, the referrers, identity link, custom values and identifiers, the update watchlist, the app limit ad tracking flag and the last install info.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;
import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import com.kochava.tracker.attribution.internal.InstallAttributionResponseApi;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplinkApi;
import com.kochava.tracker.install.internal.LastInstall;
import com.kochava.tracker.install.internal.LastInstallApi;
import com.kochava.tracker.payload.internal.Payload;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrer;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrer;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrer;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrer;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

/**
 * Holds each install value in a field and mirrors it under an "install."-prefixed key in
 * storagePrefs. Every accessor is synchronized on the instance. loadProfile fills the fields from
 * storage, each setter keeps field and storage in step, and shutdownProfile resets only the
 * fields.
 */
@AnyThread
public final class ProfileInstall
        extends ProfileSub
        implements ProfileInstallApi
{
    /**
     * Set through setSentLocally independently of the sent time; isSent does not read it, so the
     * two can disagree.
     */
    private boolean sentLocally = false;
    /**
     * Zero means not sent: isSent, and through it isGatheredOrSent, compare this value with zero,
     * so any positive time marks the install as sent.
     */
    private long sentTimeMillis = 0L;
    /**
     * Stored exactly as given; nothing in this class increments it, so the caller passes the new
     * total.
     */
    private long sentCount = 0L;
    /**
     * Null means absent; the setter removes the stored key on null, so a later load also yields
     * null.
     */
    @Nullable
    private InstantAppDeeplinkApi instantAppDeeplink = null;
    /**
     * Starts as an empty object rather than null, and loadProfile reads it with the true flag used
     * for every non-null JSON field here.
     */
    @NonNull
    private JsonObjectApi identityLink = JsonObject.build();
    @Nullable
    private GoogleReferrerApi googleReferrer = null;
    /**
     * Never null: when nothing is stored, and after a clear, the value comes from
     * InstallAttributionResponse.buildNotReady().
     */
    @NonNull
    private InstallAttributionResponseApi attribution = InstallAttributionResponse.buildNotReady();
    @NonNull
    private JsonObjectApi updateWatchlist = JsonObject.build();
    /**
     * A flag stored apart from updateWatchlist, so an empty watchlist does not by itself say
     * whether it was ever initialized.
     */
    private boolean updateWatchlistInitialized = false;
    @Nullable
    private HuaweiReferrerApi huaweiReferrer = null;
    @Nullable
    private SamsungReferrerApi samsungReferrer = null;
    @Nullable
    private MetaReferrerApi metaReferrer = null;
    @NonNull
    private JsonObjectApi customValues = JsonObject.build();
    @NonNull
    private JsonObjectApi customDeviceIdentifiers = JsonObject.build();
    /**
     * A non-null payload counts as gathered in isGatheredOrSent, even before anything is sent.
     */
    @Nullable
    private PayloadApi payload = null;
    /**
     * The flag and its update time have separate setters; setting one does not change the other.
     */
    private boolean appLimitAdTracking = false;
    private long appLimitAdTrackingUpdatedTimeMillis = 0L;
    /**
     * Like attribution, never null: LastInstall.build() is the value when nothing is stored and
     * after a clear.
     */
    @NonNull
    private LastInstallApi lastInstallInfo = LastInstall.build();

    /**
     * Only hands storagePrefs to ProfileSub; the fields keep their declared defaults until
     * loadProfile runs.
     */
    public ProfileInstall(@NonNull final StoragePrefsApi storagePrefs)
    {
        super(storagePrefs);

    }

    /**
     * Lets optObject take any of the buildWithJson factories as a lambda that turns a stored JSON
     * object into a typed value.
     */
    private interface JsonBuilder<T>
    {
        T build(@NonNull JsonObjectApi json);
    }

    /**
     * Returns defaultValue without calling builder when json is null, otherwise whatever builder
     * makes from json. For example, a missing referrer key gives null, while a missing attribution
     * key gives an unready response.
     */
    private static <T> T optObject(@Nullable final JsonObjectApi json, @NonNull final JsonBuilder<T> builder, final T defaultValue)
    {
        return json == null ? defaultValue : builder.build(json);
    }

    /**
     * Must run before the getters are relied on, since until then they return the declared
     * defaults. Because shutdownProfile never touches storage, calling this again after a clearing
     * shutdown reloads whatever is still stored.
     */
    @Override
    @WorkerThread
    public synchronized void loadProfile()
    {
        sentLocally = storagePrefs.getBoolean("install.sent_locally", false);
        sentTimeMillis = storagePrefs.getLong("install.sent_time_millis", 0L);
        sentCount = storagePrefs.getLong("install.sent_count", 0L);
        // Nullable values are read with false and passed through optObject, so when the read
        // returns null the field stays null instead of being built from it.
        instantAppDeeplink = optObject(storagePrefs.getJsonObject("install.instant_app_deeplink", false), json -> InstantAppDeeplink.buildWithJson(json), null);
        // Read with true for each field declared non-null, and assigned directly without
        // optObject.
        identityLink = storagePrefs.getJsonObject("install.identity_link", true);
        googleReferrer = optObject(storagePrefs.getJsonObject("install.google_referrer", false), json -> GoogleReferrer.buildWithJson(json), null);
        // Falls back to a fresh unready response when no attribution is read, matching the field's
        // declared default.
        attribution = optObject(storagePrefs.getJsonObject("install.attribution", false), json -> InstallAttributionResponse.buildWithJson(json), InstallAttributionResponse.buildNotReady());
        updateWatchlist = storagePrefs.getJsonObject("install.update_watchlist", true);
        updateWatchlistInitialized = storagePrefs.getBoolean("install.update_watchlist_initialized", false);
        huaweiReferrer = optObject(storagePrefs.getJsonObject("install.huawei_referrer", false), json -> HuaweiReferrer.buildWithJson(json), null);
        samsungReferrer = optObject(storagePrefs.getJsonObject("install.samsung_referrer", false), json -> SamsungReferrer.buildWithJson(json), null);
        metaReferrer = optObject(storagePrefs.getJsonObject("install.meta_referrer", false), json -> MetaReferrer.buildWithJson(json), null);
        customValues = storagePrefs.getJsonObject("install.custom_values", true);
        customDeviceIdentifiers = storagePrefs.getJsonObject("install.custom_device_identifiers", true);
        payload = optObject(storagePrefs.getJsonObject("install.payload", false), json -> Payload.buildWithJson(json), null);
        appLimitAdTracking = storagePrefs.getBoolean("install.app_limit_ad_tracking", false);
        appLimitAdTrackingUpdatedTimeMillis = storagePrefs.getLong("install.app_limit_ad_tracking_updated_time_millis", 0L);
        // Same pattern as attribution: missing data gives LastInstall.build(), so
        // getLastInstallInfo does not return null after a load.
        lastInstallInfo = optObject(storagePrefs.getJsonObject("install.last_install_info", false), json -> LastInstall.buildWithJson(json), LastInstall.build());
    }

    /**
     * Resets the in-memory copies to the same defaults the fields are declared with; storagePrefs
     * is not written, so a later loadProfile reads the stored values again.
     */
    @Override
    public synchronized void shutdownProfile(final boolean isClearProfile)
    {
        // With false the fields keep their values; nothing is written to storage in either case.
        if (isClearProfile) {
            sentLocally = false;
            sentTimeMillis = 0L;
            sentCount = 0L;
            instantAppDeeplink = null;
            identityLink = JsonObject.build();
            googleReferrer = null;
            attribution = InstallAttributionResponse.buildNotReady();
            updateWatchlist = JsonObject.build();
            updateWatchlistInitialized = false;
            huaweiReferrer = null;
            samsungReferrer = null;
            metaReferrer = null;
            customValues = JsonObject.build();
            customDeviceIdentifiers = JsonObject.build();
            payload = null;
            appLimitAdTracking = false;
            appLimitAdTrackingUpdatedTimeMillis = 0L;
            lastInstallInfo = LastInstall.build();
        }
    }

    @Override
    public synchronized boolean isSentLocally()
    {
        return sentLocally;
    }

    /**
     * Every setter follows this order: update the field, then write the same value to its key,
     * inside one lock, so no other accessor of this instance runs between the two writes.
     */
    @Override
    public synchronized void setSentLocally(final boolean sentLocally)
    {
        this.sentLocally = sentLocally;
        storagePrefs.setBoolean("install.sent_locally", sentLocally);
    }

    @Override
    public synchronized long getSentTimeMillis()
    {
        return sentTimeMillis;
    }

    /**
     * A positive value here makes isSent return true; zero or a negative value makes it false.
     */
    @Override
    public synchronized void setSentTimeMillis(final long sentTimeMillis)
    {
        this.sentTimeMillis = sentTimeMillis;
        storagePrefs.setLong("install.sent_time_millis", sentTimeMillis);
    }

    @Override
    public synchronized long getSentCount()
    {
        return sentCount;
    }

    @Override
    public synchronized void setSentCount(final long sentCount)
    {
        this.sentCount = sentCount;
        storagePrefs.setLong("install.sent_count", sentCount);
    }

    @Nullable
    @Override
    public synchronized InstantAppDeeplinkApi getInstantAppDeeplink()
    {
        return instantAppDeeplink;
    }

    /**
     * Null removes the stored key instead of storing null, so loadProfile's false read gives null
     * and the field reloads as null. Otherwise the toJson form is stored and rebuilt by
     * InstantAppDeeplink.buildWithJson on load.
     */
    @Override
    public synchronized void setInstantAppDeeplink(@Nullable final InstantAppDeeplinkApi instantAppDeeplink)
    {
        this.instantAppDeeplink = instantAppDeeplink;
        if (instantAppDeeplink == null) { storagePrefs.remove("install.instant_app_deeplink"); } else { storagePrefs.setJsonObject("install.instant_app_deeplink", instantAppDeeplink.toJson()); }
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi getIdentityLink()
    {
        return identityLink;
    }

    /**
     * The JSON object is stored as is, with no toJson step. The getter hands back this same
     * reference, and changes made through it reach storage only when a setter is called again.
     */
    @Override
    public synchronized void setIdentityLink(@NonNull final JsonObjectApi identityLink)
    {
        this.identityLink = identityLink;
        storagePrefs.setJsonObject("install.identity_link", identityLink);
    }

    @Nullable
    @Override
    public synchronized GoogleReferrerApi getGoogleReferrer()
    {
        return googleReferrer;
    }

    /**
     * Same null-removes-key pattern as the instant app deeplink; the four referrer setters differ
     * only in key and type.
     */
    @Override
    public synchronized void setGoogleReferrer(@Nullable final GoogleReferrerApi googleReferrer)
    {
        this.googleReferrer = googleReferrer;
        if (googleReferrer == null) { storagePrefs.remove("install.google_referrer"); } else { storagePrefs.setJsonObject("install.google_referrer", googleReferrer.toJson()); }
    }

    @NonNull
    @Override
    public synchronized InstallAttributionResponseApi getAttribution()
    {
        return attribution;
    }

    /**
     * No null branch: attribution is declared non-null, so its toJson form is stored and this
     * setter never removes the key.
     */
    @Override
    public synchronized void setAttribution(@NonNull final InstallAttributionResponseApi attribution)
    {
        this.attribution = attribution;
        storagePrefs.setJsonObject("install.attribution", attribution.toJson());
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi getUpdateWatchlist()
    {
        return updateWatchlist;
    }

    /**
     * Does not change updateWatchlistInitialized; the two are set by separate calls.
     */
    @Override
    public synchronized void setUpdateWatchlist(@NonNull final JsonObjectApi updateWatchlist)
    {
        this.updateWatchlist = updateWatchlist;
        storagePrefs.setJsonObject("install.update_watchlist", updateWatchlist);
    }

    @Override
    public synchronized boolean isUpdateWatchlistInitialized()
    {
        return updateWatchlistInitialized;
    }

    /**
     * Stored under its own key, so it survives a reload independently of the watchlist contents.
     */
    @Override
    public synchronized void setUpdateWatchlistInitialized(final boolean updateWatchlistInitialized)
    {
        this.updateWatchlistInitialized = updateWatchlistInitialized;
        storagePrefs.setBoolean("install.update_watchlist_initialized", updateWatchlistInitialized);
    }

    @Nullable
    @Override
    public synchronized HuaweiReferrerApi getHuaweiReferrer()
    {
        return huaweiReferrer;
    }

    @Override
    public synchronized void setHuaweiReferrer(@Nullable final HuaweiReferrerApi huaweiReferrer)
    {
        this.huaweiReferrer = huaweiReferrer;
        if (huaweiReferrer == null) { storagePrefs.remove("install.huawei_referrer"); } else { storagePrefs.setJsonObject("install.huawei_referrer", huaweiReferrer.toJson()); }
    }

    @Nullable
    @Override
    public synchronized SamsungReferrerApi getSamsungReferrer()
    {
        return samsungReferrer;
    }

    @Override
    public synchronized void setSamsungReferrer(@Nullable final SamsungReferrerApi samsungReferrer)
    {
        this.samsungReferrer = samsungReferrer;
        if (samsungReferrer == null) { storagePrefs.remove("install.samsung_referrer"); } else { storagePrefs.setJsonObject("install.samsung_referrer", samsungReferrer.toJson()); }
    }

    @Nullable
    @Override
    public synchronized MetaReferrerApi getMetaReferrer()
    {
        return metaReferrer;
    }

    @Override
    public synchronized void setMetaReferrer(@Nullable final MetaReferrerApi metaReferrer)
    {
        this.metaReferrer = metaReferrer;
        if (metaReferrer == null) { storagePrefs.remove("install.meta_referrer"); } else { storagePrefs.setJsonObject("install.meta_referrer", metaReferrer.toJson()); }
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi getCustomValues()
    {
        return customValues;
    }

    @Override
    public synchronized void setCustomValues(@NonNull final JsonObjectApi customValues)
    {
        this.customValues = customValues;
        storagePrefs.setJsonObject("install.custom_values", customValues);
    }

    @NonNull
    @Override
    public synchronized JsonObjectApi getCustomDeviceIdentifiers()
    {
        return customDeviceIdentifiers;
    }

    @Override
    public synchronized void setCustomDeviceIdentifiers(@NonNull final JsonObjectApi customDeviceIdentifiers)
    {
        this.customDeviceIdentifiers = customDeviceIdentifiers;
        storagePrefs.setJsonObject("install.custom_device_identifiers", customDeviceIdentifiers);
    }

    @Nullable
    @Override
    public synchronized PayloadApi getPayload()
    {
        return payload;
    }

    /**
     * Passing null removes the key, and unless sentTimeMillis is positive this turns
     * isGatheredOrSent back to false.
     */
    @Override
    public synchronized void setPayload(@Nullable final PayloadApi payload)
    {
        this.payload = payload;
        if (payload == null) { storagePrefs.remove("install.payload"); } else { storagePrefs.setJsonObject("install.payload", payload.toJson()); }
    }

    @Override
    public synchronized boolean isAppLimitAdTracking()
    {
        return appLimitAdTracking;
    }

    @Override
    public synchronized void setAppLimitAdTracking(final boolean appLimitAdTracking)
    {
        this.appLimitAdTracking = appLimitAdTracking;
        storagePrefs.setBoolean("install.app_limit_ad_tracking", appLimitAdTracking);
    }

    @Override
    public synchronized long getAppLimitAdTrackingUpdatedTimeMillis()
    {
        return appLimitAdTrackingUpdatedTimeMillis;
    }

    /**
     * Stores only the time given; setAppLimitAdTracking does not set it.
     */
    @Override
    public synchronized void setAppLimitAdTrackingUpdatedTimeMillis(final long appLimitAdTrackingUpdatedTimeMillis)
    {
        this.appLimitAdTrackingUpdatedTimeMillis = appLimitAdTrackingUpdatedTimeMillis;
        storagePrefs.setLong("install.app_limit_ad_tracking_updated_time_millis", appLimitAdTrackingUpdatedTimeMillis);
    }

    @NonNull
    @Override
    public synchronized LastInstallApi getLastInstallInfo()
    {
        return lastInstallInfo;
    }

    /**
     * Stored in its toJson form and rebuilt with LastInstall.buildWithJson on the next load.
     */
    @Override
    public synchronized void setLastInstallInfo(@NonNull final LastInstallApi lastInstallInfo)
    {
        this.lastInstallInfo = lastInstallInfo;
        storagePrefs.setJsonObject("install.last_install_info", lastInstallInfo.toJson());
    }

    /**
     * Depends only on sentTimeMillis: 0 gives false and 1 gives true, whatever sentLocally holds.
     */
    @Override
    public synchronized boolean isSent()
    {
        return sentTimeMillis > 0;
    }

    /**
     * True when the install was sent or a payload is held. For example, sentTimeMillis 0 with a
     * non-null payload gives true, and 0 with a null payload gives false.
     */
    @Override
    public synchronized boolean isGatheredOrSent()
    {
        return isSent() || payload != null;
    }
}
