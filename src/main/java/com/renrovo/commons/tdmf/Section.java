/*
 * Section groups Items under an ID and title, with lookups by item ID, by state and by category
 * ID. Its JSON reading and writing follow the same numeric-index scheme as Item: null JSON values
 * null the field, and unknown indices are skipped.
 */
package com.renrovo.commons.tdmf;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serialization.FieldIndexReader;
import serialization.FieldIndexWriter;
import serialization.GsonAdapters;

public class Section implements Serializable
{

	private static final long serialVersionUID = -6816812771201638374L;
	public final static Section empty = new Section();

	/**
	 * Returns the first item whose ID equals ItemID, or Item.empty when none does. Each item's ID
	 * must be non-null, because equals is called on it.
	 */
	public Item getItem(final String ItemID) {
		Item ret = Item.empty;
		for (final Item oItem : Items)
			if (oItem.ID.equals(ItemID))
				return oItem;
		return ret;
	}
	/**
	 * Index of the first item carrying the state, or -1 when none does; for example, with states
	 * [], ["new"], ["new"], the call indexForState("new") returns 1.
	 */
	public int indexForState(final String stateName) {
		int index = -1;
		final int count = Items.length;
		for (int i=0; i<count; i++)
			if (Items[i].hasState(stateName)) {
				return i;
			}
		return index;
	}
	/**
	 * Same scan as indexForState but matches on ID; -1 means no match.
	 */
	public int indexForID(final String ID) {
		int index = -1;
		final int count = Items.length;
		for (int i=0; i<count; i++)
			if (Items[i].ID.equals(ID))
				return i;
		return index;
	}
	/**
	 * Builds a new list on each call, kept in array order and empty when nothing matches. Each
	 * item's Category and its ID must be non-null.
	 */
	public List<Item> forCategory(final String ID) {
		List<Item> ret = new ArrayList<Item>();
		for (final Item oItem : Items)
			if (oItem.Category.ID.equals(ID))
				ret.add(oItem);
		return ret;
	}
	
    public Item[] Items = new Item[0];
    public String ID = "";
    public String Title = "";

    /**
     * A fixed-size list backed by the Items array: set writes through to it, while add and remove
     * throw.
     */
    public List<Item> getItems() {
        return Arrays.asList(this.Items);
    }

    public String getTitle() {
        return this.Title;
    }
    public String getID() {
        return this.ID;
    }

	// every field is written, null values included, unless the Gson instance requires @Expose
	public final void writeJson(Gson gson, JsonWriter out, FieldIndexWriter indexWriter) throws IOException {
		out.beginObject();
		if (this != (Object) ID && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 133);
			out.value(ID);
		} 
		if (this != (Object) Title && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 71);
			out.value(Title);
		} 
		if (this != (Object) Items && !GsonAdapters.requireExpose(gson)) {
			indexWriter.writeName(out, 332);
			GsonAdapters.adapterFor(gson, Item[].class, Items).write(out, Items);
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
	    	case 148: // String
			    if (required)
			    	Title = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
			    else {
			    	Title = null;
			    	in.nextNull();
			    }
	    			break;	
	    	// The whole array is replaced, so items read earlier are discarded.
	    	case 282: // Item[]
			    if (required)
			    	Items = gson.getAdapter(Item[].class).read(in);
			    else {
			    	Items = null;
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
