/*
 * Fixes TypedHolder's type parameter to Object for its subclasses.
 */
package com.lanmelor;

public abstract class TypedHolderBase extends TypedHolder<Object> {
}
