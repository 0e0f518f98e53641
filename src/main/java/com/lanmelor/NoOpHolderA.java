/*
 * An empty final class with no members, holding no state and no behavior.
 */
package com.lanmelor;

public final class NoOpHolderA {}
