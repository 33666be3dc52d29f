package app.tasks;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Work queue of the task pools: the most recently queued task is taken first.
 */
public class StackDeque<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return offerFirst(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        putFirst(e);
    }

    @Override
    public boolean add(E e) {
        addFirst(e);
        return true;
    }
}
