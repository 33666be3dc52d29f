package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.playback.bootstrap.Configuration;

/**
 * Gives the launcher's configuration, once it is downloaded and checked.
 */
public interface IConfigurationSettingsProvider extends IObservable<Configuration>, IDisposable {
}
