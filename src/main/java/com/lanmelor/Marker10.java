package com.lanmelor;

/**
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
public interface Marker10 {
}
