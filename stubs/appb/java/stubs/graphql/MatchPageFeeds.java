/*
 * Stand-in for the match page's operations of Program B's GraphQL back end (part of the back end
 * that GraphQLServer stands in for), over /graphql/seed-matchpage.json:
 * LiveCommentsWithAdsByEventId(eventId, first, after) pages an event's live comments, newest first
 * (`first` after the offset cursor), with each comment's match action (goal, card, substitution)
 * when it has one. An event without comments answers a null root field.
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class MatchPageFeeds {

    private static final JsonObject SEED = load();

    private MatchPageFeeds() {
    }

    /** The answer to a match page operation, or null when the operation is not one of them. */
    public static JsonObject answer(String operation, JsonObject variables) {
        if (!"LiveCommentsWithAdsByEventId".equals(operation)) {
            return null;
        }
        JsonObject data = new JsonObject();
        JsonArray comments = SEED.getAsJsonObject("liveComments").getAsJsonArray(variables.get("eventId").getAsString());
        data.add("liveCommentsWithAdsByEventId", comments == null ? null : page(comments, variables));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject page(JsonArray comments, JsonObject variables) {
        int first = variables.get("first").getAsInt();
        JsonElement after = variables.get("after");
        int start = after == null || after.isJsonNull() ? 0
                : Integer.parseInt(new String(Base64.getDecoder().decode(after.getAsString()), StandardCharsets.UTF_8));
        int end = Math.min(comments.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject node = comments.get(i).getAsJsonObject().deepCopy();
            node.addProperty("__typename", "LiveComment");
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < comments.size());
        pageInfo.addProperty("endCursor", Base64.getEncoder().encodeToString(String.valueOf(end).getBytes(StandardCharsets.UTF_8)));
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "LiveCommentConnection");
        connection.add("edges", edges);
        connection.add("pageInfo", pageInfo);
        return connection;
    }

    private static JsonObject load() {
        try (InputStream in = MatchPageFeeds.class.getResourceAsStream("/graphql/seed-matchpage.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
