/*
 * Declares the Java side of a JNI bridge. Every method except the last is a static native entry
 * point whose body lives in a native library. Many calls return an int and take a StringBuilder as
 * their final argument, a mutable object the native side can write into, so one call can hand back
 * a code and text. Nothing here loads a library, so the one providing these symbols must be loaded
 * into the process before the first call, or the JVM throws UnsatisfiedLinkError. The closing
 * helper decodes a ByteBuffer into a StringBuilder.
 */
package com.bt.tve.otg;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * JNI finds each native method by a symbol built from the package, class and method name, each
 * underscore escaped as _1, so bt_get_version becomes Java_com_bt_tve_otg_Jni_bt_1get_1version.
 * Renaming this class, moving its package or renaming a method breaks that link unless the native
 * side registers the methods itself with RegisterNatives.
 */
public class Jni {

    /**
     * Because these methods are static, each native function receives the Jni jclass as its second
     * argument instead of an object, and callers never need a Jni instance.
     */
    public static native int bt_get_version(StringBuilder version);
    public static native int bt_get_user_agent(StringBuilder userAgent);

    /**
     * These eighteen parameters are bound only by position. Swapping two String arguments still
     * compiles and links, because the descriptor is unchanged, but the native side would then read
     * each value from the wrong slot, so any edit here needs the matching edit in the native
     * function.
     */
    public static native int bt_init(String clientId, String appVersion,
            String deviceId, String deviceVersion, String osVersion, String manufacturer, String brand,
            String deviceCategory, String locale, String region, int width,
            String path1, String path2, String path3, String path4,
            int flag1, int flag2, StringBuilder statusMessage);

    /**
     * This call is void and takes no StringBuilder, so it gives Java no result to check.
     */
    public static native void bt_init_mis(String iv, String key, String avec, String svec,
            String someIp, String someBio, String someCode, int someId);

    public static native void bt_set_test_deviceId(String testDeviceId);

    public static native int bt_set_os_version(String osVersion);

    /**
     * networkType crosses as a jint, a signed 32-bit value on every platform, and networkState on
     * the next declaration crosses as a jboolean, an unsigned 8-bit value that JNI sets to 1 for
     * true and 0 for false.
     */
    public static native int bt_set_network_type(int networkType);

    public static native int bt_set_network_state(boolean networkState);

    /**
     * The String arguments reach native code as jstring references, which JNI exposes as modified
     * UTF-8 through GetStringUTFChars or as UTF-16 through GetStringChars.
     */
    public static native int bt_authenticate(String deviceCode, String pin, StringBuilder statusMessage);

    /**
     * Marking a native method's parameters final has no effect, because there is no Java body to
     * guard. It is also not part of the signature, so the symbol and descriptor are the same with
     * or without it.
     */
    public static native int bt_authenticate_saf(final String os, final String origin, final String pin, final StringBuilder status);

    public static native boolean bt_is_saf_enabled();

    public static native boolean bt_is_saf_mango_mode();

    public static native int bts_auth_get_syndication_token(StringBuilder token);

    /**
     * The method returns a jlong, a full 64-bit value, so results above 2,147,483,647 are not cut
     * short as an int return would cut them.
     */
    public static native long bt_get_time_offset();

    public static native int bt_logout(boolean isGUIDLogout, StringBuilder status);

    public static native int bt_get_account_id(StringBuilder accountId);

    public static native void bt_get_tech_offers_url(StringBuilder techOffersUrl);

    /**
     * This call takes twenty-six arguments of String, int and boolean, plus the trailing
     * StringBuilder. As with bt_init, order is the only binding, so callers and the native
     * function must use exactly this sequence.
     */
    public static native int bttv_download_queue(String path1, String path2, String path3,
            String path4, String path5, String path6, String path7, String path8, String path9,
            String path10, int number1, int number2, String path13,
            String path14, String path15, String path16, int someVar2, String path17,
            String path18, String path19, boolean someVar3, int someVar4, String path20,
            String path21, String path22, StringBuilder statusMessage);

    /**
     * This call takes only the id and returns an int with no builder, so the int is the whole
     * result Java receives. The same holds down to bttv_download_expire_product, and
     * bttv_download_requeue is the first in this group to pass a StringBuilder as well.
     */
    public static native int bttv_download_cancel(String id);

    public static native int bttv_download_delete(String id);

    public static native int bttv_download_mark_delete(String id);

    public static native int bttv_download_fetch_failed(String id, String someError);

    public static native int bttv_download_license_failed(String id, String someErrorMessage);

    public static native int bttv_download_license_complete(String id);

    public static native int bttv_download_complete(String id, long someFlag);

    /**
     * Because size is a long, a value such as 3,000,000,000 passes through intact, where an int
     * parameter would overflow to a negative number.
     */
    public static native int bttv_download_update_asset_size(String id, long size);

    public static native int bttv_download_expire_product(String id);

    public static native int bttv_download_requeue(String id, StringBuilder statusMessage);

    public static native int bttv_download_subtitle_file(String id);

    public static native int bttv_download_force_reset_stalled();

    public static native int bttv_download_check_for_tasks(StringBuilder statusMessage);

    public static native int bttv_download_get_status_by_id(String id);

    public static native int bttv_download_get_asset_by_id(String id, StringBuilder statusMessage);

    public static native int bttv_download_get_by_id(String id, StringBuilder statusMessage);

    public static native int bttv_download_get_property_string(String id, int property, StringBuilder statusMessage);

    public static native int bttv_download_play_request(String id, StringBuilder statusMessage);

    public static native int bttv_download_renew_expired_license(String id, StringBuilder statusMessage);

    public static native int bttv_download_get_all_counts(StringBuilder statusMessage);

    public static native int bttv_offline_init(String path1, String path2);

    public static native int bt_version_check(final String clientId, final String appId, final String locale, final String someType, final String someFlag, final StringBuilder overrideUrlOut);

    public static native int bttv_get_download_by_asset(final String path, final StringBuilder out);

    public static native int bttv_get_download_list(final StringBuilder statusMessage);

    /**
     * Both coordinates cross as 64-bit jdouble values at full precision. Java applies no range
     * check, so any value passed reaches native code unchanged.
     */
    public static native int bttv_check_location(double latitude, double longitude, StringBuilder status);

    public static native int bttv_update_playpoint(int playPoint, StringBuilder statusMessage);

    public static native int bttv_get_genres(boolean someFlag, StringBuilder statusMessage);

    public static native int bttv_channels_by_genre(String genreId, boolean someFlag, StringBuilder statusMessage);

    public static native int bttv_get_splashscreen(String path, StringBuilder statusMessage);

    /**
     * The search calls use distinct names rather than overloads. JNI short symbol names omit
     * parameter types, so overloading any native method here would force the native side to export
     * the long form with a mangled argument list, for example a suffix of __Ljava_lang_String_2.
     */
    public static native int bttv_search_linear(String query, int part, int page, StringBuilder statusMessage);

    public static native int bttv_search_vod(String query, int part, int page, boolean someFlag, String someExtra, StringBuilder statusMessage);

    public static native int bttv_search_channel(String query, StringBuilder statusMessage);

    public static native int bttv_get_recordings(String id, String id2, String id3, boolean someFlag, StringBuilder statusMessage);

    public static native int bttv_device_rename(String id, String newName, StringBuilder statusMessage);

    public static native int bttv_device_remove(String id, StringBuilder statusMessage);

    public static native int bttv_get_device_list(StringBuilder someList);

    public static native int bttv_change_purchase_pin(String path1, StringBuilder statusMessage);

    public static native int bttv_yv_cloud_pair(String path, String path2, int something, String someVar, StringBuilder statusMessage);

    public static native int bttv_yv_cloud_unpair(String id, String path, String path2, boolean someFlag, StringBuilder statusMessage);

    public static native int bttv_yv_stb_discovery(StringBuilder statusMessage);

    public static native boolean bttv_yv_is_remote_pvr_enabled();

    public static native int bttv_yv_record(String id, String path, String path2, String path3, long offset, StringBuilder statusMessage);

    public static native int bttv_yv_delete_scheduled_recording(String id, StringBuilder statusMessage);

    public static native int bttv_yv_delete_series(String id, StringBuilder statusMessage);

    public static native int bttv_yv_delete_scheduled_series(String id, StringBuilder statusMessage);

    public static native int bttv_yv_delete_episode(String id, StringBuilder statusMessage);

    public static native int bttv_get_recorded_episodes_for_series(String id, StringBuilder statusMessage);

    public static native int bttv_get_search_detail_paginated(String id, boolean getAll, StringBuilder statusMessage);

    public static native int bttv_get_recording_requests_history(StringBuilder statusMessage);

    public static native int bttv_get_recording_image_url(String id, int widthHint, StringBuilder statusMessage);

    public static native int bttv_get_tvregions(StringBuilder statusMessage);

    public static native void bttv_set_region(final String region);

    public static native void bttv_youview_setlogging(String level);

    public static native int bttv_login_precheck(String param, StringBuilder statusMessage);

    public static native void bts_get_terms_and_conditions_url(StringBuilder url);

    public static native boolean bttv_is_pairing_broken();

    public static native void bttv_is_app_extra(StringBuilder status);

    public static native void bts_search_start(String path1, String path2);

    public static native void bts_search_stop();

    public static native void bts_search_more();

    public static native boolean bts_is_search_enabled();

    public static native int bts_get_zalbetia_config(StringBuilder status);

    public static native int bts_get_push_notification_config(StringBuilder status);

    public static native int bts_play_event(String path1, String path2, StringBuilder status);

    public static native int bts_get_opta_data(String path, StringBuilder out);

    public static native int bts_diva_play_event(String requestJson, StringBuilder result);

    public static native void bts_search_get_history(StringBuilder status);

    public static native void bts_search_add_to_history(String path1);

    public static native void bts_search_delete_from_history(String path1);

    public static native void bts_search_delete_all_from_history();

    public static native boolean bts_is_caf_enabled();

    public static native boolean bts_is_content_sharing_enabled();

    public static native int bts_cast_event(String path1, String path2, boolean flag1, boolean flag2, StringBuilder statusMessage);

    public static native int bts_get_proplayer_playback_options_for_event(String path1, StringBuilder statusMessage);

    /**
     * The capitalised parameter name State exists only in Java and does not reach the native
     * signature, so renaming it changes nothing on the native side.
     */
    public static native void bts_set_proplayer_timeline_for_all_events(boolean State);

    public static native int bts_proplayer_timeline_update(long time, StringBuilder timeline);

    public static native void bts_get_eventtitle_for_channel(String path1, StringBuilder output3);

    public static native void bts_dismiss_in_player_alert(String path1);

    public static native int bts_get_upcoming_events_genres(StringBuilder status);

    public static native int bts_get_upcoming_events_by_genre(String path, int value1, int value2, StringBuilder out);

    public static native int bts_collection_more_like_this(String path, StringBuilder status);

    public static native int bts_vod_more_like_this(String path, String path2, int value, StringBuilder status);

    public static native int bts_get_article(String path1, StringBuilder output1);

    public static native void bts_reset_dai_cooloff();

    public static native int bt_send_security_report(String path1, String extra, String path2, String path3);

    /**
     * from and to are separate 64-bit values with no ordering check in Java, so a call where from
     * is later than to reaches native code exactly as given.
     */
    public static native int bt_get_epg(int id, long from, long to, StringBuilder statusMessage);

    public static native int bt_get_epg_nownext(int id, StringBuilder statusMessage);

    public static native int bt_get_app_config(StringBuilder statusMessage);

    public static native int bt_get_epg_image_url(String path1, int width, StringBuilder statusMessage);

    public static native int bt_upload_file(String path1);

    /**
     * This call is void, so its only result reaches Java through the StringBuilder passed in.
     */
    public static native void bt_get_date(long time, int format, StringBuilder buffer2);

    public static native void bt_get_date_range(long startTime, long endTime, int format, StringBuilder buffer);

    public static native void bt_get_duration_str(long duration, int format, boolean flag1, boolean flag2, StringBuilder buffer1);

    public static native void bt_get_error(String path, String path2, String path3, String path4, StringBuilder buffer5);

    public static native void bt_set_app_thread();

    public static native void bt_get_device_config(StringBuilder status);

    public static native int bt_get_auth_config(StringBuilder status);

    public static native int bt_get_conviva_config(StringBuilder status);

    public static native int bt_get_app_banner_image_url(String path1, int width, StringBuilder status);

    public static native int bt_get_catalogue_image_url(String path1, int width, StringBuilder status);

    public static native int bt_get_config_image_url(String path1, int width, StringBuilder status);

    public static native int bt_get_config_image_url_without_its(String path, StringBuilder status);

    public static native int bt_vod_collection(String path1, String path2, String path3, StringBuilder status);

    public static native int bt_vod_group(String path1, String path2, boolean someVar, String someVar2, StringBuilder status);

    public static native int bt_vod_programme(String path1, StringBuilder status);

    public static native int bt_vod_brand(String path1, String path2, String path3, StringBuilder status);

    public static native int bt_vod_more_like_this(String path1, StringBuilder status);

    public static native int bt_get_channels_data(String path1, int value, StringBuilder status);

    public static native int bt_get_channel_logo_url(String path1, int someVar, StringBuilder statusMessage);

    public static native int bt_get_epg_detail(String path1, StringBuilder status);

    public static native int bt_vod_get_discovery_feed(
            String path1, String path2, int value1, int value2, int value3, boolean flag, String path3, StringBuilder status);

    public static native int bt_get_discovery_feed_item_by_id(String path1, String path2, StringBuilder status);

    public static native int bt_get_discovery_feed_item_by_guid(String path1, String path2, String path3, StringBuilder status);

    public static native int bt_get_economy_bitrate(StringBuilder status);

    public static native void bt_get_default_help_url(StringBuilder status);

    public static native void bt_get_user_help_url(StringBuilder status);

    public static native int bt_playback_vod(String path1, boolean someVar, String path2, String path3, String path4, String path5, int value1, int value2, String path6, String path7, StringBuilder status);

    public static native int bt_playback_linear(String channelId, String startCatchupOrReplayId, boolean live, StringBuilder status);

    public static native void bt_playback_started();

    public static native int bt_get_concurrency_pause_timeout(StringBuilder status);

    public static native void bt_invalidate_expire_stored_jwt();

    public static native int bt_get_clib_debug(StringBuilder status);

    public static native void bt_show_test_events(boolean someVar);

    public static native void bt_send_stats_info_event(String event, String param, String param2);

    public static native void bt_send_mis_info_event(String event, String param, String param2);

    public static native void bt_get_mis_session_id(StringBuilder status);

    public static native void bt_is_environmentswitcher_enabled(StringBuilder status);

    public static native void bt_get_in_player_alert_live_threshold(StringBuilder status);

    public static native void bt_playback_failed(int Status);

    public static native int bt_get_max_bitrate(boolean isWifi, StringBuilder statusMessage);

    /**
     * The method returns a boolean directly while also taking a builder, so one call can yield
     * both a yes or no answer and text.
     */
    public static native boolean bt_external_display_allowed(final StringBuilder connectableDevices);

    public static native boolean bt_screen_mirroring_allowed(final String deviceId, final StringBuilder deviceName);

    public static native void bt_get_safdebug_errorcodes(final StringBuilder message);

    public static native int bt_get_cw_anchor(String path1, String path2, String path3, StringBuilder status);

    public static native int bt_update_playpoint_for_asset(
            String path1, String path2, String path3, String path4, String path5, int value1, int value2, StringBuilder status);

    public static native int bt_connect_cast_device(String path1, String path2, String path3, String path4, String token, boolean someVar);

    public static native int bt_disconnect_cast_device();

    public static native int bt_cast_linear(String deviceId, String deviceName, String path3, StringBuilder status);

    public static native int bt_cast_vod(
            String asset, boolean isDownload, String path2, String path3, String path4, StringBuilder status);

    public static native int bt_stop_casting();

    /**
     * Each of the six int arguments is a signed 32-bit value that must fit between -2,147,483,648
     * and 2,147,483,647. Callers holding a long must narrow it before this call.
     */
    public static native int bt_update_playpoint_from_cast(String path1, int value1, int value2, int value3, int value4, int value5, int value6, StringBuilder status);

    public static native int bt_send_play_heartbeat(int playpoint, StringBuilder status);

    public static native int bt_stop_playback(int playpoint, StringBuilder status);

    public static native int bt_app_pause();

    public static native int bt_app_resume();

    public static native int bt_add_to_favourites(String path, String path2, StringBuilder status);

    public static native int bt_remove_from_favourites(String path, StringBuilder status);

    public static native int bt_remove_from_continuewatching(String path, StringBuilder status);

    /**
     * portno is an int and is passed through with no Java-side check that it lies within 0 to
     * 65535.
     */
    public static native void bt_set_proxy(final String proxyAddress, int portno);

    /**
     * This plain static method needs no native library. It decodes the bytes between the buffer's
     * position and limit and appends the characters, and decoding moves position to limit. A
     * buffer holding the three bytes of "abc" at position 0 appends "abc", and a second call on
     * the same buffer appends nothing. Malformed bytes become the replacement character instead of
     * throwing. A null buffer or builder throws NullPointerException, and with a null builder the
     * buffer has already been consumed.
     */
    public static void byteBufferToStringBuilder(final ByteBuffer buffer, StringBuilder builder) {
        // This uses the process default charset rather than a fixed one. On Android that is always
        // UTF-8, so bytes in another encoding decode to replacement characters.
        final Charset charset = Charset.defaultCharset();
        builder.append(charset.decode(buffer));
    }
}
