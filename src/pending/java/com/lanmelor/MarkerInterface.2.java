package com.lanmelor;

/**
 * It declares no members, so implementing it adds no methods.
 */
public interface MarkerInterface {
}
