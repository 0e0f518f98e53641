/*
 * Implements TextCipher with a repeating-key XOR over UTF-8 bytes. Applying the same key twice
 * restores the input, so encrypt and decrypt share xorBytes, and shouldFog accepts every
 * extension.
 */
package com.lanmelor;

import java.nio.charset.StandardCharsets;

public final class XorCipher implements TextCipher {

    /**
       Implements xor operation on byte array
     */
    public static byte[] xorBytes(byte[] text, byte[] key) {
	int l = text.length;
	int k = key.length;

	int i, j;
	// j wraps to 0 at the key length, so byte i uses key byte i mod k; for example, with a 3-byte
	// key, text byte 4 uses key byte 1. The text array is overwritten in place.
	for (i = 0, j = 0; i < l; i++, j++) {
	    if (j >= k) {
		j = 0;
	    }
	    text[i] = (byte) (text[i] ^ key[j]);
	}
	
	return text;
    }

    @Override
    public String decrypt(byte[] input, byte[] key) {
	return new String(xorBytes(input, key), StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encrypt(String input, byte[] key) {
	return xorBytes(input.getBytes(StandardCharsets.UTF_8), key);	
    }

    @Override
    public boolean shouldFog(String extension) {
	return true;
    }
}
