/*
 * Wraps another ITDMFMessageFactory and remembers fromUrl results in an ICache keyed by URL, while
 * fromItem and setPlaceholders go straight to the base factory. On a miss the base factory is
 * asked for the message. A failure is printed and becomes null, and the result is then stored.
 * With Cache as the ICache, a null is not kept, so a URL that failed is asked for again on the
 * next call.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.ILogger;

import java.util.Map;

public class CachingTDMFMessageFactory implements ITDMFMessageFactory  {

	private ICache cache;
	private ILogger logger;
	private ITDMFMessageFactory baseFactory;
	
	public CachingTDMFMessageFactory(ITDMFMessageFactory baseFactory, ICache cache) {
		this.baseFactory = baseFactory;
		this.cache = cache;
	}

	@Override
	public TDMFMessage fromUrl(String url) {
		// The cast relies on the cache holding only TDMFMessage values under URL keys.
		TDMFMessage message = (TDMFMessage)cache.retrieve(url);
		
		if (message == null) {
			
			try {
				message = baseFactory.fromUrl(url);
			} catch (Exception e) {
				e.printStackTrace();
				message = null;
			}
			
			// The result is stored even when it is null.
			cache.store(url, message);
			// logger is set only by setLogger; a miss before that is not logged.
			if (logger != null) {
				logger.debug("Cache miss for url ".concat(String.valueOf(url)));
			}
		}
		
		return message;
	}

	@Override
	public TDMFMessage fromItem(Item item) {
		return baseFactory.fromItem(item);
	}

	@Override
	public void setPlaceholders(Map<String, String> placeholders) {
		baseFactory.setPlaceholders(placeholders);
	}

	@Override
	public void setLogger(ILogger logger) {
		// The base factory gets the caller's logger, while this factory keeps the one derived for
		// itself.
		baseFactory.setLogger(logger);
		this.logger = logger.getLogger(this);
	}

	/**
	 * This is the same instance fromUrl reads and writes, so clearing it through this getter
	 * forces later lookups back to the base factory.
	 */
	public ICache getCache() {
		return cache;	
	}
}
