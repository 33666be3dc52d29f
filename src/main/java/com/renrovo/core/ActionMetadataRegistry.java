/*
 * Stores metadata values per action name over a shared set of defaults: get returns the action's
 * own value when its map holds the key, otherwise the default, otherwise an empty string.
 */
package com.renrovo.core;

import com.renrovo.core.interfaces.IActionMetadataRegistry;

import java.util.HashMap;
import java.util.Map;

public class ActionMetadataRegistry implements IActionMetadataRegistry
{
	private Map<String, Map<String,Object>> metadatas;
	private Map<String, Object> defaultMetadatas;
	private final static Object empty = "";
	
	public ActionMetadataRegistry()
	{
		metadatas = new HashMap<String, Map<String,Object>>();
		defaultMetadatas = new HashMap<String, Object>();
	}
	
	public void putDefault(String key, Object value)
	{
		defaultMetadatas.put(key, value);
	}
	
	public void put(String actionName, String key, Object value)
	{
		Map<String, Object> map = metadatas.get(actionName);
		if(map == null)
		{
			map = new HashMap<String, Object>();
			metadatas.put(actionName, map);
		}
		map.put(key, value);
	}
	
	public Object get(String actionName, String key)
	{
		Map<String, Object> map = metadatas.get(actionName);
		
		//Prendo quelli specifici per azione se presenti
		if((map != null) && (map.containsKey(key)))
		{
			Object val = map.get(key);
			
			// A key stored for the action with a null value still wins over the default, but reads
			// back as the empty string.
			if(val == null)
				val = empty;
			
			return val;
			
		}
		else
		{
			//Prendo quelli di default se presenti (o se anche non presenti restituisce "" in getDefault)
			return getDefault(key);
		}
	}
	
	@Override
	public Map<String,Object> getAll(String actionName)
	{
		// Builds a new map on each call: defaults first, then the action's values overwrite the
		// same keys, so edits to the result do not touch the registry.
		Map<String,Object> base = new HashMap<String, Object>(defaultMetadatas);
		
		Map<String, Object> more = metadatas.get(actionName);
		
		if (more != null)
			base.putAll(more);
		
		return base;
	}

	@Override
	public boolean contains(String actionName)
	{
		// True only for actions with their own entries; defaults alone do not count.
		return metadatas.containsKey(actionName);
	}
	
	private Object getDefault(String key)
	{
		if(!defaultMetadatas.containsKey(key))
			return empty;
		else
			return defaultMetadatas.get(key);
	}
	
}
