/*
 * Final class that declares no fields, methods or constructors.
 */
package com.lanmelor;

public final class Defaults2 {
}
