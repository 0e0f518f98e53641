package com.lanmelor;

/** Encrypts the first {@code length} bytes of a report body. */
public interface Encryptor {
    byte[] encrypt(byte[] bytes, int length);
}
