/*
 * Builds an unbounded channel on the internal kotlinx.coroutines channel classes, which the
 * file-level suppressions make reachable. An element goes straight to a waiting receiver when
 * there is one. Otherwise it is queued as a SendBuffered node in the send queue. Plain offers and
 * select offers both loop until the element is delivered, queued or meets a closed channel.
 * Cancellation walks the nodes left in the queue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.lanmelor

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.channels.AbstractSendChannel
import kotlinx.coroutines.channels.OFFER_FAILED
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.internal.InlineList
import kotlinx.coroutines.internal.OnUndeliveredElement
import kotlinx.coroutines.internal.RETRY_ATOMIC
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.ALREADY_SELECTED
import kotlinx.coroutines.selects.SelectInstance

/**
 * Channel that buffers every element which no waiting receiver takes at once.
 **/
internal open class ConflatedChannel<E>(onUndeliveredElement: OnUndeliveredElement<E>?) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * These four fixed flags tell the base class there is no array buffer; elements that wait are
     * kept as SendBuffered nodes in the send queue instead.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    override fun offerInternal(element: E): Any {
        while (true) {
            when (val result = super.offerInternal(element)) {
                OFFER_SUCCESS -> return OFFER_SUCCESS
                OFFER_FAILED -> {}
                is kotlinx.coroutines.channels.Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            // sendBuffered returns null once the element is queued, and a Closed result ends the
            // loop; any other result means a receiver arrived meanwhile.
            when (val sendResult = sendBuffered(element)) {
                null -> return OFFER_SUCCESS
                is kotlinx.coroutines.channels.Closed<*> -> return sendResult
            }
            // a receiver showed up meanwhile: retry
        }
    }

    override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any {
        while (true) {
            // With a receiver or a close waiting, direct delivery is tried; otherwise the select
            // clause is claimed atomically while the element is queued, and a null from
            // performAtomicTrySelect means both steps succeeded.
            val result = if (hasReceiveOrClosed) {
                super.offerSelectInternal(element, select)
            } else {
                select.performAtomicTrySelect(describeSendBuffered(element)) ?: OFFER_SUCCESS
            }
            when (result) {
                ALREADY_SELECTED -> return ALREADY_SELECTED
                OFFER_SUCCESS -> return OFFER_SUCCESS
                OFFER_FAILED -> {} // retry
                RETRY_ATOMIC -> {} // retry
                is kotlinx.coroutines.channels.Closed<*> -> return result
                else -> error("Invalid result $result")
            }
        }
    }

    /**
     * Buffered elements in the leftover list go to onUndeliveredElement, while real suspended
     * senders are resumed with the close cause.
     */
    override fun onCancelIdempotentList(list: InlineList<Send>, closed: kotlinx.coroutines.channels.Closed<*>) {
        var onUndeliveredElementReceiveException: UndeliveredElementException? = null
        list.forEachReversed {
            if (it is AbstractSendChannel.SendBuffered<*>) {
                @Suppress("UNCHECKED_CAST")
                onUndeliveredElementReceiveException = onUndeliveredElement?.callUndeliveredElementCatchingException(it.element as E, onUndeliveredElementReceiveException)
            } else {
                it.resumeSendClosed(closed)
            }
        }
        // Handler failures are gathered into one exception, which is thrown only after every node
        // has been handled.
        onUndeliveredElementReceiveException?.let { throw it }
    }
}
