/*
 * Interface for any type that reports a single byte code.
 */
package com.lanmelor;

public interface ByteCodeProvider {

    byte getCode();
}
