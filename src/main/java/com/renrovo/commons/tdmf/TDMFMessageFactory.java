/*
 * Builds a TDMFMessage by fetching text from a content provider and handing it to a parser.
 * fromItem first fills the placeholders in the item's Url, then takes the same path as fromUrl.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;

import java.util.HashMap;
import java.util.Map;

public class TDMFMessageFactory implements ITDMFMessageFactory 
{
	private IContentProvider<String> provider;
	private IParser<TDMFMessage> parser;
	private Map<String, String> placeholders;
	private ILogger logger = NullLogger.instance;

	public TDMFMessageFactory(IContentProvider<String> provider, IParser<TDMFMessage> parser) {
		this.provider = provider;
		this.parser = parser;
		placeholders = new HashMap<String, String>();
	}

	@Override
	public TDMFMessage fromUrl(final String url) {
		logger.debug("Loading message from url "+url);
		final Exceptional<String> stringInfo = provider.getContent(url);
		// When the provider has no value, the shared TDMFMessage.empty is returned; the parser's
		// result is passed on unchecked.
		return (stringInfo.hasValue() ? parser.parse(stringInfo.value()) : TDMFMessage.empty);
	}

	@Override
	public TDMFMessage fromItem(final Item item) {
		logger.debug("Requesting message from item "+item);
		return fromUrl(resolveUrl(item));
	}
	
	/**
	 * Replaces each "{key}" with its value. For example, "/feed/{lang}" with lang mapped to "en"
	 * becomes "/feed/en", and any braces left without a matching key stay as they are.
	 */
	private String resolveUrl(Item item) {
		String url = item.Url;
		for (String key : placeholders.keySet()) {
			url = url.replace("{"+key+"}", placeholders.get(key));
		}
		return url;
	}

	@Override
	public void setPlaceholders(Map<String, String> placeholders) {
		// Keeps the caller's map itself, so later changes to that map affect URL resolution.
		this.placeholders = placeholders;
	}
	
	@Override
	public void setLogger(ILogger logger) {
        this.logger = logger.getLogger(this);
    }

}
