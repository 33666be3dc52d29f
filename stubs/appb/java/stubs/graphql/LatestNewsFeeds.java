/*
 * Stand-in for the latest-news part of Program B's GraphQL back end (with GraphQLServer): answers
 * LatestArticlesFeed(first, after) over /graphql/seed-latestnews.json - the latest articles, newest
 * first, as a CardPositionConnection of `first` articles after the cursor (the article's offset).
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Pages the seeded article list with cursors of the form latest: followed by the offset, so
 * latest:2 starts the page at index 3; the article at index 0 is marked HERO and the others
 * SECONDARY, and each article's link is set to null.
 */
final class LatestNewsFeeds {
    private static final JsonObject SEED = load();

    private LatestNewsFeeds() {
    }

    /** The answer to [operation], or null when it is not a latest-news operation. */
    static JsonObject answer(String operation, JsonObject variables) {
        if (!"LatestArticlesFeed".equals(operation)) {
            return null;
        }
        JsonArray articles = SEED.getAsJsonArray("latestArticles");
        int first = variables.get("first").getAsInt();
        if (first < 0) {
            throw new IllegalArgumentException("first must not be negative");
        }
        int start = variables.has("after") && !variables.get("after").isJsonNull()
                ? Integer.parseInt(variables.get("after").getAsString().substring("latest:".length())) + 1 : 0;
        int end = Math.min(articles.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject content = articles.get(i).getAsJsonObject().deepCopy();
            content.addProperty("__typename", "Article");
            content.add("link", JsonNull.INSTANCE);
            JsonObject node = new JsonObject();
            node.addProperty("id", "latest-position-" + (i + 1));
            node.addProperty("template", i == 0 ? "HERO" : "SECONDARY");
            node.add("content", content);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < articles.size());
        if (end > start) {
            pageInfo.addProperty("endCursor", "latest:" + (end - 1));
        } else {
            pageInfo.add("endCursor", JsonNull.INSTANCE);
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "CardPositionConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("cardPositionConnectionEdges", edges);
        JsonObject data = new JsonObject();
        data.add("latestArticlesFeed", connection);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject load() {
        try (InputStream in = LatestNewsFeeds.class.getResourceAsStream("/graphql/seed-latestnews.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
