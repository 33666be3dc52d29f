package com.renrovo.commons.common;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;

/**
 * Object that reports the names of its properties as they change.
 */
public interface INotifyPropertyChanged extends IDisposable {
    IObservable<String> onPropertyChanged();
}
