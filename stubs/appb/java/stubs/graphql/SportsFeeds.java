/*
 * Stand-in for the sports menu part of Program B's GraphQL back end (with GraphQLServer), over the
 * menu tree of /graphql/seed-sports.json: EditorialSportList gives its first level (the sports),
 * MenuTreeItem(id) an item anywhere in the tree with its sub-items (an unknown id has no item, null);
 * each item says whether it has sub-items.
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

final class SportsFeeds {
    private static final JsonArray MENU_TREE = load().getAsJsonArray("menuTree");

    private SportsFeeds() {
    }

    /** The answer to [operation], or null when it is not a sports menu operation. */
    static JsonObject answer(String operation, JsonObject variables) {
        JsonObject data = new JsonObject();
        if ("EditorialSportList".equals(operation)) {
            data.add("editorialSportList", items(MENU_TREE));
        } else if ("MenuTreeItem".equals(operation)) {
            JsonObject item = find(MENU_TREE, variables.get("id").getAsInt());
            if (item == null) {
                data.add("menuTreeItem", JsonNull.INSTANCE);
            } else {
                JsonObject answered = new JsonObject();
                answered.addProperty("__typename", "MenuTreeItem");
                answered.add("menuTreeItemId", item.get("menuTreeItemId"));
                answered.add("title", item.get("title"));
                answered.add("children", items(item.getAsJsonArray("children")));
                data.add("menuTreeItem", answered);
            }
        } else {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonArray items(JsonArray seeded) {
        JsonArray items = new JsonArray();
        for (JsonElement element : seeded) {
            JsonObject seededItem = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("__typename", "MenuTreeItem");
            item.add("menuTreeItemId", seededItem.get("menuTreeItemId"));
            item.add("title", seededItem.get("title"));
            item.add("taxonomyId", seededItem.get("taxonomyId"));
            item.addProperty("hasChildren", seededItem.getAsJsonArray("children").size() > 0);
            items.add(item);
        }
        return items;
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("menuTreeItemId").getAsInt() == id) {
                return item;
            }
            JsonObject found = find(item.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject load() {
        try (InputStream in = SportsFeeds.class.getResourceAsStream("/graphql/seed-sports.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
