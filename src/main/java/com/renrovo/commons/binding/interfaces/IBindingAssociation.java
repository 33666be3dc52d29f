package com.renrovo.commons.binding.interfaces;

import com.renrovo.commons.reactive.IDisposable;

/**
 * A source binding joined to a target binding: source changes are written to the target (and the
 * other way for two-way bindings) until it is disposed.
 */
public interface IBindingAssociation extends IDisposable {
}
