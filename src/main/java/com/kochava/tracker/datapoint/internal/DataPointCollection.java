/*
 * Base of the data point groups: a value is written only when its key is not denied (the privacy
 * profile deny list does not apply to init). newInstance builds an optional group by class name,
 * null when that group is not in the build.
 */
package com.kochava.tracker.datapoint.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.payload.internal.PayloadMetadataApi;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.List;

@AnyThread
public abstract class DataPointCollection
        implements DataPointCollectionApi
{
    @Nullable
    public static DataPointCollectionApi newInstance(@NonNull final String className)
    {
        try {
            final Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            return instance instanceof DataPointCollectionApi ? (DataPointCollectionApi) instance : null;
        } catch (final Throwable ignored) {
            return null;
        }
    }

    public static boolean isAllowed(@NonNull final PayloadMetadataApi payloadMetadata, @NonNull final String key,
                                    @NonNull final List<String> datapointDenyList, @NonNull final List<String> privacyProfileDatapointDenyList)
    {
        if (datapointDenyList.contains(key)) {
            return false;
        }
        return payloadMetadata.getPayloadType() == PayloadType.Init || !privacyProfileDatapointDenyList.contains(key);
    }

    /**
     * Writes value (a JSON value, a JsonObjectApi or JsonArrayApi) under key when it is not null
     * and the key is allowed.
     */
    public static void put(@NonNull final JsonObjectApi target, @NonNull final String key, @Nullable final Object value,
                           @NonNull final PayloadMetadataApi payloadMetadata, @NonNull final List<String> datapointDenyList,
                           @NonNull final List<String> privacyProfileDatapointDenyList)
    {
        if (value == null || !isAllowed(payloadMetadata, key, datapointDenyList, privacyProfileDatapointDenyList)) {
            return;
        }
        if (value instanceof JsonObjectApi) {
            target.setJsonObject(key, (JsonObjectApi) value);
        } else if (value instanceof com.kochava.core.json.internal.JsonArrayApi) {
            target.setJsonArray(key, (com.kochava.core.json.internal.JsonArrayApi) value);
        } else if (value instanceof Boolean) {
            target.setBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            target.setInt(key, (Integer) value);
        } else if (value instanceof Long) {
            target.setLong(key, (Long) value);
        } else if (value instanceof Number) {
            target.setDouble(key, ((Number) value).doubleValue());
        } else {
            final String text = ObjectUtil.optString(value, value.toString());
            if (!text.isEmpty()) {
                target.setString(key, text);
            }
        }
    }
}
