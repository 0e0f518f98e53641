/*
 * A channel send element that also carries a handler for elements that are never delivered. When
 * remove() succeeds, the element is passed to that handler together with the waiting
 * continuation's context. When remove() returns false, the handler is not called.
 */
package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.channels.SendElement;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import org.jetbrains.annotations.NotNull;

public final class UndeliveredSendElement<E> extends SendElement<E>
{
    @JvmField
    @NotNull
    public final Function1<E, Unit> onUndeliveredElement;
    
    public UndeliveredSendElement(final E e, @NotNull final CancellableContinuation<? super Unit> disposableOwner, @NotNull final Function1<? super E, Unit> onUndeliveredElement) {
        super(e, disposableOwner);
        // The unchecked cast narrows the handler's parameter type so that it can be stored as
        // Function1<E, Unit>.
        this.onUndeliveredElement = (Function1<E, Unit>)onUndeliveredElement;
    }
    
    @Override
    public void undeliveredElement() {
        // Passes the element and the continuation context to the stored handler.
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndeliveredElement, this.getPollResult(), this.cont.getContext());
    }
    
    @Override
    public boolean remove() {
        if (!super.remove()) {
            return false;
        }
        this.undeliveredElement();
        return true;
    }
}
