/*
 * Runs a given action on dispose, or a no-op by default; dispose is synchronized.
 */
package com.renrovo.commons.reactive;

public class Disposable implements IDisposable {

    boolean disposeCalled;
    VoidAction onDispose;

    public Disposable(){
        this.onDispose = Actions.doNothingVoid();
    }

    public Disposable(VoidAction onDispose){
        this.onDispose = onDispose;
    }

    @Override
    public void finalize() throws Throwable {
        // Finalization disposes only when dispose was never called explicitly.
        if(!disposeCalled){
            dispose();
        }
        super.finalize();
    }

    public synchronized void dispose() {
        disposeCalled = true;
        onDispose.invoke();
    }
}
