/*
 * Keeps a registry of parsers keyed by name. register stores a parser, replacing any earlier one
 * under the same name, and find returns whatever the DefaultValueMap yields for that name.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.DefaultValueMap;
import com.renrovo.commons.common.IParser;

import java.util.Map;

public class TDMFExtensionService implements ITDMFExtensionRegistry, ITDMFExtensionProvider 
{

	private final Map<String, IParser<?>> parsers = new DefaultValueMap<String, IParser<?>>();

	@Override
	public IParser<?> find(String name) {
		return parsers.get(name);
	}
	@Override
	public void register(String name, IParser<?> parser) {
		parsers.put(name, parser);
	}
	
}
