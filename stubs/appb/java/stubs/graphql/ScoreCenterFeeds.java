/*
 * Stand-in for Program B's score-centre GraphQL operations (part of the GraphQL back end that
 * GraphQLServer stands in for), over /graphql/seed-scorecenter.json:
 * ScoreCenterCalendarResultsByTaxonomyId(taxonomyId, filters, first, after, withFilterData) and
 * ScoreCenterCalendarResultsByNetsportEventId(eventId, ...) answer the competition's or event's
 * picker filter (dates or rounds; the item chosen in `filters`, else the seed's default, is the
 * selected one) when withFilterData (default true), and a page of the chosen item's match cards
 * (`first` after the offset cursor). ScoreCenterStandingsByNetsportEventId(eventId, filters,
 * withFilterData) answers the event's picker (e.g. groups) and tabs (e.g. table type) the same way,
 * and the standings table of the chosen group and tab: the sport, its columns and the rows;
 * ScoreCenterStandingsByTaxonomyId(taxonomyId, filters, withFilterData) answers a competition's the same way.
 * ScoreCenterLiveboxByNetsportSportId(sportId, filters, first, after, withFilterData) answers a
 * sport's day picker and live-now switch (LIVE_NOW, id "true" when on) and a page of the chosen
 * day's match cards, only the LIVE ones while the switch is on.
 * An unknown competition, event or sport answers a null root field.
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ScoreCenterFeeds {

    private static final JsonObject SEED = load();

    private ScoreCenterFeeds() {
    }

    /** The answer to a score-centre operation, or null when the operation is not one of them. */
    public static JsonObject answer(String operation, JsonObject variables) {
        String root;
        String key;
        if ("ScoreCenterCalendarResultsByTaxonomyId".equals(operation)) {
            root = "scoreCenterCalendarResultsByTaxonomyId";
            key = "taxonomy:" + variables.get("taxonomyId").getAsString();
        } else if ("ScoreCenterCalendarResultsByNetsportEventId".equals(operation)) {
            root = "scoreCenterCalendarResultsByNetsportEventId";
            key = "event:" + variables.get("eventId").getAsString();
        } else if ("ScoreCenterLiveboxByNetsportSportId".equals(operation)) {
            JsonObject data = new JsonObject();
            JsonElement sportId = variables.get("sportId");
            data.add("scoreCenterLiveboxByNetsportSportId", liveBox(sportId == null || sportId.isJsonNull() ? null
                    : SEED.getAsJsonObject("liveBox").getAsJsonObject("sport:" + sportId.getAsString()), variables));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        } else if ("ScoreCenterStandingsByNetsportEventId".equals(operation) || "ScoreCenterStandingsByTaxonomyId".equals(operation)) {
            boolean byTaxonomy = "ScoreCenterStandingsByTaxonomyId".equals(operation);
            JsonObject data = new JsonObject();
            data.add(byTaxonomy ? "scoreCenterStandingsByTaxonomyId" : "scoreCenterStandingsByNetsportEventId", standings(
                    SEED.getAsJsonObject("standings").getAsJsonObject(byTaxonomy ? "taxonomy:" + variables.get("taxonomyId").getAsString()
                            : "event:" + variables.get("eventId").getAsString()), variables));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        } else {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add(root, calendarResults(SEED.getAsJsonObject("calendarResults").getAsJsonObject(key), variables));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonElement calendarResults(JsonObject seed, JsonObject variables) {
        if (seed == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject picker = seed.getAsJsonObject("picker");
        String type = picker.get("type").getAsString();
        String selected = chosen(variables, type, picker.get("default").getAsString());
        JsonObject results = new JsonObject();
        results.addProperty("__typename", "ScoreCenterCalendarResults");
        if (withFilterData(variables)) {
            results.add("filters", filters(answered(picker, selected), null));
        }
        JsonObject matches = seed.getAsJsonObject("matches");
        results.add("matchCards", page(matches.has(selected) ? matches.getAsJsonArray(selected) : new JsonArray(), variables));
        return results;
    }

    private static JsonElement liveBox(JsonObject seed, JsonObject variables) {
        if (seed == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject picker = seed.getAsJsonObject("picker");
        String day = chosen(variables, picker.get("type").getAsString(), picker.get("default").getAsString());
        boolean liveNow = "true".equals(chosen(variables, "LIVE_NOW", "false"));
        JsonObject results = new JsonObject();
        results.addProperty("__typename", "ScoreCenterLivebox");
        if (withFilterData(variables)) {
            results.add("filters", filters(answered(picker, day), null));
            JsonObject switchFilter = new JsonObject();
            switchFilter.addProperty("type", "LIVE_NOW");
            switchFilter.addProperty("isSelected", liveNow);
            results.add("liveNow", switchFilter);
        }
        JsonObject matches = seed.getAsJsonObject("matches");
        JsonArray cards = new JsonArray();
        for (JsonElement card : matches.has(day) ? matches.getAsJsonArray(day) : new JsonArray()) {
            if (!liveNow || "LIVE".equals(card.getAsJsonObject().get("status").getAsString())) {
                cards.add(card);
            }
        }
        results.add("matchCards", page(cards, variables));
        return results;
    }

    private static JsonElement standings(JsonObject seed, JsonObject variables) {
        if (seed == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject picker = seed.has("picker") ? seed.getAsJsonObject("picker") : null;
        JsonObject tabs = seed.has("tabs") ? seed.getAsJsonObject("tabs") : null;
        String group = picker == null ? null : chosen(variables, picker.get("type").getAsString(), picker.get("default").getAsString());
        String tab = tabs == null ? null : chosen(variables, tabs.get("type").getAsString(), tabs.get("default").getAsString());
        JsonObject results = new JsonObject();
        results.addProperty("__typename", "ScoreCenterStandings");
        if (withFilterData(variables)) {
            results.add("filters", filters(picker == null ? null : answered(picker, group), tabs == null ? null : answered(tabs, tab)));
        }
        StringBuilder key = new StringBuilder();
        for (String id : new String[] {group, tab}) {
            if (id != null) {
                key.append(key.length() == 0 ? "" : "/").append(id);
            }
        }
        JsonObject tables = seed.getAsJsonObject("tables");
        JsonObject table = new JsonObject();
        table.addProperty("sport", seed.get("sport").getAsString());
        table.add("headers", seed.getAsJsonArray("headers").deepCopy());
        table.add("rows", tables.has(key.toString()) ? tables.getAsJsonArray(key.toString()).deepCopy() : new JsonArray());
        results.add("standingTable", table);
        return results;
    }

    private static boolean withFilterData(JsonObject variables) {
        return !variables.has("withFilterData") || variables.get("withFilterData").getAsBoolean();
    }

    /** The filters object: no drop-downs, the picker and the tabs given (or null). */
    private static JsonObject filters(JsonObject picker, JsonObject tabs) {
        JsonObject filters = new JsonObject();
        filters.addProperty("__typename", "ScoreCenterDefaultFilters");
        filters.add("dropdowns", new JsonArray());
        filters.add("picker", picker == null ? JsonNull.INSTANCE : picker);
        filters.add("tabs", tabs == null ? JsonNull.INSTANCE : tabs);
        return filters;
    }

    /** A seed filter as answered: its type, status and items, the item `selected` marked. */
    private static JsonObject answered(JsonObject seedFilter, String selected) {
        JsonObject filter = new JsonObject();
        filter.addProperty("__typename", "ScoreCenterListFilter");
        filter.addProperty("type", seedFilter.get("type").getAsString());
        filter.addProperty("status", seedFilter.get("status").getAsString());
        JsonArray items = new JsonArray();
        for (JsonElement element : seedFilter.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("__typename", "ScoreCenterListFilterOption");
            item.addProperty("isSelected", item.get("id").getAsString().equals(selected));
            items.add(item);
        }
        filter.add("items", items);
        return filter;
    }

    /** The id chosen for the filter type in the request's filters, else the default. */
    private static String chosen(JsonObject variables, String type, String fallback) {
        if (variables.has("filters") && variables.get("filters").isJsonArray()) {
            for (JsonElement filter : variables.getAsJsonArray("filters")) {
                if (type.equals(filter.getAsJsonObject().get("type").getAsString())) {
                    return filter.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        return fallback;
    }

    /** A MatchCardConnection: `first` cards after the cursor `after` (an encoded offset). */
    private static JsonObject page(JsonArray cards, JsonObject variables) {
        int first = variables.get("first").getAsInt();
        int start = 0;
        if (variables.has("after") && !variables.get("after").isJsonNull()) {
            String cursor = new String(Base64.getDecoder().decode(variables.get("after").getAsString()), StandardCharsets.UTF_8);
            start = Integer.parseInt(cursor.substring("match:".length())) + 1;
        }
        int end = Math.min(cards.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject edge = new JsonObject();
            edge.add("node", cards.get(i).deepCopy());
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < cards.size());
        if (end > start) {
            pageInfo.addProperty("endCursor", Base64.getEncoder().encodeToString(("match:" + (end - 1)).getBytes(StandardCharsets.UTF_8)));
        } else {
            pageInfo.add("endCursor", JsonNull.INSTANCE);
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "MatchCardConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("edges", edges);
        return connection;
    }

    private static JsonObject load() {
        try (InputStream in = ScoreCenterFeeds.class.getResourceAsStream("/graphql/seed-scorecenter.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
