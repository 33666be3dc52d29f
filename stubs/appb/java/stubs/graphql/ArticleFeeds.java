/*
 * Stand-in for the article part of Program B's GraphQL back end (with GraphQLServer): answers
 * ArticleById(id) over /graphql/seed-article.json - the article's title, teaser, body paragraphs
 * (text, or a picture with its caption) and related items; an unknown id has no article (null).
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

final class ArticleFeeds {
    private static final JsonObject SEED = load();

    private ArticleFeeds() {
    }

    /** The answer to [operation], or null when it is not an article operation. */
    static JsonObject answer(String operation, JsonObject variables) {
        if (!"ArticleById".equals(operation)) {
            return null;
        }
        String id = variables.get("id").getAsString();
        JsonObject articles = SEED.getAsJsonObject("articles");
        JsonObject data = new JsonObject();
        data.add("article", articles.has(id) ? article(id, articles.getAsJsonObject(id)) : JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject article(String id, JsonObject seeded) {
        JsonObject article = new JsonObject();
        article.addProperty("__typename", "Article");
        article.addProperty("id", id);
        article.add("title", seeded.get("title"));
        article.add("teaser", seeded.get("teaser"));
        JsonArray body = new JsonArray();
        for (JsonElement element : seeded.getAsJsonArray("body")) {
            JsonObject seededParagraph = element.getAsJsonObject();
            JsonObject paragraph = new JsonObject();
            paragraph.addProperty("__typename", "ArticleParagraph");
            for (String field : new String[] {"text", "pictureUrl", "caption"}) {
                paragraph.add(field, seededParagraph.has(field) ? seededParagraph.get(field) : JsonNull.INSTANCE);
            }
            body.add(paragraph);
        }
        article.add("body", body);
        article.add("related", seeded.getAsJsonArray("related").deepCopy());
        return article;
    }

    private static JsonObject load() {
        try (InputStream in = ArticleFeeds.class.getResourceAsStream("/graphql/seed-article.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
