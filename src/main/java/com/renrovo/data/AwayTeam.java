/*
 * Holds one team's score, array of Scores, acronym, name and id, with value equality and a
 * streaming JSON form. writeJson and readJson identify fields by numeric index through
 * FieldIndexWriter and FieldIndexReader instead of literal key names. Both consult
 * GsonAdapters.requireExpose for the given Gson: when it is true, writing emits an empty object
 * and reading skips every value. Fields start non-null, but reading a JSON null stores null in the
 * strings and Scores, which equals and hashCode tolerate.
 */
package com.renrovo.data;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;

public class AwayTeam
{
    public int Score = 0;
    /**
     * Starts as an empty array; readJson can replace it with null.
     */
    public Scores[] Scores = new Scores[0];
    public String AcronymName = "";
    public String Name = "";
    public String Id = "";

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof AwayTeam)) return false;
        AwayTeam other = (AwayTeam) obj;
        // Each string compares null-safely, so two nulls count as equal.
        if (AcronymName == null) {
            if (other.AcronymName != null)
                return false;
        } else if (!AcronymName.equals(other.AcronymName))
            return false;
        if (Id == null) {
            if (other.Id != null)
                return false;
        } else if (!Id.equals(other.Id))
            return false;
        if (Name == null) {
            if (other.Name != null)
                return false;
        } else if (!Name.equals(other.Name))
            return false;
        if (Score != other.Score)
            return false;
        // Arrays.equals checks element by element through Scores.equals and treats two null arrays
        // as equal.
        if (!Arrays.equals(Scores, other.Scores))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals with the 31 multiplier, nulls adding 0, so equal
        // teams hash alike.
        int result = 1;
        result = 31 * result + (AcronymName == null ? 0 : AcronymName.hashCode());
        result = 31 * result + (Id == null ? 0 : Id.hashCode());
        result = 31 * result + (Name == null ? 0 : Name.hashCode());
        result = 31 * result + Score;
        result = 31 * result + Arrays.hashCode(Scores);
        return result;
    }

    // Field names are written by index through the shared name table.
    public final void writeJson(Gson gson, JsonWriter writer, FieldIndexWriter fieldWriter) throws IOException {
        writer.beginObject();
        // With requireExpose true every field block is skipped and the output is {}.
        if (!GsonAdapters.requireExpose(gson)) {
            fieldWriter.writeName(writer, 171);
            writer.value(Integer.valueOf(Score));
        }
        if ((Object) this != Scores && !GsonAdapters.requireExpose(gson)) {
            fieldWriter.writeName(writer, 334);
            // GsonAdapters.adapterFor picks the adapter from the declared array type and the
            // value, and that adapter writes the array.
            Class arrayClass = Scores[].class;
            Scores[] scoresValue = Scores;
            GsonAdapters.adapterFor(gson, arrayClass, scoresValue).write(writer, scoresValue);
        }
        if ((Object) this != Id && !GsonAdapters.requireExpose(gson)) {
            fieldWriter.writeName(writer, 306);
            // JsonWriter.value writes JSON null when Id is null.
            writer.value(Id);
        }
        if ((Object) this != Name && !GsonAdapters.requireExpose(gson)) {
            fieldWriter.writeName(writer, 337);
            writer.value(Name);
        }
        if ((Object) this != AcronymName && !GsonAdapters.requireExpose(gson)) {
            fieldWriter.writeName(writer, 62);
            writer.value(AcronymName);
        }
        writer.endObject();
    }

    // Field names are read as indexes from the shared name table.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Resolves the next property name to its index, leaving the reader at the value.
            int fieldIndex = fieldReader.readIndex(reader);
            // Peeked once so each case knows whether it must consume a null.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (!GsonAdapters.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 55:
                        if (hasValue) {
                            // Booleans are kept as text, so true becomes "true"; numbers pass
                            // through nextString as their digits.
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                AcronymName = reader.nextString();
                            } else {
                                AcronymName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            AcronymName = null;
                            reader.nextNull();
                        }
                        continue;
                    case 163:
                        if (hasValue) {
                            try {
                                // nextInt accepts "3" or 3 but throws on 3.5; that
                                // NumberFormatException is rethrown as JsonSyntaxException.
                                Score = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            // A null score leaves the previous int unchanged.
                            reader.nextNull();
                        }
                        continue;
                    case 295:
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                Id = reader.nextString();
                            } else {
                                Id = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            Id = null;
                            reader.nextNull();
                        }
                        continue;
                    case 316:
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                Name = reader.nextString();
                            } else {
                                Name = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            Name = null;
                            reader.nextNull();
                        }
                        continue;
                    case 349:
                        if (hasValue) {
                            Scores = gson.getAdapter(Scores[].class).read(reader);
                        } else {
                            Scores = null;
                            reader.nextNull();
                        }
                        continue;
                    // Unknown indexes, and all fields when requireExpose is true, reach skipValue
                    // so the loop stays aligned on names.
                    default:
                        break;
                }
            }
            reader.skipValue();
        }
        reader.endObject();
    }
}
