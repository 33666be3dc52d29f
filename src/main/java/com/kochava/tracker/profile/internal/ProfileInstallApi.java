/*
 * Declares the profile section that records install state: whether, when and how many times the
 * install was sent, and whether it was sent locally. It also holds data gathered around the
 * install, such as the instant app deeplink, referrers from several stores, attribution, identity
 * link, custom values and device identifiers, a payload, the app limit ad tracking setting with
 * its update time, and last install info. Every value has a matching setter except isSent and
 * isGatheredOrSent, which this interface only reads.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.attribution.internal.InstallAttributionResponseApi;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplinkApi;
import com.kochava.tracker.install.internal.LastInstallApi;
import com.kochava.tracker.payload.internal.PayloadApi;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

/**
 * Nullability splits the values in two. The instant app deeplink, the Google, Huawei, Samsung and
 * Meta referrers and the payload are nullable, and their setters accept null for none. Identity
 * link, attribution, update watchlist, custom values, custom device identifiers and last install
 * info are non-null in both directions, so an implementation must hold a value, such as an empty
 * JSON object, before anything is set. Because the watchlist cannot be null, the separate
 * initialized flag is what tells an empty watchlist apart from one never set up.
 */
@AnyThread
public interface ProfileInstallApi
	extends ProfileSubApi
{
	/**
	 * Indicates the install was sent to a server.
	 *
	 * @return True if sent, false otherwise.
	 */
	boolean isSent();
	
	/**
	 * Indicates the install was gathered or sent.
	 *
	 * @return True if gathered or sent, false otherwise.
	 */
	boolean isGatheredOrSent();
	
	/**
	 * Indicates if the install was sent locally or not.
	 *
	 * @return True if the install was sent locally, false otherwise.
	 */
	boolean isSentLocally();
	
	/**
	 * Sets if the install was sent locally or not.
	 *
	 * @param isSentLocally True if the install was sent locally, false otherwise.
	 */
	void setSentLocally( final boolean isSentLocally );
	
	/**
	 * Gets the epoch time when the install was sent.
	 *
	 * @return The epoch time when the install was sent.
	 */
	long getSentTimeMillis();
	
	/**
	 * Set the time, in milliseconds since epoch, that the install was sent.
	 *
	 * @param sentTimeMillis The time, in milliseconds since epoch, that the install was sent.
	 */
	void setSentTimeMillis( final long sentTimeMillis );
	
	/**
	 * Gets the number of times the install has been sent.
	 *
	 * @return The number of times the install has been sent.
	 */
	long getSentCount();
	
	/**
	 * Sets the number of times the install has been sent.
	 *
	 * @param installSentTotal The number of times the install has been sent.
	 */
	void setSentCount( final long installSentTotal );
	
	/**
	 * Gets the instant app deeplink, if any.
	 *
	 * @return The instant app deeplink if any, null otherwise.
	 */
	@Nullable
	InstantAppDeeplinkApi getInstantAppDeeplink();
	
	/**
	 * Sets the instant app deeplink.
	 *
	 * @param instantAppDeeplink The instant app deeplink or null.
	 */
	void setInstantAppDeeplink( @Nullable final InstantAppDeeplinkApi instantAppDeeplink );
	
	/**
	 * @return The identity link.
	 */
	@NonNull
	JsonObjectApi getIdentityLink();
	
	/**
	 * Sets the identity link.
	 *
	 * @param identityLink The identity link.
	 */
	void setIdentityLink( @NonNull final JsonObjectApi identityLink );
	
	/**
	 * @return Google referrer.
	 */
	@Nullable
	GoogleReferrerApi getGoogleReferrer();
	
	/**
	 * Sets the Google Referrer for an install.
	 *
	 * @param googleReferrer The Google Referrer for an install.
	 */
	void setGoogleReferrer( @Nullable final GoogleReferrerApi googleReferrer );
	
	/**
	 * @return The install attribution response.
	 */
	@NonNull
	InstallAttributionResponseApi getAttribution();
	
	/**
	 * Sets the install attribution response.
	 *
	 * @param installAttributionResponse The install attribution response.
	 */
	void setAttribution( @NonNull final InstallAttributionResponseApi installAttributionResponse );
	
	/**
	 * @return The update watchlist.
	 */
	@NonNull
	JsonObjectApi getUpdateWatchlist();
	
	/**
	 * Sets the update watchlist information.
	 *
	 * @param updateWatchlist The update watchlist
	 */
	void setUpdateWatchlist( @NonNull final JsonObjectApi updateWatchlist );
	
	/**
	 * Returns whether the update watchlist has been initialized or not.
	 *
	 * @return True if the watchlist has been initialized, false otherwise.
	 */
	boolean isUpdateWatchlistInitialized();
	
	/**
	 * Sets the initialized state of the update watchlist.
	 *
	 * @param isInitialized True if the watchlist has been initialized, false otherwise.
	 */
	void setUpdateWatchlistInitialized( final boolean isInitialized );
	
	/**
	 * @return The huawei referrer.
	 */
	@Nullable
	HuaweiReferrerApi getHuaweiReferrer();
	
	/**
	 * Sets the huawei referrer.
	 *
	 * @param huaweiReferrer The huawei referrer.
	 */
	void setHuaweiReferrer( @Nullable final HuaweiReferrerApi huaweiReferrer );
	
	/**
	 * @return The samsung referrer.
	 */
	@Nullable
	SamsungReferrerApi getSamsungReferrer();
	
	/**
	 * Sets the samsung referrer.
	 *
	 * @param samsungReferrer The samsung referrer.
	 */
	void setSamsungReferrer( @Nullable final SamsungReferrerApi samsungReferrer );
	
	/**
	 * @return The meta referrer.
	 */
	@Nullable
	MetaReferrerApi getMetaReferrer();
	
	/**
	 * Sets the meta referrer.
	 *
	 * @param metaReferrer The meta referrer.
	 */
	void setMetaReferrer( @Nullable final MetaReferrerApi metaReferrer );
	
	/**
	 * @return Custom values
	 */
	@NonNull
	JsonObjectApi getCustomValues();
	
	/**
	 * Sets the custom values.
	 *
	 * @param customValues The custom values.
	 */
	void setCustomValues( @NonNull final JsonObjectApi customValues );
	
	/**
	 * @return Custom device identifiers
	 */
	@NonNull
	JsonObjectApi getCustomDeviceIdentifiers();
	
	/**
	 * Sets the custom device identifiers.
	 *
	 * @param customParams The custom device identifiers.
	 */
	void setCustomDeviceIdentifiers( @NonNull final JsonObjectApi customParams );
	
	/**
	 * @return The payload, or null.
	 */
	@Nullable
	PayloadApi getPayload();
	
	/**
	 * Sets the payload.
	 *
	 * @param payload The payload.
	 */
	void setPayload( @Nullable final PayloadApi payload );
	
	/**
	 * @return The app limit ad tracking setting.
	 */
	boolean isAppLimitAdTracking();
	
	/**
	 * Sets the app limit ad tracking setting.
	 *
	 * @param isAppLimitAdTracking The app limit ad tracking setting.
	 */
	void setAppLimitAdTracking( final boolean isAppLimitAdTracking );
	
	/**
	 * @return The last time the limit ad tracking setting was updated.
	 */
	long getAppLimitAdTrackingUpdatedTimeMillis();
	
	/**
	 * Sets the time that the limit ad tracking setting was last updated.
	 *
	 * @param appLimitAdTrackingUpdatedTimeMillis The last time the limit ad tracking setting was
	 *                                            updated.
	 */
	void setAppLimitAdTrackingUpdatedTimeMillis( final long appLimitAdTrackingUpdatedTimeMillis );
	
	/**
	 * @return The last install info.
	 */
	@NonNull
	LastInstallApi getLastInstallInfo();
	
	/**
	 * Sets the last install info.
	 *
	 * @param lastInstallApi The last install info.
	 */
	void setLastInstallInfo( @NonNull final LastInstallApi lastInstallApi );
}
