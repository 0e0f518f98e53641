/*
 * Iterates the bytes of a ByteData array from index 0 upward, returning each as a boxed Byte;
 * removal is unsupported.
 */
package com.lanmelor;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ByteArrayIterator implements Iterator{

	public final ByteData data;
	public int position;
	public final int length;

	public ByteArrayIterator(ByteData data, IteratorMarker marker) {
		this.data = data;
		this.position = 0;
		this.length = data.bytes.length;
	}

	@Override
	public boolean hasNext() {
		return position < length;
	}

	@Override
	public Object next() {
		byte b = 0;
		try{
			// Position advances even when the read fails, and the array exception becomes the
			// NoSuchElementException that the Iterator contract requires.
			b = data.bytes[position++];
		}catch(ArrayIndexOutOfBoundsException e){
			throw new NoSuchElementException(e.getMessage());
		}
		return b;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
