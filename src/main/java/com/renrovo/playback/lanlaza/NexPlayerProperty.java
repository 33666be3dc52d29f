/*
 * Immutable pair of a numeric property id and a value of any type.
 */
package com.renrovo.playback.lanlaza;

public class NexPlayerProperty {

    final public int property;
    final public Object value;

    public NexPlayerProperty(int property, Object value){
        this.property = property;
        this.value = value;
    }

    /**
     * Shared fallback for ids that were never set, with id 0 and a boxed 0 as its value.
     */
    final public static NexPlayerProperty Empty = new NexPlayerProperty(0, 0);

}
