package com.lanmelor;

/** Turns text into bytes and back with a key; says whether a file of an extension is to be scrambled. */
public interface TextCipher {
    byte[] encrypt(String input, byte[] key);

    String decrypt(byte[] input, byte[] key);

    boolean shouldFog(String extension);
}
