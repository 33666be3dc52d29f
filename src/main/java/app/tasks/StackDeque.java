package app.tasks;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A work queue used as a stack: the most recently queued element is taken first, so the newest
 * request (e.g. the image now on screen) runs before older ones.
 */
public class StackDeque<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return offerFirst(e);
    }

    @Override
    public boolean add(E e) {
        addFirst(e);
        return true;
    }

    @Override
    public void put(E e) throws InterruptedException {
        putFirst(e);
    }
}
