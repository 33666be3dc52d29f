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
 * nodo che descrive una categoria
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 7341391565882860351L;
	/**
	 * (empty) identifica una Category vuota
	 */
	public static final Category empty = new Category();
	/**
	 * descrizione della categoria
	 */
	public String Description;
	/**
	 * identificatore univoco della categoria
	 */
	public String ID;
	public Category() {
		ID = "";
		Description = "";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only ID feeds the hash, matching equals, which ignores Description.
		result = prime * result + ((ID == null) ? 0 : ID.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Category other = (Category) obj;
		// Two categories with null IDs are equal.
		if (ID == null) {
			if (other.ID != null)
				return false;
		} else if (!ID.equals(other.ID))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "Category [Description=" + Description + "]";
	}

	/**
	 * scrive la categoria come oggetto JSON, con i nomi dei campi dati per indice
	 */
	public final void writeJson(Gson gson, JsonWriter writer, FieldIndexWriter fieldWriter) throws IOException {
		writer.beginObject();
		// Writing is skipped entirely when Gson requires @Expose, producing an empty object.
		if ((Object) this != ID && !GsonAdapters.requireExpose(gson)) {
			// Field names are written by index through fieldWriter, so the index must match what
			// the reader maps back.
			fieldWriter.writeName(writer, 133);
			writer.value(ID);
		}
		if ((Object) this != Description && !GsonAdapters.requireExpose(gson)) {
			fieldWriter.writeName(writer, 201);
			writer.value(Description);
		}
		writer.endObject();
	}

	/**
	 * legge la categoria da un oggetto JSON; i campi sconosciuti vengono saltati
	 */
	public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
		reader.beginObject();
		fields: while (reader.hasNext()) {
			int fieldIndex = fieldReader.readIndex(reader);
			// This loop runs once; ignored indices fall through to the skip below.
			while (true) {
				int hasValue;
				if (reader.peek() != JsonToken.NULL) {
					hasValue = 1;
				} else {
					hasValue = 0;
				}
				// With requireExpose set, every value is skipped and the fields keep their
				// defaults.
				if (!GsonAdapters.requireExpose(gson)) {
					switch (fieldIndex) {
						case 5:
							if (hasValue != 0) {
								// A JSON boolean is stored as its text, e.g. true becomes "true";
								// other tokens must read as strings.
								if (reader.peek() != JsonToken.BOOLEAN) {
									ID = reader.nextString();
									continue fields;
								}
								ID = Boolean.toString(reader.nextBoolean());
								continue fields;
							}
							// An explicit JSON null sets the field to null, not to the empty
							// default.
							ID = null;
							reader.nextNull();
							continue fields;
						case 120:
							if (hasValue != 0) {
								if (reader.peek() != JsonToken.BOOLEAN) {
									Description = reader.nextString();
									continue fields;
								}
								Description = Boolean.toString(reader.nextBoolean());
								continue fields;
							}
							Description = null;
							reader.nextNull();
							continue fields;
						// These indices fall through to the skip below.
						case 268:
						case 271:
							break;
						default:
							break;
					}
				}
				// Unknown indices have their value skipped so the reader stays on the next name.
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
	}
}
