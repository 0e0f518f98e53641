package support.core.loader.loader;

import java.util.concurrent.LinkedBlockingDeque;

/** A task queue that hands out the newest element first: offers go to the head. */
public class LifoQueue<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    @Override
    public E remove() {
        return super.removeFirst();
    }
}
