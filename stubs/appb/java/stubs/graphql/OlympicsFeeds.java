/*
 * Stands in for the GraphQL back end's Olympics operations (part of GraphQLServer), from the seed
 * stubs/appb/resources/graphql/seed-olympics.json: the tabs of a taxonomy's page
 * (TabsByTaxonomyId); a country hub's feed and videos (CountryHubFeed, CountryVideoHubFeed: pages
 * of the country taxonomy's cards); the default country of the request's country (X-Country
 * header, DefaultCountry) and the user's favourite items (UserFavoritesItems); the medals table
 * (AllMedals) and today's events of a filter (CompetingTodayCards: the key events, or those of the
 * country or sport of a taxonomy id).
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
    static JsonObject answer(String operation, JsonObject variables, JsonObject headers, HubFeeds.Pager pager) {
        JsonObject data = new JsonObject();
        if ("CountryHubFeed".equals(operation) || "CountryVideoHubFeed".equals(operation)) {
            String root = "CountryHubFeed".equals(operation) ? "countryHubFeed" : "countryVideoHubFeed";
            JsonObject feeds = SEED.getAsJsonObject(root);
            String taxonomyId = variables.get("taxonomyId").getAsString();
            data.add(root, pager.page(feeds.has(taxonomyId) ? feeds.getAsJsonArray(taxonomyId) : new JsonArray(), root, variables));
        } else if ("DefaultCountry".equals(operation)) {
            JsonObject countries = SEED.getAsJsonObject("defaultCountry");
            String country = headers.has("x-country") ? headers.get("x-country").getAsString() : "";
            if (!countries.has(country)) {
                return error("No default country for " + country);
            }
            data.add("defaultCountry", typed(countries.getAsJsonObject(country), "TaxonomyItem"));
        } else if ("AllMedals".equals(operation)) {
            data.add("allMedals", SEED.getAsJsonArray("allMedals"));
        } else if ("CompetingTodayCards".equals(operation)) {
            JsonObject byTaxonomy = SEED.getAsJsonObject("competingTodayCards").getAsJsonObject(variables.get("filter").getAsString());
            if (byTaxonomy == null) {
                return error("Unknown filter " + variables.get("filter"));
            }
            JsonElement taxonomyId = variables.get("taxonomyId");
            String key = taxonomyId == null || taxonomyId.isJsonNull() ? "" : taxonomyId.getAsString();
            data.add("competingTodayCards", byTaxonomy.has(key) ? byTaxonomy.getAsJsonArray(key) : new JsonArray());
        } else if ("UserFavoritesItems".equals(operation)) {
            JsonArray items = new JsonArray();
            SEED.getAsJsonArray("userFavoritesItems").forEach(item -> items.add(typed(item.getAsJsonObject(), "TaxonomyItem")));
            data.add("userFavoritesItems", items);
        }
        if (data.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        }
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
        data.add("tabs", tabs);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject typed(JsonObject item, String typename) {
        JsonObject answered = item.deepCopy();
        answered.addProperty("__typename", typename);
        return answered;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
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
