/*
 * Output stream that Base64-encodes, or decodes, the bytes written to it before forwarding them to
 * a wrapped stream, built on the commons-codec stream base class.
 */
package com.lanmelor;

import java.io.OutputStream;

import org.apache.commons.codec.CodecPolicy;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.BaseNCodecOutputStream;

public class Base64OutputStream2 extends BaseNCodecOutputStream {
    public Base64OutputStream2(OutputStream out) {
        // Defaults to encoding.
        this(out, true);
    }

    public Base64OutputStream2(OutputStream out, boolean doEncode) {
        // The false argument selects the standard alphabet rather than the URL-safe one.
        super(out, new Base64(false), doEncode);
    }

    public Base64OutputStream2(OutputStream out, boolean doEncode, int lineLength, byte[] lineSeparator) {
        super(out, new Base64(lineLength, lineSeparator), doEncode);
    }

    public Base64OutputStream2(OutputStream out, boolean doEncode, int lineLength, byte[] lineSeparator, CodecPolicy decodingPolicy) {
        // URL-safe stays off, and the policy decides whether decoding rejects or tolerates
        // malformed trailing bits.
        super(out, new Base64(lineLength, lineSeparator, false, decodingPolicy), doEncode);
    }
}
