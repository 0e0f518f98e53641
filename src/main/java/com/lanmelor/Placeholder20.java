/*
 * Declares a final class with no members beyond the default constructor.
 */
package com.lanmelor;

public final class Placeholder20 {

}
