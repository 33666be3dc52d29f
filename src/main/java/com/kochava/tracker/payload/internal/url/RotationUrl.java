/*
 * Holds a type identifier and an ordered array of dated URL variations, and converts them to and
 * from JSON objects with the keys type_id and variations. parseRotationUrls builds one RotationUrl
 * for each JSON object in an array and skips entries that are not objects. getVariation scans the
 * variations from last to first and takes the first whose start date is not after the requested
 * date. That choice is correct only if the array is sorted by ascending start date.
 */
package com.kochava.tracker.payload.internal.url;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public final class RotationUrl
        implements RotationUrlApi
{
    @NonNull
    public final String typeId;

    @NonNull
    public final RotationUrlVariationApi[] variations;

    @NonNull
    public static JsonArrayApi toJsonArray(final RotationUrlVariationApi[] variations)
    {
        final JsonArrayApi json = JsonArray.build();
        for (RotationUrlVariationApi variation : variations) {
            // Null entries are skipped, so the JSON array can be shorter than the variations
            // array.
            if (variation != null) {
                json.addJsonObject(variation.toJson(), true);
            }
        }
        return json;
    }

    @NonNull
    public static RotationUrlVariationApi[] buildVariationsWithJson(@NonNull final JsonArrayApi variationsJson)
    {
        final List<RotationUrlVariationApi> list = new ArrayList<>();
        for (int i = 0; i < variationsJson.length(); ++i) {
            // An entry that is not a JSON object is read as null and dropped, rather than failing
            // the whole parse.
            final JsonObjectApi variation = variationsJson.getJsonObject(i, false);
            if (variation != null) {
                list.add(RotationUrlVariation.buildWithJson(variation));
            }
        }
        return list.toArray(new RotationUrlVariationApi[0]);
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static RotationUrlApi build()
    {
        return new RotationUrl();
    }

    @NonNull
    @Contract("_ -> new")
    public static RotationUrlApi buildWithJson(@NonNull final JsonObjectApi rotationUrlJson)
    {
        // A missing type_id is stored as an empty string.
        final String typeId = rotationUrlJson.getString("type_id", "");
        final RotationUrlVariationApi[] variations = buildVariationsWithJson(rotationUrlJson.getJsonArray("variations", true));
        return new RotationUrl(typeId, variations);
    }

    @NonNull
    public static List<RotationUrlApi> parseRotationUrls(@NonNull final JsonArrayApi rotationUrlJsonArray)
    {
        final List<RotationUrlApi> list = new ArrayList<>();
        for (int i = 0; i < rotationUrlJsonArray.length(); ++i) {
            // Non-object entries are skipped here too, so the returned list can be shorter than
            // the input array.
            JsonObjectApi rotationJson = rotationUrlJsonArray.getJsonObject(i, false);
            if (rotationJson != null) {
                list.add(RotationUrl.buildWithJson(rotationJson));
            }
        }
        return list;
    }

    private RotationUrl()
    {
        // The no-argument form has no variations, so getVariation always returns null for it.
        this.typeId = "";
        this.variations = new RotationUrlVariationApi[0];
    }

    public RotationUrl(@NonNull final String typeId,
                       @NonNull final RotationUrlVariationApi[] variations)
    {
        this.typeId = typeId;
        this.variations = variations;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public String getTypeId()
    {
        return typeId;
    }

    @Nullable
    @Override
    public RotationUrlVariationApi getVariation(final int ymd)
    {
        // Example: with start dates 20200101 and 20210101 and ymd 20200615, index 1 fails because
        // 20200615 is less than 20210101, and index 0 matches and is returned. A ymd earlier than
        // every start date, such as 20191231, reaches the end and returns null.
        for (int i = variations.length - 1; i >= 0; --i) {
            RotationUrlVariationApi variation = variations[i];
            if (ymd >= variation.getStartYmdInt()) {
                return variation;
            }
        }
        return null;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public RotationUrlVariationApi[] getVariations()
    {
        return variations;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi json = JsonObject.build();
        // The keys are the same ones buildWithJson reads, so this output can be parsed back into
        // an equivalent object, minus any null variations.
        json.setString("type_id", typeId);
        json.setJsonArray("variations", toJsonArray(variations));
        return json;
    }
}
