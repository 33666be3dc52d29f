package com.conviva.apptracker.payload;

import com.conviva.apptracker.internal.utils.Preconditions;
import com.conviva.apptracker.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Schema-tagged JSON wrapper holding a "schema" entry and, once set, a "data" entry.
 */
public class SelfDescribingJson
{

    private final HashMap<String, Object> payload;

    /**
     * Size is the UTF-8 byte length of the JSON text from toString, not of the map entries.
     */
    public long getByteSize()
    {
        return Util.getUTF8Length(toString());
    }

    public SelfDescribingJson(String schema)
    {
        // This resolves to the Object overload, so a schema-only instance starts with an empty map
        // as its data.
        this(schema, new HashMap<String, Object>());
    }

    public SelfDescribingJson(String schema, Object data)
    {
        this.payload = new HashMap<>();
        setSchema(schema);
        setData(data);
    }

    public SelfDescribingJson(String schema, TrackerPayload data)
    {
        this.payload = new HashMap<>();
        setSchema(schema);
        setData(data);
    }

    public SelfDescribingJson(String schema, SelfDescribingJson data)
    {
        this.payload = new HashMap<>();
        setSchema(schema);
        setData(data);
    }

    /**
     * Returns the backing map itself, so changes made through it show up in toString and
     * getByteSize.
     */
    public Map<String, Object> getMap()
    {
        return payload;
    }


    /**
     * Sets the schema field of the self-describing JSON.
     *
     * @param schema the discriminator string (i.e. its schema)
     * @return the SelfDescribingJson object (so that calls can be chained)
     */
    public SelfDescribingJson setSchema(String schema)
    {
        // Null or empty schemas are rejected; a later call replaces the earlier schema.
        Preconditions.checkNotNull(schema, "schema cannot be null");
        Preconditions.checkArgument(!schema.isEmpty(), "schema cannot be empty.");
        payload.put("schema", schema);
        return this;
    }

    /**
     * Sets the TrackerPayload data field
     *
     * @param data the TrackerPayload for this Self Describing JSON
     * @return the SelfDescribingJson object (so that calls can be chained)
     */
    public SelfDescribingJson setData(TrackerPayload data)
    {
        // A null argument leaves any existing data unchanged rather than clearing it.
        if (data == null)
            return this;

        // Only the payload's map is stored, not the TrackerPayload object.
        Map<String, Object> dataMap = data.getMap();
        payload.put("data", dataMap);

        return this;
    }

    /**
     * Sets the Object data field
     *
     * @param data the JSON for this Self Describing JSON
     * @return the SelfDescribingJson object (so that calls can be chained)
     */
    public SelfDescribingJson setData(Object data)
    {
        if (data == null)
            return this;
        payload.put("data", data);

        return this;
    }

    /**
     * Sets the SelfDescribingJson data field
     *
     * @param data the JSON for this Self Describing JSON
     * @return the SelfDescribingJson object (so that calls can be chained)
     */
    public SelfDescribingJson setData(SelfDescribingJson data)
    {
        if (data == null)
            return this;

        // Nesting stores the inner map, so the inner "schema"/"data" pair becomes this object's
        // data.
        Map<String, Object> dataMap = data.getMap();
        payload.put("data", dataMap);

        return this;
    }

    public String toString()
    {
        return new JSONObject(this.payload).toString();
    }

}
