/*
 * Holds the staleness period and the init token from the "config" section. Missing keys default to
 * 14400.0 seconds and an empty token, the same values build() uses. Staleness stays in seconds and
 * is converted on each getStalenessMillis call, while toJson writes the raw seconds and the token
 * back under the keys they were read from.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.TimeUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseConfig
        implements InitResponseConfigApi
{
    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseConfigApi build()
    {
        return new InitResponseConfig();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseConfigApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        final double stalenessSeconds = jsonObject.getDouble("staleness", 14400.0);
        // A missing token is stored as an empty string, which keeps getInitToken's @NonNull
        // promise; an absent token then cannot be told apart from an empty one sent in the JSON.
        final String initToken = jsonObject.getString("init_token", "");

        return new InitResponseConfig(stalenessSeconds, initToken);
    }

    public final double stalenessSeconds;
    public final String initToken;

    private InitResponseConfig()
    {
        stalenessSeconds = 14400.0;
        initToken = "";
    }

    public InitResponseConfig(final double stalenessSeconds, @NonNull final String initToken)
    {
        this.stalenessSeconds = stalenessSeconds;
        this.initToken = initToken;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public String getInitToken()
    {
        return initToken;
    }

    @Override
    @Contract(pure = true)
    public long getStalenessMillis()
    {
        return TimeUtil.secondsDecimalToMillis(stalenessSeconds);
    }

    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setDouble("staleness", stalenessSeconds);
        jsonObject.setString("init_token", initToken);
        return jsonObject;
    }
}
