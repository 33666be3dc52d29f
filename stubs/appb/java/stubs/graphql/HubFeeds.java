/*
 * Stands in for the GraphQL back end's hub page feeds (part of GraphQLServer): over the seed
 * /graphql/seed-hubs.json, SportsDataFeed(taxonomyId, first, after) pages the overview feed of a
 * sport, a family or a competition (an unknown taxonomy has none), and WatchSportsDataFeed pages
 * the videos of the hubs this seed holds (other taxonomies are left to GraphQLServer's own seed).
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class HubFeeds {

    /** GraphQLServer's paging of a card feed (first cards after the cursor). */
    interface Pager {
        JsonObject page(JsonArray cards, String feed, JsonObject variables);
    }

    private static final JsonObject SEED = load();

    private HubFeeds() {
    }

    /** The answer to a hub feed operation, null when [operation] is not one this seed answers. */
    static JsonObject answer(String operation, JsonObject variables, Pager pager) {
        String root;
        if ("SportsDataFeed".equals(operation)) {
            root = "sportsDataFeed";
        } else if ("WatchSportsDataFeed".equals(operation)
                && SEED.getAsJsonObject("watchSportsDataFeed").has(variables.get("taxonomyId").getAsString())) {
            root = "watchSportsDataFeed";
        } else {
            return null;
        }
        String taxonomyId = variables.get("taxonomyId").getAsString();
        JsonObject feeds = SEED.getAsJsonObject(root);
        JsonArray cards = feeds.has(taxonomyId) ? feeds.getAsJsonArray(taxonomyId) : new JsonArray();
        JsonObject data = new JsonObject();
        data.add(root, pager.page(cards, root, variables));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load() {
        try (InputStream in = HubFeeds.class.getResourceAsStream("/graphql/seed-hubs.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
