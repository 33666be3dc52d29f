// Stand-in for the offline-download bookkeeping of the native client library (com.bt.tve.otg.Jni
// bttv_download_*, bttv_offline_init, bttv_get_download_*): downloads move through queued,
// downloading, awaiting licence, downloaded (and failed/expired); state kept for the run.
package stubs.nativeclient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds download records in Backend's downloads map, keyed by item id; lookups also accept the id
 * with a "dl-" prefix. Each change sets the numeric status and the state string together. queue
 * checks network, sign-in, catalogue item and entitlements, then creates a record or re-queues a
 * failed or expired one; nextTask moves the first queued record to downloading, complete moves it
 * to awaiting licence, and licenceComplete or renew marks it downloaded with a 30-day expiry that
 * init and play turn into expired once passed. Simple calls return 1 when the id is unknown; the
 * others write an error body through Errors.fail.
 */
final class Downloads {

    // the status ints of app.content.DownloadStatus.fromInt
    static final int QUEUED = 1;
    static final int DOWNLOADING = 2;
    static final int AWAITING_LICENCE = 5;
    static final int FAILED = 7;
    static final int DOWNLOADED = 8;
    static final int EXPIRED = 9;

    static final long LICENCE_MILLIS = 30L * 86_400_000L;

    private Downloads() {
    }

    private static Backend b() {
        return Backend.get();
    }

    private static JSONObject find(String id) {
        if (id == null) {
            return null;
        }
        String key = id.startsWith("dl-") ? id.substring(3) : id;
        return b().downloads.get(key);
    }

    static int init(String deviceId, String playerCapabilities) {
        if (!b().initialised) {
            return 1;
        }
        // expire licences that ran out while the app was away
        for (JSONObject d : new ArrayList<>(b().downloads.values())) {
            if (d.optInt("status") == DOWNLOADED && d.optLong("expiryMillis") <= b().serverNow()) {
                put(d, "status", EXPIRED);
                put(d, "state", "EXPIRED");
            }
        }
        return 0;
    }

    private static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int queue(String productId, String assetGuid, String assetType, StringBuilder out) {
        if (!b().initialised) {
            return Errors.fail(out, "IN001", null, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        if (!b().loggedIn()) {
            return Errors.fail(out, "AU200", null, null);
        }
        Catalogue cat = Catalogue.of();
        String id = cat.item(productId) != null ? productId : assetGuid;
        JSONObject it = cat.item(id);
        if (it == null) {
            return Errors.fail(out, "NF100", "No item " + productId, null);
        }
        if (!it.optBoolean("downloadable")) {
            return Errors.fail(out, "DL101", id + " is not downloadable", null);
        }
        if (!b().entitled(it.optString("entitlement")) || !b().entitled("DOWNLOADS")) {
            return Errors.fail(out, "EN101", "Account may not download " + id, null);
        }
        JSONObject d = b().downloads.get(id);
        if (d == null) {
            d = new JSONObject();
            String playback = b().config.optJSONObject("urls").optString("playback");
            put(d, "id", id);
            put(d, "title", it.optString("title"));
            put(d, "strapline", it.optString("strapline"));
            put(d, "description", it.optString("description"));
            put(d, "genres", it.optString("genres"));
            put(d, "year", it.optString("year"));
            put(d, "certificate", it.optString("certificate"));
            put(d, "runTime", it.optInt("runtime"));
            put(d, "duration", it.optInt("runtime"));
            put(d, "contentUrl", playback + "/" + id + "/download.mp4");
            put(d, "laUrl", playback + "/licence/" + id);
            put(d, "hasSubtitles", it.optBoolean("hasSubtitles"));
            put(d, "isSubtitleSaved", false);
            if (it.optBoolean("hasSubtitles")) {
                put(d, "subtitleUrl", playback + "/" + id + "/subtitles.vtt");
            }
            put(d, "packshotFS", b().filesDir + "/downloads/" + id + "/packshot.jpg");
            put(d, "backgroundFS", b().filesDir + "/downloads/" + id + "/background.jpg");
            put(d, "backgroundUrl", "/vod/" + id + "/background.jpg");
            put(d, "format", "DASH");
            put(d, "hasDRM", true);
            put(d, "assetType", it.has("seriesId") ? "EPISODE" : "PROGRAMME");
            put(d, "assetGuid", "dl-" + id);
            put(d, "episodeTitle", it.has("seriesId") ? it.optString("title") : "");
            put(d, "dateAdded", b().serverNow() / 1000);
            put(d, "account", b().account.optString("guid"));
            b().downloads.put(id, d);
        } else if (d.optInt("status") != FAILED && d.optInt("status") != EXPIRED) {
            out.append(view(d));
            return 0;
        }
        put(d, "status", QUEUED);
        put(d, "state", "QUEUED");
        put(d, "errorCode", null);
        out.append(view(d));
        return 0;
    }

    /** DownloadItem JSON (watch progress from the run's play points). */
    static JSONObject view(JSONObject d) {
        try {
            JSONObject v = new JSONObject(d.toString());
            Integer pp = b().playPoints.get(d.optString("id"));
            int watched = pp == null ? 0 : pp;
            int runtime = d.optInt("runTime");
            v.put("watchedTime", watched);
            v.put("percentageWatched", runtime > 0 ? Math.min(100, watched * 100 / runtime) : 0);
            if (d.has("expiryMillis")) {
                v.put("dateExpiry", d.optLong("expiryMillis") / 1000);
                v.put("expiry", Formats.date(d.optLong("expiryMillis") / 1000, Formats.FRIENDLY_DATE));
            }
            if (d.has("bytes")) {
                v.put("size", String.format(java.util.Locale.UK, "%.1f MB", d.optLong("bytes") / 1_048_576.0));
            }
            return v;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int remove(String id) {
        JSONObject d = find(id);
        if (d == null) {
            return 1;
        }
        b().downloads.remove(d.optString("id"));
        return 0;
    }

    static int setState(String id, String state, String error) {
        JSONObject d = find(id);
        if (d == null) {
            return 1;
        }
        int status = "EXPIRED".equals(state) ? EXPIRED : "DELETING".equals(state) ? d.optInt("status") : FAILED;
        put(d, "status", status);
        put(d, "state", state);
        if (error != null) {
            put(d, "errorCode", error);
            put(d, "errorIsTransient", "FAILED".equals(state));
        }
        return 0;
    }

    static int complete(String id, long bytes) {
        JSONObject d = find(id);
        if (d == null || d.optInt("status") != DOWNLOADING) {
            return 1;
        }
        put(d, "bytes", bytes);
        put(d, "status", AWAITING_LICENCE);
        put(d, "state", "AWAITINGLICENCE");
        return 0;
    }

    static int licenceComplete(String id) {
        JSONObject d = find(id);
        if (d == null || (d.optInt("status") != AWAITING_LICENCE && d.optInt("status") != EXPIRED)) {
            return 1;
        }
        put(d, "status", DOWNLOADED);
        put(d, "state", "DOWNLOADED");
        put(d, "expiryMillis", b().serverNow() + LICENCE_MILLIS);
        return 0;
    }

    static int size(String id, long bytes) {
        JSONObject d = find(id);
        if (d == null || bytes < 0) {
            return 1;
        }
        put(d, "bytes", bytes);
        return 0;
    }

    static int requeue(String id, StringBuilder out) {
        JSONObject d = find(id);
        if (d == null) {
            return Errors.fail(out, "DL100", "No download " + id, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        put(d, "status", QUEUED);
        put(d, "state", "QUEUED");
        put(d, "errorCode", null);
        out.append(view(d));
        return 0;
    }

    static int subtitle(String id) {
        JSONObject d = find(id);
        if (d == null || !d.optBoolean("hasSubtitles")) {
            return 1;
        }
        put(d, "isSubtitleSaved", true);
        return 0;
    }

    static int resetStalled() {
        int n = 0;
        for (JSONObject d : new ArrayList<>(b().downloads.values())) {
            if (d.optInt("status") == DOWNLOADING) {
                put(d, "status", QUEUED);
                put(d, "state", "QUEUED");
                n++;
            }
        }
        return n;
    }

    /** Hands the next queued download to the app's downloader (moving it to downloading). */
    static int nextTask(StringBuilder out) {
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        for (JSONObject d : new ArrayList<>(b().downloads.values())) {
            if (d.optInt("status") == QUEUED) {
                put(d, "status", DOWNLOADING);
                put(d, "state", "DOWNLOADING");
                out.append(view(d));
                return 0;
            }
        }
        out.append("{}");
        return 0;
    }

    static int status(String id) {
        JSONObject d = find(id);
        return d == null ? 0 : d.optInt("status");
    }

    static int get(String id, StringBuilder out) {
        JSONObject d = find(id);
        if (d == null) {
            return Errors.fail(out, "DL100", "No download " + id, null);
        }
        out.append(view(d));
        return 0;
    }

    private static final String[] PROPERTIES = {"id", "title", "contentUrl", "subtitleUrl", "laUrl", "state",
        "packshotFS", "backgroundFS", "assetGuid", "assetType"};

    static int property(String id, int property, StringBuilder out) {
        JSONObject d = find(id);
        if (d == null || property < 0 || property >= PROPERTIES.length) {
            return 1;
        }
        out.append(d.optString(PROPERTIES[property]));
        return 0;
    }

    static int play(String id, StringBuilder out) {
        JSONObject d = find(id);
        if (d == null) {
            return Errors.fail(out, "DL100", "No download " + id, null);
        }
        if (d.optInt("status") == DOWNLOADED && d.optLong("expiryMillis") <= b().serverNow()) {
            put(d, "status", EXPIRED);
            put(d, "state", "EXPIRED");
        }
        if (d.optInt("status") == EXPIRED) {
            return Errors.fail(out, "DL102", "Licence of " + id + " expired", null);
        }
        if (d.optInt("status") != DOWNLOADED) {
            return Errors.fail(out, "DL103", id + " is " + d.optString("state"), null);
        }
        try {
            out.append(new JSONObject().put("type", "DOWNLOAD").put("contentUrl", b().filesDir + "/downloads/" + d.optString("id") + "/content.mp4")
                    .put("hasDRM", true).put("format", "DASH").put("duration", d.optInt("runTime"))
                    .put("elapsedWatchedTime", b().playPoints.containsKey(d.optString("id")) ? b().playPoints.get(d.optString("id")) : 0)
                    .put("idForConvivaReporting", d.optString("id")).put("deviceId", b().deviceId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        b().playingAsset = d.optString("id");
        return 0;
    }

    static int renew(String id, StringBuilder out) {
        JSONObject d = find(id);
        if (d == null) {
            return Errors.fail(out, "DL100", "No download " + id, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        if (!b().loggedIn()) {
            return Errors.fail(out, "AU200", null, null);
        }
        JSONObject it = Catalogue.of().item(d.optString("id"));
        if (it == null || !b().entitled(it.optString("entitlement")) || !b().entitled("DOWNLOADS")) {
            return Errors.fail(out, "EN101", "Account may not renew " + id, null);
        }
        put(d, "status", DOWNLOADED);
        put(d, "state", "DOWNLOADED");
        put(d, "expiryMillis", b().serverNow() + LICENCE_MILLIS);
        out.append(view(d));
        return 0;
    }

    static int counts(StringBuilder out) {
        int completed = 0;
        int queued = 0;
        boolean errored = false;
        for (JSONObject d : new ArrayList<>(b().downloads.values())) {
            int s = d.optInt("status");
            completed += s == DOWNLOADED ? 1 : 0;
            queued += s == QUEUED || s == DOWNLOADING || s == AWAITING_LICENCE ? 1 : 0;
            errored |= s == FAILED;
        }
        try {
            out.append(new JSONObject().put("completed", completed).put("queued", queued).put("errored", errored)
                    .put("locked", b().downloads.size()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    static int list(StringBuilder out) {
        JSONArray items = new JSONArray();
        for (JSONObject d : new ArrayList<>(b().downloads.values())) {
            items.put(view(d));
        }
        try {
            out.append(new JSONObject().put("items", items));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }
}
