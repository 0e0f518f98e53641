/*
 * Empty final class that declares no constants or members.
 */
package com.lanmelor;

public final class ReaderConstants5 {
}
