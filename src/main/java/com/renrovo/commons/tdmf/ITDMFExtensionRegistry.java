package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.IParser;

/**
 * Where the parsers of the TDMF extensions are registered by name.
 */
public interface ITDMFExtensionRegistry {
    void register(String name, IParser<?> parser);
}
