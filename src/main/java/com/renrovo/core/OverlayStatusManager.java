/*
 * Broadcasts overlay names through a subject: open pushes the name into the subject that
 * getSubject returns.
 */
package com.renrovo.core;

import android.content.Context;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.IOverlayStatusManager;

public class OverlayStatusManager implements IOverlayStatusManager {
    @IInjector.Inject
    private Context context;

    private ISubject<String> subject;

	@IInjector.InjectCompleted
    public void created() {

        // Created after injection; before this runs, getSubject returns null and open would throw.
        subject = new Subject<>();
    }

    @Override
    public IObservable<String> getSubject() {
        return subject;
    }

    @Override
    public void open(String overlayName) {
        subject.onNext(overlayName);
    }
}
