/*
 * Empty final class that declares no fields, methods or helpers.
 */
package com.lanmelor;

public final class SpareHelpers {}
