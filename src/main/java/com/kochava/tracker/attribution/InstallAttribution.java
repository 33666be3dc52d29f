/*
 * Immutable value holding install attribution data: a raw JSON payload plus three flags for
 * retrieved, attributed and first install. Instances come only from the static factories, which
 * build an empty value, take explicit values, or rebuild one from JSON. toJson writes the same
 * four keys that buildWithJson reads, so a result can be stored and restored. The accessors return
 * stored fields, except getRaw, which converts the wrapped object to a platform JSONObject on
 * every call.
 */
package com.kochava.tracker.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@AnyThread
public final class InstallAttribution
		implements InstallAttributionApi
{
	/**
	 * Public and final, so callers can read the wrapped object directly without the per-call
	 * conversion done by getRaw; it is annotated never to be null.
	 */
	@NonNull
	public final JsonObjectApi raw;
	public final boolean retrieved;
	public final boolean attributed;
	public final boolean firstInstall;

	/**
	 * Backs build(): an empty raw object with every flag false is the placeholder for an
	 * attribution that has not yet been retrieved.
	 */
	private InstallAttribution()
	{
		this.raw = JsonObject.build();
		this.retrieved = false;
		this.attributed = false;
		this.firstInstall = false;
	}

	public InstallAttribution(@NonNull final JsonObjectApi raw,
	                          final boolean retrieved,
	                          final boolean attributed,
	                          final boolean firstInstall)
	{
		this.raw = raw;
		this.retrieved = retrieved;
		this.attributed = attributed;
		this.firstInstall = firstInstall;
	}

	/**
	 * Builds an empty attribution that is neither retrieved nor attributed.
	 */
	@NonNull
	@Contract(" -> new")
	public static InstallAttributionApi build()
	{
		return new InstallAttribution();
	}

	/**
	 * Builds an attribution from the JSON produced by {@link #toJson()}.
	 */
	@NonNull
	@Contract("_ -> new")
	public static InstallAttributionApi buildWithJson(@NonNull final JsonObjectApi json)
	{
		// Each flag falls back to false when it cannot be read, so JSON lacking a key restores as
		// not retrieved, not attributed, or not a first install.
		final JsonObjectApi nullJsonObject = json.getJsonObject("raw", true);
		final boolean nullBoolean = json.getBoolean("retrieved", Boolean.FALSE);
		final boolean nullBooleanAtt = json.getBoolean("attributed", Boolean.FALSE);
		final boolean nullBooleanFirstInstall = json.getBoolean("firstInstall", Boolean.FALSE);

		return new InstallAttribution(nullJsonObject, nullBoolean, nullBooleanAtt, nullBooleanFirstInstall);
	}

	/**
	 * @return Returns the raw install attribution data.
	 */
	@Override
	@NonNull
	@Contract(pure = true)
	public JSONObject getRaw()
	{
		return raw.toJSONObject();
	}

	/**
	 * @return Returns true if the install is attributed.
	 */
	@Override
	@Contract(pure = true)
	public boolean isAttributed()
	{
		return attributed;
	}

	/**
	 * @return Returns true if this is a first install.
	 */
	@Override
	@Contract(pure = true)
	public boolean isFirstInstall()
	{
		return firstInstall;
	}

	/**
	 * @return Returns true if the Install Attribution has been retrieved.
	 */
	@Override
	@Contract(pure = true)
	public boolean isRetrieved()
	{
		return retrieved;
	}

	@Override
	@NonNull
	@Contract(pure = true)
	public JSONObject toJson()
	{
		// These key names must stay identical to the ones read in buildWithJson, or a stored
		// attribution would silently restore with default values.
		final JsonObjectApi json = JsonObject.build();
		json.setJsonObject("raw", raw);
		json.setBoolean("retrieved", retrieved);
		json.setBoolean("attributed", attributed);
		json.setBoolean("firstInstall", firstInstall);
		return json.toJSONObject();
	}

	/**
	 * Same arguments as the public constructor, but returns the interface type so callers need not
	 * depend on this class.
	 */
	@NonNull
	@Contract(pure = true, value = "_, _, _, _ -> new")
	public static InstallAttributionApi build(@NonNull final JsonObjectApi raw,
	                                          final boolean retrieved,
	                                          final boolean attributed,
	                                          final boolean firstInstall)
	{
		return new InstallAttribution(raw, retrieved, attributed, firstInstall);
	}
}
