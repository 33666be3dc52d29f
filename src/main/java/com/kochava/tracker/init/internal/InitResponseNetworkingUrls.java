/*
 * Holds the endpoint URLs from an init response, one for each kind of request, plus a JSON object
 * of per-event-name entries. build fills every URL with Uri.EMPTY and gives an empty JSON object.
 * buildWithJson reads each URL from a string key through ObjectUtil.optUri, with Uri.EMPTY as the
 * fallback. toJson writes every URL back as its string form under the same key. Most getters
 * return the stored value as is. The session begin and end getters, however, fall back to the
 * shared session URL when their own URL is not valid, so a response that carries only session
 * still gives both getters a URL.
 */
package com.kochava.tracker.init.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.util.internal.ObjectUtil;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponseNetworkingUrls
    implements InitResponseNetworkingUrlsApi
{
    @NonNull
    public final Uri initUrl;

    @NonNull
    public final Uri installUrl;

    @NonNull
    public final Uri getAttributionUrl;

    @NonNull
    public final Uri updateUrl;

    @NonNull
    public final Uri identityLinkUrl;

    @NonNull
    public final Uri smartlinkUrl;

    @NonNull
    public final Uri pushTokenAddUrl;

    @NonNull
    public final Uri pushTokenRemoveUrl;

    /**
     * Shared session endpoint, returned by getSessionBegin and getSessionEnd whenever their own
     * URL fails ObjectUtil.isUriValid.
     */
    @NonNull
    public final Uri sessionUrl;

    /**
     * Used in preference to sessionUrl only when ObjectUtil.isUriValid accepts it.
     */
    @NonNull
    public final Uri sessionBeginUrl;

    @NonNull
    public final Uri sessionEndUrl;

    @NonNull
    public final Uri eventUrl;

    /**
     * Kept as a JSON object rather than as URIs; its contents are neither parsed nor checked here,
     * and toJson writes them back as stored.
     */
    @NonNull
    public final JsonObjectApi eventByNameJson;

    /**
     * Takes every value as given, with no checks; the factory methods are what put Uri.EMPTY in
     * place of absent URLs.
     */
    public InitResponseNetworkingUrls(@NonNull final Uri initUrl,
                                      @NonNull final Uri installUrl,
                                      @NonNull final Uri getAttributionUrl,
                                      @NonNull final Uri updateUrl,
                                      @NonNull final Uri identityLinkUrl,
                                      @NonNull final Uri smartlinkUrl,
                                      @NonNull final Uri pushTokenAddUrl,
                                      @NonNull final Uri pushTokenRemoveUrl,
                                      @NonNull final Uri sessionUrl,
                                      @NonNull final Uri sessionBeginUrl,
                                      @NonNull final Uri sessionEndUrl,
                                      @NonNull final Uri eventUrl,
                                      @NonNull final JsonObjectApi eventByNameJson)
    {
        this.initUrl = initUrl;
        this.installUrl = installUrl;
        this.getAttributionUrl = getAttributionUrl;
        this.updateUrl = updateUrl;
        this.identityLinkUrl = identityLinkUrl;
        this.smartlinkUrl = smartlinkUrl;
        this.pushTokenAddUrl = pushTokenAddUrl;
        this.pushTokenRemoveUrl = pushTokenRemoveUrl;
        this.sessionUrl = sessionUrl;
        this.sessionBeginUrl = sessionBeginUrl;
        this.sessionEndUrl = sessionEndUrl;
        this.eventUrl = eventUrl;
        this.eventByNameJson = eventByNameJson;
    }

    @NonNull
    @Contract(pure = true, value = " -> new")
    public static InitResponseNetworkingUrlsApi build()
    {
        // Every URL starts as Uri.EMPTY and the per-name entries as an empty object, the same
        // values buildWithJson gives for a JSON object with none of these keys.
        return new InitResponseNetworkingUrls(Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              Uri.EMPTY,
                                              JsonObject.build());
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseNetworkingUrlsApi buildWithJson(@NonNull final JsonObjectApi json)
    {
        // Each key defaults to an empty string, which optUri receives along with the fallback
        // Uri.EMPTY so that each field holds a URI.
        final Uri initUrl = ObjectUtil.optUri(json.getString("init", ""), Uri.EMPTY);
        final Uri installUrl = ObjectUtil.optUri(json.getString("install", ""), Uri.EMPTY);
        final Uri getAttributionUrl = ObjectUtil.optUri(json.getString("get_attribution", ""), Uri.EMPTY);
        final Uri updateUrl = ObjectUtil.optUri(json.getString("update", ""), Uri.EMPTY);
        // This key is camel case, unlike the others; toJson writes the same spelling, and changing
        // one without the other would drop the value on a round trip.
        final Uri identityLinkUrl = ObjectUtil.optUri(json.getString("identityLink", ""), Uri.EMPTY);
        final Uri smartlinkUrl = ObjectUtil.optUri(json.getString("smartlink", ""), Uri.EMPTY);
        final Uri pushTokenAddUrl = ObjectUtil.optUri(json.getString("push_token_add", ""), Uri.EMPTY);
        final Uri pushTokenRemoveUrl = ObjectUtil.optUri(json.getString("push_token_remove", ""), Uri.EMPTY);
        final Uri sessionUrl = ObjectUtil.optUri(json.getString("session", ""), Uri.EMPTY);
        final Uri sessionBeginUrl = ObjectUtil.optUri(json.getString("session_begin", ""), Uri.EMPTY);
        final Uri sessionEndUrl = ObjectUtil.optUri(json.getString("session_end", ""), Uri.EMPTY);
        final Uri eventUrl = ObjectUtil.optUri(json.getString("event", ""), Uri.EMPTY);
        // The only entry read as a nested object rather than as a URI string; it is stored as
        // returned.
        final JsonObjectApi eventByNameJson = json.getJsonObject("event_by_name", true);

        return new InitResponseNetworkingUrls(initUrl,
                                              installUrl,
                                              getAttributionUrl,
                                              updateUrl,
                                              identityLinkUrl,
                                              smartlinkUrl,
                                              pushTokenAddUrl,
                                              pushTokenRemoveUrl,
                                              sessionUrl,
                                              sessionBeginUrl,
                                              sessionEndUrl,
                                              eventUrl,
                                              eventByNameJson);
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getEvent()
    {
        return eventUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public JsonObjectApi getEventByName()
    {
        return eventByNameJson;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getGetAttribution()
    {
        return getAttributionUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getIdentityLink()
    {
        return identityLinkUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getInit()
    {
        return initUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getInstall()
    {
        return installUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getPushTokenAdd()
    {
        return pushTokenAddUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getPushTokenRemove()
    {
        return pushTokenRemoveUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getSessionBegin()
    {
        // When isUriValid rejects the begin URL, sessionUrl is returned with no check of its own.
        // If neither key was sent, both are Uri.EMPTY, so the result is Uri.EMPTY on either path.
        if (ObjectUtil.isUriValid(sessionBeginUrl)) {
            return sessionBeginUrl;
        }
        return sessionUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getSessionEnd()
    {
        // Same fallback as getSessionBegin, applied on its own, so begin and end can resolve
        // differently; for example, a specific end URL can sit alongside the shared session URL
        // for begin.
        if (ObjectUtil.isUriValid(sessionEndUrl)) {
            return sessionEndUrl;
        }
        return sessionUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getSmartlink()
    {
        return smartlinkUrl;
    }

    @NonNull
    @Override
    @Contract(pure = true)
    public Uri getUpdate()
    {
        return updateUrl;
    }

    @NonNull
    @Override
    public JsonObjectApi toJson()
    {
        final JsonObjectApi response = JsonObject.build();
        // Absent URLs are held as Uri.EMPTY and written as its string form rather than left out;
        // buildWithJson passes that string through optUri again on reload.
        response.setString("init", initUrl.toString());
        response.setString("install", installUrl.toString());
        response.setString("get_attribution", getAttributionUrl.toString());
        response.setString("update", updateUrl.toString());
        response.setString("identityLink", identityLinkUrl.toString());
        response.setString("smartlink", smartlinkUrl.toString());
        response.setString("push_token_add", pushTokenAddUrl.toString());
        response.setString("push_token_remove", pushTokenRemoveUrl.toString());
        response.setString("session", sessionUrl.toString());
        // The raw begin and end URLs are written here, not the getter results, so the fallback to
        // the session URL is applied again after reloading rather than stored.
        response.setString("session_begin", sessionBeginUrl.toString());
        response.setString("session_end", sessionEndUrl.toString());
        response.setString("event", eventUrl.toString());
        response.setJsonObject("event_by_name", eventByNameJson);
        return response;
    }
}
