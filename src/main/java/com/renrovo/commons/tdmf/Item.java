/*
 * Item models one content entry: text fields, a category, two tag lists (states and behaviors),
 * images, a free-form extension map and a timestamp. Lookup helpers answer tag and image queries
 * over those lists. writeJson and readJson stream the fields to and from JSON through Gson, naming
 * each field by a numeric index that FieldIndexWriter and FieldIndexReader turn into and back from
 * names. A new Item has no null fields, but readJson sets a field to null whenever the input holds
 * JSON null, so the helpers have to cope with null fields.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.reactive.Func;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;
import serialization.StringObjectMapType;

import org.joda.time.DateTime;

public class Item implements Serializable
{
	private static final long serialVersionUID = -6397721676196567485L;
	/**
	 * Maps an item to its category. A null item or a null Category field yields Category.empty, so
	 * grouping code never receives null.
	 */
	public static final Func<Item, Category> ByCategory = new Func<Item, Category>() {
	  @Override public final Category invoke(final Item item) {
		  // the class is named in full because the field Category hides it here
		  return ((item == null) ? com.renrovo.commons.tdmf.Category.empty : (item.Category == null ? com.renrovo.commons.tdmf.Category.empty : item.Category));
	  } 
	};
	/**
	 * Shared instance returned in place of null, for example by Section.getItem when no ID
	 * matches.
	 */
	public static final Item empty = new Item();
	
	/**
	 * Linear scan that returns the first image whose Name and Size both equal the arguments, or
	 * Image.empty. A null argument never matches, because equals is called on the image's own
	 * non-null value; for example, imageFor("thumb", null) always returns Image.empty.
	 */
	public Image imageFor(final String Name, final String Size) {
	  if (Images == null)
		  return Image.empty;
	  // Images is null only after readJson met a JSON null, which the check above covers.
	  for (final Image im : Images)
		  if (im.Name != null && im.Name.equals(Name) && im.Size != null && im.Size.equals(Size))
			  return im;
	  return Image.empty;
	}
	
	/**
	 * Scans every entry and does not stop at the first hit; the result is true if any entry equals
	 * value. Entries must be non-null, since equals is called on each one.
	 */
	public boolean hasState(final String value) {
		boolean ret = false;
		if (States != null)
			for (String elem : States)
				if (elem.equals(value))
					ret = true;
		return ret;
	}
	public boolean hasBehavior(final String value) {
		boolean ret = false;
		if (Behaviors != null)
			for (String elem : Behaviors)
				if (elem.equals(value))
					ret = true;
		return ret;
	}
	/**
	 * States and behaviors form one tag namespace here: a value found in either list counts.
	 */
	public boolean hasTag(final String value) {
		return (hasState(value) || hasBehavior(value));
	}
	
	/**
	 * Returns null both for a missing key and for a key mapped to null, so callers cannot tell the
	 * two apart.
	 */
	public Object getExtension(final String key) {
		return (Extensions.containsKey(key) ? Extensions.get(key) : null);
	}
	
	public String[] States = new String[0];
	public String[] Behaviors = new String[0];
	public Image[] Images = new Image[0];
    /**
     * Values of any type keyed by name; they are written and read through the StringObjectMapType
     * adapter.
     */
    public Map<String, Object> Extensions = new HashMap<String, Object>();
    
    
	public String ID = "";
	public String Title = "";
	public String Subtitle = "";
	public String Description = "";
	public Category Category = new Category();

    public String Url = "";
    public String ContentType = "";
    public String LinkTitle = "";
    public String StateLabel = "";
    /**
     * The only field with no default, so it stays null until assigned or read.
     */
    public DateTime DateTime;

    @Override
    public String toString()
    {
        // Includes only the category, title and description, which keeps log lines short.
        return "Item [Category=" + this.Category + ", Title=" + this.Title + ", Description=" + this.Description + "]";
    }

	// every field is written, null values included, unless the Gson instance requires @Expose
	public final void writeJson(Gson gson, JsonWriter out, FieldIndexWriter indexWriter) throws IOException {
		out.beginObject();
		// requireExpose is checked for each field, so when the Gson instance requires @Expose
		// every field is skipped and the output is an empty object. Each name is written as a
		// number, so the JSON keys depend on the index writer's mapping.
		if (this != (Object) ID && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 133);
			out.value(ID);
		} 
		if (this != (Object) Title && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 71);
			out.value(Title);
		} 
		if (this != (Object) Subtitle && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 241);
			out.value(Subtitle);
		} 
		if (this != (Object) Description && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 201);
			out.value(Description);
		} 
		if (this != (Object) Category && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 228);
			// Nested values are written by the adapter GsonAdapters selects from the declared
			// class and the current value.
			GsonAdapters.adapterFor(gson, Category.class, Category).write(out, Category);
		} 
		if (this != (Object) DateTime && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 69);
			GsonAdapters.adapterFor(gson, DateTime.class, DateTime).write(out, DateTime);
		} 
		if (this != (Object) Url && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 29);
			out.value(Url);
		} 
		if (this != (Object) ContentType && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 113);
			out.value(ContentType);
		} 
		if (this != (Object) LinkTitle && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 302);
			out.value(LinkTitle);
		} 
		if (this != (Object) States && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 233);
			GsonAdapters.adapterFor(gson, String[].class, States).write(out, States);
		} 
		if (this != (Object) Behaviors && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 193);
			GsonAdapters.adapterFor(gson, String[].class, Behaviors).write(out, Behaviors);
		} 
		if (this != (Object) StateLabel && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 307);
			out.value(StateLabel);
		} 
		if (this != (Object) Images && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 37);
			GsonAdapters.adapterFor(gson, Image[].class, Images).write(out, Images);
		} 
		if (this != (Object) Extensions && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 269);
			GsonAdapters.adapterForType(gson, new StringObjectMapType(), Extensions).write(out, Extensions);
		}
		out.endObject();
	}
	
	/**
	 * Reads each name as an index and switches on it; unknown indices are skipped, so extra input
	 * fields do no harm. Any field missing from the input keeps its current value, usually the
	 * default.
	 */
	public final void readJson(Gson gson, JsonReader in, FieldIndexReader indexReader) throws IOException {
	    in.beginObject();
	    while (in.hasNext()) { 
	        int index = indexReader.readIndex(in);
	        while (true) {
	    	// false means the value is JSON null; the matching case then sets the field to null
	    	// and consumes the token.
	    	boolean required = in.peek() != JsonToken.NULL;
	        // When @Expose is required, every value is skipped and the item is left unchanged.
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
	    	case 148: // String
			    if (required)
			    	Title = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Title = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 217: // String
			    if (required)
			    	Subtitle = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Subtitle = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 120: // String
			    if (required)
			    	Description = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Description = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 252: // Category
			    if (required)
			    	Category = gson.getAdapter(Category.class).read(in);
			    else {
			    	Category = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 151: // DateTime
			    if (required)
			    	DateTime = gson.getAdapter(DateTime.class).read(in);
			    else {
			    	DateTime = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 337: // String
			    if (required)
			    	Url = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Url = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 287: // String
			    if (required)
			    	ContentType = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	ContentType = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 233: // String
			    if (required)
			    	LinkTitle = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	LinkTitle = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 191: // String[]
			    if (required)
			    	States = gson.getAdapter(String[].class).read(in);
			    else {
			    	States = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 234: // String[]
			    if (required)
			    	Behaviors = gson.getAdapter(String[].class).read(in);
			    else {
			    	Behaviors = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 19: // String
			    if (required)
			    	StateLabel = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	StateLabel = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 174: // Image[]
			    if (required)
			    	Images = gson.getAdapter(Image[].class).read(in);
			    else {
			    	Images = null;
			    	in.nextNull();
			    }
	    			break;	
	    	case 137: // Map<String, Object>
			    if (required)
			    	Extensions = gson.getAdapter(new StringObjectMapType()).read(in);
			    else {
			    	Extensions = null;
			    	in.nextNull();
			    }
	    			break;	
	    	// These indices are consumed and discarded in the same way as the default case.
	    	case 117:
	    	case 268:
	    	case 271:
	    			// the value is skipped
	    			in.skipValue();
	    			break;
	            default: {
	                in.skipValue();
	            }
	        }
	        // Leaves the inner loop, so its body runs exactly once for each name.
	        break;
	        }
	    }
	    in.endObject();
	}

}
