/*
 * Read and write access to stored push engagement state: the push token and when it was sent,
 * whether push is enabled, a push watchlist with its initialized flag, and a push message ID
 * history.
 */
package com.kochava.tracker.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface ProfileEngagementApi
		extends ProfileSubApi
{
	JsonArrayApi getPushMessageIdHistory();
	
	@Nullable
	String getPushToken();
	
	long getPushTokenSentTimeMillis();
	
	@NonNull
	JsonObjectApi getPushWatchlist();
	
	boolean isPushEnabled();
	
	boolean isPushTokenSent();
	
	/**
	 * resetDevice sets this to false and the watchlist to an empty object together.
	 */
	boolean isPushWatchlistInitialized();
	
	void setPushEnabled(boolean isEnabled);
	
	void setPushMessageIdHistory(@NonNull JsonArrayApi pushMessageIdHistory);
	
	void setPushToken(@Nullable String pushToken);
	
	void setPushTokenSentTimeMillis(long pushTokenSentTimeMillis);
	
	void setPushWatchlist(@NonNull JsonObjectApi watchList);
	
	void setPushWatchlistInitialized(boolean pushWatchlistInitialized);
}
