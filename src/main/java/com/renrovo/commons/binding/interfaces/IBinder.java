package com.renrovo.commons.binding.interfaces;

import com.renrovo.commons.common.ILoggable;

import java.util.List;

/**
 * Binds the properties of a target (a view) to those of a source (a view model) as a specification
 * text says.
 */
public interface IBinder extends ILoggable {
    List<IBindingAssociation> bind(Object source, Object target, String specString);
}
