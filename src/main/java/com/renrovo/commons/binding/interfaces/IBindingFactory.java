package com.renrovo.commons.binding.interfaces;

import com.renrovo.commons.common.ILoggable;

import java.util.List;

/**
 * Makes the binding of a dotted path (tokens) of an object.
 */
public interface IBindingFactory extends ILoggable {
    IBinding create(Object source, String path, boolean isTwoWays);

    IBinding create(Object source, List<String> tokens, boolean isTwoWays);
}
