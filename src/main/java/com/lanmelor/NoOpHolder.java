/*
 * Final class with no members, fields or methods of its own.
 */
package com.lanmelor;

public final class NoOpHolder {}
