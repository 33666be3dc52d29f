/*
 * Stands in for the GraphQL back end's Olympics country hub header (part of GraphQLServer), from
 * the seed stubs/appb/resources/graphql/seed-olympics-country.json: a country's name, its medals
 * and its hub's tabs (OlympicsCountryHubHeader), by the country's taxonomy id.
 */
package stubs.graphql;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class OlympicsCountryFeeds {
    private static final JsonObject SEED = load();

    private OlympicsCountryFeeds() {
    }

    /** The answer to [operation] with [variables], or null when it is not the country header. */
    static JsonObject answer(String operation, JsonObject variables) {
        if (!"OlympicsCountryHubHeader".equals(operation)) {
            return null;
        }
        String taxonomyId = variables.get("taxonomyId").getAsString();
        JsonObject headers = SEED.getAsJsonObject("olympicsCountryHubHeader");
        JsonObject answer = new JsonObject();
        if (!headers.has(taxonomyId)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "No country hub for " + taxonomyId);
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            answer.add("errors", errors);
            return answer;
        }
        JsonObject header = headers.getAsJsonObject(taxonomyId).deepCopy();
        for (JsonElement tab : header.getAsJsonArray("tabs")) {
            tab.getAsJsonObject().addProperty("__typename", "Tab");
        }
        JsonObject data = new JsonObject();
        data.add("countryHubHeader", header);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load() {
        try (InputStream in = OlympicsCountryFeeds.class.getResourceAsStream("/graphql/seed-olympics-country.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
