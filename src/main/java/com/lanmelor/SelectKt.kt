/*
 * Suppresses visibility checks so the code can reach kotlinx.coroutines internals. select runs a
 * builder against a SelectBuilderImpl bound to the caller's continuation, and shared Symbol
 * markers are exposed through getters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanmelor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.onTimeout

internal fun reset() {
}

internal fun registerStub() {
}

internal fun unregisterStub() {
}

/**
 * Converts a millisecond Long to a Duration, so 1500 becomes 1500.milliseconds.
 */
fun <R> SelectBuilder<R>.onTimeout(timeMillis: Long, block: suspend () -> R) {
    onTimeout(timeMillis.milliseconds, block)
}

internal fun getNotSelected(): Any = notSelected

suspend inline fun <R> select(crossinline builder: (SelectBuilder<R>) -> Unit): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = SelectBuilderImpl(uCont)
        try {
            builder(scope)
        } catch (e: Throwable) {
            // A builder failure goes to the scope instead of propagating.
            scope.handleBuilderException(e)
        }
        // Returns an already selected value, or the suspension marker, in which case the caller
        // suspends until a clause resumes uCont.
        scope.getResult()
    }

internal fun getAlreadySelected(): Any = alreadySelected

internal fun getUndecided(): Any = undecided

internal fun warmUp() {
}

internal fun dispose() {
}

internal fun getResumed(): Any = resumed

internal fun getDisposedHandle(): SelectHandle = disposedHandle

/**
 * Symbols are compared by identity, so each marker must stay one shared instance.
 */
@JvmField
internal val notSelected: Any = Symbol("NOT_SELECTED")

@JvmField
internal val alreadySelected: Any = Symbol("ALREADY_SELECTED")

@JvmField
internal val undecided: Any = Symbol("UNDECIDED")

@JvmField
internal val resumed: Any = Symbol("RESUMED")

@JvmField
internal val disposedHandle = SelectHandle()
