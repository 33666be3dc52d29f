package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IObservable;

/**
 * Opens and closes the wizard (the first-use guide) and tells whether it is open.
 */
public interface IWizardManager {
    void open(boolean auto);

    void close();

    IObservable<Boolean> getSubjectWizardOpen();
}
