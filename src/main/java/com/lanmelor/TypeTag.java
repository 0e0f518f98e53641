package com.lanmelor;

/**
 * Declares no methods, so implementing it only fixes the type parameter T.
 */
public interface TypeTag<T> {
}
