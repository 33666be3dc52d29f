package com.renrovo.commons.binding.interfaces;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;

/**
 * One end of a binding: a value at a path of an object, read, written, and watched for changes
 * (the observable tells each new value).
 */
public interface IBinding extends IObservable<Object>, IDisposable {
    /** What a binding or converter gives when there is no value to pass on (the target is left as it is). */
    Object noValue = new Object() {
        @Override
        public String toString() {
            return "IBinding.noValue";
        }
    };

    Object getValue();

    void setValue(Object value);

    /** The class of the value (Object when unknown). */
    Class<?> getValueType();
}
