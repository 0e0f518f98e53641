/*
 * Empty marker interface: implementing it adds a type but no methods.
 */
package com.lanmelor;

public interface Cancelable {
}
