/*
 * Holds one named privacy profile as plain fields: a sleep flag and string arrays of denied
 * payload keys and datapoint keys. Instances come from the builders or from JSON. toJson writes
 * the same keys that buildWithJson reads, so a profile round-trips through JSON. Equality compares
 * every field by content, and the hash is taken from the JSON text, which keeps the two
 * consistent.
 */
package com.kochava.tracker.privacy.profile.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class PrivacyProfile
	implements PrivacyProfileApi
{
	@NonNull public final String name;
	public final boolean sleep;
	@NonNull public final String[] payloadDenyList;
	@NonNull public final String[] datapointDenyList;
	
	/**
	 * An empty profile, with no name, no sleep and no deny entries, so isValid reports false for
	 * it.
	 */
	private PrivacyProfile()
	{
		this.name              = "";
		this.sleep             = false;
		this.payloadDenyList   = new String[0];
		this.datapointDenyList = new String[0];
	}
	
	public PrivacyProfile(@NonNull final String name,
						   final boolean sleep,
						   @NonNull final String[] payloadDenyList,
						   @NonNull final String[] datapointDenyList)
	{
		// The arrays are stored as passed, not copied, so any later change the caller makes to
		// them shows through this profile.
		this.name              = name;
		this.sleep             = sleep;
		this.payloadDenyList   = payloadDenyList;
		this.datapointDenyList = datapointDenyList;
	}
	
	@NonNull
	public static PrivacyProfileApi build()
	{
		return new PrivacyProfile();
	}
	
	@NonNull
	public static PrivacyProfileApi build(@NonNull final String name,
										  final boolean sleep,
										  @NonNull final String[] payloadDenyList,
										  @NonNull final String[] datapointDenyList)
	{
		return new PrivacyProfile(name, sleep, payloadDenyList, datapointDenyList);
	}
	
	@NonNull
	@Contract("_ -> new")
	public static PrivacyProfileApi buildWithJson(@NonNull final JsonObjectApi privacyProfile)
	{
		// A missing "name" becomes an empty string and a missing "sleep" becomes false, and the
		// "keys" array fills the datapoint deny list.
		return new PrivacyProfile(privacyProfile.getString("name", ""),
								  privacyProfile.getBoolean("sleep", Boolean.FALSE),
								  ObjectUtil.jsonArrayToStringArray(privacyProfile.getJsonArray("payloads", true)),
								  ObjectUtil.jsonArrayToStringArray(privacyProfile.getJsonArray("keys", true)));
	}
	
	// --------------------------
	// Equals and hashcode
	// --------------------------
	
	@Contract(pure = true, value = "null -> false")
	@Override
	public synchronized boolean equals(@Nullable final Object o)
	{
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		
		final PrivacyProfile that = (PrivacyProfile) o;
		
		if (sleep != that.sleep) {
			return false;
		}
		if (!name.equals(that.name)) {
			return false;
		}
		// Arrays are compared element by element, so two profiles built from separate but equal
		// arrays are equal.
		if (!Arrays.equals(payloadDenyList, that.payloadDenyList)) {
			return false;
		}
		return Arrays.equals(datapointDenyList, that.datapointDenyList);
	}
	
	@Contract(pure = true)
	@Override
	public synchronized int hashCode()
	{
		// Equal profiles hold the same field values and so build the same JSON text, which keeps
		// the hash consistent with equals.
		return toJson().toString().hashCode();
	}
	
	// --------------------------
	// PrivacyProfileApi
	// --------------------------
	
	@NonNull
	@Override
	public List<String> getDatapointDenyList()
	{
		// Returns a fresh list, so a caller may change it without touching the stored array.
		return new ArrayList<>(Arrays.asList(datapointDenyList));
	}
	
	@NonNull
	@Override
	public String getName()
	{
		return name;
	}
	
	@NonNull
	@Override
	public List<PayloadType> getPayloadDenyList()
	{
		final List<PayloadType> payloadDenyListList = new ArrayList<>();
		
		for (final String payloadKey : this.payloadDenyList) {
			// Keys that fromKeyNullable maps to null are dropped, so the result can be shorter
			// than the stored array.
			final PayloadType payloadType = PayloadType.fromKeyNullable(payloadKey);
			if (payloadType != null) {
				payloadDenyListList.add(payloadType);
			}
		}
		
		return payloadDenyListList;
	}
	
	@Override
	public boolean isSleep()
	{
		return sleep;
	}
	
	@Override
	public boolean isValid()
	{
		// For example, name "p" with sleep false and both arrays empty is invalid, and setting
		// sleep true makes it valid. An empty name is always invalid.
		return name.length() > 0 && (payloadDenyList.length > 0 || datapointDenyList.length > 0 || sleep);
	}
	
	@NonNull
	@Override
	public JsonObjectApi toJson()
	{
		final JsonObjectApi json = JsonObject.build();
		json.setString("name", name);
		json.setBoolean("sleep", sleep);
		json.setJsonArray("payloads", ObjectUtil.stringArrayToJsonArray(payloadDenyList));
		json.setJsonArray("keys", ObjectUtil.stringArrayToJsonArray(datapointDenyList));
		return json;
	}
}
