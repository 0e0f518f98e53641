/*
 * Declares a final class with no members, which nothing can extend.
 */
package com.lanmelor;

public final class Placeholder11 {
}
