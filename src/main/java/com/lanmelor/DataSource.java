/*
 * Byte-level reading contract: single and unsigned bytes, bulk reads into a buffer, skipping, an
 * available count, stream opening and closing.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
	
	void close() throws IOException;

	int readUnsignedByte() throws IOException;

	byte readByte() throws IOException;

	int available();

	long skipBytes(long n) throws IOException;

	int readBytes(byte[] buffer, int offset, int count) throws IOException;

	InputStream openStream() throws IOException;
}
