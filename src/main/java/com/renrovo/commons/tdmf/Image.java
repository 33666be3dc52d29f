/*
 * Holds an image's Name, Url and Size strings and turns them into, or reads them from, a JSON
 * object. Member names are resolved from integer indices by FieldIndexWriter and FieldIndexReader.
 * Writing emits all three fields unless GsonAdapters.requireExpose(gson) is true, in which case an
 * empty object is written. Reading matches each member's index against a switch and skips any
 * index it does not handle.
 */
package com.renrovo.commons.tdmf;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import serialization.FieldIndexReader;
import serialization.GsonAdapters;
import serialization.FieldIndexWriter;

/**
 * nodo che rappresenta un'immagine
 */
public class Image implements Serializable {
	private static final long serialVersionUID = 6645921519224855840L;
	public static final Image empty = new Image();
	/**
	 * dimensione dell'immagine
	 */
	public String Size;
	/**
	 * contiene l'url per il download dell'immagine
	 */
	public String Url;
	/**
	 * nome dell'immagine
	 */
	public String Name;
	
	public Image() {
		// The chained assignment sets all three fields to the same empty string.
		Name = Url = Size = "";
	}

	/**
	 * scrive l'immagine come oggetto JSON, con i nomi dei campi dati per indice
	 */
	public final void writeJson(Gson gson, JsonWriter writer, FieldIndexWriter fieldWriter) throws IOException {
		writer.beginObject();
		// Each field is written only when requireExpose is false. A null value is written as JSON
		// null by JsonWriter.value(String).
		if ((Object) this != Name && !GsonAdapters.requireExpose(gson)) {
			fieldWriter.writeName(writer, 337);
			writer.value(Name);
		}
		if ((Object) this != Url && !GsonAdapters.requireExpose(gson)) {
			fieldWriter.writeName(writer, 29);
			writer.value(Url);
		}
		if ((Object) this != Size && !GsonAdapters.requireExpose(gson)) {
			fieldWriter.writeName(writer, 183);
			writer.value(Size);
		}
		writer.endObject();
	}

	/**
	 * legge l'immagine da un oggetto JSON; i campi sconosciuti vengono saltati
	 */
	public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
		reader.beginObject();
		fields: while (reader.hasNext()) {
			// readIndex consumes the member name and returns the index that the switch below
			// checks.
			int fieldIndex = fieldReader.readIndex(reader);
			// Ignored indices fall through to skipValue.
			while (true) {
				int hasValue;
				if (reader.peek() != JsonToken.NULL) {
					hasValue = 1;
				} else {
					hasValue = 0;
				}
				// When requireExpose is true, every value is skipped and the fields keep their
				// current contents.
				if (!GsonAdapters.requireExpose(gson)) {
					switch (fieldIndex) {
						case 42:
							if (hasValue != 0) {
								// A boolean is kept as text, so true becomes "true". Other
								// non-null tokens go through nextString, so a number such as 12
								// becomes "12", and an object or array makes it throw.
								if (reader.peek() != JsonToken.BOOLEAN) {
									Size = reader.nextString();
									continue fields;
								}
								Size = Boolean.toString(reader.nextBoolean());
								continue fields;
							}
							// A JSON null sets the field to null and consumes the token, replacing
							// the empty string set by the constructor.
							Size = null;
							reader.nextNull();
							continue fields;
						// These indices are ignored and their values skipped.
						case 268:
						case 271:
							break;
						case 316:
							if (hasValue != 0) {
								if (reader.peek() != JsonToken.BOOLEAN) {
									Name = reader.nextString();
									continue fields;
								}
								Name = Boolean.toString(reader.nextBoolean());
								continue fields;
							}
							Name = null;
							reader.nextNull();
							continue fields;
						case 337:
							if (hasValue != 0) {
								if (reader.peek() != JsonToken.BOOLEAN) {
									Url = reader.nextString();
									continue fields;
								}
								Url = Boolean.toString(reader.nextBoolean());
								continue fields;
							}
							Url = null;
							reader.nextNull();
							continue fields;
						default:
							break;
					}
				}
				// skipValue consumes the whole value, nested ones included, so the reader is left
				// at the next member name.
				reader.skipValue();
				break;
			}
		}
		// endObject succeeds only after every member has been consumed, which the loop above
		// ensures.
		reader.endObject();
	}
}
