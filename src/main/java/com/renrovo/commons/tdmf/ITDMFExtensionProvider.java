package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.IParser;

/**
 * The parsers of the TDMF extensions by name.
 */
public interface ITDMFExtensionProvider {
    IParser<?> find(String name);
}
