/*
 * Stands in for the GraphQL back end's Olympics operations (part of GraphQLServer): the tabs of a
 * taxonomy's page (TabsByTaxonomyId), from the seed stubs/appb/resources/graphql/seed-olympics.json.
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

final class OlympicsFeeds {
    private static final JsonObject SEED = load();

    private OlympicsFeeds() {
    }

    /** The answer to [operation] with [variables], or null when it is not an Olympics operation. */
    static JsonObject answer(String operation, JsonObject variables) {
        if (!"TabsByTaxonomyId".equals(operation)) {
            return null;
        }
        String taxonomyId = variables.get("taxonomyId").getAsString();
        JsonObject pages = SEED.getAsJsonObject("tabsByTaxonomyId");
        JsonArray tabs = new JsonArray();
        if (pages.has(taxonomyId)) {
            for (JsonElement tab : pages.getAsJsonArray(taxonomyId)) {
                JsonObject answered = tab.getAsJsonObject().deepCopy();
                answered.addProperty("__typename", "Tab");
                tabs.add(answered);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tabs", tabs);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load() {
        try (InputStream in = OlympicsFeeds.class.getResourceAsStream("/graphql/seed-olympics.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
