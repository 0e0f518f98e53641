/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.lanmelor;

public final class Defaults4 {
}
