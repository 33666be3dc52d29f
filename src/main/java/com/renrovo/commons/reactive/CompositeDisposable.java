/*
 * Groups disposables so that one dispose call disposes each member and then empties the group. The
 * list is copy-on-write, so a loop over it works on a snapshot while members are added or removed.
 */
package com.renrovo.commons.reactive;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeDisposable implements IDisposable, Iterable<IDisposable> {
    private List<IDisposable> disposables;
    private boolean disposed;

    public CompositeDisposable() {
        this.disposables = new CopyOnWriteArrayList<IDisposable>();
    }

    public CompositeDisposable(List<IDisposable> disposables){
        this.disposables = new CopyOnWriteArrayList<IDisposable>(disposables);
    }

    public CompositeDisposable(IDisposable ...disposables) {
        this.disposables = new CopyOnWriteArrayList<IDisposable>(disposables);
    }

    public void add(IDisposable disposable) {
        // Skips a disposable that is already held (compared by equals), so this group does not
        // dispose it twice.
        if(!disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    public void remove(IDisposable disposable) {
        disposables.remove(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    public int getCount(){
        return disposables.size();
    }

    public boolean isDisposed(){ return disposed; }

    public Iterator<IDisposable> iterator() {
        return disposables.iterator();
    }

    public void dispose() {
        disposed = true;
        for (IDisposable d : disposables) {
            d.dispose();
        }
        // Clearing after disposing means a later dispose call does not dispose the same members
        // again.
        disposables.clear();
    }
}
