package com.lanmelor;

/** Runs shortly after the reader activity is destroyed: the pirated-book state of the closed book is dropped. */
public class DelayedDestroyTask implements Runnable {
    public final DefaultLifecycleListener listener;

    public DelayedDestroyTask(DefaultLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PiratedBookRepository repository = PiratedBookRepository.getInstance();
        repository.book = null;
        repository.modelList = null;
        repository.piratedChapterExtra = null;
    }
}
