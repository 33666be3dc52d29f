package com.renrovo.commons.pushengine;

/**
 * What a collection event did to the collection.
 */
public enum ChangedAction {
    None, Add, Update, Remove, Reset
}
