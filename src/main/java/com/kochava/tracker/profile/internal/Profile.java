/*
 * Keeps a tracker's stored state as seven sub-profiles and six payload queues, all backed by one
 * preferences store, and pushes that state into the data point manager, rate limiter and privacy
 * profile manager. loadProfile builds the store, queues and sub-profiles, then publishes and loads
 * them under the static lock. Every other method first calls the base class's
 * waitUntilLoaded(5_000) and then reads or changes the fields under that same lock. resetDevice
 * and resetInstall clear stored state so the device or install looks new, and resetDevice ends by
 * calling applySettings again. shutdownProfile passes the exiting flag to every part in turn.
 */
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.core.storage.prefs.internal.StoragePrefs;
import com.kochava.core.storage.prefs.internal.StoragePrefsApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.AppUtil;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import com.kochava.tracker.datapoint.internal.DataPointManagerApi;
import com.kochava.tracker.init.internal.InitResponseApi;
import com.kochava.tracker.install.internal.LastInstall;
import com.kochava.tracker.internal.InstanceStateApi;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.payload.internal.PayloadConsent;
import com.kochava.tracker.payload.internal.PayloadQueue;
import com.kochava.tracker.payload.internal.PayloadQueueApi;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.consent.internal.ConsentState;
import com.kochava.tracker.privacy.profile.internal.PrivacyProfileManagerApi;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerApi;
import com.kochava.tracker.store.huawei.referrer.internal.HuaweiReferrerApi;
import com.kochava.tracker.store.meta.referrer.internal.MetaReferrerApi;
import com.kochava.tracker.store.samsung.referrer.internal.SamsungReferrerApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class Profile
		extends com.kochava.core.profile.internal.Profile
		implements ProfileApi
{
	@NonNull public final static ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", "Profile");
	
	
	/**
	 * Static, so one monitor is shared by every Profile in the process; all publishing, reading,
	 * applying and resetting of the fields below synchronizes on it.
	 */
	@NonNull public final static Object lock = new Object();
	/**
	 * Passed to ProfileMain, ProfileInit, ProfilePrivacy and to migration when they are created in
	 * loadProfile.
	 */
	public final long startTimeMillis;
	
	/**
	 * Null until loadProfile assigns it; like every field below, it must only be read after
	 * waitUntilLoaded and under the lock.
	 */
	public StoragePrefsApi prefs;
	/**
	 * Each queue is created in loadProfile with its own storage name and a max length of 100.
	 */
	public PayloadQueueApi eventsQueue;
	public PayloadQueueApi updatesQueue;
	public PayloadQueueApi identityLinksQueue;
	public PayloadQueueApi tokensQueue;
	public PayloadQueueApi sessionsQueue;
	public PayloadQueueApi clicksQueue;
	
	/**
	 * All seven sub-profiles share the single prefs store and are loaded in this order by
	 * loadProfile.
	 */
	public ProfileMainApi mainProfile;
	public ProfileInitApi initProfile;
	public ProfileInstallApi installProfile;
	public ProfileSessionApi sessionProfile;
	public ProfileEngagementApi engagementProfile;
	public ProfilePrivacyApi privacyProfile;
	public ProfileEventApi eventProfile;
	
	/**
	 * Only stores the start time; the fields stay null until loadProfile runs.
	 */
	public Profile(
			@NonNull final Context context,
			@NonNull final TaskManagerApi taskManager,
			final long startTimeMillis)
	{
		super(context, taskManager);
		this.startTimeMillis = startTimeMillis;
	}
	
	@NonNull
	@Contract(pure = true, value = "_, _, _ -> new")
	public static ProfileApi build(
			@NonNull final Context context,
			@NonNull final TaskManagerApi taskManager,
			final long startTimeMillis)
	{
		return new Profile(
				context,
				taskManager,
				startTimeMillis);
	}
	
	/**
	 * Copies stored profile values and the current init response into the data point manager, rate
	 * limiter and privacy profile manager. Everything runs under the lock, so no reset can
	 * interleave with it.
	 */
	@Override
	@WorkerThread
	public void applySettings(
			@NonNull final InstanceStateApi instanceState,
			@NonNull final DataPointManagerApi dataPointManager,
			@NonNull final PrivacyProfileManagerApi privacyProfileManager,
			@NonNull final RateLimitApi rateLimit)
	{
		// The fields are null until loadProfile publishes them, so this wait must come before any
		// of them is read.
		waitUntilLoaded(5_000);
		
		synchronized (lock) {
			final InitResponseApi initResponse = initProfile.getResponse();
			
			// The stored override wins: if getAppGuidOverride returns null, the instance's input
			// app GUID is used instead.
			final String appGuid = ObjectUtil.getFirstNotNull(mainProfile.getAppGuidOverride(), instanceState.getInputAppGuid());
			
			dataPointManager.getDataPointInstance().setAppGuid(appGuid);
			dataPointManager.getDataPointInstance().setDeviceId(mainProfile.getResolvedDeviceId());
			// A blank init token is passed on as null rather than as an empty or blank string.
			dataPointManager.getDataPointInstance().setInitToken(ObjectUtil.takeIfNotNullOrBlank(initResponse.getConfig().getInitToken(), null));
			dataPointManager.getDataPointInstance().setLastInstall(installProfile.getLastInstallInfo());
			
			dataPointManager.setDatapointDenyList(initResponse.getPrivacy().getDenyDatapoints());
			dataPointManager.setCustomIdAllowList(initResponse.getPrivacy().getAllowCustomIds());
			// Payload types for features the init response turns off; see buildPayloadDenyList.
			dataPointManager.setPayloadDenyList(buildPayloadDenyList(initResponse));
			dataPointManager.setEventNameDenyList(initResponse.getPrivacy().getDenyEventNames());
			dataPointManager.setEventNameAllowList(initResponse.getPrivacy().getAllowEventNames(), initResponse.getPrivacy().isAllowEventNamesEnabled());
			dataPointManager.setIdentityLinkDenyList(initResponse.getPrivacy().getDenyIdentityLinks());
			
			dataPointManager.getDataPointInstance().setStartCount(mainProfile.getStartCount());
			dataPointManager.getDataPointInstance().setPushToken(engagementProfile.getPushToken());
			dataPointManager.getDataPointInstance().setIdentityLink(installProfile.getIdentityLink());
			dataPointManager.getDataPointInstance().setInstantAppDeeplinks(installProfile.getInstantAppDeeplink());
			
			dataPointManager.getDataPointIdentifiers().setGoogleReferrer(installProfile.getGoogleReferrer());
			dataPointManager.getDataPointIdentifiers().setHuaweiReferrer(installProfile.getHuaweiReferrer());
			dataPointManager.getDataPointIdentifiers().setSamsungReferrer(installProfile.getSamsungReferrer());
			dataPointManager.getDataPointIdentifiers().setMetaReferrer(installProfile.getMetaReferrer());
			dataPointManager.getDataPointIdentifiers().setCustomDeviceIdentifiers(installProfile.getCustomDeviceIdentifiers());
			dataPointManager.getDataPointInstance().setCustomValues(installProfile.getCustomValues());
			
			dataPointManager.getDataPointIdentifiers().setAppLimitAdTracking(installProfile.isAppLimitAdTracking());
			
			// The rate limiter's window length comes from the init response's networking
			// millis-per-request.
			rateLimit.setWindowLengthMillis(initResponse.getNetworking().getMillisPerRequest());
			
			// Static setter, so the override URLs apply to every PayloadType user, not just this
			// profile.
			PayloadType.setInitOverrideUrls(initResponse.getNetworking().getUrls());
			
			// Init profiles must be registered before "_alat" and "_dlat" are enabled, and both
			// must be set before the privacy deny lists are copied at the next step.
			privacyProfileManager.registerInitProfiles(initResponse.getPrivacy().getProfiles());
			privacyProfileManager.setProfileEnabled("_alat", installProfile.isAppLimitAdTracking());
			// Unlike "_alat", this flag is read back from the data point identifiers rather than
			// from a stored profile value.
			privacyProfileManager.setProfileEnabled("_dlat", dataPointManager.getDataPointIdentifiers().isDeviceLimitAdTracking());
			
			dataPointManager.setPrivacyProfileDatapointDenyList(privacyProfileManager.getDatapointDenyList());
			dataPointManager.setPrivacyProfilePayloadDenyList(privacyProfileManager.getPayloadDenyList());
			
			dataPointManager.setConsentEnabled(initResponse.getPrivacy().getIntelligentConsent().isGdprEnabled());
			dataPointManager.setPayloadConsent(PayloadConsent.build(
					initResponse.getPrivacy().getIntelligentConsent().isGdprEnabled(),
					initResponse.getPrivacy().getIntelligentConsent().isGdprApplies(),
					privacyProfile.getConsentState(),
					privacyProfile.getConsentStateTimeMillis()));
			// isConsentSleep takes this same lock again; Java monitors are reentrant, so this does
			// not deadlock on the current thread.
			privacyProfileManager.setProfileEnabled("_gdpr", isConsentSleep());
			
			// Deferred prefetch deeplinks are used only when init was received during this launch;
			// otherwise the value is set to null, so nothing left over from an earlier launch is
			// used.
			if (initProfile.isReceivedThisLaunch()) {
				dataPointManager.getDataPointInstance().setDeeplinksDeferredPrefetch(initProfile.getResponse().getDeeplinks().getDeferredPrefetch());
			} else {
				dataPointManager.getDataPointInstance().setDeeplinksDeferredPrefetch(null);
			}
			
			// Gathering stays off until init is ready; after resetDevice this is false.
			dataPointManager.setGatherAllowed(initProfile.isReady());
		}
	}
	
	/**
	 * Builds a new list on each call and adds payload types in pairs or singly for each disabled
	 * feature. Example: sessions off, push on, updates off, attribution on gives [SessionBegin,
	 * SessionEnd, Update]. If every feature is on, the list is empty.
	 */
	@NonNull
	public final List<PayloadType> buildPayloadDenyList(final InitResponseApi initResponse)
	{
		final List<PayloadType> denyList = new ArrayList<>();
		
		if (!initResponse.getSessions().isEnabled()) {
			denyList.add(PayloadType.SessionBegin);
			denyList.add(PayloadType.SessionEnd);
		}
		if (!initResponse.getPushNotifications().isEnabled()) {
			denyList.add(PayloadType.PushTokenAdd);
			denyList.add(PayloadType.PushTokenRemove);
		}
		if (!initResponse.getInstall().isUpdatesEnabled()) {
			denyList.add(PayloadType.Update);
		}
		if (!initResponse.getAttribution().isEnabled()) {
			denyList.add(PayloadType.GetAttribution);
		}
		
		return denyList;
	}
	
	/**
	 * Each accessor has the same shape: wait for load, then return the field under the lock, so a
	 * caller never reads a field before loadProfile has published it.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi clickQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return clicksQueue;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileEngagementApi engagement() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return engagementProfile;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileEventApi event() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return eventProfile;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi eventQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return eventsQueue;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi identityLinkQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return identityLinksQueue;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileInitApi init() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return initProfile;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileInstallApi install() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return installProfile;
		}
	}
	
	/**
	 * True only when isGdprEnabled, isGdprApplies and a DECLINED state all hold. Example: enabled
	 * and applies with NOT_ANSWERED returns false here but true from isConsentSleep.
	 */
	@Override
	public boolean isConsentRestricted()
	{
		waitUntilLoaded(5_000);
		
		synchronized (lock) {
			// Restricted only when consent is required and has been actively declined.
			
			final boolean isGdprEnabled = initProfile.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
			final boolean isGdprApplies = initProfile.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
			final boolean isDeclined = privacyProfile.getConsentState() == ConsentState.DECLINED;
			
			return isGdprEnabled && isGdprApplies && isDeclined;
		}
	}
	
	/**
	 * Wider than isConsentRestricted: NOT_ANSWERED also counts. If either init flag is false, this
	 * returns false whatever the consent state is.
	 */
	@Override
	public boolean isConsentSleep()
	{
		waitUntilLoaded(5_000);
		
		synchronized (lock) {
			// Sleep when consent is required and has been declined or not yet answered.
			
			final boolean isGdprEnabled = initProfile.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
			final boolean isGdprApplies = initProfile.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
			final boolean isDeclined = privacyProfile.getConsentState() == ConsentState.DECLINED;
			final boolean isNotAnswered = privacyProfile.getConsentState() == ConsentState.NOT_ANSWERED;
			
			return isGdprEnabled && isGdprApplies && (isDeclined || isNotAnswered);
		}
	}
	
	/**
	 * Does not call waitUntilLoaded, because this is the call that fills the fields the other
	 * methods wait for.
	 */
	@Override
	@WorkerThread
	public void loadProfile()
	{
		// The store and queues are built into locals first, outside the lock, and are published to
		// the fields only inside it.
		final StoragePrefsApi prefs = StoragePrefs.build(context, taskManager, "com.kochava.tracker.tracker.profile");
		
		final PayloadQueueApi eventsQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.events_queue", 100);
		final PayloadQueueApi updatesQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.updates_queue", 100);
		final PayloadQueueApi identityLinksQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.identitylink_queue", 100);
		final PayloadQueueApi tokensQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.token_queue", 100);
		final PayloadQueueApi sessionsQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.session_queue", 100);
		final PayloadQueueApi clicksQueue = PayloadQueue.buildWithMaxLength(context, taskManager, "com.kochava.tracker.tracker.profile.clicks_queue", 100);
		
		// ProfileMain, ProfileInit and ProfilePrivacy also receive startTimeMillis; the other four
		// only need the store.
		final ProfileMainApi mainProfile = new ProfileMain(prefs, startTimeMillis);
		final ProfileInitApi initProfile = new ProfileInit(prefs, startTimeMillis);
		final ProfileInstallApi installProfile = new ProfileInstall(prefs);
		final ProfileSessionApi sessionProfile = new ProfileSession(prefs);
		final ProfileEngagementApi engagementProfile = new ProfileEngagement(prefs);
		final ProfilePrivacyApi privacyProfile = new ProfilePrivacy(prefs, startTimeMillis);
		final ProfileEventApi eventProfile = new ProfileEvent(prefs);
		
		synchronized (lock) {
			this.prefs = prefs;
			this.eventsQueue = eventsQueue;
			this.updatesQueue = updatesQueue;
			this.identityLinksQueue = identityLinksQueue;
			this.tokensQueue = tokensQueue;
			this.sessionsQueue = sessionsQueue;
			this.clicksQueue = clicksQueue;
			
			this.mainProfile = mainProfile;
			this.initProfile = initProfile;
			this.installProfile = installProfile;
			this.sessionProfile = sessionProfile;
			this.engagementProfile = engagementProfile;
			this.privacyProfile = privacyProfile;
			this.eventProfile = eventProfile;
			
			// Loading happens only after every field is assigned, inside the lock.
			this.mainProfile.load();
			this.initProfile.load();
			this.installProfile.load();
			this.sessionProfile.load();
			this.engagementProfile.load();
			this.privacyProfile.load();
			this.eventProfile.load();
			
			// Migration runs only on first start and only after all sub-profiles have loaded, so
			// it acts on loaded main, install and engagement profiles.
			if (this.mainProfile.isFirstStart()) {
				ProfileMigration.attemptMigration(
						context,
						startTimeMillis,
						this.mainProfile,
						this.installProfile,
						this.engagementProfile);
			}
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileMainApi main() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return mainProfile;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfilePrivacyApi privacy() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return privacyProfile;
		}
	}
	
	/**
	 * Makes the device look new: new device ID, init state cleared, install reset, engagement
	 * state and most queues emptied. It then reapplies settings so the data point manager sees the
	 * new values.
	 */
	@Override
	@WorkerThread
	public void resetDevice(
			@NonNull final InstanceStateApi instanceState,
			@NonNull final DataPointManagerApi dataPointManager,
			@NonNull final PrivacyProfileManagerApi privacyProfileManager,
			@NonNull final RateLimitApi rateLimit)
	{
		waitUntilLoaded(5_000);
		
		synchronized (lock) {
			logger.debug("Resetting the Kochava Device ID such that this will look like a new device");
			
			// The override is cleared too, so getResolvedDeviceId no longer returns an old
			// override in place of the new ID.
			mainProfile.generateDeviceId(false);
			mainProfile.setDeviceIdOverride(null);
			
			// Zero times and not ready; the applySettings call at the end then turns gathering
			// off, because isReady is now false.
			initProfile.setSentTimeMillis(0);
			initProfile.setReceivedTimeMillis(0);
			initProfile.setReady(false);
			
			dataPointManager.getDataPointInstance().clearDeeplinksAugmentation();
			
			// resetInstall takes the same lock; reentrancy lets it run inside this block.
			resetInstall();
			
			installProfile.setSentCount(0);
			installProfile.setLastInstallInfo(LastInstall.build());
			
			installProfile.setIdentityLink(JsonObject.build());
			installProfile.setCustomDeviceIdentifiers(JsonObject.build());
			// The token queue is emptied here and not in resetInstall, so resetInstall on its own
			// leaves tokens queued.
			tokensQueue.removeAll();
			
			engagementProfile.setPushWatchlist(JsonObject.build());
			engagementProfile.setPushWatchlistInitialized(false);
			engagementProfile.setPushTokenSentTimeMillis(0);
			
			eventsQueue.removeAll();
			sessionsQueue.removeAll();
			clicksQueue.removeAll();
			
			// Must come last, so the data point manager gets the new device ID, cleared install
			// data and the turned-off gathering in one pass.
			applySettings(
					instanceState,
					dataPointManager,
					privacyProfileManager,
					rateLimit);
		}
	}
	
	/**
	 * Clears install state so the install is sent again. It also empties the update and
	 * identity-link queues and drops store referrers that are invalid or gathered before the app's
	 * current install time.
	 */
	@Override
	@WorkerThread
	public void resetInstall()
	{
		waitUntilLoaded(5_000);
		
		synchronized (lock) {
			logger.debug("Resetting the install such that it will be sent again");
			
			final long installTimeMillis = AppUtil.getInstallTime(context);
			
			// Zero sent time, a null payload and sentLocally false together mark the install as
			// not yet sent.
			installProfile.setSentTimeMillis(0);
			installProfile.setPayload(null);
			installProfile.setSentLocally(false);
			installProfile.setAttribution(InstallAttributionResponse.buildNotReady());
			updatesQueue.removeAll();
			installProfile.setUpdateWatchlist(JsonObject.build());
			installProfile.setUpdateWatchlistInitialized(false);
			identityLinksQueue.removeAll();
			
			// A referrer is kept only if valid and its gather time is 0 or not earlier than the
			// install time. Example: with install time 1000, a gather time of 900 is dropped,
			// while 0 and 1000 are kept. A null referrer is left as is.
			final GoogleReferrerApi googleReferrer = installProfile.getGoogleReferrer();
			if (googleReferrer != null) {
				if (!googleReferrer.isValid()) {
					// Drop invalid referrers.
					installProfile.setGoogleReferrer(null);
					
				} else if (googleReferrer.getGatherTimeMillis() > 0
						&& googleReferrer.getGatherTimeMillis() < installTimeMillis) {
					// Drop referrers gathered before the current install.
					installProfile.setGoogleReferrer(null);
				}
			}
			
			// Same keep rule as the referrer above.
			final HuaweiReferrerApi huaweiReferrer = installProfile.getHuaweiReferrer();
			if (huaweiReferrer != null) {
				if (!huaweiReferrer.isValid()) {
					// Drop invalid referrers.
					installProfile.setHuaweiReferrer(null);
					
				} else if (huaweiReferrer.getGatherTimeMillis() > 0
						&& huaweiReferrer.getGatherTimeMillis() < installTimeMillis) {
					// Drop referrers gathered before the current install.
					installProfile.setHuaweiReferrer(null);
				}
			}
			
			// Same keep rule as the referrer above.
			final SamsungReferrerApi samsungReferrer = installProfile.getSamsungReferrer();
			if (samsungReferrer != null) {
				if (!samsungReferrer.isValid()) {
					// Drop invalid referrers.
					installProfile.setSamsungReferrer(null);
					
				} else if (samsungReferrer.getGatherTimeMillis() > 0
						&& samsungReferrer.getGatherTimeMillis() < installTimeMillis) {
					// Drop referrers gathered before the current install.
					installProfile.setSamsungReferrer(null);
				}
			}
			
			// Same keep rule as the referrer above.
			final MetaReferrerApi metaReferrer = installProfile.getMetaReferrer();
			if (metaReferrer != null) {
				if (!metaReferrer.isValid()) {
					// Drop invalid referrers.
					installProfile.setMetaReferrer(null);
					
				} else if (metaReferrer.getGatherTimeMillis() > 0
						&& metaReferrer.getGatherTimeMillis() < installTimeMillis) {
					// Drop referrers gathered before the current install.
					installProfile.setMetaReferrer(null);
				}
			}
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public ProfileSessionApi session() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return sessionProfile;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi sessionQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return sessionsQueue;
		}
	}
	
	/**
	 * Shuts down the sub-profiles first, then the shared prefs store, then each queue, all under
	 * the lock.
	 */
	@Override
	public void shutdownProfile(final boolean isAppExiting) throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			mainProfile.shutdown(isAppExiting);
			initProfile.shutdown(isAppExiting);
			installProfile.shutdown(isAppExiting);
			sessionProfile.shutdown(isAppExiting);
			engagementProfile.shutdown(isAppExiting);
			privacyProfile.shutdown(isAppExiting);
			eventProfile.shutdown(isAppExiting);
			prefs.shutdown(isAppExiting);
			eventsQueue.shutdown(isAppExiting);
			updatesQueue.shutdown(isAppExiting);
			identityLinksQueue.shutdown(isAppExiting);
			tokensQueue.shutdown(isAppExiting);
			sessionsQueue.shutdown(isAppExiting);
			clicksQueue.shutdown(isAppExiting);
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi tokenQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return tokensQueue;
		}
	}
	
	@Override
	@NonNull
	@Contract(pure = true)
	public PayloadQueueApi updateQueue() throws ProfileLoadException
	{
		waitUntilLoaded(5_000);
		synchronized (lock) {
			return updatesQueue;
		}
	}
}
