/*
 * Holds the gathering flag, allow and deny lists and consent state that decide which data points
 * reach outgoing payloads, and drives the instance, identifiers, state and optional network
 * collections that write them. fillPayload hands every collection the same flags and lists, then
 * strips denied keys from the shared data and envelope objects. The isKeyAllowed,
 * isEventNameAllowed, isIdentityLinkAllowed and isPayloadAllowed checks answer the same questions
 * for single keys, events and payload types. Every public method is synchronized on the manager,
 * so setter calls cannot interleave with a fill. It also builds a running SDK timing string that
 * records each timing action once, with the milliseconds since the previous action.
 */
package com.kochava.tracker.datapoint.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.payload.internal.PayloadConsentApi;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class DataPointManager
	implements DataPointManagerApi
{
	/**
	 * Denotes that gather is disallowed by default.
	 */
	public boolean gatherAllowed = false;

	/**
	 * The allowed custom id list.
	 */
	@NonNull
	public List<String> customIdAllowList = new ArrayList<>();

	/**
	 * The denied datapoint keys.
	 */
	@NonNull
	public List<String> datapointDenyList = new ArrayList<>();

	/**
	 * Payload types that must not be sent; isPayloadAllowed checks this list together with
	 * privacyProfilePayloadDenyList.
	 */
	@NonNull
	public List<PayloadType> payloadDenyList = new ArrayList<>();

	/**
	 * Event names rejected by isEventNameAllowed even when the allow list admits them.
	 */
	@NonNull
	public List<String> eventNameDenyList = new ArrayList<>();

	/**
	 * Event names admitted by isEventNameAllowed, consulted only while eventNameAllowListEnabled
	 * is true.
	 */
	@NonNull
	public List<String> eventNameAllowList = new ArrayList<>();

	/**
	 * While false the allow list is ignored, so an empty allow list does not block every event.
	 */
	public boolean eventNameAllowListEnabled = false;

	/**
	 * Keys removed from the identity_link object of install payloads and refused by
	 * isIdentityLinkAllowed.
	 */
	@NonNull
	public List<String> identityLinkDenyList = new ArrayList<>();

	/**
	 * The privacy profile denied datapoint keys.
	 */
	@NonNull
	public List<String> privacyProfileDatapointDenyList = new ArrayList<>();

	/**
	 * Payload types refused by the privacy profile; unlike the privacy profile datapoint list,
	 * this applies to Init payloads too.
	 */
	@NonNull
	public List<PayloadType> privacyProfilePayloadDenyList = new ArrayList<>();

	/**
	 * An internal map of the timing action keys already recorded.
	 */
	@NonNull
	public final Map timingActionKeys = new HashMap();

	/**
	 * Denotes if consent management is enabled.
	 */
	public boolean consentEnabled = false;

	/**
	 * Consent state handed out by getPayloadConsent; starts as null.
	 */
	@Nullable
	public PayloadConsentApi payloadConsent = null;

	/**
	 * The last time the sdk timing action was recorded.
	 */
	public long sdkTimingLastMillis = TimeUtil.currentTimeMillis();

	/**
	 * The SDK timing string.
	 */
	@NonNull
	public String sdkTiming = "" + sdkTimingLastMillis;

	/**
	 * Instance level datapoint collection.
	 */
	@NonNull
	public final DataPointCollectionInstanceApi dataPointInstance =
		new DataPointCollectionInstance();

	/**
	 * Identifiers level datapoint collection.
	 */
	@NonNull
	public final DataPointCollectionIdentifiersApi dataPointIdentifiers =
		new DataPointCollectionIdentifiers();

	/**
	 * State level datapoint collection.
	 */
	@NonNull
	public final DataPointCollectionApi dataPointState =
		new DataPointCollectionState();

	/**
	 * Null when DataPointCollection.newInstance returns nothing for the class name, in which case
	 * fillPayload skips network data points.
	 */
	@Nullable
	public final DataPointCollectionApi dataPointNetwork;

	private DataPointManager()
	{
		// Resolved from a class name string, so nothing here refers to the network collection type
		// directly; the result may be null.
		dataPointNetwork = DataPointCollection.newInstance(
			"com.kochava.tracker.datapointnetwork.internal" +
			".DataPointCollectionNetwork");
	}

	@NonNull
	@Contract(" -> new")
	public static DataPointManagerApi build()
	{
		// Each call yields a fresh manager with gathering off, consent off and every list empty.
		return new DataPointManager();
	}

	@Override
	public synchronized void appendSdkTimingAction(
		@NonNull final SdkTimingAction sdkTimingAction)
	{
		// Each action key is recorded only once; repeat calls leave both the string and the clock
		// mark untouched.
		if (timingActionKeys.containsKey(sdkTimingAction.key)) {
			return;
		}

		final long nowMillis = TimeUtil.currentTimeMillis();
		// Example: with sdkTiming "1000" and sdkTimingLastMillis 1000, an action with key k at
		// 1250 gives diffMillis 250 and sdkTiming "1000,k250"; the next action then measures from
		// 1250.
		final long diffMillis = nowMillis - sdkTimingLastMillis;

		sdkTimingLastMillis = nowMillis;
		sdkTiming += "," + sdkTimingAction.key + diffMillis;
		timingActionKeys.put(sdkTimingAction.key, true);
	}

	@Override
	public synchronized void fillPayload(
		@NonNull final Context context,
		@NonNull PayloadMetadataApi payloadMetadata,
		boolean eventNameAllowed,
		@NonNull final JsonObjectApi data,
		@NonNull final JsonObjectApi envelope)
	{
		// Each collection receives the same flags and lists and writes into the shared data and
		// envelope objects, in this order: instance, identifiers, state, then network.
		dataPointInstance.retrieveDataPoints(context, payloadMetadata,
			eventNameAllowed, gatherAllowed, customIdAllowList,
			datapointDenyList, privacyProfileDatapointDenyList,
			identityLinkDenyList, data, envelope);

		dataPointIdentifiers.retrieveDataPoints(context, payloadMetadata,
			eventNameAllowed, gatherAllowed, customIdAllowList,
			datapointDenyList, privacyProfileDatapointDenyList,
			identityLinkDenyList, data, envelope);

		dataPointState.retrieveDataPoints(context, payloadMetadata,
			eventNameAllowed, gatherAllowed, customIdAllowList,
			datapointDenyList, privacyProfileDatapointDenyList,
			identityLinkDenyList, data, envelope);

		// Optional network datapoints.
		if (dataPointNetwork != null) {
			dataPointNetwork.retrieveDataPoints(context, payloadMetadata,
				eventNameAllowed, gatherAllowed, customIdAllowList,
				datapointDenyList, privacyProfileDatapointDenyList,
				identityLinkDenyList, data, envelope);
		}

		// Removals run after every collection, so a denied key is stripped no matter which
		// collection wrote it or whether it landed in data or envelope.
		removeDatapointKeys(datapointDenyList, data, envelope);

		// Privacy profile keys are not filtered for init payloads.
		if (payloadMetadata.getPayloadType() != PayloadType.Init) {
			removeDatapointKeys(privacyProfileDatapointDenyList, data,
				envelope);
		}

		// Remove denied keys from the identity link of install payloads.
		if (payloadMetadata.getPayloadType() == PayloadType.Install) {
			removeIdentityLinkKeys(identityLinkDenyList, envelope);
		}
	}

	@NonNull
	@Override
	public synchronized DataPointCollectionIdentifiersApi
	getDataPointIdentifiers()
	{
		return dataPointIdentifiers;
	}

	@NonNull
	@Override
	public synchronized DataPointCollectionInstanceApi getDataPointInstance()
	{
		return dataPointInstance;
	}

	@Nullable
	@Override
	public synchronized PayloadConsentApi getPayloadConsent()
	{
		return payloadConsent;
	}

	@NonNull
	@Override
	public synchronized String getSdkTiming()
	{
		return sdkTiming;
	}

	@Override
	public synchronized boolean isConsentEnabled()
	{
		return consentEnabled;
	}

	@Override
	public synchronized boolean isEventNameAllowed(
		@NonNull final String eventName)
	{
		// The allow list is tested first, but a name that passes it is still rejected if it is
		// also on the deny list; for example, "purchase" on both lists returns false.
		if (eventNameAllowListEnabled && !eventNameAllowList.contains(
			eventName)) {
			return false;
		}

		return !eventNameDenyList.contains(eventName);
	}

	@Override
	public synchronized boolean isIdentityLinkAllowed(
		@NonNull final String key)
	{
		return !identityLinkDenyList.contains(key);
	}

	@Override
	public synchronized boolean isKeyAllowed(
		@NonNull final PayloadType payloadType,
		@NonNull final String key)
	{
		// Matches the filtering in fillPayload: the general deny list applies to every payload
		// type, and the privacy profile list applies to all but Init.
		if (datapointDenyList.contains(key)) {
			return false;
		}

		// Privacy profile keys are not filtered for init payloads.
		return payloadType == PayloadType.Init ||
			   !privacyProfileDatapointDenyList.contains(key);
	}

	@Override
	public synchronized boolean isPayloadAllowed(
		@NonNull final PayloadType payloadType)
	{
		// A type on either list is refused; neither list exempts Init.
		return !payloadDenyList.contains(payloadType) &&
			   !privacyProfilePayloadDenyList.contains(payloadType);
	}

	@Override
	public synchronized void setConsentEnabled(final boolean value)
	{
		this.consentEnabled = value;
	}

	@Override
	public synchronized void setCustomIdAllowList(
		@NonNull List<String> customIdAllowList)
	{
		// Copied, so later changes to the caller's list do not affect filtering; the other setters
		// keep the caller's list itself.
		this.customIdAllowList = new ArrayList<>(customIdAllowList);
	}

	@Override
	public synchronized void setDatapointDenyList(
		@NonNull final List<String> value)
	{
		this.datapointDenyList = value;
	}

	@Override
	public synchronized void setEventNameAllowList(
		@NonNull List<String> eventNameAllowList, boolean eventNameAllowListEnabled)
	{
		// Both values are set under one lock, so isEventNameAllowed never sees the new list with
		// the old flag.
		this.eventNameAllowList = eventNameAllowList;
		this.eventNameAllowListEnabled = eventNameAllowListEnabled;
	}

	@Override
	public synchronized void setEventNameDenyList(
		@NonNull final List<String> value)
	{
		this.eventNameDenyList = value;
	}

	@Override
	public synchronized void setGatherAllowed(final boolean value)
	{
		this.gatherAllowed = value;
	}

	@Override
	public synchronized void setIdentityLinkDenyList(
		@NonNull final List<String> value)
	{
		this.identityLinkDenyList = value;
	}

	@Override
	public synchronized void setPayloadConsent(
		@Nullable final PayloadConsentApi payloadConsent)
	{
		this.payloadConsent = payloadConsent;
	}

	@Override
	public synchronized void setPayloadDenyList(
		@NonNull final List<PayloadType> value)
	{
		this.payloadDenyList = value;
	}

	@Override
	public synchronized void setPrivacyProfileDatapointDenyList(
		@NonNull final List<String> value)
	{
		this.privacyProfileDatapointDenyList = value;
	}

	@Override
	public synchronized void setPrivacyProfilePayloadDenyList(
		@NonNull final List<PayloadType> value)
	{
		this.privacyProfilePayloadDenyList = value;
	}

	/**
	 * Deletes each listed key from the envelope's identity_link object and drops the whole
	 * identity_link entry once it is empty; does nothing when the envelope has no identity_link
	 * object.
	 */
	public static void removeIdentityLinkKeys(
		@NonNull final List<String> identityLinkKeys,
		@NonNull final JsonObjectApi envelope)
	{
		final JsonObjectApi identityLink =
			envelope.getJsonObject("identity_link", false);

		if (identityLink == null) {
			return;
		}

		for (final String key : identityLinkKeys) {
			// Empty keys are skipped rather than passed to remove.
			if (key.isEmpty()) {
				continue;
			}

			identityLink.remove(key);
		}

		if (identityLink.length() == 0) {
			envelope.remove("identity_link");
		}
	}

	/**
	 * Deletes every listed key from both the envelope and the data object, because a data point
	 * may sit in either.
	 */
	public static void removeDatapointKeys(
		@NonNull final List<String> keys,
		@NonNull final JsonObjectApi data,
		@NonNull final JsonObjectApi envelope)
	{
		for (final String key : keys) {
			// Empty keys are skipped rather than passed to remove.
			if (key.isEmpty()) {
				continue;
			}

			envelope.remove(key);
			data.remove(key);
		}
	}
}
