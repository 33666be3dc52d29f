/*
 * Forwards app requests to the static native entry points on Jni, passing arguments through
 * unchanged and returning the native status code. Most calls that take a caller-owned
 * StringBuilder then run ensureNotEmpty. If the native layer wrote nothing, that check puts a
 * serialized AppError into the builder, so later parsing sees an error object instead of an empty
 * string. Calls without the check hand back whatever the native side wrote, possibly nothing. No
 * fields are kept; getError alone consults shared state, the AbiFailureReporter flag, and answers
 * from Java without calling native code when that flag is set.
 */
package app.navigation;

import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.util.AbiFailureReporter;
import com.bt.tve.otg.util.GsonParser;

import app.error.AppError;

/**
 * All methods except ensureNotEmpty are instance methods, yet none reads a field, so every
 * instance behaves identically and callers may share or recreate it freely.
 */
public class BtNativeBridge {

    /**
     * Checks only the length, so a builder holding whitespace or partial output is left as is, and
     * a null builder throws NullPointerException. When empty, it appends the JSON of an "O001"
     * AppError naming the method. For example, an empty bt_vod_brand result becomes that error
     * object mentioning "bt_vod_brand". The builder was empty, so the error JSON becomes its whole
     * content.
     */
    public static void ensureNotEmpty(StringBuilder stringBuilder, String method) {
        if (stringBuilder.length() == 0) {
            stringBuilder.append(GsonParser.toJson(AppError.createError("O001",
                    "Empty JSON returned from call to " + method, null, null)));
        }
    }

    public int vodBrand(String sessionId, String sbInclude, String siteTags, final StringBuilder stringBuilder) {
        // The status is taken before the empty check and returned unchanged, so a caller can
        // receive a success code paired with the substituted error body; code reading results
        // should inspect the builder as well as the int.
        int ret = Jni.bt_vod_brand(sessionId, sbInclude, siteTags, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_vod_brand");
        return ret;
    }

    public int vodCollection(String sessionId
                             , String sbId
                             , String sbInclude
                             , StringBuilder result) {
        int ret = Jni.bt_vod_collection(sessionId, sbId, sbInclude, result);
        ensureNotEmpty(result, "bt_vod_collection");
        return ret;
    }

    public int vodDiscoveryFeed(String sessionId
                             , String sbInclude
                             , int pageSize
                             , int pageIndex
                             , int vodPartnerId
                             , boolean bpEnabled
                             , String siteTags
                             , StringBuilder result) {
        // pageSize, pageIndex and vodPartnerId go to native code unchecked; any range rules for
        // paging are enforced there, not here.
        int ret = Jni.bt_vod_get_discovery_feed(sessionId, sbInclude, pageSize, pageIndex, vodPartnerId, bpEnabled, siteTags, result);
        ensureNotEmpty(result, "bt_vod_get_discovery_feed");
        return ret;
    }

    public int vodGroup(String sessionId
                             , String groupID
                             , boolean planEnabled
                             , String sbInclude
                             , StringBuilder result) {
        int ret = Jni.bt_vod_group(sessionId, groupID, planEnabled, sbInclude, result);
        ensureNotEmpty(result, "bt_vod_group");
        return ret;
    }

    public int vodMoreLikeThis(String id, StringBuilder stringBuilder) {
        int ret = Jni.bt_vod_more_like_this(id, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_vod_more_like_this");
        return ret;
    }

    public int vodProgramme(String id, StringBuilder stringBuilder) {
        int ret = Jni.bt_vod_programme(id, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_vod_programme");
        return ret;
    }

    public int collectionMoreLikeThis(String id, StringBuilder stringBuilder) {
        int ret = Jni.bts_collection_more_like_this(id, stringBuilder);
        ensureNotEmpty(stringBuilder, "bts_collection_more_like_this");
        return ret;
    }

    public boolean isContentSharingEnabled() {
        return Jni.bts_is_content_sharing_enabled();
    }

    public int playEvent(String type, String eventParametersJson, StringBuilder stringBuilder) {
        // No empty check follows, so an empty builder reaches the caller as an empty string rather
        // than an error object.
        return Jni.bts_play_event(type, eventParametersJson, stringBuilder);
    }

    public int btsVodMoreLikeThis(String id, String include, int partnerId, StringBuilder stringBuilder) {
        // Unlike vodMoreLikeThis, this variant skips ensureNotEmpty, so callers must handle an
        // empty builder themselves.
        return Jni.bts_vod_more_like_this(id, include, partnerId, stringBuilder);
    }

    public int changePurchasePin(String oldPin, StringBuilder stringBuilder) {
        // Result is the raw native status; the builder is returned as written, with no error
        // substitution.
        return Jni.bttv_change_purchase_pin(oldPin, stringBuilder);
    }

    public int channelsByGenre(String id, boolean isSubscribed, StringBuilder stringBuilder) {
        int ret = Jni.bttv_channels_by_genre(id, isSubscribed, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_channels_by_genre");
        return ret;
    }

    /**
     * Coordinates pass through as doubles without validation, and the builder is not checked for
     * emptiness.
     */
    public int checkLocation(double x, double y, StringBuilder stringBuilder) {
        return Jni.bttv_check_location(x, y, stringBuilder);
    }

    public int deviceRemove(String deviceId, final StringBuilder result) {
        int ret = Jni.bttv_device_remove(deviceId, result);
        ensureNotEmpty(result, "bttv_device_remove");
        return ret;
    }

    public int deviceRename(String deviceId, String deviceName, final StringBuilder result) {
        int ret = Jni.bttv_device_rename(deviceId, deviceName, result);
        ensureNotEmpty(result, "bttv_device_rename");
        return ret;
    }

    public int downloadGetAllCounts(StringBuilder stringBuilder) {
        // Returns the native status directly; an empty builder is not replaced with an error.
        return Jni.bttv_download_get_all_counts(stringBuilder);
    }

    public int downloadGetById(String id, StringBuilder stringBuilder) {
        return Jni.bttv_download_get_by_id(id, stringBuilder);
    }

    /**
     * Returns nothing, so the caller can learn the outcome only from what the builder contains
     * afterwards.
     */
    public void downloadGetPropertyString(String id, int propertyId, StringBuilder stringBuilder) {
        Jni.bttv_download_get_property_string(id, propertyId, stringBuilder);
    }

    public int downloadPlayRequest(String id, StringBuilder stringBuilder) {
        return Jni.bttv_download_play_request(id, stringBuilder);
    }

    /**
     * Only a status code comes back; any outcome detail stays on the native side.
     */
    public int downloadSubtitleFile(String targetFile) {
        return Jni.bttv_download_subtitle_file(targetFile);
    }

    public int getDeviceList(StringBuilder response) {
        int ret = Jni.bttv_get_device_list(response);
        ensureNotEmpty(response, "bttv_get_device_list");
        return ret;
    }

    public int getGenres(boolean isSubscribed, StringBuilder stringBuilder) {
        int ret = Jni.bttv_get_genres(isSubscribed, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_get_genres");
        return ret;
    }

    public int getRecordedEpisodesForSeries(String seriesId, StringBuilder stringBuilder) {
        int ret = Jni.bttv_get_recorded_episodes_for_series(seriesId, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_get_recorded_episodes_for_series");
        return ret;
    }

    public int getRecordingRequestsHistory(final StringBuilder response) {
        int ret = Jni.bttv_get_recording_requests_history(response);
        ensureNotEmpty(response, "bttv_get_recording_requests_history");
        return ret;
    }

    public int getRecordings(String includeTags, String excludeTags, String playerCapabilities, boolean allowTemplateRecordings, final StringBuilder response) {
        int ret = Jni.bttv_get_recordings(includeTags, excludeTags, playerCapabilities, allowTemplateRecordings, response);
        ensureNotEmpty(response, "bttv_get_recordings");
        return ret;
    }

    public int getSearchDetailPaginated(String query, boolean isSubscribed, StringBuilder stringBuilder) {
        int ret = Jni.bttv_get_search_detail_paginated(query, isSubscribed, stringBuilder);
        // The label given to the empty check differs from the native function name, and it is this
        // label that appears in the substituted error's description.
        ensureNotEmpty(stringBuilder, "bttv_search_detail_paginated");
        return ret;
    }

    public int addToFavourites(String sessionID,
                               String customerID,
                               StringBuilder stringBuilder) {
        int ret = Jni.bt_add_to_favourites(sessionID, customerID, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_add_to_favourites");
        return ret;
    }

    public int getSplashscreen(String transport, StringBuilder response) {
        return Jni.bttv_get_splashscreen(transport, response);
    }

    public void appPause() {
        Jni.bt_app_pause();
    }

    public boolean isAppExtra() {
        // A fresh builder is used because the answer is read back as text and the native return
        // value is ignored.
        StringBuilder response = new StringBuilder();
        Jni.bttv_is_app_extra(response);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so an empty or
        // unexpected response reads as false.
        return Boolean.parseBoolean(response.toString());
    }

    public int appResume() {
        // Unlike appPause, this call returns the native status so callers can react to a failed
        // resume.
        return Jni.bt_app_resume();
    }

    public boolean isPairingBroken() {
        return Jni.bttv_is_pairing_broken();
    }

    public int getChannelsData(String type, int times, StringBuilder response) {
        int ret = Jni.bt_get_channels_data(type, times, response);
        ensureNotEmpty(response, "bt_get_channels_data");
        return ret;
    }

    public int offlineInit(String deviceId, String playerCapabilities) {
        return Jni.bttv_offline_init(deviceId, playerCapabilities);
    }

    public int getClibDebug(StringBuilder response) {
        return Jni.bt_get_clib_debug(response);
    }

    public int searchChannel(String query, StringBuilder stringBuilder) {
        int ret = Jni.bttv_search_channel(query, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_search_channel");
        return ret;
    }

    public int getConcurrencyPauseTimeout(StringBuilder stringBuilder) {
        return Jni.bt_get_concurrency_pause_timeout(stringBuilder);
    }

    /**
     * from and to are passed through unchecked; if native code writes nothing, the caller gets an
     * error object naming bttv_search_linear.
     */
    public int searchLinear(String query, int from, int to, StringBuilder stringBuilder) {
        int ret = Jni.bttv_search_linear(query, from, to, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_search_linear");
        return ret;
    }

    public int getCwAnchor(String sessionId, String anchorId, String siteTags, StringBuilder stringBuilder) {
        int ret = Jni.bt_get_cw_anchor(sessionId, anchorId, siteTags, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_get_cw_anchor");
        return ret;
    }

    public int searchVod(String query, int from, int to, boolean show, String excludeSubscriberTypes, StringBuilder stringBuilder) {
        int ret = Jni.bttv_search_vod(query, from, to, show, excludeSubscriberTypes, stringBuilder);
        ensureNotEmpty(stringBuilder, "bttv_search_vod");
        return ret;
    }

    public void getDeviceConfig(StringBuilder response) {
        // Void and unchecked: an empty builder after this call means the native layer supplied no
        // config.
        Jni.bt_get_device_config(response);
    }

    public int updatePlaypoint(int playPoint, StringBuilder response) {
        // The status is returned even when the empty check has put an error body in response.
        int ret = Jni.bttv_update_playpoint(playPoint, response);
        ensureNotEmpty(response, "bttv_update_playpoint");
        return ret;
    }

    public int getEpg(int channelId, long startUtc, long endUtc, StringBuilder response) {
        // The time bounds are passed as given, with no check that startUtc precedes endUtc.
        int ret = Jni.bt_get_epg(channelId, startUtc, endUtc, response);
        ensureNotEmpty(response, "bt_get_epg");
        return ret;
    }

    public int yvCloudPair(String code, String deviceName, int index, String npvrPartnerCode, StringBuilder response) {
        int ret = Jni.bttv_yv_cloud_pair(code, deviceName, index, npvrPartnerCode, response);
        ensureNotEmpty(response, "bttv_yv_cloud_pair");
        return ret;
    }

    public int getEpgDetail(String programmeId, StringBuilder response) {
        int ret = Jni.bt_get_epg_detail(programmeId, response);
        ensureNotEmpty(response, "bt_get_epg_detail");
        return ret;
    }

    public int yvDeleteEpisode(String programmeId, StringBuilder response) {
        return Jni.bttv_yv_delete_episode(programmeId, response);
    }

    public int getEpgNownext(int channelId, StringBuilder response) {
        int ret = Jni.bt_get_epg_nownext(channelId, response);
        ensureNotEmpty(response, "bt_get_epg_nownext");
        return ret;
    }

    public int yvDeleteScheduledSeries(String seriesId, StringBuilder response) {
        return Jni.bttv_yv_delete_scheduled_series(seriesId, response);
    }

    public void getError(String errorCode, String internalDescription, String debugInfo, String title, StringBuilder response) {
        // While the ABI failure flag is set, the native call is skipped entirely and a fixed error
        // with a restart action is appended instead. The incoming errorCode goes into debugInfo
        // verbatim, and a null code is appended as the text "null". The other arguments are
        // ignored on this path.
        if (AbiFailureReporter.abiFailureReported) {
            // The keys in this hand-built object are written without quotes, so whatever parses
            // response must accept that form.
            response.append("{errorCode: \"GM001\",");
            response.append("internalDescription: \"Attempt to get error before ABI init\",");
            response.append("debugInfo: \"Attempt to get error ");
            response.append(errorCode);
            response.append(" before ABI init\",");
            response.append("title: \"There's been a problem.\",");
            response.append("description: \"Sorry, there's been a problem. Please restart the app and try again.\",");
            response.append("actions: [{label: \"Restart app\", action:\"RESTART\"}]}");
        } else {
            // Logging runs only when Log.enabled() is true. An empty or null code is logged at
            // error level with a new Exception attached, so the log records the calling stack. A
            // non-empty code is logged at debug level.
            if (Log.enabled()) {
                if (TextUtils.isEmpty(errorCode)) {
                    Log.e(BtNativeBridge.class.getSimpleName(), "Call to get empty error code", new Exception());
                } else {
                    Log.d(BtNativeBridge.class.getSimpleName(), "Call to get error: " + errorCode);
                }
            }
            // Native code appends the error description to response; unlike most calls here, no
            // empty check follows, so an unknown code may leave response empty.
            Jni.bt_get_error(errorCode, internalDescription, debugInfo, title, response);
        }
    }

    public int yvDeleteSeries(String seriesId, StringBuilder response) {
        return Jni.bttv_yv_delete_series(seriesId, response);
    }

    public void getMaxBitrate(boolean hd, StringBuilder response) {
        // The hd flag is forwarded, and the result arrives only through response, with no empty
        // check.
        Jni.bt_get_max_bitrate(hd, response);
    }

    public boolean isRemotePvrEnabled() {
        return Jni.bttv_yv_is_remote_pvr_enabled();
    }

    public long getTimeOffset() {
        return Jni.bt_get_time_offset();
    }

    public int yvRecord(String assetType, String callerProgrammeId, String channelId, String fallbackProgrammeId, long epgTolerance, StringBuilder response) {
        // epgTolerance is forwarded as a long without checks, and the builder is returned as
        // written.
        return Jni.bttv_yv_record(assetType, callerProgrammeId, channelId, fallbackProgrammeId, epgTolerance, response);
    }

    public void getVersion(StringBuilder stringBuilder) {
        Jni.bt_get_version(stringBuilder);
    }

    public int yvStbDiscovery(StringBuilder response) {
        // An empty discovery result becomes an error object naming bttv_yv_stb_discovery, so
        // callers can tell an empty reply apart from an empty device list only by parsing it.
        int ret = Jni.bttv_yv_stb_discovery(response);
        ensureNotEmpty(response, "bttv_yv_stb_discovery");
        return ret;
    }

    public int init(String id, String deviceClass, String platform, String version, String uiVersion, String name, String mntgGatewayUrl, String nprGatewayUrl, String nprCustomCostomerData, String log,
        int logLevel, String cacheDir, String appCategoryName, String appCapabilities, String playerCapabilities, int appVersionCode, int abiVersion, StringBuilder stringBuilder) {
        // Arguments are positional and mostly Strings, so swapping two here compiles silently yet
        // hands the wrong values to native code; the order must match Jni.bt_init exactly. The
        // builder is returned as written, without the empty check.
        return Jni.bt_init(id, deviceClass, platform, version, uiVersion, name, mntgGatewayUrl, nprGatewayUrl, nprCustomCostomerData, log, logLevel, cacheDir, appCategoryName, appCapabilities,
                playerCapabilities, appVersionCode, abiVersion, stringBuilder);
    }

    public void playbackFailed(int playPoint) {
        // Only the play point is reported; no status or body comes back.
        Jni.bt_playback_failed(playPoint);
    }

    public int playbackLinear(String channelId, String playerCapabilities, boolean useTimeshift, StringBuilder response) {
        // The timeshift flag and capabilities pass through unchanged; an empty response becomes an
        // error naming bt_playback_linear.
        int ret = Jni.bt_playback_linear(channelId, playerCapabilities, useTimeshift, response);
        ensureNotEmpty(response, "bt_playback_linear");
        return ret;
    }

    public void playbackStarted() {
        Jni.bt_playback_started();
    }

    /**
     * Like init, many same-typed parameters must stay in the same order as Jni.bt_playback_vod,
     * since the compiler cannot catch a transposed String or int.
     */
    public int playbackVod(String playerCapabilities, boolean ignoreRcRestrictions, String catRef, String assetRef, String continuousPlayId, String playbackHints, int mediaType,
                            int number, String vmxDrmType, String excludeSubscriberTypes, StringBuilder response) {
        int ret = Jni.bt_playback_vod(playerCapabilities, ignoreRcRestrictions, catRef, assetRef, continuousPlayId, playbackHints, mediaType, number, vmxDrmType, excludeSubscriberTypes, response);
        ensureNotEmpty(response, "bt_playback_vod");
        return ret;
    }

    public int removeFromContinueWatching(String programmeId, StringBuilder response) {
        int ret = Jni.bt_remove_from_continuewatching(programmeId, response);
        ensureNotEmpty(response, "bt_remove_from_continuewatching");
        return ret;
    }

    public int removeFromFavourites(String favouriteId, StringBuilder response) {
        int ret = Jni.bt_remove_from_favourites(favouriteId, response);
        ensureNotEmpty(response, "bt_remove_from_favourites");
        return ret;
    }

    public int sendPlayHeartbeat(int playPoint, StringBuilder response) {
        // Heartbeats return the raw status with no empty check, so an empty response is normal
        // input for callers here.
        return Jni.bt_send_play_heartbeat(playPoint, response);
    }

    public int stopPlayback(int playPoint, StringBuilder stringBuilder) {
        // Returns the native status; the builder is not given an error body when left empty.
        return Jni.bt_stop_playback(playPoint, stringBuilder);
    }

    public int updatePlaypointForAsset(String anchor, String deviceId, String id, String folderId, String excludeSubscriberTypes, int bookmark, int elapsed, StringBuilder response) {
        // bookmark and elapsed are separate ints and must not be transposed, as both are int and
        // reach native code in this order.
        int ret = Jni.bt_update_playpoint_for_asset(anchor, deviceId, id, folderId, excludeSubscriberTypes, bookmark, elapsed, response);
        ensureNotEmpty(response, "bt_update_playpoint_for_asset");
        return ret;
    }

    public int versionCheck(String cachePath, String id, String uiVersion, String platform, String deviceType, StringBuilder stringBuilder) {
        // The cache path and identity values are forwarded in order; an empty reply becomes an
        // error object naming bt_version_check.
        int ret = Jni.bt_version_check(cachePath, id, uiVersion, platform, deviceType, stringBuilder);
        ensureNotEmpty(stringBuilder, "bt_version_check");
        return ret;
    }
}
