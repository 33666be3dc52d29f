/*
 * Holds one scoring record as five string fields, with equality that tolerates nulls and
 * hand-written Gson streaming serialization. writeJson emits each field under a numeric name
 * through a FieldIndexWriter. readJson walks an object, takes each name's index from a
 * FieldIndexReader and assigns the matching field, skipping any value it does not recognise.
 */
package com.renrovo.data;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import serialization.FieldIndexReader;
import serialization.GsonAdapters;
import serialization.FieldIndexWriter;

public class Scores
{

  /**
   * Every field starts as an empty string, but readJson stores null when the JSON value is null,
   * which is why equals and hashCode check for null.
   */
  public String ScoreType = "";

  public String ScoreTime = "";

  public String ScoreGameTime = "";

  public String PlayerName = "";

  public String PlayerId = "";

  /**
   * Compares all five string fields with null treated as equal to null; hashCode below uses the
   * same fields.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof Scores))
      return false;
    Scores other = (Scores) obj;
    if (PlayerId == null)
    {
      if (other.PlayerId != null)
        return false;
    }
    else if (!PlayerId.equals(other.PlayerId))
      return false;
    if (PlayerName == null)
    {
      if (other.PlayerName != null)
        return false;
    }
    else if (!PlayerName.equals(other.PlayerName))
      return false;
    if (ScoreGameTime == null)
    {
      if (other.ScoreGameTime != null)
        return false;
    }
    else if (!ScoreGameTime.equals(other.ScoreGameTime))
      return false;
    if (ScoreTime == null)
    {
      if (other.ScoreTime != null)
        return false;
    }
    else if (!ScoreTime.equals(other.ScoreTime))
      return false;
    if (ScoreType == null)
    {
      if (other.ScoreType != null)
        return false;
    }
    else if (!ScoreType.equals(other.ScoreType))
      return false;
    return true;
  }

  /**
   * Combines the fields with multiplier 31, with a null adding 0. Because "".hashCode() is 0, a
   * fresh instance gives 31^5 = 28629151, the same result as one with all fields null.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((PlayerId == null) ? 0 : PlayerId.hashCode());
    result = prime * result + ((PlayerName == null) ? 0 : PlayerName.hashCode());
    result = prime * result + ((ScoreGameTime == null) ? 0 : ScoreGameTime.hashCode());
    result = prime * result + ((ScoreTime == null) ? 0 : ScoreTime.hashCode());
    result = prime * result + ((ScoreType == null) ? 0 : ScoreType.hashCode());
    return result;
  }

  public final void writeJson(Gson gson, JsonWriter writer, FieldIndexWriter indexWriter) throws IOException
  {
    writer.beginObject();
    // Fields are written in the order PlayerId, PlayerName, ScoreType, ScoreTime, ScoreGameTime.
    // Each one is dropped together with its name when requireExpose(gson) returns true.
    if (this != (Object) PlayerId && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 271);
      writer.value(PlayerId);
    }
    if (this != (Object) PlayerName && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 247);
      writer.value(PlayerName);
    }
    if (this != (Object) ScoreType && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 124);
      writer.value(ScoreType);
    }
    if (this != (Object) ScoreTime && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 100);
      writer.value(ScoreTime);
    }
    if (this != (Object) ScoreGameTime && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 192);
      writer.value(ScoreGameTime);
    }
    writer.endObject();
  }

  // Fields are identified by index; unknown fields are skipped.
  public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
  {
    reader.beginObject();
    while (reader.hasNext())
    {
      // readIndex must consume the name, leaving the reader on the value that peek inspects next.
      int fieldIndex = indexReader.readIndex(reader);
      // Null is detected before dispatch so that each case can store null and consume the token
      // with nextNull.
      boolean notNull = reader.peek() != JsonToken.NULL;
      // When requireExpose is true, every value is skipped and no field changes.
      if (!GsonAdapters.requireExpose(gson))
      {
        switch (fieldIndex)
        {
          case 57:
            if (notNull)
            {
              // A boolean is stored as "true" or "false"; nextString also accepts a number token
              // and returns its text.
              if (reader.peek() != JsonToken.BOOLEAN)
              {
                ScoreTime = reader.nextString();
                // continue moves on to the next name and bypasses the skipValue below, which
                // handles only values not consumed here.
                continue;
              }
              ScoreTime = Boolean.toString(reader.nextBoolean());
              continue;
            }
            ScoreTime = null;
            reader.nextNull();
            continue;
          case 90:
            if (notNull)
            {
              if (reader.peek() != JsonToken.BOOLEAN)
              {
                ScoreType = reader.nextString();
                continue;
              }
              ScoreType = Boolean.toString(reader.nextBoolean());
              continue;
            }
            ScoreType = null;
            reader.nextNull();
            continue;
          case 107:
            if (notNull)
            {
              if (reader.peek() != JsonToken.BOOLEAN)
              {
                ScoreGameTime = reader.nextString();
                continue;
              }
              ScoreGameTime = Boolean.toString(reader.nextBoolean());
              continue;
            }
            ScoreGameTime = null;
            reader.nextNull();
            continue;
          case 145:
            if (notNull)
            {
              if (reader.peek() != JsonToken.BOOLEAN)
              {
                PlayerName = reader.nextString();
                continue;
              }
              PlayerName = Boolean.toString(reader.nextBoolean());
              continue;
            }
            PlayerName = null;
            reader.nextNull();
            continue;
          case 204:
            if (notNull)
            {
              if (reader.peek() != JsonToken.BOOLEAN)
              {
                PlayerId = reader.nextString();
                continue;
              }
              PlayerId = Boolean.toString(reader.nextBoolean());
              continue;
            }
            PlayerId = null;
            reader.nextNull();
            continue;
          default:
            break;
        }
      }
      // Reached for unrecognised indices and whenever requireExpose is true; skipValue also passes
      // over a whole nested object or array.
      reader.skipValue();
    }
    reader.endObject();
  }

}
