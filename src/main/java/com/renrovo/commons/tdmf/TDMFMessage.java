/*
 * TDMFMessage is the top-level document: an array of sections plus an ID, a version and a build
 * date. getSection finds a section by ID. JSON reading and writing use the same numeric-index
 * scheme as Section and Item.
 */
package com.renrovo.commons.tdmf;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;

import org.joda.time.DateTime;

public class TDMFMessage implements Serializable
{
	private static final long serialVersionUID = -8250782965591274501L;

public final static TDMFMessage empty = new TDMFMessage();
	
	/**
	 * Returns the first section with a matching ID, or Section.empty when none matches. Each
	 * section's ID must be non-null, because equals is called on it.
	 */
	public Section getSection(final String ID) {
		Section ret = Section.empty;
		for (final Section oSection : Sections)
			if (oSection.ID.equals(ID))
				return oSection;
		return ret;
	}
	

    public Section[] Sections = new Section[0];
    /**
     * Defaults to the moment of construction, so the shared empty instance carries the time its
     * class was loaded.
     */
    public DateTime BuildDate = DateTime.now();
    /**
     * Stays "1.0.0" unless the input JSON supplies a version.
     */
    public String Version = "1.0.0";
    public String ID = "";

	// every field is written, null values included, unless the Gson instance requires @Expose
	public final void writeJson(Gson gson, JsonWriter out, FieldIndexWriter indexWriter) throws IOException {
		out.beginObject();
		if (this != (Object) ID && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 133);
			out.value(ID);
		} 
		if (this != (Object) Version && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 231);
			out.value(Version);
		} 
		if (this != (Object) BuildDate && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 40);
			GsonAdapters.adapterFor(gson, DateTime.class, BuildDate).write(out, BuildDate);
		} 
		if (this != (Object) Sections && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 79);
			GsonAdapters.adapterFor(gson, Section[].class, Sections).write(out, Sections);
		}
		out.endObject();
	}
	
	public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
	    in.beginObject();
	    while (in.hasNext()) { 
	        int index = indexReader.readIndex(in);
	        while (true) {
	    	boolean required = in.peek() != JsonToken.NULL;
	        if (GsonAdapters.requireExpose(gson))
	            in.skipValue();
	        else switch (index) {
	    	case 5: // String
			    if (required)
			    	ID = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	ID = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 205: // String
			    if (required)
			    	Version = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Version = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 231: // DateTime
			    if (required)
			    	BuildDate = gson.getAdapter(DateTime.class).read(in);
			    else {
			    	BuildDate = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 68: // Section[]
			    // Replaces the whole array; any sections set before reading are dropped.
			    if (required)
			    	Sections = gson.getAdapter(Section[].class).read(in);
			    else {
			    	Sections = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 268:
	    	case 271:
	    			// the value is skipped
	    			in.skipValue();
	    			break;
	            default: {
	                in.skipValue();
	            }
	        }
	        break;
	        }
	    }
	    in.endObject();
	}


}
