package com.renrovo.core.interfaces;

/**
 * Push collection parser whose items' bodies are of the class registered for their type name.
 */
public interface IParametericPushCollectionParser extends IPushCollectionParser {
    void addTypeClass(String typeName, Class typeClass);
}
