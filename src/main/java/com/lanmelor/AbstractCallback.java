/*
 * Declares an empty abstract class that implements AdListener4 and adds no members of its own.
 */
package com.lanmelor;

public abstract class AbstractCallback implements AdListener4 {
}
