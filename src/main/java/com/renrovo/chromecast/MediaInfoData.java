/*
 * Reads and writes a JSON wrapper that holds one nested media-info object with four string fields,
 * using hand-written Gson streaming code. Field names are written and read as indexes through
 * FieldIndexWriter and FieldIndexReader, not as literal names. When GsonAdapters.requireExpose
 * returns true for the Gson instance, both directions ignore fields: the writer emits an empty
 * object and the reader skips every value. The nested object is written through an adapter from
 * GsonAdapters and read back through gson.getAdapter.
 */
package com.renrovo.chromecast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;

public class MediaInfoData {

    public MediaInfo MediaInfo = new MediaInfo();

    // Generated serializer: field names are written by their index in a shared name table.
    public final void toJson(Gson gson, JsonWriter writer, FieldIndexWriter nameWriter) throws IOException {
        writer.beginObject();
        // this and the field are of different types, so the identity test always passes and only
        // requireExpose decides whether the field is written.
        if ((Object) this != MediaInfo && !GsonAdapters.requireExpose(gson)) {
            nameWriter.writeName(writer, 38);
            Class<MediaInfo> type = MediaInfo.class;
            MediaInfo info = MediaInfo;
            GsonAdapters.adapterFor(gson, type, info).write(writer, info);
        }
        writer.endObject();
    }

    // Generated deserializer: each name is mapped to its index in a shared name table.
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The index selects the branch below; an index with no case falls through to
            // skipValue, so unknown fields are ignored.
            int fieldIndex = nameReader.readIndex(reader);
            // Recorded before the switch so that a JSON null can be consumed with nextNull and
            // stored as a null field.
            int hasValue = reader.peek() != JsonToken.NULL ? 1 : 0;
            if (!GsonAdapters.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 22:
                        if (hasValue != 0) {
                            MediaInfo = gson.getAdapter(MediaInfo.class).read(reader);
                            continue;
                        }
                        // An explicit JSON null replaces the default instance with null.
                        MediaInfo = null;
                        reader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            reader.skipValue();
        }
        reader.endObject();
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing MediaInfoData.
     */
    public class MediaInfo {
        public String D3Title;
        public String D3Error;
        public String D3Command;
        public String D3Argument;

        public final void toJson(Gson gson, JsonWriter writer, FieldIndexWriter nameWriter) throws IOException {
            writer.beginObject();
            // The same always-passing identity test as in the outer writer, so each of the four
            // fields depends only on requireExpose.
            if ((Object) this != D3Title && !GsonAdapters.requireExpose(gson)) {
                nameWriter.writeName(writer, 311);
                writer.value(D3Title);
            }
            if ((Object) this != D3Error && !GsonAdapters.requireExpose(gson)) {
                nameWriter.writeName(writer, 343);
                writer.value(D3Error);
            }
            if ((Object) this != D3Command && !GsonAdapters.requireExpose(gson)) {
                nameWriter.writeName(writer, 91);
                writer.value(D3Command);
            }
            if ((Object) this != D3Argument && !GsonAdapters.requireExpose(gson)) {
                nameWriter.writeName(writer, 251);
                writer.value(D3Argument);
            }
            writer.endObject();
        }

        public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader nameReader) throws IOException {
            reader.beginObject();
            nextField: while (reader.hasNext()) {
                int fieldIndex = nameReader.readIndex(reader);
                // This inner loop runs once per field, because every branch either continues the
                // outer loop or breaks after skipValue.
                while (true) {
                    int hasValue;
                    if (reader.peek() != JsonToken.NULL) {
                        hasValue = 1;
                    } else {
                        hasValue = 0;
                    }
                    if (!GsonAdapters.requireExpose(gson)) {
                        switch (fieldIndex) {
                            case 27:
                                if (hasValue != 0) {
                                    // A JSON boolean is stored as its text, "true" or "false". Any
                                    // other non-null token goes through nextString, which Gson
                                    // accepts for strings and numbers and rejects with an
                                    // exception for objects and arrays.
                                    if (reader.peek() != JsonToken.BOOLEAN) {
                                        D3Argument = reader.nextString();
                                        continue nextField;
                                    }
                                    D3Argument = Boolean.toString(reader.nextBoolean());
                                    continue nextField;
                                }
                                // A JSON null clears the field, and nextNull consumes it so the
                                // reader stays in step.
                                D3Argument = null;
                                reader.nextNull();
                                continue nextField;
                            case 128:
                                if (hasValue != 0) {
                                    if (reader.peek() != JsonToken.BOOLEAN) {
                                        D3Error = reader.nextString();
                                        continue nextField;
                                    }
                                    D3Error = Boolean.toString(reader.nextBoolean());
                                    continue nextField;
                                }
                                D3Error = null;
                                reader.nextNull();
                                continue nextField;
                            case 162:
                                if (hasValue != 0) {
                                    if (reader.peek() != JsonToken.BOOLEAN) {
                                        D3Command = reader.nextString();
                                        continue nextField;
                                    }
                                    D3Command = Boolean.toString(reader.nextBoolean());
                                    continue nextField;
                                }
                                D3Command = null;
                                reader.nextNull();
                                continue nextField;
                            // Leaves the switch so the value is skipped like an unknown index.
                            case 187:
                                break;
                            case 250:
                                if (hasValue != 0) {
                                    if (reader.peek() != JsonToken.BOOLEAN) {
                                        D3Title = reader.nextString();
                                        continue nextField;
                                    }
                                    D3Title = Boolean.toString(reader.nextBoolean());
                                    continue nextField;
                                }
                                D3Title = null;
                                reader.nextNull();
                                continue nextField;
                            default:
                                break;
                        }
                    }
                    // Reached for index 187, for unknown indexes and whenever requireExpose is
                    // true; it discards the whole value, including nested objects.
                    reader.skipValue();
                    break;
                }
            }
            // endObject expects every member to have been consumed, and each branch above consumes
            // its value.
            reader.endObject();
        }
    }
}
