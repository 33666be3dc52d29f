// Stand-in for the YouView box services behind the native client library (com.bt.tve.otg.Jni
// bttv_yv_*, bttv_get_recordings and friends): box discovery and pairing from youview.json,
// recordings kept for the run; a recording's state follows the clock.
package stubs.nativeclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Pvr {

    // app.content.Recording.RecordingStatus ordinals
    static final int NOT_STARTED = 1;
    static final int IN_PROGRESS = 2;
    static final int COMPLETE = 3;
    static final int FAILED = 5;
    static final int NOT_STARTED_SERIES = 6;

    private Pvr() {
    }

    private static Backend b() {
        return Backend.get();
    }

    private static Integer session(StringBuilder out) {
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

    /** Session, PVR entitlement and a box paired to this account. */
    private static Integer paired(StringBuilder out) {
        Integer fail = session(out);
        if (fail != null) {
            return fail;
        }
        if (!b().entitled("PVR")) {
            return Errors.fail(out, "EN100", "Account lacks PVR", null);
        }
        if (b().pairedBox == null || pairingBroken()) {
            return Errors.fail(out, "PV100", null, null);
        }
        return null;
    }

    static int discovery(StringBuilder out) {
        if (!b().initialised) {
            return Errors.fail(out, "IN001", null, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        JSONArray boxes = b().youview.optJSONArray("boxes");
        JSONArray stb = new JSONArray();
        try {
            for (int i = 0; i < boxes.length(); i++) {
                JSONObject box = boxes.getJSONObject(i);
                boolean mine = b().loggedIn() && b().account.optString("guid").equals(box.optString("account"));
                stb.put(new JSONObject().put("stb_id", box.optString("stb_id")).put("vendor", box.optString("vendor"))
                        .put("serial4", box.optString("serial4")).put("model", box.optString("model"))
                        .put("ip", box.optString("ip")).put("port", box.optInt("port"))
                        .put("canPair", box.optBoolean("canPair") && mine));
            }
            out.append(new JSONObject().put("stb", stb));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int pair(String stbId, String ip, int port, String model, StringBuilder out) {
        Integer fail = session(out);
        if (fail != null) {
            return fail;
        }
        // the box is reached where discovery found it
        JSONObject box = Backend.find(b().youview.optJSONArray("boxes"), "stb_id", stbId);
        if (box == null || !box.optString("ip").equals(ip) || box.optInt("port") != port
                || (model != null && !model.equals(box.optString("model")))) {
            return Errors.fail(out, "NF100", "No box " + stbId + " at " + ip + ":" + port, null);
        }
        if (!b().account.optString("guid").equals(box.optString("account")) || !box.optBoolean("canPair")) {
            return Errors.fail(out, "PV103", "Pairing refused for " + box.optString("stb_id"), null);
        }
        b().pairedBox = box;
        Callbacks.regionUpdate(box.optString("region"));
        b().region = box.optString("region");
        try {
            out.append(new JSONObject().put("username", "yv-" + b().account.optString("guid"))
                    .put("password", "yv-" + box.optString("pairingCode") + "-" + box.optString("serial4"))
                    .put("recordingsListId", "RL-" + box.optString("stb_id")).put("region", box.optString("region"))
                    .put("stbID", box.optString("stb_id")));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int unpair(String stbId, StringBuilder out) {
        Integer fail = session(out);
        if (fail != null) {
            return fail;
        }
        if (b().pairedBox == null || (stbId != null && !stbId.isEmpty() && !stbId.equals(b().pairedBox.optString("stb_id")))) {
            return Errors.fail(out, "PV100", "Not paired to " + stbId, null);
        }
        b().pairedBox = null;
        out.append("{}");
        return 0;
    }

    static boolean pairingBroken() {
        return b().pairedBox != null && b().loggedIn()
                && !b().account.optString("guid").equals(b().pairedBox.optString("account"));
    }

    private static long start(JSONObject r) {
        return r.has("startMillis") ? r.optLong("startMillis")
                : Catalogue.of().at(r.optInt("day"), Catalogue.minutesOf(r.optString("start")));
    }

    private static long end(JSONObject r) {
        return start(r) + r.optInt("minutes") * 60_000L;
    }

    private static int status(JSONObject r) {
        if ("FAILED".equals(r.optString("status"))) {
            return FAILED;
        }
        long now = b().serverNow();
        if (start(r) > now) {
            return r.has("series") && r.optBoolean("seriesLink") ? NOT_STARTED_SERIES : NOT_STARTED;
        }
        return end(r) > now ? IN_PROGRESS : COMPLETE;
    }

    private static List<JSONObject> mine() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = b().recordings;
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.optJSONObject(i);
            if (b().account.optString("guid").equals(r.optString("account"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject recordingJson(JSONObject r) throws JSONException {
        JSONObject ch = Catalogue.of().channelById(r.optString("channelId"));
        int secs = r.optInt("minutes") * 60;
        return new JSONObject().put("status", status(r)).put("title", r.optString("title"))
                .put("description", r.optString("title") + " on " + (ch == null ? "" : ch.optString("title")))
                .put("channelName", ch == null ? "" : ch.optString("title"))
                .put("logo", ch == null ? "" : "/channels/" + ch.optString("id") + "/logo.png")
                .put("packshot", "/recordings/" + r.optString("id") + ".jpg")
                .put("duration", secs).put("durationHR", Formats.duration(secs, Formats.DESCRIPTIVE, true))
                .put("mediaRecordIdentifier", r.optString("id")).put("eventLocator", programmeId(r))
                .put("bookingReference", "BK-" + r.optString("id")).put("recordingTime", start(r) / 1000)
                .put("isSeries", false).put("seriesCrid", r.optString("series", null))
                .put("subtitles", true).put("ad", false).put("signing", false);
    }

    static int recordings(String user, String password, String listId, boolean recordedList, StringBuilder out) {
        Integer fail = paired(out);
        if (fail != null) {
            return fail;
        }
        if (listId != null && !listId.isEmpty() && !listId.equals("RL-" + b().pairedBox.optString("stb_id"))) {
            return Errors.fail(out, "PV100", "Recording list " + listId + " is not this box's", null);
        }
        try {
            Map<String, List<JSONObject>> bySeries = new LinkedHashMap<>();
            JSONArray items = new JSONArray();
            for (JSONObject r : mine()) {
                // the Recorded tab asks with true (every recording), the Scheduled tab with false (bookings not started yet)
                if (!recordedList && status(r) != NOT_STARTED && status(r) != NOT_STARTED_SERIES) {
                    continue;
                }
                if (r.has("series")) {
                    bySeries.computeIfAbsent(r.optString("series"), k -> new ArrayList<>()).add(r);
                } else {
                    items.put(recordingJson(r));
                }
            }
            for (Map.Entry<String, List<JSONObject>> e : bySeries.entrySet()) {
                if (e.getValue().size() == 1) {
                    items.put(recordingJson(e.getValue().get(0)));
                    continue;
                }
                JSONArray eps = new JSONArray();
                for (JSONObject r : e.getValue()) {
                    eps.put(recordingJson(r));
                }
                JSONObject first = recordingJson(e.getValue().get(0));
                first.put("isSeries", true).put("episodesCount", eps.length()).put("items", eps)
                        .put("seriesCrid", e.getKey()).put("mediaRecordIdentifier", e.getKey());
                items.put(first);
            }
            out.append(new JSONObject().put("items", items));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int episodes(String seriesId, StringBuilder out) {
        Integer fail = paired(out);
        if (fail != null) {
            return fail;
        }
        try {
            JSONArray items = new JSONArray();
            for (JSONObject r : mine()) {
                if (seriesId != null && seriesId.equals(r.optString("series"))) {
                    items.put(recordingJson(r));
                }
            }
            out.append(new JSONObject().put("items", items));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int history(StringBuilder out) {
        Integer fail = paired(out);
        if (fail != null) {
            return fail;
        }
        try {
            out.append(new JSONObject().put("items", new JSONArray(b().recordingRequests.toString())));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records one programme, or (with a series id) every coming slot of its series on that
     * channel. Callers pass the record map's "event", its "series" (or null), the channel id, the
     * title and the start time (s).
     */
    static int record(String episodeId, String seriesId, String channelId, String title, long startSec,
            StringBuilder out) {
        Integer fail = paired(out);
        if (fail != null) {
            return fail;
        }
        Catalogue cat = Catalogue.of();
        Catalogue.Slot slot = cat.slotById(episodeId);
        if (slot == null && channelId != null) {
            slot = cat.slotById(channelId + ":" + startSec);
        }
        if (slot == null) {
            return Errors.fail(out, "NF100", "No programme " + episodeId + " (" + title + ")", null);
        }
        long now = b().serverNow();
        if (!slot.entry.optBoolean("recordable") || slot.end <= now) {
            return Errors.fail(out, "PV102", slot.id() + " not recordable", null);
        }
        boolean series = seriesId != null && !seriesId.isEmpty();
        if (series && !seriesId.equals(slot.entry.optString("series"))) {
            return Errors.fail(out, "PV102", slot.id() + " is not in series " + seriesId, null);
        }
        List<Catalogue.Slot> slots = new ArrayList<>();
        if (series) {
            for (Catalogue.Slot s : cat.slots(slot.channel, slot.start, Long.MAX_VALUE)) {
                if (slot.entry.optString("series").equals(s.entry.optString("series"))) {
                    slots.add(s);
                }
            }
        } else {
            slots.add(slot);
        }
        try {
            int added = 0;
            for (Catalogue.Slot s : slots) {
                if (findByProgramme(s.id()) != null) {
                    continue;
                }
                JSONObject r = new JSONObject().put("id", "REC-" + s.id().replace(':', '-'))
                        .put("account", b().account.optString("guid")).put("channelId", s.channel.optString("id"))
                        .put("title", s.entry.optString("title")).put("programmeId", s.id())
                        .put("startMillis", s.start).put("minutes", (s.end - s.start) / 60_000L)
                        .put("status", "SCHEDULED").put("seriesLink", series);
                if (s.entry.has("series")) {
                    r.put("series", s.entry.optString("series"));
                }
                b().recordings.put(r);
                added++;
            }
            if (added == 0) {
                return Errors.fail(out, "PV104", slot.id() + " already set", null);
            }
            JSONObject req = new JSONObject().put("statusCode", 0).put("status", "REQUESTED")
                    .put("channelID", slot.channel.optString("id")).put("channelName", slot.channel.optString("title"))
                    .put("channelNumber", String.valueOf(slot.channel.optInt("channelNumber")))
                    .put("dateRequested", Formats.date(now / 1000, Formats.FRIENDLY_DATE_TIME))
                    .put("isSeries", series).put("logo", "/channels/" + slot.channel.optString("id") + "/logo.png")
                    .put("programmeName", slot.entry.optString("title"))
                    .put("startTime", Formats.date(slot.start / 1000, Formats.FRIENDLY_DATE_TIME));
            b().recordingRequests.put(req);
            out.append(new JSONObject().put("status", series ? NOT_STARTED_SERIES : (slot.start > now ? NOT_STARTED : IN_PROGRESS))
                    .put("programmeId", slot.id()).put("recordings", added).put("isSeries", series));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The EPG programme id a recording was made from (seed recordings: channel and start). */
    private static String programmeId(JSONObject r) {
        return r.has("programmeId") ? r.optString("programmeId") : r.optString("channelId") + ":" + start(r) / 1000;
    }

    private static JSONObject findByProgramme(String programmeId) {
        for (JSONObject r : mine()) {
            if (programmeId.equals(programmeId(r))) {
                return r;
            }
        }
        return null;
    }

    /** RecordingStatus ordinal of the account's recording of an EPG programme, -1 when none. */
    static int statusOf(String programmeId) {
        if (!b().loggedIn()) {
            return -1;
        }
        JSONObject r = findByProgramme(programmeId);
        return r == null ? -1 : status(r);
    }

    /**
     * Deletes recordings by id / programme id (or by series id when series is set) whose state is
     * the wanted one (SCHEDULED = not started, RECORDED = started or done, null = any).
     */
    static int delete(String id, boolean series, String wanted, StringBuilder out) {
        Integer fail = paired(out);
        if (fail != null) {
            return fail;
        }
        int removed = 0;
        JSONArray all = b().recordings;
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject r = all.optJSONObject(i);
            if (!b().account.optString("guid").equals(r.optString("account"))) {
                continue;
            }
            boolean match = series ? id != null && id.equals(r.optString("series"))
                    : id != null && (id.equals(r.optString("id")) || id.equals(programmeId(r)));
            int st = status(r);
            boolean scheduled = st == NOT_STARTED || st == NOT_STARTED_SERIES;
            if (match && (wanted == null || ("SCHEDULED".equals(wanted) == scheduled))) {
                all.remove(i);
                removed++;
            }
        }
        if (removed == 0) {
            return Errors.fail(out, "PV101", "No recording " + id, null);
        }
        try {
            out.append(new JSONObject().put("deleted", removed));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }
}
