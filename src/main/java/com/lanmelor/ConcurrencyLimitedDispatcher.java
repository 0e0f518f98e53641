/*
 * Caps how many tasks run at once on a wrapped CoroutineDispatcher. Dispatched blocks go into one
 * shared lock-free queue. While fewer than parallelism workers are counted, this object is itself
 * dispatched to the wrapped dispatcher as a worker, and run drains the queue. The worker count
 * changes only under lock, and a worker checks the queue again before it stops. Delay and timeout
 * calls bypass the queue and go straight to the chosen Delay.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.DeprecationLevel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.LockFreeTaskQueue;
import org.jetbrains.annotations.Nullable;

/**
 * A dispatcher which is limiting the concurrency of the given [dispatcher].
 */
public final class ConcurrencyLimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {
  /**
   * Delays go to the wrapped dispatcher when it implements Delay, otherwise to the
   * default delay.
   */
  public final Delay delay;
  /**
   * Upper bound on runningWorkers; limitedParallelism compares requests against it.
   */
  public final int parallelism;
  @NotNull
  public final CoroutineDispatcher dispatcher;
  @NotNull
  public final LockFreeTaskQueue<Runnable> queue;
  @NotNull
  public final Object lock;
  /**
   * Counts workers that are dispatched or running. It changes only inside synchronized(lock) but
   * is read without the lock in enqueueAndCheckFull, hence volatile.
   */
  private volatile int runningWorkers;
  
  /**
   * Dispatches execution onto a [dispatcher] with a limited [parallelism]. Delays go through the
   * [dispatcher] when it supports them, otherwise through the default delay.
   */
  public ConcurrencyLimitedDispatcher(@NotNull CoroutineDispatcher dispatcher, int parallelism) {
    super();
    this.dispatcher = dispatcher;
    this.parallelism = parallelism;
    Delay scheduler = (dispatcher instanceof Delay) ? (Delay) dispatcher : null;
    this.delay = scheduler == null ? DefaultExecutorKt.getDefaultDelay() : scheduler;
    // Tasks from every dispatch path share this queue, and workers take them from its head.
    this.queue = new LockFreeTaskQueue<>(false);
    this.lock = new Object();
    this.runningWorkers = 0;
  }
  
  /**
   * Claims a worker slot under lock; with parallelism 2 and two workers counted it returns false
   * and the count stays 2.
   */
  public final boolean tryAcquireWorker() {
    Object lock = this.lock;
    synchronized (lock) {
      if (this.runningWorkers >= this.parallelism) {
        return false;
      }
      this.runningWorkers++;
      return true;
    }
  }
  
  @Override
  public void run() {
    // The outer loop lets a worker that finds new tasks after emptying the queue keep going
    // instead of being dispatched again.
    while (true) {
      int processedItems = 0;
      // Runs queued tasks; after every 16 tasks the worker is handed back to the
      // underlying dispatcher if it needs dispatching.
      while (true) {
        Runnable head = this.queue.removeFirstOrNull();
        if (head == null) {
          break;
        }
        try {
          head.run();
        } catch (Throwable e) {
          // A failing task goes to the coroutine exception handler, and the worker carries on with
          // the next one.
          CoroutineExceptionUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
        } 
        processedItems++;
        if (processedItems >= 16 && this.dispatcher.isDispatchNeeded(this)) {
          // The count is not decremented before returning, because the same slot continues in the
          // newly dispatched run.
          this.dispatcher.dispatch(this, this);
          return;
        } 
      } 
      Object lock = this.lock;
      synchronized (lock) {
        // The decrement comes before the size check. A dispatch that read the old count and
        // skipped starting a worker had already enqueued its block, so the block is seen here.
        this.runningWorkers--;
        if (this.queue.getSize() == 0) {
          return;
        }
        // Tasks remain, so the slot is taken again and the loop drains once more.
        this.runningWorkers++;
        Unit unit = Unit.INSTANCE;
      } 
    } 
  }
  
  @Override
  @kotlin.Deprecated(
      message = "Deprecated without replacement as an internal method never intended for public use",
      level = DeprecationLevel.ERROR
  )
  @Nullable
  public Object delay(long time, @NotNull Continuation<? super Unit> continuation) {
    Delay scheduler = this.delay;
    return scheduler.delay(time, continuation);
  }
  
  @Override
  public void scheduleResumeAfterDelay(long timeMillis, @NotNull CancellableContinuation<? super Unit> continuation) {
    this.delay.scheduleResumeAfterDelay(timeMillis, continuation);
  }
  
  /**
   * Returns this dispatcher when the requested [parallelism] is not lower than its own.
   */
  @Override
  @NotNull
  @ExperimentalApi
  public CoroutineDispatcher limitedParallelism(int parallelism) {
    // Invalid counts are rejected by checkParallelism before any comparison.
    LimitedDispatcherKt.checkParallelism(parallelism);
    // With its own parallelism 4, a request for 4 or 8 returns this, while a request for 2 goes to
    // the superclass.
    return (parallelism >= this.parallelism) ? this : super.limitedParallelism(parallelism);
  }
  
  @Override
  public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
    // True means the block is queued while all slots are counted as busy, so an existing worker
    // will reach it.
    boolean enqueuedWithoutWorkers = this.enqueueAndCheckFull(block);
    if (!enqueuedWithoutWorkers && this.tryAcquireWorker()) {
      // This object is passed as the task, so the wrapped dispatcher ends up calling run.
      this.dispatcher.dispatch(this, this);
    }
  }
  
  @Override
  @InternalApi
  public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
    boolean enqueuedWithoutWorkers = this.enqueueAndCheckFull(block);
    if (!enqueuedWithoutWorkers && this.tryAcquireWorker()) {
      // Same admission as dispatch, but the worker is handed over through dispatchYield.
      this.dispatcher.dispatchYield(this, this);
    }
  }
  
  @Override
  @NotNull
  public DisposableHandle invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
    return this.delay.invokeOnTimeout(timeMillis, block, context);
  }
  
  /**
   * Same admission as dispatch, except the caller's action starts the claimed worker; if that
   * action never leads to run, the slot stays taken.
   */
  public final void runIfAvailable(Runnable block, Function0<Unit> action) {
    boolean enqueuedWithoutWorkers = this.enqueueAndCheckFull(block);
    if (!enqueuedWithoutWorkers && this.tryAcquireWorker()) {
      action.invoke();
    }
  }
  
  public final boolean enqueueAndCheckFull(Runnable block) {
    // The block is always queued; the result only tells whether the counted workers had reached
    // parallelism when the count was read afterwards.
    this.queue.addLast(block);
    return this.runningWorkers >= this.parallelism;
  }
}
