/*
 * Stand-in for the score-centre tab operations of Program B's GraphQL back end (part of the GraphQL
 * back end that GraphQLServer stands in for), over /graphql/seed-scorecenter-tabs.json:
 * ScoreCenterTabsBySportId(sportId, navigationContext), ScoreCenterTabsByFamilyId(familyId, ...) and
 * ScoreCenterTabsByRecurringEventId(recurringEventId, ...) answer the tabs the seed names for the
 * sport, family or recurring event (id, label, type); the tabs a seed entry gives only for some
 * navigation contexts ("contexts") are left out in others. An unknown id answers an empty list.
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class ScoreCenterTabsFeeds {

    private static final JsonObject SEED = load();

    private ScoreCenterTabsFeeds() {
    }

    /** The answer to a score-centre tabs operation, or null when the operation is not one of them. */
    static JsonObject answer(String operation, JsonObject variables) {
        String variable;
        if ("ScoreCenterTabsBySportId".equals(operation)) {
            variable = "sportId";
        } else if ("ScoreCenterTabsByFamilyId".equals(operation)) {
            variable = "familyId";
        } else if ("ScoreCenterTabsByRecurringEventId".equals(operation)) {
            variable = "recurringEventId";
        } else {
            return null;
        }
        JsonElement context = variables.get("navigationContext");
        JsonArray seeded = SEED.getAsJsonArray(variable.replace("Id", "") + ":" + variables.get(variable).getAsString());
        JsonArray tabs = new JsonArray();
        for (JsonElement element : seeded == null ? new JsonArray() : seeded) {
            JsonObject tab = element.getAsJsonObject();
            JsonArray contexts = tab.getAsJsonArray("contexts");
            if (contexts != null && (context == null || context.isJsonNull() || !contexts.contains(context))) {
                continue;
            }
            JsonObject answered = new JsonObject();
            answered.addProperty("__typename", "ScoreCenterTab");
            for (String field : new String[] {"id", "label", "type"}) {
                answered.add(field, tab.get(field));
            }
            tabs.add(answered);
        }
        JsonObject data = new JsonObject();
        data.add("scoreCenterTabsBy" + Character.toUpperCase(variable.charAt(0)) + variable.substring(1), tabs);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load() {
        try (InputStream in = ScoreCenterTabsFeeds.class.getResourceAsStream("/graphql/seed-scorecenter-tabs.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
