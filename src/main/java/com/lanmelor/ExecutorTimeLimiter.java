/*
 * Runs callables and runnables on a supplied ExecutorService and waits at most a given positive
 * duration for each one. On timeout, or on an interrupt during an interruptible wait, it cancels
 * the task with interruption. newProxy builds a dynamic proxy for an interface and sends every
 * method call through callWithTimeoutInterruptible. Methods that declare InterruptedException wait
 * interruptibly, and all others wait uninterruptibly. Task failures are unwrapped from
 * ExecutionException and then rethrown either directly (the proxy path) or wrapped as
 * ExecutionError, UncheckedExecutionException or ExecutionException.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;
import com.google.common.collect.ObjectArrays;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;
import com.google.common.util.concurrent.Uninterruptibles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.CheckForNull;

@ThreadSafeAnnotation
@MarkerAnnotation2
@NonNullByDefault3
public final class ExecutorTimeLimiter implements TimeLimiter {

	/**
	 * All work is submitted here; the calling thread only blocks on the returned Future.
	 */
	public final ExecutorService executor;

	public static ExecutorTimeLimiter create(ExecutorService executor) {
		return new ExecutorTimeLimiter(executor);
	}

	/**
	 * Constructs a TimeLimiter instance using the given executor service to execute proxied
	 * method calls.
	 *
	 * @param executor the ExecutorService that will execute the method calls on the target objects
	 */
	public ExecutorTimeLimiter(ExecutorService executor) {
		this.executor = Preconditions.checkNotNull(executor);
	}

	@Override
	public <T> T newProxy(final T target, Class<T> interfaceType,
			final long timeoutDuration, final TimeUnit timeoutUnit) {
		Preconditions.checkNotNull(target);
		Preconditions.checkNotNull(interfaceType);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		// Proxy.newProxyInstance accepts only interfaces, so a class argument fails here with
		// IllegalArgumentException instead of during proxy creation.
		Preconditions.checkArgument(interfaceType.isInterface(), "interfaceType must be an interface type");

		// Computed once per proxy and captured by the handler, so each call costs only a set
		// lookup.
		final Set<Method> interruptibleMethods = interruptibleMethods(interfaceType);

		InvocationHandler handler = new InvocationHandler() {
			@Override
			@CheckForNull
			public Object invoke(Object proxy, final Method method, @CheckForNull final Object[] args)
					throws Throwable {
				Callable<Object> callable = new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						try {
							// Runs on an executor thread. The target's own exception arrives
							// wrapped in InvocationTargetException and is unwrapped here, so the
							// Future carries the real cause.
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							throw ExecutorTimeLimiter.rethrowInvocationCause(e, false);
						}
					}
				};
				// For a method such as String fetch() throws InterruptedException, an interrupt of
				// the caller cancels the task and is rethrown. For String name(), the wait
				// continues through interrupts.
				return invokeWithTimeout(ExecutorTimeLimiter.this, callable, timeoutDuration, timeoutUnit,
						interruptibleMethods.contains(method));
			}
		};

		return makeProxy(interfaceType, handler);
	}

	/**
	 * cast checks the proxy against interfaceType so the result is returned typed without an
	 * unchecked cast.
	 */
	public static <T> T makeProxy(Class<T> interfaceType, InvocationHandler handler) {
		Object object = Proxy.newProxyInstance(
				interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, handler);
		return interfaceType.cast(object);
	}

	public static Object invokeWithTimeout(
			ExecutorTimeLimiter executorTimeLimiter,
			Callable<Object> callable,
			long timeoutDuration,
			TimeUnit timeoutUnit,
			boolean amInterruptible)
					throws Exception {
		return executorTimeLimiter.callWithTimeoutInterruptible(
				callable, timeoutDuration, timeoutUnit, amInterruptible);
	}

	/**
	 * getMethods also returns public methods inherited from superinterfaces, so those are covered
	 * too.
	 */
	public static Set<Method> interruptibleMethods(Class<?> interfaceType) {
		Set<Method> result = Sets.newHashSet();
		for (Method method : interfaceType.getMethods()) {
			if (declaresInterruptedException(method)) {
				result.add(method);
			}
		}
		return result;
	}

	public static boolean declaresInterruptedException(Method method) {
		for (Class<?> exceptionType : method.getExceptionTypes()) {
			// The match is exact. A method declaring only Exception or Throwable is not treated as
			// interruptible, even though it could throw InterruptedException.
			if (exceptionType == InterruptedException.class) {
				return true;
			}
		}
		return false;
	}

	public static void checkTimeoutPositive(long timeoutDuration) {
		// Zero and negative values are rejected; for example, 0 fails with "timeout must be
		// positive: 0".
		Preconditions.checkArgument(timeoutDuration > 0, "timeout must be positive: %s", timeoutDuration);
	}

	@Override
	public void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
			throws TimeoutException, InterruptedException {
		Preconditions.checkNotNull(runnable);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		// The task starts before the wait begins, so on timeout it may keep running until it
		// reacts to the interruption.
		Future<?> future = executor.submit(runnable);
		try {
			future.get(timeoutDuration, timeoutUnit);
		} catch (InterruptedException | TimeoutException e) {
			// Requests interruption of the worker thread, then rethrows the original exception
			// unchanged.
			future.cancel(true /* mayInterruptIfRunning */);
			throw e;
		} catch (ExecutionException e) {
			throwUncheckedCause(e.getCause());
			// throwUncheckedCause always throws, so this line is never reached. Java cannot see
			// that, and the catch block must end abruptly.
			throw new AssertionError();
		}
	}

	@TimeoutMarker
	@RetainedMarker
	@Override
	public <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
			throws TimeoutException, InterruptedException, ExecutionException {
		Preconditions.checkNotNull(callable);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		Future<T> future = executor.submit(callable);
		try {
			return future.get(timeoutDuration, timeoutUnit);
		} catch (InterruptedException | TimeoutException e) {
			future.cancel(/* mayInterruptIfRunning= */ true);
			throw e;
		} catch (ExecutionException e) {
			// Maps an Error to ExecutionError and a RuntimeException to
			// UncheckedExecutionException. Only a checked cause keeps the declared
			// ExecutionException type.
			throwExecutionCause(e.getCause());
			throw new AssertionError();
		}
	}

	@TimeoutMarker
	public final <T> T callWithTimeoutInterruptible(
			Callable<T> callable, long timeoutDuration,
			TimeUnit timeoutUnit, boolean amInterruptible)
					throws Exception {
		Preconditions.checkNotNull(callable);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		Future<T> future = executor.submit(callable);
		try {
			// With true, an InterruptedException escapes to the caller. With false, the wait
			// continues through interrupts and restores the interrupt flag afterwards.
			return amInterruptible
					? future.get(timeoutDuration, timeoutUnit)
					: Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
		} catch (InterruptedException e) {
			future.cancel(true);
			throw e;
		} catch (ExecutionException e) {
			// Rethrows the task's own exception with the caller's stack frames appended, so the
			// trace shows both the worker thread and the calling thread.
			rethrowCause(e, true);
			throw new AssertionError();
		} catch (TimeoutException e) {
			future.cancel(true);
			// Wrapped as unchecked because a proxied method that does not declare TimeoutException
			// would otherwise surface it as UndeclaredThrowableException.
			throw new UncheckedTimeoutException(e);
		}
	}

	/**
	 * Rethrows the cause of the given exception, optionally appending the caller's stack trace
	 * to the cause's own.
	 */
	public static Exception rethrowCause(Exception e, boolean combineStackTraces)
			throws Exception {
		// With no cause, e itself is rethrown. A cause that is neither an Exception nor an Error
		// also falls back to e. The method never returns normally; the return type only lets
		// callers write throw rethrowCause(...).
		Throwable cause = e.getCause();
		if (cause == null) {
			throw e;
		}
		if (combineStackTraces) {
			// Example: a cause trace of 3 frames plus 5 frames from e gives 8 frames, with the
			// cause's frames first.
			cause.setStackTrace(
					ObjectArrays.concat(cause.getStackTrace(), e.getStackTrace(), StackTraceElement.class));
		}
		if (cause instanceof Exception) {
			throw (Exception) cause;
		} else if (cause instanceof Error) {
			throw (Error) cause;
		} else {
			throw e;
		}
	}

	/**
	 * Both branches throw. A checked cause also becomes UncheckedExecutionException, because the
	 * runnable variants declare no ExecutionException.
	 */
	public final void throwUncheckedCause(Throwable t) {
		if (t instanceof Error) {
			throw new ExecutionError((Error) t);
		} else {
			throw new UncheckedExecutionException(t);
		}
	}

	@Override
	public void runUninterruptibly(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
			throws TimeoutException {
		Preconditions.checkNotNull(runnable);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		Future<?> future = executor.submit(runnable);
		try {
			// Interrupts during this wait do not raise InterruptedException; only a timeout or a
			// task failure ends it early.
			Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
		} catch (TimeoutException e) {
			future.cancel(true /* mayInterruptIfRunning */);
			throw e;
		} catch (ExecutionException e) {
			throwUncheckedCause(e.getCause());
			throw new AssertionError();
		}
	}

	@TimeoutMarker
	@RetainedMarker
	@Override
	public <T> T callUninterruptibly(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
			throws TimeoutException, ExecutionException {
		Preconditions.checkNotNull(callable);
		Preconditions.checkNotNull(timeoutUnit);
		checkTimeoutPositive(timeoutDuration);
		Future<T> future = executor.submit(callable);
		try {
			return Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
		} catch (TimeoutException e) {
			future.cancel(true /* mayInterruptIfRunning */);
			throw e;
		} catch (ExecutionException e) {
			throwExecutionCause(e.getCause());
			throw new AssertionError();
		}
	}

	public final void throwExecutionCause(Throwable t) throws ExecutionException {
		if (t instanceof Error) {
			throw new ExecutionError((Error) t);
		} else if (t instanceof RuntimeException) {
			throw new UncheckedExecutionException(t);
		} else {
			throw new ExecutionException(t);
		}
	}

	/**
	 * The proxy passes false, so no frames are combined on the worker thread;
	 * callWithTimeoutInterruptible combines them later on the caller's side.
	 */
	public static Exception rethrowInvocationCause(Exception e, boolean combineStackTraces)
			throws Exception {
		return rethrowCause(e, combineStackTraces);
	}
}
