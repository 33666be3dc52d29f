/*
 * Stand-in for Program B's GraphQL back end (not served here): a loopback HTTP server on a free
 * port that answers each query by its operation name and variables over the seed data in
 * /graphql/seed.json. start() sets the graphql.url setting that GraphQLModule reads.
 *
 * HomeFeed(first, after): the seed's home feed cards, a page of `first` positions after the
 * cursor; cursors are the position's offset, ids are made from the card's place in the feed.
 * The watch feeds (WatchOverviewFeed, WatchFreeVideosFeed, WatchPlaylistsHubFeed, WatchPremiumFeed:
 * first, after) page the seed's feed of their root field the same way; WatchSportsDataFeed(taxonomyId,
 * first, after) pages the taxonomy's feed (an unknown taxonomy has no videos), RecurringEventFeed(sportId,
 * recurringEventId, first, after) the recurring event's (an empty cursor is the start).
 * PlaylistVideos(playlistId, first, after) pages the playlist's videos (an unknown playlist has none).
 * ViewAllFeed(railId, first, after) pages all of a rail's items (an unknown rail has none).
 * WatchTabs: the seed's watch tabs.
 * A test can make the back end answer one operation with a GraphQL error (failNext).
 */
package stubs.graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GraphQLServer {

    /** The setting that points GraphQLModule at this server. */
    public static final String URL_PROPERTY = "graphql.url";

    /** The watch feed operations and the root field (and seed feed) each answers. */
    private static final Map<String, String> WATCH_FEEDS = Map.of(
            "WatchOverviewFeed", "watchHomeFeed",
            "WatchFreeVideosFeed", "watchFreeVideosHubFeed",
            "WatchPlaylistsHubFeed", "watchPlaylistsHubFeed",
            "WatchPremiumFeed", "watchPremiumVideosHubFeed",
            "WatchSportsDataFeed", "watchSportsDataFeed",
            "RecurringEventFeed", "recurringEventFeed",
            "PlaylistVideos", "playlistVideos",
            "ViewAllFeed", "viewAllFeed");

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, String> failures = new HashMap<>();
    private final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());

    private GraphQLServer() throws IOException {
        try (InputStream in = GraphQLServer.class.getResourceAsStream("/graphql/seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/graphql", this::handle);
    }

    /** Starts a server and sets URL_PROPERTY to its address. */
    public static GraphQLServer start() throws IOException {
        GraphQLServer graphQLServer = new GraphQLServer();
        graphQLServer.server.start();
        System.setProperty(URL_PROPERTY, graphQLServer.url());
        return graphQLServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** The next request of [operationName] is answered with a GraphQL error carrying [message]. */
    public synchronized void failNext(String operationName, String message) {
        failures.put(operationName, message);
    }

    /** The requests received so far (operationName, variables and the headers the app sent). */
    public List<JsonObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String operation = request.has("operationName") ? request.get("operationName").getAsString() : "";
            JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                    ? request.getAsJsonObject("variables") : new JsonObject();
            JsonObject logged = new JsonObject();
            logged.addProperty("operationName", operation);
            logged.add("variables", variables);
            JsonObject headers = new JsonObject();
            exchange.getRequestHeaders().forEach((name, values) -> headers.addProperty(name.toLowerCase(), values.get(0)));
            logged.add("headers", headers);
            requests.add(logged);

            String failure;
            synchronized (this) {
                failure = failures.remove(operation);
            }
            if (failure != null) {
                answer = error(failure);
            } else if ((answer = HubFeeds.answer(operation, variables, GraphQLServer::page)) != null) {
                // a hub page's feed (HubFeeds)
            } else if ("HomeFeed".equals(operation)) {
                JsonObject data = new JsonObject();
                data.add("homeFeed", page(seed.getAsJsonArray("homeFeed"), "home", variables));
                answer = new JsonObject();
                answer.add("data", data);
            } else if ("WatchTabs".equals(operation)) {
                JsonObject data = new JsonObject();
                JsonArray tabs = new JsonArray();
                for (JsonElement tab : seed.getAsJsonArray("watchTabs")) {
                    JsonObject answered = tab.getAsJsonObject().deepCopy();
                    answered.addProperty("__typename", "Tab");
                    tabs.add(answered);
                }
                data.add("tabs", tabs);
                answer = new JsonObject();
                answer.add("data", data);
            } else if ((answer = ScoreCenterFeeds.answer(operation, variables)) != null) {
                // a score-centre operation, answered over its own seed
            } else if ((answer = ScoreCenterTabsFeeds.answer(operation, variables)) != null) {
                // the score-centre tabs the back end names for a hub, over their own seed
            } else if ((answer = MatchPageFeeds.answer(operation, variables)) != null) {
                // a match page operation, answered over its own seed
            } else if (WATCH_FEEDS.containsKey(operation)) {
                String root = WATCH_FEEDS.get(operation);
                JsonArray cards;
                if ("watchSportsDataFeed".equals(root)) {
                    String taxonomyId = variables.get("taxonomyId").getAsString();
                    JsonObject feeds = seed.getAsJsonObject(root);
                    cards = feeds.has(taxonomyId) ? feeds.getAsJsonArray(taxonomyId) : new JsonArray();
                } else if ("recurringEventFeed".equals(root)) {
                    String key = variables.get("sportId").getAsString() + "/" + variables.get("recurringEventId").getAsString();
                    JsonObject feeds = seed.getAsJsonObject(root);
                    cards = feeds.has(key) ? feeds.getAsJsonArray(key) : new JsonArray();
                    if (variables.has("after") && variables.get("after").isJsonPrimitive() && variables.get("after").getAsString().isEmpty()) {
                        variables = variables.deepCopy();
                        variables.remove("after");
                    }
                } else if ("playlistVideos".equals(root)) {
                    String playlistId = variables.get("playlistId").getAsString();
                    JsonObject feeds = seed.getAsJsonObject(root);
                    cards = feeds.has(playlistId) ? feeds.getAsJsonArray(playlistId) : new JsonArray();
                } else if ("viewAllFeed".equals(root)) {
                    String railId = variables.get("railId").getAsString();
                    JsonObject feeds = seed.getAsJsonObject(root);
                    cards = feeds.has(railId) ? feeds.getAsJsonArray(railId) : new JsonArray();
                } else {
                    cards = seed.getAsJsonArray(root);
                }
                JsonObject data = new JsonObject();
                data.add(root, page(cards, root, variables));
                answer = new JsonObject();
                answer.add("data", data);
            } else if ((answer = ArticleFeeds.answer(operation, variables)) != null) {
                // ArticleById: ArticleFeeds
            } else if ((answer = SportsFeeds.answer(operation, variables)) != null) {
                // EditorialSportList, MenuTreeItem: SportsFeeds
            } else if ((answer = LiveBoxFeeds.answer(operation, variables)) != null) {
                // GlobalLiveBox, TwinCard: LiveBoxFeeds
            } else if ((answer = LatestNewsFeeds.answer(operation, variables)) != null) {
                // LatestArticlesFeed: LatestNewsFeeds
            } else if ((answer = OlympicsFeeds.answer(operation, variables, headers, GraphQLServer::page)) != null) { // the Olympics operations
            } else if ((answer = OlympicsCountryFeeds.answer(operation, variables)) != null) { // the Olympics country hub header
            } else {
                answer = error("Cannot query operation \"" + operation + "\"");
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Bad request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A CardPositionConnection: `first` cards after the cursor `after` (an encoded offset). */
    private static JsonObject page(JsonArray cards, String feed, JsonObject variables) {
        int first = variables.get("first").getAsInt();
        if (first < 0) {
            throw new IllegalArgumentException("first must not be negative");
        }
        int start = 0;
        if (variables.has("after") && !variables.get("after").isJsonNull()) {
            start = decodeCursor(variables.get("after").getAsString()) + 1;
        }
        int end = Math.min(cards.size(), start + first);
        JsonArray edges = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            JsonObject content = card.getAsJsonObject("content").deepCopy();
            JsonObject node = new JsonObject();
            node.addProperty("id", feed + "-position-" + (i + 1));
            node.addProperty("template", card.get("template").getAsString());
            node.add("content", content);
            JsonObject edge = new JsonObject();
            edge.add("node", node);
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("hasNextPage", end < cards.size());
        if (end > start) {
            pageInfo.addProperty("endCursor", encodeCursor(end - 1));
        } else {
            pageInfo.add("endCursor", JsonNull.INSTANCE);
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("__typename", "CardPositionConnection");
        connection.add("pageInfo", pageInfo);
        connection.add("cardPositionConnectionEdges", edges);
        return connection;
    }

    private static String encodeCursor(int offset) {
        return Base64.getEncoder().encodeToString(("offset:" + offset).getBytes(StandardCharsets.UTF_8));
    }

    private static int decodeCursor(String cursor) {
        String text = new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8);
        if (!text.startsWith("offset:")) {
            throw new IllegalArgumentException("unknown cursor " + cursor);
        }
        return Integer.parseInt(text.substring("offset:".length()));
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }
}
