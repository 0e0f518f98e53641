/*
 * Converts one object to another, failing with a Commons Codec EncoderException.
 */
package com.lanmelor;

import org.apache.commons.codec.EncoderException;

public interface Encoder2 {

    public Object encode(Object o) throws EncoderException;

}
