/*
 * Rebuilds the coroutine builders launch, async and withContext, plus an invoke operator on
 * dispatchers, directly on internal kotlinx.coroutines classes, which is why visibility checks are
 * suppressed and internal API is opted into. launch and async merge the scope's context with the
 * given one, build a lazy or eager coroutine by start mode, and start it with itself as both
 * receiver and completion. withContext takes one of three paths depending on how the merged
 * context differs from the caller's, and invoke only forwards to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.lanmelor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DeferredCoroutine
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyDeferredCoroutine
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.newCoroutineContext

const val MODE_INITIAL = 0
const val MODE_PENDING = 1
const val MODE_DEFAULT = 2

fun CoroutineScope.launch(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend CoroutineScope.() -> Unit
): Job {
  val newContext = newCoroutineContext(context)
  // The lazy variant keeps the block so it can run later, when the job is started or joined; the
  // eager one is created already active.
  val coroutine = if (start.isLazy) LazyStandaloneCoroutine(
      newContext,
      block
    ) else StandaloneCoroutine(newContext, true)
  // With a lazy start mode this call does not run the block.
  coroutine.start(start, coroutine, block)
  return coroutine
}

suspend fun <T> withContext(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> T
): T {
  // The lambda returns either the block's value directly or COROUTINE_SUSPENDED, and the caller
  // suspends only in the second case.
  return suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldContext = uCont.context
    val newContext = oldContext.newCoroutineContext(context)
    // A job in the merged context that is already cancelled throws here, before any coroutine is
    // created.
    newContext.ensureActive()

    // Same context: run in place; same interceptor: run undispatched; otherwise dispatch
    if (newContext === oldContext) {
      val coroutine = ScopeCoroutine(newContext, uCont) 
      coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
      val coroutine = UndispatchedCoroutine(newContext, uCont)
      // Installs the new context's thread-context elements for the in-place run; the finally block
      // restores the old state even if the block throws or suspends.
      val state = updateThreadContext(newContext, null)
      try {
        coroutine.startUndispatchedOrReturn(coroutine, block)
      } finally {
        restoreThreadContext(newContext, state)
      }
    }
    else {
      // A different interceptor means the block is dispatched, so getResult returns
      // COROUTINE_SUSPENDED unless the coroutine has already finished.
      val coroutine = DispatchedCoroutine(newContext, uCont)
      block.startCoroutineCancellable(coroutine, coroutine)
      coroutine.getResult()
    }
  }
}

/**
 * Lets a dispatcher be called like a function, so someDispatcher { ... } behaves the same as
 * withContext(someDispatcher) { ... }.
 */
suspend inline operator fun <T> CoroutineDispatcher.invoke(
  noinline block: suspend CoroutineScope.() -> T
): T {
  return withContext(this, block)
}

fun <T> CoroutineScope.async(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend CoroutineScope.() -> T
): Deferred<T> {
  val newContext = newCoroutineContext(context)
  // Mirrors launch, but the returned Deferred also carries the block's result.
  val coroutine = if (start.isLazy) LazyDeferredCoroutine(
      newContext,
      block
    ) else DeferredCoroutine<T>(newContext, true)
  coroutine.start(start, coroutine, block)
  return coroutine
}
