package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class UndeliveredSendElement<E> extends SendElement<E>
{
    @JvmField
    @NotNull
    public final Function1<E, Unit> onUndeliveredElement;
    
    public UndeliveredSendElement(final E e, @NotNull final DisposableOwner<? super Unit> disposableOwner, @NotNull final Function1<? super E, Unit> onUndeliveredElement) {
        super(e, disposableOwner);
        // A handler taking a supertype of E accepts every E, so the wildcard is dropped.
        this.onUndeliveredElement = (Function1<E, Unit>)onUndeliveredElement;
    }
    
    @Override
    public void handleUndelivered() {
        // Passes the element and the adapter context to the stored handler.
        UndeliveredHandler.callUndeliveredElement(this.onUndeliveredElement, this.getElement(), this.adapter.getContext());
    }
    
    @Override
    public boolean trySend() {
        if (!super.trySend()) {
            return false;
        }
        this.handleUndelivered();
        return true;
    }
}
