/*
 * A final class that declares no fields, constructors or methods.
 */
package com.lanmelor;

public final class EmptyHolder8 {
}
