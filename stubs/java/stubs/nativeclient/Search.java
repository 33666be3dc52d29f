// Stand-in for the search services behind the native client library (com.bt.tve.otg.Jni
// bttv_search_*, bts_search_start/more with their SportSearchNativeCallbacks answers, upcoming
// events by genre): text matched over titles/descriptions of the seed data, paged by index.
package stubs.nativeclient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Search {

    static final int PAGE = 10;

    private Search() {
    }

    private static Backend b() {
        return Backend.get();
    }

    private static Integer online(StringBuilder out) {
        if (!b().initialised) {
            return Errors.fail(out, "IN001", null, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        return null;
    }

    /** [from, to] inclusive; to <= 0 means one page. */
    private static int end(int from, int to, int size) {
        return Math.min(size, to > 0 ? to + 1 : Math.max(0, from) + PAGE);
    }

    /** Airings from now on (all channels of the region) whose text matches, in start order. */
    private static List<Catalogue.Slot> airings(java.util.function.Predicate<JSONObject> match) {
        Catalogue cat = Catalogue.of();
        long now = b().serverNow();
        List<Catalogue.Slot> hits = new ArrayList<>();
        for (JSONObject c : cat.channels()) {
            for (Catalogue.Slot s : cat.slots(c, now, Long.MAX_VALUE)) {
                if (match.test(s.entry)) {
                    hits.add(s);
                }
            }
        }
        hits.sort((x, y) -> Long.compare(x.start, y.start));
        return hits;
    }

    /** An airing as BroadcastEvent reads it. */
    private static JSONObject broadcast(Catalogue.Slot s) throws JSONException {
        JSONObject p = Catalogue.of().programmeJson(s);
        p.put("channelName", s.channel.optString("title"));
        p.put("logo", "/channels/" + s.channel.optString("id") + "/logo.png");
        p.put("ad", false);
        p.put("subtitle", true);
        p.put("episodeTitle", s.entry.optString("title"));
        return p;
    }

    /**
     * Linear search: the distinct programme titles whose title/description match ("results", as
     * SearchTask.SearchResultsResponse reads them; id = title key for the detail search), items
     * [from, to] of them, with each one's next airing ("entries").
     */
    static int linear(String query, int from, int to, StringBuilder out) {
        Integer fail = online(out);
        if (fail != null) {
            return fail;
        }
        String[] words = Catalogue.words(query);
        if (words.length == 0) {
            return Errors.fail(out, "IN100", "Empty search", null);
        }
        List<Catalogue.Slot> hits = airings(e -> Catalogue.matches(words, e.optString("title") + " " + e.optString("description")));
        java.util.Map<String, Catalogue.Slot> firstByTitle = new java.util.LinkedHashMap<>();
        for (Catalogue.Slot s : hits) {
            firstByTitle.putIfAbsent(Catalogue.slug(s.entry.optString("title")), s);
        }
        List<String> keys = new ArrayList<>(firstByTitle.keySet());
        try {
            JSONArray results = new JSONArray();
            JSONArray entries = new JSONArray();
            int e = end(from, to, keys.size());
            for (int i = Math.max(0, from); i < e; i++) {
                Catalogue.Slot s = firstByTitle.get(keys.get(i));
                results.put(new JSONObject().put("id", keys.get(i)).put("title", s.entry.optString("title"))
                        .put("strapline", s.channel.optString("title") + " | " + Formats.date(s.start / 1000, Formats.FRIENDLY_DATE_TIME))
                        .put("packshot", "/epg/" + s.channel.optString("id") + "/" + keys.get(i) + ".jpg"));
                entries.put(broadcast(s));
            }
            out.append(new JSONObject().put("results", results).put("entries", entries)
                    .put("getNextPage", e < keys.size()).put("totalMatching", keys.size()));
            return 0;
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The airings of one title (id from the linear search), a page at a time: more = false starts
     * again at the first page, more = true gives the next one (EntriesPage).
     */
    static int detail(String titleKey, boolean more, StringBuilder out) {
        Integer fail = online(out);
        if (fail != null) {
            return fail;
        }
        if (titleKey == null || titleKey.isEmpty()) {
            return Errors.fail(out, "IN100", "Empty search", null);
        }
        List<Catalogue.Slot> hits = airings(e -> Catalogue.slug(e.optString("title")).equals(titleKey));
        if (hits.isEmpty()) {
            return Errors.fail(out, "NF100", "No airings of " + titleKey, null);
        }
        Backend b = b();
        b.detailPage = more && titleKey.equals(b.detailKey) ? b.detailPage + 1 : 0;
        b.detailKey = titleKey;
        try {
            JSONArray entries = new JSONArray();
            int from = b.detailPage * PAGE;
            int e = Math.min(hits.size(), from + PAGE);
            for (int i = from; i < e; i++) {
                entries.put(broadcast(hits.get(i)));
            }
            out.append(new JSONObject().put("entries", entries).put("getNextPage", e < hits.size()));
            return 0;
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static JSONObject vodPage(String query, int from, int to) throws JSONException {
        Catalogue cat = Catalogue.of();
        List<String> ids = cat.searchVod(query);
        JSONArray entries = new JSONArray();
        JSONArray results = new JSONArray();
        int e = end(from, to, ids.size());
        for (int i = Math.max(0, from); i < e; i++) {
            JSONObject j = cat.itemJson(ids.get(i), i);
            entries.put(j);
            results.put(new JSONObject().put("id", j.optString("id")).put("title", j.optString("title"))
                    .put("type", j.optString("type")).put("packshot", j.optString("packshot")));
        }
        JSONObject page = new JSONObject().put("entries", entries).put("results", results)
                .put("getNextPage", e < ids.size()).put("totalMatching", ids.size())
                .put("isTransient", false).put("firstByGuidItemMissing", false);
        if (entries.length() > 0) {
            page.put("lastGuidItem", entries.getJSONObject(entries.length() - 1).optString("id"));
        }
        return page;
    }

    static int vod(String query, int from, int to, StringBuilder out) {
        Integer fail = online(out);
        if (fail != null) {
            return fail;
        }
        if (Catalogue.words(query).length == 0) {
            return Errors.fail(out, "IN100", "Empty search", null);
        }
        try {
            out.append(vodPage(query, from, to));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int channels(String query, StringBuilder out) {
        Integer fail = online(out);
        if (fail != null) {
            return fail;
        }
        String[] words = Catalogue.words(query);
        Catalogue cat = Catalogue.of();
        try {
            JSONArray entries = new JSONArray();
            for (JSONObject c : cat.channels()) {
                if (words.length > 0 && Catalogue.matches(words, c.optString("title") + " " + c.optInt("channelNumber"))) {
                    entries.put(cat.channelJson(c));
                }
            }
            out.append(new JSONObject().put("entries", entries));
            return 0;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a search session: suggestions and the first page come back through the callbacks. */
    static void start(String text, String source) {
        b().searchQuery = text;
        b().searchPage = 0;
        deliver("btsSearchResults");
        try {
            JSONArray suggestions = new JSONArray();
            for (String id : Catalogue.of().searchVod(text)) {
                suggestions.put(Catalogue.of().item(id).optString("title"));
            }
            Callbacks.searchResults("btsSearchSuggestionsResults", text,
                    new JSONObject().put("entries", suggestions).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void more() {
        if (b().searchQuery == null) {
            return;
        }
        b().searchPage++;
        deliver("btsSearchResultsMore");
    }

    private static void deliver(String kind) {
        String q = b().searchQuery;
        JSONObject result;
        try {
            if (!b().networkUp) {
                result = new JSONObject().put("errorObject", Errors.build("NW100", null, null, null));
            } else if (Catalogue.words(q).length == 0) {
                result = new JSONObject().put("errorObject", Errors.build("IN100", "Empty search", null, null));
            } else {
                int from = b().searchPage * PAGE;
                result = vodPage(q, from, from + PAGE - 1);
                // events match too
                JSONArray entries = result.getJSONArray("entries");
                if (b().searchPage == 0) {
                    JSONArray evs = b().events.optJSONArray("events");
                    String[] words = Catalogue.words(q);
                    for (int i = 0; i < evs.length(); i++) {
                        JSONObject ev = evs.getJSONObject(i);
                        if ((!ev.optBoolean("test") || b().showTestEvents)
                                && Catalogue.matches(words, ev.optString("title") + " " + ev.optString("genre"))) {
                            entries.put(Catalogue.of().eventJson(ev, entries.length()));
                        }
                    }
                }
                if (entries.length() == 0) {
                    result.remove("entries");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Callbacks.searchResults(kind, q, result.toString());
    }

    /** EntryFeed of live events from now on, by genre (null = all), items [from, to]. */
    static int upcoming(String genre, int from, int to, StringBuilder out) {
        Integer fail = online(out);
        if (fail != null) {
            return fail;
        }
        Catalogue cat = Catalogue.of();
        long now = b().serverNow();
        List<JSONObject> list = new ArrayList<>();
        JSONArray evs = b().events.optJSONArray("events");
        for (int i = 0; i < evs.length(); i++) {
            JSONObject ev = evs.optJSONObject(i);
            if (cat.eventEnd(ev) > now && (genre == null || genre.isEmpty() || genre.equalsIgnoreCase(ev.optString("genre")))
                    && (!ev.optBoolean("test") || b().showTestEvents)) {
                list.add(ev);
            }
        }
        list.sort((x, y) -> Long.compare(cat.eventStart(x), cat.eventStart(y)));
        try {
            JSONArray entries = new JSONArray();
            int e = end(from, to, list.size());
            for (int i = Math.max(0, from); i < e; i++) {
                entries.put(cat.eventJson(list.get(i), i));
            }
            out.append(new JSONObject().put("entries", entries).put("getNextPage", e < list.size()).put("refreshTime", now / 1000 + 300));
            return 0;
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
