package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IObservable;

/**
 * Tells (true) when the data the player needs has arrived.
 */
public interface IDataApprover extends IObservable<Boolean> {
    <T> boolean checkCollectionAndData(Class<T> classLookedFor);
}
