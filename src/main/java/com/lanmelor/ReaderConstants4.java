/*
 * An empty final class holding no constants or behaviour.
 */
package com.lanmelor;

public final class ReaderConstants4 {
}
