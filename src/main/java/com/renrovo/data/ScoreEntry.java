/*
 * Represents one score record (match id, entry id, time of the last score, and home and away
 * teams) with field-by-field equality and hand-written Gson streaming serialization. writeFields
 * emits each field under a numeric name through a FieldIndexWriter. readField stores a single
 * value, chosen by an index that readJson gets from a FieldIndexReader for each name in the
 * object. writeJson and readJson only add the enclosing braces around these two. Two sentinel
 * subclasses, exposed as the shared Empty and Invalid instances, reuse the same field logic but
 * compare equal to any instance of their own subclass, whatever their fields hold.
 */
package com.renrovo.data;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;

import org.joda.time.DateTime;

public class ScoreEntry
{
  /**
   * An anonymous subclass of EmptyScoreEntry, so EmptyScoreEntry.equals matches it; the parser
   * returns it when the input decodes to nothing or lacks an Id.
   */
  public static final ScoreEntry Empty = new EmptyScoreEntry() {};
  public static final ScoreEntry Invalid = new InvalidScoreEntry();

  public static class EmptyScoreEntry extends ScoreEntry
  {
    /**
     * Ignores every field: any two EmptyScoreEntry instances are equal, while an InvalidScoreEntry
     * never equals one.
     */
    @Override
    public boolean equals(Object obj)
    {
      return obj instanceof EmptyScoreEntry;
    }

    /**
     * Same output as writeJson: writeFields wrapped in one pair of object braces.
     */
    public final void writeEmptyJson(Gson gson, JsonWriter writer, FieldIndexWriter indexWriter) throws IOException
    {
      writer.beginObject();
      writeFields(gson, writer, indexWriter);
      writer.endObject();
    }

    /**
     * Consumes one object, passing each name's index to readField exactly as readJson does.
     */
    public final void readEmptyJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
      reader.beginObject();
      while (reader.hasNext())
      {
        readField(gson, reader, indexReader.readIndex(reader));
      }
      reader.endObject();
    }

  }
  public static class InvalidScoreEntry extends ScoreEntry
  {
    /**
     * Same rule by type as EmptyScoreEntry: any InvalidScoreEntry equals any other, and an
     * EmptyScoreEntry never equals it.
     */
    @Override
    public boolean equals(Object obj)
    {
      return obj instanceof InvalidScoreEntry;
    }

    public final void writeInvalidJson(Gson gson, JsonWriter writer, FieldIndexWriter indexWriter) throws IOException
    {
      writer.beginObject();
      writeFields(gson, writer, indexWriter);
      writer.endObject();
    }

    public final void readInvalidJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
    {
      reader.beginObject();
      while (reader.hasNext())
      {
        readField(gson, reader, indexReader.readIndex(reader));
      }
      reader.endObject();
    }

  }

  /**
   * Starts as an empty string rather than null, but readField sets it to null when the JSON value
   * is null.
   */
  public String MatchId = "";

  /**
   * The parser treats a null or empty Id as no entry and substitutes Empty.
   */
  public String Id = "";


  /**
   * Starts at zero milliseconds after the epoch, in DateTime's default time zone.
   */
  public DateTime LastScoreTime = new DateTime(0);

  /**
   * Each new entry gets its own team objects; a JSON null replaces them with null.
   */
  public HomeTeam HomeTeam = new HomeTeam();

  public AwayTeam AwayTeam = new AwayTeam();

  /**
   * Mixes the five fields with multiplier 31 in a fixed order, with a null field adding 0, so it
   * agrees with equals over the same fields.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((AwayTeam == null) ? 0 : AwayTeam.hashCode());
    result = prime * result + ((HomeTeam == null) ? 0 : HomeTeam.hashCode());
    result = prime * result + ((Id == null) ? 0 : Id.hashCode());
    result = prime * result + ((LastScoreTime == null) ? 0 : LastScoreTime.hashCode());
    result = prime * result + ((MatchId == null) ? 0 : MatchId.hashCode());
    return result;
  }

  /**
   * Accepts any ScoreEntry, including the sentinel subclasses, and compares the five fields
   * pairwise, with two nulls counting as equal.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof ScoreEntry))
      return false;
    ScoreEntry other = (ScoreEntry) obj;
    if (AwayTeam == null)
    {
      if (other.AwayTeam != null)
        return false;
    }
    else if (!AwayTeam.equals(other.AwayTeam))
      return false;
    if (HomeTeam == null)
    {
      if (other.HomeTeam != null)
        return false;
    }
    else if (!HomeTeam.equals(other.HomeTeam))
      return false;
    if (Id == null)
    {
      if (other.Id != null)
        return false;
    }
    else if (!Id.equals(other.Id))
      return false;
    if (LastScoreTime == null)
    {
      if (other.LastScoreTime != null)
        return false;
    }
    else if (!LastScoreTime.equals(other.LastScoreTime))
      return false;
    if (MatchId == null)
    {
      if (other.MatchId != null)
        return false;
    }
    else if (!MatchId.equals(other.MatchId))
      return false;
    return true;
  }

  // Writes the field names (by index) and values, without the enclosing object braces.
  protected final void writeFields(Gson gson, JsonWriter writer, FieldIndexWriter indexWriter) throws IOException
  {
    // A field is left out entirely, name included, when GsonAdapters.requireExpose(gson) returns
    // true; otherwise fields are written in the order Id, MatchId, LastScoreTime, HomeTeam,
    // AwayTeam.
    if (this != (Object) Id && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 306);
      writer.value(Id);
    }
    if (this != (Object) MatchId && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 294);
      writer.value(MatchId);
    }
    if (this != (Object) LastScoreTime && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 140);
      DateTime time = LastScoreTime;
      // The time and team values go through adapters looked up by GsonAdapters.adapterFor, so
      // their JSON shape is whatever those adapters produce.
      GsonAdapters.adapterFor(gson, DateTime.class, time).write(writer, time);
    }
    if (this != (Object) HomeTeam && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 184);
      HomeTeam team = HomeTeam;
      GsonAdapters.adapterFor(gson, HomeTeam.class, team).write(writer, team);
    }
    if (this != (Object) AwayTeam && !GsonAdapters.requireExpose(gson))
    {
      indexWriter.writeName(writer, 156);
      AwayTeam team = AwayTeam;
      GsonAdapters.adapterFor(gson, AwayTeam.class, team).write(writer, team);
    }
  }

  public final void writeJson(Gson gson, JsonWriter writer, FieldIndexWriter indexWriter) throws IOException
  {
    writer.beginObject();
    writeFields(gson, writer, indexWriter);
    writer.endObject();
  }

  // Reads the value of a single field identified by its index; unknown fields are skipped.
  protected final void readField(Gson gson, JsonReader reader, int fieldIndex) throws IOException
  {
    // The loop runs at most once and acts as a block that can be left with break. Each recognised
    // field returns after consuming exactly one value. Every break falls through to skipValue, so
    // the reader always moves past this field's value.
    while (true)
    {
      boolean notNull = reader.peek() != JsonToken.NULL;
      // When requireExpose is true, nothing is assigned and the value is skipped.
      if (GsonAdapters.requireExpose(gson))
      {
        break;
      }
      switch (fieldIndex)
      {
        // These two indices are listed explicitly but handled like unknown ones: their value is
        // skipped.
        case 4:
        case 15:
          break;
        case 65:
          if (notNull)
          {
            LastScoreTime = gson.getAdapter(DateTime.class).read(reader);
            return;
          }
          // A JSON null stores null in the field and consumes the null token instead of handing it
          // to the adapter.
          LastScoreTime = null;
          reader.nextNull();
          return;
        case 86:
          if (notNull)
          {
            HomeTeam = gson.getAdapter(HomeTeam.class).read(reader);
            return;
          }
          HomeTeam = null;
          reader.nextNull();
          return;
        case 177:
          if (notNull)
          {
            // String fields also accept a boolean, stored as "true" or "false".
            // JsonReader.nextString takes number tokens too and returns their text, so 42 becomes
            // "42".
            if (reader.peek() != JsonToken.BOOLEAN)
            {
              MatchId = reader.nextString();
              return;
            }
            MatchId = Boolean.toString(reader.nextBoolean());
            return;
          }
          MatchId = null;
          reader.nextNull();
          return;
        case 291:
          if (notNull)
          {
            AwayTeam = gson.getAdapter(AwayTeam.class).read(reader);
            return;
          }
          AwayTeam = null;
          reader.nextNull();
          return;
        case 295:
          if (notNull)
          {
            if (reader.peek() != JsonToken.BOOLEAN)
            {
              Id = reader.nextString();
              return;
            }
            Id = Boolean.toString(reader.nextBoolean());
            return;
          }
          Id = null;
          reader.nextNull();
          return;
        default:
          break;
      }
      break;
    }
    // Reached for unknown indices, for the two listed skip cases, and whenever requireExpose is
    // true.
    reader.skipValue();
  }

  /**
   * readIndex must consume the name so that readField starts on the value it peeks at.
   */
  public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException
  {
    reader.beginObject();
    while (reader.hasNext())
    {
      readField(gson, reader, indexReader.readIndex(reader));
    }
    reader.endObject();
  }

}
