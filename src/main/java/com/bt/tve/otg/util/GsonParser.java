/*
 * Holds one shared Gson configured for the app's content model and exposes static helpers that
 * parse and serialise with it. Date fields are read from whole seconds, and TextValue fields keep
 * the raw JSON text of their element. The runtime factory picks a ContentNode subclass from the
 * type label, and PostProcessingEnabler calls postLoad on each freshly read PostLoadable object.
 * Both toJson helpers return null for a null object instead of serialising it.
 */
package com.bt.tve.otg.util;

import app.content.AppBannerItem;
import app.content.ContentVariantA;
import app.content.ConfigCard;
import app.content.ConfigShelf;
import app.content.ContentNode;
import app.content.DrmFreeVod;
import app.content.ContentVariantB;
import app.content.ContentRowC;
import app.content.ContentRowA;
import app.content.MenuGroup;
import app.content.PlaceholderItem;
import app.content.PlayableStub;
import app.content.RecordingsGroup;
import app.content.ShortcutTile;
import app.content.SizedAsset;
import app.content.SizedAssetImpl;
import app.content.SizedAssetVariant;
import app.content.TextValue;
import app.content.ContentRowB;
import app.content.ContentItemVariant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class GsonParser {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, createDateAdapter())
            .registerTypeAdapter(TextValue.class, createMenuAdapter())
            .registerTypeAdapterFactory(createTypeAdapterFactory())
            .registerTypeAdapterFactory(new PostProcessingEnabler())
            .create();

    public interface PostLoadable {
        void postLoad();
    }

    /**
     * Wraps the adapter Gson would otherwise use for each type, obtained through
     * getDelegateAdapter. Parsing is unchanged, postLoad runs only after an object's fields are
     * filled, and writing passes straight through.
     */
    public static class PostProcessingEnabler implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T obj = delegate.read(in);
                    // postLoad runs only for objects that implement PostLoadable; any other
                    // result, including null, is returned unchanged.
                    if (obj instanceof PostLoadable) {
                        ((PostLoadable) obj).postLoad();
                    }
                    return obj;
                }
            };
        }
    }



    /**
     * Unlike fromJsonType, this passes json to GSON without its own null check.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type so that generic targets, such as a list type built with TypeToken, keep their
     * element type.
     */
    public static <T> T fromJsonType(String json, Type type) {
        if (json == null)
            return null;
        else
            return GSON.fromJson(json, type);
    }

    public static TypeAdapterFactory createTypeAdapterFactory() {
        // The "type" field in the JSON picks the ContentNode subclass, for example "EPG" gives
        // ContentVariantB. Each label maps to exactly one class, and an unregistered label cannot be
        // mapped.
        RuntimeTypeAdapterFactory<ContentNode> adapter =
                RuntimeTypeAdapterFactory.of(ContentNode.class, "type")
                        .registerSubtype(MenuGroup.class, "MENU")
                        .registerSubtype(ContentRowA.class, "LIVE")
                        .registerSubtype(ContentRowB.class, "TILEMENU")
                        .registerSubtype(PlayableStub.class, "ROUNDMENU")

                        .registerSubtype(ConfigShelf.class, "VIEW_ALL_TILE")
                        .registerSubtype(ContentVariantA.class, "CHANNELS")
                        .registerSubtype(ContentItemVariant.class, "WATCH_LIVE")
                        .registerSubtype(SizedAssetImpl.class, "TVCHANNEL_CAROUSEL")
                        .registerSubtype(ContentVariantB.class, "EPG")

                        .registerSubtype(SizedAsset.class, "CAROUSEL")

                        .registerSubtype(ConfigCard.class, "JON_SNOW_CAROUSEL")

                        .registerSubtype(ContentRowC.class, "GRIDMENU")
                        .registerSubtype(ShortcutTile.class, "GRIDMENUCAROUSEL")
                        .registerSubtype(RecordingsGroup.class, "RECORDINGS_MENU")
                        .registerSubtype(DrmFreeVod.class, "DOWNLOADS")
                        .registerSubtype(PlaceholderItem.class, "UPCOMING")

                        .registerSubtype(SizedAssetVariant.class, "TEST_CAROUSEL")

                        .registerSubtype(AppBannerItem.class,"APP_BANNER");

        // Registered on GSON, so any field or list declared as ContentNode is filled with the
        // subclass its JSON names.
        return adapter;
    }

    public static JsonDeserializer<Date> createDateAdapter() {
        return (json, type, context) -> deserializeDate(json, type, context);
    }

    public static JsonDeserializer<TextValue> createMenuAdapter() {
        return (json, type, context) -> deserializeTextValue(json, type, context);
    }

    public static Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // getAsJsonPrimitive throws if the element is an object or array, so a date must arrive as
        // a number or numeric string.
        long timestampS = jsonElement.getAsJsonPrimitive().getAsLong();

        // Example: 60 gives new Date(60000), one minute after the epoch; 0 or any negative number
        // gives null.
        if (timestampS > 0) {
            //convert from a timestamp in seconds to a Date object
            return new Date(timestampS * 1000);
        } else {
            return null;
        }
    }

    public static TextValue deserializeTextValue(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A plain Gson without the custom adapters re-serialises the element, so TextValue
        // receives its JSON text; for example {"a":1} arrives as that string.
        TextValue textValue = new TextValue(new GsonBuilder().create().toJson(jsonElement));
        return textValue;
    }

    /**
     * Gson would turn null into the text "null"; returning null instead keeps absent values
     * absent.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        return GSON.toJson(object);
    }

    public static String toJsonType(Object object, Type type) {
        if (object == null) {
            return null;
        }
        // Passing the type makes Gson use that type's adapter rather than one for the runtime
        // class.
        return GSON.toJson(object, type);
    }

}
