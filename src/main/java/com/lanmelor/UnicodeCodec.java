package com.lanmelor;

/** A fixed-width Unicode encoding: how it reads one 32-bit unit and the charset it stands for. */
public abstract class UnicodeCodec {
    public abstract int readIntLE(byte[] bytes, int offset);

    public abstract String charsetName();
}
