package com.lanmelor;

/**
 * Declares no methods; implementing it adds no behaviour to a class.
 * It declares no members, so implementing it adds no methods.
 * Has no members; it is usable only as a marker type.
 */
public interface MarkerInterface {
}
