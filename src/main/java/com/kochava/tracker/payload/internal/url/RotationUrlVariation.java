/*
 * Holds one variation: a start date kept as its original string, plus the URLs in effect from that
 * date. It converts to and from JSON with the keys start_ymd and urls, and it gives the date as an
 * int so RotationUrl.getVariation can compare dates.
 */
package com.kochava.tracker.payload.internal.url;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;

/**
 * @exclude
 */
@AnyThread
public final class RotationUrlVariation
        implements RotationUrlVariationApi
{
    @NonNull
    public final String startYmd;

    @NonNull
    public final Uri[] urls;

    @NonNull
    @Contract("_ -> new")
    public static RotationUrlVariationApi buildWithJson(@NonNull final JsonObjectApi variationJson)
    {
        // A missing start_ymd is stored as an empty string. The date is kept unparsed, so toJson
        // writes back exactly what was read.
        final String baseYmd = variationJson.getString("start_ymd", "");
        final Uri[] baseUrls = ObjectUtil.jsonArrayToUriArray(variationJson.getJsonArray("urls", true));
        return new RotationUrlVariation(baseYmd, baseUrls);
    }

    public RotationUrlVariation(
            @NonNull final String startYmd,
            @NonNull final Uri[] urls)
    {
        this.startYmd = startYmd;
        this.urls = urls;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public String getStartYmd()
    {
        return startYmd;
    }

    @Contract(pure = true)
    @Override
    public int getStartYmdInt()
    {
        // Passes 0 as the fallback value, so in getVariation a variation whose date cannot be read
        // as an int matches any ymd of zero or more.
        return ObjectUtil.optInt(startYmd, 0);
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public Uri[] getUrls()
    {
        return urls;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi variationJson = JsonObject.build();
        variationJson.setString("start_ymd", startYmd);
        variationJson.setJsonArray("urls", ObjectUtil.uriArrayToJsonArray(urls));
        return variationJson;
    }
}
