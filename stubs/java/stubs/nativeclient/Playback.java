// Stand-in for the playback services behind the native client library (com.bt.tve.otg.Jni
// bt_playback_*, bts_play_event, heartbeats, location and mirroring checks, casting, pro player):
// entitlement, region, geo and concurrency are decided from the account and the seed data.
package stubs.nativeclient;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides whether playback may start and builds the playback JSON for live, catch-up, on-demand
 * and event content, sharing state with the rest of the stub through Backend. Every start passes
 * the same checks in order: initialised, network, sign-in, entitlement, last location check, then
 * concurrency, where streams flagged on the account's other devices plus this one may not exceed
 * maxStreams (default 1) unless something is already playing. A successful start records the asset
 * in playingAsset; heartbeat repeats the session and concurrency checks and clears it on failure,
 * and stop saves the play point. Event playback also pushes overlay notifications through
 * Callbacks. cast and castEvent reuse these paths but put the earlier playingAsset back
 * afterwards.
 */
final class Playback {

    private Playback() {
    }

    private static Backend b() {
        return Backend.get();
    }

    /** Streams of the account on other devices (seed "streaming") plus this device's. */
    static int streamsInUse() {
        int n = 0;
        JSONArray devices = b().registeredDevices;
        String guid = b().account.optString("guid");
        for (int i = 0; i < devices.length(); i++) {
            JSONObject d = devices.optJSONObject(i);
            if (guid.equals(d.optString("account")) && d.optBoolean("streaming")
                    && !d.optString("deviceGuid").equals(b().deviceId)) {
                n++;
            }
        }
        return n;
    }

    /** Common checks: session, entitlement, concurrency. Returns null when playback may start. */
    private static Integer admit(String entitlement, String assetId, StringBuilder out) {
        Integer fail = sessionCheck(out);
        if (fail != null) {
            return fail;
        }
        if (!b().entitled(entitlement)) {
            return Errors.fail(out, "EN100", "Account lacks " + entitlement + " for " + assetId, null);
        }
        if (Boolean.FALSE.equals(b().locationAllowed)) {
            return Errors.fail(out, "GE100", "Last location check was outside the territory", null);
        }
        boolean alreadyPlaying = b().playingAsset != null;
        if (!alreadyPlaying && streamsInUse() + 1 > b().account.optInt("maxStreams", 1)) {
            return Errors.fail(out, "CO100", streamsInUse() + " streams in use", null);
        }
        return null;
    }

    private static Integer sessionCheck(StringBuilder out) {
        if (!b().initialised) {
            return Errors.fail(out, "IN001", null, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        if (!b().loggedIn()) {
            return Errors.fail(out, "AU200", null, null);
        }
        return null;
    }

    private static JSONObject content(String type, String assetId, long durationSec, JSONObject channel)
            throws JSONException {
        Backend b = b();
        String base = b.config.optJSONObject("urls").optString("playback");
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("sessionId", UUID.randomUUID().toString());
        p.put("vsid", b.sessionId);
        p.put("deviceId", b.deviceId);
        p.put("accessType", b.account.optString("accessType"));
        p.put("accountSubType", b.account.optString("accessSubType"));
        p.put("contentUrl", base + "/" + assetId + "/master.m3u8");
        p.put("format", "HLS");
        p.put("hasDRM", true);
        p.put("laUrl", base + "/licence/" + assetId);
        p.put("customData", "account=" + b.account.optString("guid"));
        p.put("duration", durationSec);
        p.put("elapsedWatchedTime", b.playPoints.containsKey(assetId) ? b.playPoints.get(assetId) : 0);
        p.put("concurrencyInterval", b.config.optJSONObject("features").optInt("heartbeatSeconds"));
        p.put("concurrencyLock", "lock-" + assetId);
        p.put("concurrencyPath", base + "/heartbeat");
        p.put("continueWatchingUrl", base + "/playpoint/" + assetId);
        p.put("continueWatchingInterval", 30);
        p.put("stopPlaybackUrl", base + "/stop/" + assetId);
        p.put("maxSessionLength", 4 * 3600);
        p.put("usingLivePlay", "LIVE".equals(type));
        p.put("idForConvivaReporting", assetId);
        p.put("cid", UUID.randomUUID().toString());
        if (!b.hdr && channel != null && "ultimate".equals(channel.optString("id"))) {
            p.put("hdrFailureReason", 1);
        }
        if (channel != null) {
            p.put("channel", Catalogue.of().channelJson(channel));
            p.put("channelLogo", "/channels/" + channel.optString("id") + "/logo.png");
        }
        return p;
    }

    private static void start(String assetId) {
        b().playingAsset = assetId;
        b().playbackConfirmed = false;
        b().heartbeats = 0;
    }

    private static JSONObject anyChannel(String id) {
        JSONArray all = b().channels.optJSONArray("channels");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.optJSONObject(i);
            if (c.optString("id").equals(id) || c.optString("serviceID").equals(id) || c.optString("locationId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    static int linear(String channelId, String catchupId, boolean live, StringBuilder out) {
        Catalogue cat = Catalogue.of();
        JSONObject channel = anyChannel(channelId);
        if (channel == null) {
            return Errors.fail(out, "NF100", "No channel " + channelId, null);
        }
        if (!cat.inRegion(channel)) {
            return Errors.fail(out, "GE101", channelId + " not in region " + b().region, null);
        }
        Integer fail = admit(channel.optString("entitlement"), channelId, out);
        if (fail != null) {
            return fail;
        }
        try {
            JSONObject p;
            if (catchupId != null && !catchupId.isEmpty() && !live) {
                Catalogue.Slot s = cat.slotById(catchupId);
                if (s == null || s.end > b().serverNow()
                        || s.end + channel.optLong("catchupHours") * 3_600_000L <= b().serverNow()) {
                    return Errors.fail(out, "NF100", "No catch-up for " + catchupId, null);
                }
                p = content("CATCHUP", s.id(), (s.end - s.start) / 1000, channel);
                start(s.id());
            } else {
                if (!channel.optBoolean("live")) {
                    return Errors.fail(out, "PL100", channelId + " is off air", null);
                }
                p = content("LIVE", channel.optString("id"), 0, channel);
                start(channel.optString("id"));
            }
            out.append(p);
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int vod(String catRef, String assetRef, boolean ignoreRestrictions, StringBuilder out) {
        Catalogue cat = Catalogue.of();
        String id = cat.item(catRef) != null ? catRef : assetRef;
        if (id != null && id.startsWith("play-")) {
            id = id.substring(5);
        }
        JSONObject it = cat.item(id);
        if (it == null || !it.has("runtime")) {
            return Errors.fail(out, "NF100", "No playable " + catRef + "/" + assetRef, null);
        }
        Integer fail = admit(it.optString("entitlement"), id, out);
        if (fail != null) {
            return fail;
        }
        try {
            out.append(content("VOD", id, it.optLong("runtime"), null));
            start(id);
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int event(String type, String paramsJson, StringBuilder out) {
        Catalogue cat = Catalogue.of();
        String eventId;
        try {
            eventId = new JSONObject(paramsJson == null ? "{}" : paramsJson).optString("eventId", null);
        } catch (JSONException e) {
            return Errors.fail(out, "IN100", "Bad event parameters", paramsJson);
        }
        JSONObject ev = cat.event(eventId);
        if (ev == null) {
            return Errors.fail(out, "NF100", "No event " + eventId, null);
        }
        long now = b().serverNow();
        if (cat.eventStart(ev) - 15 * 60_000L > now) {
            return Errors.fail(out, "PL100", eventId + " has not started", null);
        }
        Integer fail = admit(ev.optString("entitlement"), eventId, out);
        if (fail != null) {
            return fail;
        }
        try {
            boolean replay = cat.eventEnd(ev) <= now;
            JSONObject p = content(replay ? "REPLAY" : "EVENT", eventId, ev.optInt("minutes") * 60L,
                    anyChannel(ev.optString("channelId")));
            p.put("proPlayerAvailable", ev.optBoolean("proPlayer") || b().proPlayerTimelineForAll);
            out.append(p);
            start(eventId);
            notifyEvent(ev);
            ultimatePrompt();
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The library tells the player overlay about the event it just started. */
    private static void notifyEvent(JSONObject ev) throws JSONException {
        Catalogue cat = Catalogue.of();
        long now = b().serverNow();
        JSONObject n = new JSONObject();
        n.put("complete", cat.eventEnd(ev) <= now);
        n.put("overrun", false);
        n.put("eventStartTime", cat.eventStart(ev) / 1000);
        n.put("eventEndTime", cat.eventEnd(ev) / 1000);
        n.put("trimInTime", 0);
        n.put("trimOutTime", ev.optInt("minutes") * 60);
        n.put("durationSeconds", ev.optInt("minutes") * 60);
        Callbacks.playerOverlay("btsProPlayerEventUpdateNotification", n.toString());
        if (ev.optBoolean("proPlayer") || b().proPlayerTimelineForAll) {
            Callbacks.playerOverlay("btsPlayerTimelineNotification", timeline(ev, (now - cat.eventStart(ev)) / 1000).toString());
        }
    }

    private static JSONObject timeline(JSONObject ev, long position) throws JSONException {
        JSONArray seed = ev.optJSONArray("timeline");
        JSONArray out = new JSONArray();
        long start = Catalogue.of().eventStart(ev) / 1000;
        for (int i = 0; seed != null && i < seed.length(); i++) {
            JSONObject t = seed.getJSONObject(i);
            if (t.optLong("timeOffset") <= position) {
                JSONObject e = new JSONObject(t.toString());
                e.put("timeEpoch", start + t.optLong("timeOffset"));
                e.put("timeStamp", Formats.duration(t.optLong("timeOffset"), Formats.HH_MM_SS, false));
                out.put(e);
            }
        }
        return new JSONObject().put("timeline", out);
    }

    /**
     * In-player alerts: other live events the account may watch, not dismissed; sent to the
     * player overlay while something plays.
     */
    private static void alerts() {
        Catalogue cat = Catalogue.of();
        long now = b().serverNow();
        JSONArray list = new JSONArray();
        JSONArray evs = b().events.optJSONArray("events");
        try {
            for (int i = 0; i < evs.length(); i++) {
                JSONObject ev = evs.getJSONObject(i);
                String key = "live:" + ev.optString("id");
                if (cat.eventStart(ev) <= now && now < cat.eventEnd(ev) && !ev.optString("id").equals(b().playingAsset)
                        && b().entitled(ev.optString("entitlement")) && !b().dismissedAlerts.containsKey(key)
                        && (!ev.optBoolean("test") || b().showTestEvents)) {
                    JSONObject a = cat.eventJson(ev, list.length());
                    a.put("alertKey", key);
                    a.put("analyticsLabel", ev.optString("title"));
                    list.put(a);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Callbacks.playerOverlay("btsInPlayerAlertNotification", list.toString());
    }

    /** An account without the 4K package playing an event while a 4K event is live is offered it. */
    private static void ultimatePrompt() throws JSONException {
        if (b().entitled("ULTIMATE")) {
            return;
        }
        Catalogue cat = Catalogue.of();
        long now = b().serverNow();
        JSONArray evs = b().events.optJSONArray("events");
        for (int i = 0; i < evs.length(); i++) {
            JSONObject ev = evs.getJSONObject(i);
            if ("ULTIMATE".equals(ev.optString("entitlement")) && cat.eventStart(ev) <= now && now < cat.eventEnd(ev)) {
                Callbacks.playerOverlay("btsShowUltimateOverlayPrompt", cat.eventJson(ev, 0).toString());
                return;
            }
        }
    }

    static int divaEvent(String requestJson, StringBuilder out) {
        JSONObject req;
        try {
            req = new JSONObject(requestJson == null ? "" : requestJson);
        } catch (JSONException e) {
            return Errors.fail(out, "IN100", "Bad enhanced player request", requestJson);
        }
        StringBuilder play = new StringBuilder();
        int r = event("DIVA", req.toString(), play);
        if (r != 0) {
            out.append(play);
            return r;
        }
        try {
            JSONObject p = new JSONObject(play.toString());
            JSONObject ev = Catalogue.of().event(req.optString("eventId"));
            Catalogue cat = Catalogue.of();
            JSONObject devices = b().config.optJSONObject("deviceConfig");
            // DivaPlayEvent.LaunchParams, as DivaActivity parses it
            JSONObject launch = new JSONObject();
            launch.put("videoId", "video-" + ev.optString("id"));
            // the DIVA server's address is the "urls.diva" setting
            launch.put("settingsUrl", b().config.optJSONObject("urls").optString("diva") + "/settings.xml");
            launch.put("licenseToken", b().sessionId);
            launch.put("settingsErrorMessage", "The enhanced player is not available at the moment");
            launch.put("networkErrorMessage", "Check your network connection and try again");
            launch.put("heartbeatInterval", p.optInt("concurrencyInterval"));
            launch.put("replay", cat.eventEnd(ev) <= b().serverNow());
            launch.put("endTime", cat.eventEnd(ev) / 1000);
            launch.put("clearVrEnabled", ev.optBoolean("clearVr"));
            launch.put("hdrSupported", b().hdr);
            launch.put("maxBitrate", devices.optInt("maxBitrateHd"));
            launch.put("reducedBitrate", devices.optInt("economyBitrate"));
            launch.put("contentId", ev.optString("id"));
            launch.put("contentLabel", ev.optString("title"));
            launch.put("uuid", p.optString("sessionId"));
            launch.put("competitionId", ev.optString("competition"));
            launch.put("userTracking", b().account.optString("guid"));
            launch.put("correlationId", p.optString("cid"));
            launch.put("contentTags", new JSONObject().put("genre", ev.optString("genre")).put("competition", ev.optString("competition")));
            out.append(launch);
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int heartbeat(int playPoint, StringBuilder out) {
        Integer fail = sessionCheck(out);
        if (fail != null) {
            b().playingAsset = null;
            return fail;
        }
        if (b().playingAsset == null) {
            return Errors.fail(out, "CO101", "Heartbeat with no playback", null);
        }
        if (streamsInUse() + 1 > b().account.optInt("maxStreams", 1)) {
            b().playingAsset = null;
            return Errors.fail(out, "CO100", "Stream limit reached during playback", null);
        }
        b().heartbeats++;
        b().lastPlayPoint = playPoint;
        alerts();
        try {
            out.append(new JSONObject().put("concurrencyInterval", b().config.optJSONObject("features").optInt("heartbeatSeconds"))
                    .put("heartbeats", b().heartbeats));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    static int stop(int playPoint, StringBuilder out) {
        String asset = b().playingAsset;
        if (asset == null) {
            return Errors.fail(out, "CO101", "Stop with no playback", null);
        }
        b().playingAsset = null;
        b().playbackConfirmed = false;
        b().lastPlayPoint = playPoint;
        JSONObject it = Catalogue.of().item(asset);
        try {
            int runtime = it == null ? 0 : it.optInt("runtime");
            if (it != null && b().loggedIn()) {
                b().playPoints.put(asset, playPoint);
            }
            out.append(new JSONObject().put("assetId", asset)
                    .put("percentageWatched", runtime > 0 ? Math.min(100, playPoint * 100 / runtime) : 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    static int checkLocation(double lat, double lon, StringBuilder out) {
        JSONObject geo = b().config.optJSONObject("geo");
        boolean inside = lat >= geo.optDouble("latMin") && lat <= geo.optDouble("latMax")
                && lon >= geo.optDouble("lonMin") && lon <= geo.optDouble("lonMax");
        b().locationAllowed = inside;
        if (!inside) {
            return Errors.fail(out, "GE100", "Location " + lat + "," + lon + " outside " + geo.optString("country"), null);
        }
        try {
            out.append(new JSONObject().put("country", geo.optString("country")).put("allowed", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    /** Blocked displays never; other unknown displays only while nothing protected is playing. */
    static boolean mirroringAllowed(String screenInfo, StringBuilder out) {
        JSONObject m = b().config.optJSONObject("mirroring");
        String info = screenInfo == null ? "" : screenInfo;
        boolean blocked = contains(m.optJSONArray("blockedDisplays"), info);
        boolean allowed = contains(m.optJSONArray("allowedDisplays"), info);
        if (!blocked && (allowed || b().playingAsset == null)) {
            return true;
        }
        if (out != null) {
            out.append(Errors.build("S004", "Mirroring to " + info + " refused", info, null));
        }
        return false;
    }

    private static boolean contains(JSONArray names, String info) {
        for (int i = 0; names != null && i < names.length(); i++) {
            if (info.toLowerCase().contains(names.optString(i).toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** eventParams: the item's playEventParams ({"eventId": ...}) or a bare event id. */
    static int proPlayerOptions(String eventParams, StringBuilder out) {
        String eventId = eventParams;
        if (eventParams != null && eventParams.trim().startsWith("{")) {
            try {
                eventId = new JSONObject(eventParams).optString("eventId");
            } catch (JSONException e) {
                return Errors.fail(out, "IN100", "Bad event params", null);
            }
        }
        JSONObject ev = Catalogue.of().event(eventId);
        if (ev == null) {
            return Errors.fail(out, "NF100", "No event " + eventId, null);
        }
        boolean available = (ev.optBoolean("proPlayer") || b().proPlayerTimelineForAll) && b().entitled(ev.optString("entitlement"));
        try {
            out.append(new JSONObject().put("proPlayerAvailable", available)
                    .put("showPrompt", available && !b().dismissedAlerts.containsKey("proplayer:" + eventId)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    /** Position (s) in the playing event -> match clock text; pushes the timeline so far. */
    static int timelineUpdate(long position, StringBuilder out) {
        JSONObject ev = Catalogue.of().event(b().playingAsset);
        out.append(Formats.duration(position, Formats.HH_MM_SS, false));
        if (ev != null && (ev.optBoolean("proPlayer") || b().proPlayerTimelineForAll)) {
            try {
                Callbacks.playerOverlay("btsPlayerTimelineNotification", timeline(ev, position).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return ev == null ? 1 : 0;
    }

    static int cast(String assetId, boolean linear, StringBuilder out) {
        if (b().castDevice == null) {
            return Errors.fail(out, "CA100", null, null);
        }
        if (b().loggedIn() && !b().entitled("CAST")) {
            return Errors.fail(out, "EN102", null, null);
        }
        StringBuilder play = new StringBuilder();
        String saved = b().playingAsset;
        int r = linear ? linear(assetId, null, true, play) : vod(assetId, assetId, false, play);
        b().playingAsset = saved;
        out.append(play);
        if (r == 0) {
            b().castingAsset = assetId;
        }
        return r;
    }

    static int castEvent(String castingId, String params, boolean hdr, boolean atmos, StringBuilder out) {
        if (b().castDevice == null) {
            return Errors.fail(out, "CA100", null, null);
        }
        if (b().loggedIn() && !b().entitled("CAST")) {
            return Errors.fail(out, "EN102", null, null);
        }
        String saved = b().playingAsset;
        int r = event("CAST", params, out);
        if (r == 0) {
            b().castingAsset = castingId;
        }
        b().playingAsset = saved;
        return r;
    }
}
