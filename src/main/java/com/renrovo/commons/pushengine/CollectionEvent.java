/*
 * Builds change notifications for a collection, where each static factory makes a fresh event,
 * sets its action and fills only the items that action carries. Add carries only newItem, Remove
 * only oldItem, Update both, and Reset and None neither, so readers must check action before
 * reading an item, since the unused field stays null.
 */
package com.renrovo.commons.pushengine;

public class CollectionEvent<T> {

    public ChangedAction action;
    public T newItem;
    public T oldItem;

    public static <T> CollectionEvent<T> add(T newItem){
        CollectionEvent<T> ce = new CollectionEvent<T>();
        ce.action = ChangedAction.Add;
        ce.newItem = newItem;
        return ce;
    }

    public static <T> CollectionEvent<T> update(T oldItem, T newItem){
        CollectionEvent<T> ce = new CollectionEvent<T>();
        ce.action = ChangedAction.Update;
        ce.newItem = newItem;
        ce.oldItem = oldItem;
        return ce;
    }

    public static <T> CollectionEvent<T> remove(T oldItem){
        CollectionEvent<T> ce = new CollectionEvent<T>();
        ce.action = ChangedAction.Remove;
        ce.oldItem = oldItem;
        return ce;
    }

    public static <T> CollectionEvent<T> reset(){
        CollectionEvent<T> ce = new CollectionEvent<T>();
        ce.action = ChangedAction.Reset;
        return ce;
    }

    public static <T> CollectionEvent<T> none(){
        CollectionEvent<T> ce = new CollectionEvent<T>();
        ce.action = ChangedAction.None;
        return ce;
    }

}
