/*
 * Stand-in for the global live box part of Program B's GraphQL back end (with GraphQLServer), over
 * /graphql/seed-livebox.json: GlobalLiveBox(first, after) pages the matches being played (card
 * positions of the MATCH template with Match contents); TwinCard(matchId, first, after) pages the
 * items grouped on a match's twin card (an unknown match has none). Cursors are offsets.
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

final class LiveBoxFeeds {
    private static final JsonArray MATCHES = load().getAsJsonArray("liveMatches");

    private LiveBoxFeeds() {
    }

    /** The answer to [operation], or null when it is not a live box operation. */
    static JsonObject answer(String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        if ("GlobalLiveBox".equals(operation)) {
            JsonArray positions = new JsonArray();
            for (JsonElement element : MATCHES) {
                JsonObject match = element.getAsJsonObject();
                JsonObject content = new JsonObject();
                content.addProperty("__typename", "Match");
                for (String field : new String[] {"id", "title", "subtitle", "sportName"}) {
                    content.add(field, match.get(field));
                }
                content.add("pictureUrl", JsonNull.INSTANCE);
                content.add("link", JsonNull.INSTANCE);
                JsonObject position = new JsonObject();
                position.addProperty("template", "MATCH");
                position.add("content", content);
                positions.add(position);
            }
            data.add("globalLiveBox", page(positions, "live-box", variables));
        } else if ("TwinCard".equals(operation)) {
            String matchId = variables.get("matchId").getAsString();
            JsonArray items = new JsonArray();
            for (JsonElement element : MATCHES) {
                if (element.getAsJsonObject().get("id").getAsString().equals(matchId)) {
                    items = element.getAsJsonObject().getAsJsonArray("twinCard");
                }
            }
            data.add("twinCard", page(items, matchId, variables));
        } else {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** A CardPositionConnection: `first` positions after the cursor `after` (an encoded offset). */
    private static JsonObject page(JsonArray positions, String feed, JsonObject variables) {
        int first = variables.get("first").getAsInt();
        int start = variables.has("after") && !variables.get("after").isJsonNull()
                ? Integer.parseInt(new String(Base64.getDecoder().decode(variables.get("after").getAsString()), StandardCharsets.UTF_8)) + 1
                : 0;
        int end = Math.min(positions.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject node = new JsonObject();
            node.addProperty("id", feed + "-position-" + (i + 1));
            node.add("template", positions.get(i).getAsJsonObject().get("template"));
            node.add("content", positions.get(i).getAsJsonObject().get("content").deepCopy());
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < positions.size());
        pageInfo.addProperty("endCursor", end > start
                ? Base64.getEncoder().encodeToString(String.valueOf(end - 1).getBytes(StandardCharsets.UTF_8)) : null);
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "CardPositionConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("cardPositionConnectionEdges", edges);
        return connection;
    }

    private static JsonObject load() {
        try (InputStream in = LiveBoxFeeds.class.getResourceAsStream("/graphql/seed-livebox.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
