/*
 * Base view model that announces property changes by name and carries a logger.
 * raisePropertyChanged pushes a name into a Subject, and onPropertyChanged hands out that same
 * Subject to subscribers. dispose disposes the Subject.
 */
package com.renrovo.commons.interactive;

import com.renrovo.commons.common.ILoggable;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;

public class ViewModel implements ILoggable, INotifyPropertyChanged, IDisposable {

  private ISubject<String> propertyChanges = new Subject<String>();

  public void raisePropertyChanged(String propertyName) {
    propertyChanges.onNext(propertyName);
  }

  @Override
  public IObservable<String> onPropertyChanged() {
    return propertyChanges;
  }

  @Override
  public void dispose() {
    propertyChanges.dispose();
  }
  
  /**
   * Starts as NullLogger.instance until setLogger replaces it.
   */
  public ILogger logger = NullLogger.instance;

  @Override
  public void setLogger(ILogger logger) {
    // Stores the logger returned by getLogger for this instance, not the argument itself.
    this.logger = logger.getLogger(this);
  }
}
