// Stand-in for the catalogue services behind the native client library (com.bt.tve.otg.Jni):
// channels, EPG listings, VOD items/feeds and live events, computed from the seed data in
// stubs/resources/nativeclient and the signed-in account, as the app's Gson models read them.
package stubs.nativeclient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON the app reads for channels, EPG programmes, VOD items and live events from the
 * seed data and current state of the run held by Backend: region, signed-in account and its
 * entitlements, play points, favourites, downloads and the skewed server clock. Each seed schedule
 * entry is repeated on every day from daysBefore back to daysAfter ahead, on the EPG time zone's
 * clock. A programme id is the channel id plus the start time in seconds, which slotById splits
 * back apart. The call to action is chosen from entitlement and sign-in state.
 */
final class Catalogue {

    /** EntitlementState ordinals (app.content.EntitlementState). */
    static final int CTA_LOGIN = 0;
    static final int CTA_PURCHASE = 1;
    static final int CTA_DURATION = 3;
    static final int CTA_COLLECTION = 4;

    private final Backend b;

    Catalogue(Backend b) {
        this.b = b;
    }

    static Catalogue of() {
        return new Catalogue(Backend.get());
    }

    // ---------------------------------------------------------------- channels

    /** Channels of the current TV region (a channel with no regions is national). */
    List<JSONObject> channels() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = b.channels.optJSONArray("channels");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.optJSONObject(i);
            if (inRegion(c)) {
                out.add(c);
            }
        }
        return out;
    }

    boolean inRegion(JSONObject channel) {
        JSONArray regions = channel.optJSONArray("regions");
        if (regions == null || regions.length() == 0) {
            return true;
        }
        String region = b.region != null ? b.region : (b.account != null ? b.account.optString("region") : null);
        for (int i = 0; i < regions.length(); i++) {
            if (regions.optString(i).equalsIgnoreCase(region)) {
                return true;
            }
        }
        return false;
    }

    JSONObject channelById(String id) {
        for (JSONObject c : channels()) {
            if (c.optString("id").equals(id) || c.optString("serviceID").equals(id)
                    || c.optString("locationId").equals(id)) {
                return c;
            }
        }
        return null;
    }

    JSONObject channelByNumber(int number) {
        for (JSONObject c : channels()) {
            if (c.optInt("channelNumber") == number) {
                return c;
            }
        }
        return null;
    }

    String image(String path, int width) {
        String base = b.config.optJSONObject("urls").optString("images");
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path + (width > 0 ? (path.contains("?") ? "&" : "?") + "w=" + width : "");
        }
        return base + (path.startsWith("/") ? "" : "/") + path + (width > 0 ? "?w=" + width : "");
    }

    JSONObject channelJson(JSONObject c) throws JSONException {
        String entitlement = c.optString("entitlement");
        boolean entitled = b.entitled(entitlement);
        JSONObject j = new JSONObject();
        j.put("id", c.optString("id"));
        j.put("serviceID", c.optString("serviceID"));
        j.put("locationId", c.optString("locationId"));
        j.put("channelNumber", c.optInt("channelNumber"));
        j.put("title", c.optString("title"));
        j.put("logo", "/channels/" + c.optString("id") + "/logo.png");
        j.put("logoEpg", "/channels/" + c.optString("id") + "/logo-epg.png");
        j.put("genre", c.optString("genre"));
        j.put("isSubscribed", entitled);
        j.put("isWatchable", entitled && c.optBoolean("live") && b.networkUp);
        int cta = entitled ? CTA_DURATION : (b.loggedIn() ? CTA_PURCHASE : CTA_LOGIN);
        j.put("playbackAction", cta);
        j.put("callToActionType", cta);
        j.put("callToAction", cta == CTA_DURATION ? "Watch live" : cta == CTA_PURCHASE ? "Upgrade to watch" : "Sign in to watch");
        j.put("castId", "cast-" + c.optString("id"));
        return j;
    }

    // ---------------------------------------------------------------- EPG

    TimeZone zone() {
        return TimeZone.getTimeZone(b.epg.optString("timeZone", "Europe/London"));
    }

    /** Time (ms) minutes past midnight on the EPG time zone's clock, dayOffset days from today. */
    long at(int dayOffset, int minutes) {
        Calendar cal = Calendar.getInstance(zone(), Locale.UK);
        cal.setTimeInMillis(b.serverNow());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, dayOffset);
        cal.set(Calendar.MINUTE, minutes); // on a clock-change day the seed's times stay clock times
        return cal.getTimeInMillis();
    }

    static int minutesOf(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** One slot of the schedule: seed entry plus computed start/end (ms). */
    static final class Slot {
        final JSONObject channel;
        final JSONObject entry;
        final long start;
        final long end;

        Slot(JSONObject channel, JSONObject entry, long start, long end) {
            this.channel = channel;
            this.entry = entry;
            this.start = start;
            this.end = end;
        }

        String id() {
            return channel.optString("id") + ":" + (start / 1000);
        }
    }

    /** Slots of a channel overlapping [fromMs, toMs), inside the seed's day window. */
    List<Slot> slots(JSONObject channel, long fromMs, long toMs) {
        List<Slot> out = new ArrayList<>();
        JSONArray day = b.epg.optJSONObject("schedules").optJSONArray(channel.optString("id"));
        if (day == null) {
            return out;
        }
        int before = b.epg.optInt("daysBefore", 2);
        int after = b.epg.optInt("daysAfter", 7);
        for (int d = -before; d < after; d++) {
            for (int i = 0; i < day.length(); i++) {
                JSONObject e = day.optJSONObject(i);
                long start = at(d, minutesOf(e.optString("start")));
                long end = at(d, minutesOf(e.optString("start")) + e.optInt("minutes"));
                if (end > fromMs && start < toMs) {
                    out.add(new Slot(channel, e, start, end));
                }
            }
        }
        return out;
    }

    Slot slotById(String programmeId) {
        if (programmeId == null) {
            return null;
        }
        int sep = programmeId.lastIndexOf(':');
        if (sep < 0) {
            return null;
        }
        JSONObject channel = channelById(programmeId.substring(0, sep));
        long start;
        try {
            start = Long.parseLong(programmeId.substring(sep + 1)) * 1000L;
        } catch (NumberFormatException e) {
            return null;
        }
        if (channel == null) {
            return null;
        }
        for (Slot s : slots(channel, start, start + 1)) {
            if (s.start == start) {
                return s;
            }
        }
        return null;
    }

    Slot onNow(JSONObject channel) {
        long now = b.serverNow();
        List<Slot> s = slots(channel, now, now + 1);
        return s.isEmpty() ? null : s.get(0);
    }

    JSONObject programmeJson(Slot s) throws JSONException {
        JSONObject e = s.entry;
        JSONObject p = new JSONObject();
        p.put("channelID", s.channel.optString("id"));
        p.put("title", e.optString("title"));
        p.put("startTime", s.start / 1000);
        p.put("endTime", s.end / 1000);
        p.put("isBlackedOut", !b.entitled(s.channel.optString("entitlement")));
        p.put("programId", s.id());
        p.put("duration", Formats.duration((s.end - s.start) / 1000, Formats.DESCRIPTIVE, true));
        long now = b.serverNow();
        long catchupHours = s.channel.optLong("catchupHours");
        if (s.end <= now && catchupHours > 0 && s.end + catchupHours * 3_600_000L > now) {
            JSONObject catchup = new JSONObject();
            catchup.put("uri", "/catchup/" + s.id());
            catchup.put("title", e.optString("title"));
            catchup.put("availableTo", Formats.date((s.end + catchupHours * 3_600_000L) / 1000, Formats.FRIENDLY_DATE_TIME));
            p.put("catchup", catchup);
        }
        p.put("packshot", "/epg/" + s.channel.optString("id") + "/" + slug(e.optString("title")) + ".jpg");
        p.put("wallpaper", "/epg/" + s.channel.optString("id") + "/" + slug(e.optString("title")) + "-wide.jpg");
        // the record map (Programme.getInfoDescription/getStrapline/postLoad read it)
        int recording = Pvr.statusOf(s.id());
        if ((e.optBoolean("recordable") && s.end > now) || recording >= 0) {
            JSONObject record = new JSONObject();
            record.put("event", s.id());
            if (e.has("series")) {
                record.put("series", e.optString("series"));
            }
            if (recording >= 0) {
                record.put("recordingStatus", String.valueOf(recording));
            }
            p.put("record", record);
        }
        p.put("description", e.optString("description"));
        p.put("genre", e.optString("genre"));
        p.put("isLive", e.optBoolean("live"));
        return p;
    }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    // ---------------------------------------------------------------- VOD

    JSONObject item(String id) {
        return id == null ? null : b.vod.optJSONObject("items").optJSONObject(id);
    }

    /** A VOD item as DiscoveryFeedItem / VodPlayable / ItemCollection.MediaItem read it. */
    JSONObject itemJson(String id, int pageIndex) throws JSONException {
        JSONObject it = item(id);
        if (it == null) {
            return null;
        }
        String entitlement = it.optString("entitlement");
        boolean entitled = b.entitled(entitlement);
        JSONObject j = new JSONObject();
        j.put("id", id);
        j.put("type", it.optString("type"));
        j.put("title", it.optString("title"));
        j.put("strapline", it.optString("strapline"));
        j.put("description", it.optString("description"));
        j.put("genres", it.optString("genres"));
        j.put("packshot", "/vod/" + id + "/packshot.jpg");
        JSONObject images = new JSONObject();
        images.put("packshot", "/vod/" + id + "/packshot.jpg");
        images.put("background", "/vod/" + id + "/background.jpg");
        j.put("images", images);
        j.put("isEntitled", entitled);
        int cta = entitled ? ("PROGRAM".equals(it.optString("type")) ? CTA_DURATION : CTA_COLLECTION)
                : (b.loggedIn() || entitlement.isEmpty() ? CTA_PURCHASE : CTA_LOGIN);
        j.put("callToActionType", cta);
        j.put("callToAction", cta == CTA_LOGIN ? "Sign in to watch" : cta == CTA_PURCHASE ? "Upgrade to watch"
                : cta == CTA_COLLECTION ? "View all" : "Watch now");
        j.put("isFavourite", b.favourites.containsKey(id));
        j.put("pageIndex", pageIndex);
        j.put("recommendationGuid", "rec-" + id);
        j.put("castId", "cast-" + id);
        j.put("url", "ARTICLE".equals(it.optString("type"))
                ? b.config.optJSONObject("article").optString("base") + "/" + id : "/vod/" + id);
        if (it.has("runtime")) {
            int runtime = it.optInt("runtime");
            int watched = b.playPoints.containsKey(id) ? b.playPoints.get(id) : 0;
            j.put("runtime", runtime);
            j.put("watchedTime", watched);
            j.put("percentageWatched", runtime > 0 ? Math.min(100, watched * 100 / runtime) : 0);
            j.put("continueWatching", watched > 0 && watched < runtime);
            j.put("certificate", it.optString("certificate"));
            j.put("year", it.optString("year"));
            j.put("isReplay", it.optBoolean("isReplay"));
            j.put("seasonNumber", it.optInt("seasonNumber"));
            j.put("episodeNumber", it.optInt("episodeNumber"));
            j.put("vod", vodEntry(id, it, entitled));
        }
        if (it.has("brand")) {
            JSONObject anchor = new JSONObject();
            anchor.put("programGuid", it.optString("brand"));
            anchor.put("seasonGuid", it.optString("seriesId"));
            j.put("anchor", anchor);
            j.put("seasonGuid", it.optString("seriesId"));
            j.put("programGuid", it.optString("brand"));
        }
        return j;
    }

    /** ContentEntry ("vod") of a playable item. */
    JSONObject vodEntry(String id, JSONObject it, boolean entitled) throws JSONException {
        JSONObject v = new JSONObject();
        v.put("playbackGuid", "play-" + id);
        boolean downloadable = it.optBoolean("downloadable") && entitled && b.entitled("DOWNLOADS");
        v.put("isDownloadable", downloadable);
        v.put("downloadGuid", downloadable ? "dl-" + id : null);
        v.put("downloadAction", downloadable ? 1 : 0);
        JSONObject dl = b.downloads.get(id);
        v.put("downloadStatus", dl != null ? dl.optInt("status") : 0);
        v.put("hasSubtitles", it.optBoolean("hasSubtitles"));
        if (it.optBoolean("hasSubtitles")) {
            v.put("subtitleUrl", b.config.optJSONObject("urls").optString("playback") + "/" + id + "/subtitles.vtt");
        }
        v.put("hasTrailer", false);
        v.put("castingGuid", "cast-" + id);
        v.put("castingAction", entitled && b.entitled("CAST") ? 1 : 0);
        v.put("moreLikeThis", id);
        String next = nextEpisode(id);
        if (next != null) {
            JSONObject upNext = new JSONObject();
            upNext.put("id", next);
            upNext.put("displayPosition", Math.max(0, it.optInt("runtime") - 60));
            v.put("upNext", upNext);
        }
        return v;
    }

    String nextEpisode(String id) {
        JSONObject it = item(id);
        if (it == null || !it.has("seriesId")) {
            return null;
        }
        JSONObject series = b.vod.optJSONObject("series").optJSONObject(it.optString("seriesId"));
        JSONArray eps = series == null ? null : series.optJSONArray("episodes");
        for (int i = 0; eps != null && i < eps.length() - 1; i++) {
            if (id.equals(eps.optString(i))) {
                return eps.optString(i + 1);
            }
        }
        return null;
    }

    /** Ids of a feed; continue watching is computed from the run's play points. */
    List<String> feed(String name) {
        List<String> ids = new ArrayList<>();
        if (name == null) {
            return null;
        }
        if (name.contains("continue-watching")) {
            for (String id : b.playPoints.keySet()) {
                JSONObject it = item(id);
                if (it != null && b.playPoints.get(id) < it.optInt("runtime")) {
                    ids.add(id);
                }
            }
            return ids;
        }
        JSONArray list = b.vod.optJSONObject("feeds").optJSONArray(name);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            ids.add(list.optString(i));
        }
        return ids;
    }

    /** Items sharing a genre with id (excluding itself). */
    List<String> moreLikeThis(String id) {
        List<String> out = new ArrayList<>();
        JSONObject it = item(id);
        if (it == null) {
            return out;
        }
        String genre = it.optString("genres");
        JSONObject items = b.vod.optJSONObject("items");
        for (Iterator<String> k = items.keys(); k.hasNext(); ) {
            String other = k.next();
            if (!other.equals(id) && genre.equals(items.optJSONObject(other).optString("genres"))) {
                out.add(other);
            }
        }
        return out;
    }

    /** Ids whose title, strapline or description holds every word of the query. */
    List<String> searchVod(String query) {
        List<String> out = new ArrayList<>();
        String[] words = words(query);
        if (words.length == 0) {
            return out;
        }
        JSONObject items = b.vod.optJSONObject("items");
        for (Iterator<String> k = items.keys(); k.hasNext(); ) {
            String id = k.next();
            JSONObject it = items.optJSONObject(id);
            if (matches(words, it.optString("title") + " " + it.optString("strapline") + " "
                    + it.optString("genres") + " " + it.optString("description"))) {
                out.add(id);
            }
        }
        return out;
    }

    static String[] words(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        return q.isEmpty() ? new String[0] : q.split("\\s+");
    }

    static boolean matches(String[] words, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!t.contains(w)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- live events

    long eventStart(JSONObject ev) {
        return at(ev.optInt("day"), minutesOf(ev.optString("start")));
    }

    long eventEnd(JSONObject ev) {
        return eventStart(ev) + ev.optInt("minutes") * 60_000L;
    }

    JSONObject event(String id) {
        return Backend.find(b.events.optJSONArray("events"), "id", id);
    }

    /** A live event as DiscoveryFeedItem / ScheduleEvent read it. */
    JSONObject eventJson(JSONObject ev, int pageIndex) throws JSONException {
        long start = eventStart(ev);
        long end = eventEnd(ev);
        long now = b.serverNow();
        boolean entitled = b.entitled(ev.optString("entitlement"));
        JSONObject channel = channelById(ev.optString("channelId"));
        JSONObject j = new JSONObject();
        j.put("id", ev.optString("id"));
        j.put("type", "EVENT");
        j.put("title", ev.optString("title"));
        j.put("strapline", ev.optString("competition"));
        j.put("description", ev.optString("title") + " (" + ev.optString("competition") + ")");
        j.put("genres", ev.optString("genre"));
        j.put("competition", ev.optString("competition"));
        j.put("tags", ev.optString("genre"));
        j.put("packshot", "/events/" + ev.optString("id") + ".jpg");
        j.put("eventStartTime", start / 1000);
        j.put("eventEndTime", end / 1000);
        j.put("launchTime", (start - 15 * 60_000L) / 1000);
        j.put("replayAvailableFrom", end / 1000);
        j.put("isLive", start <= now && now < end);
        j.put("isReplay", end <= now);
        j.put("isEntitled", entitled);
        int cta = entitled ? CTA_DURATION : (b.loggedIn() ? CTA_PURCHASE : CTA_LOGIN);
        j.put("callToActionType", cta);
        j.put("callToAction", cta == CTA_DURATION ? (start <= now ? "Watch" : "Remind me")
                : cta == CTA_PURCHASE ? "Upgrade to watch" : "Sign in to watch");
        j.put("videoId", "video-" + ev.optString("id"));
        j.put("playEventParams", new JSONObject().put("eventId", ev.optString("id"))
                .put("channelId", ev.optString("channelId")).toString());
        j.put("proPlayerAvailable", ev.optBoolean("proPlayer"));
        j.put("canPlayHdr", "ultimate".equals(ev.optString("channelId")));
        j.put("canPlayAtmos", "ultimate".equals(ev.optString("channelId")));
        j.put("optaId", ev.optString("optaId", null));
        j.put("testEvent", ev.optBoolean("test"));
        j.put("pageIndex", pageIndex);
        j.put("idForConvivaReporting", ev.optString("id"));
        if (channel != null) {
            j.put("eventChannelLogo", "/channels/" + channel.optString("id") + "/logo.png");
            j.put("location", channel.optString("title"));
        }
        return j;
    }
}
