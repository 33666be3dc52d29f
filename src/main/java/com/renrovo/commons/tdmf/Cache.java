/*
 * Keeps objects in memory in a HashMap keyed by string, wrapping each one with the time it was
 * stored. store replaces any earlier entry for the key and keeps only non-null values, so a null
 * from retrieve always means nothing is cached for that key. invalidate empties the whole map.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

	public class Cache implements ICache {

		private Map<String, CachedMessage> cache = new HashMap<String, CachedMessage>();
		private int cacheTimeout;
		Object dm = null;
		private ILogger logger = NullLogger.instance;

		public Cache(int cacheTimeout) {
			this.cacheTimeout = cacheTimeout;
		}

		@Override
		public Object retrieve(String key) {

			new Date();
			// An absent key gives null, and store never saves null.
			if (cache.containsKey(key)) {
				dm = cache.get(key).message;
			}
			else
				dm = null;
			return dm;
		}

		@Override
		public void invalidate() {
			cache.clear();
		}

		@Override
		public void store(String key, Object value) {
			// Removing first means storing null for a key drops the earlier entry instead of
			// leaving it in place.
			cache.remove(key);
			//only cache non-null value
			if(value != null) {
				cache.put(key, new CachedMessage(value, new Date()));
				cache.size();
			}
		}
		
		@Override
		public void setLogger(ILogger logger) {
			// The logger kept is the one returned by getLogger(this), not the argument, so the
			// argument must be non-null.
			this.logger = logger.getLogger(this);
		}

	
		//cached message, with timestamp
		class CachedMessage {
			public Object message;
			public Date date;
			public CachedMessage(Object message, Date date) {
				this.message = message;
				this.date = date;
			}
		} 
	}
