package com.lanmelor;

/**
 * Declares no methods; implementing it adds no behaviour to a class.
 */
public interface MarkerInterface {
}
