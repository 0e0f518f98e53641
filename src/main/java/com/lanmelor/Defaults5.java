package com.lanmelor;

/**
 * Declares an empty final class carrying no fields, methods or state.
 */
public final class Defaults5 {}
