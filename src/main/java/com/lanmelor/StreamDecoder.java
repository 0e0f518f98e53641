/*
 * Declares a decoder that is fed byte ranges through read, which returns a boolean, and hands back
 * its decoded value of type T through getResult.
 */
package com.lanmelor;

import com.google.errorprone.annotations.DoNotMock;

import java.io.IOException;

@DoNotMock("Implement it normally")
@MarkerAnnotation2
@CompatibilityMarker
@NonNullDefaults
public interface StreamDecoder<T> {

    @RetainedMarker
    boolean read(byte[] buffer, int offset, int length) throws IOException;

    @ResultAnnotation
    T getResult();

}
