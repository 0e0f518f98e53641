/*
 * Empty final class that declares no fields, methods or flags.
 */
package com.lanmelor;

public final class SpareFlags {}
