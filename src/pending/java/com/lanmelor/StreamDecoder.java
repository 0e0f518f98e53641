package com.lanmelor;

import java.io.IOException;

@ImplementationNote("Implement it normally")
@MarkerAnnotation2
@CompatibilityMarker
@NonNullDefaults
public interface StreamDecoder<T> {

    @RetainedMarker
    boolean read(byte[] buffer, int offset, int length) throws IOException;

    @ResultAnnotation
    T getResult();

}
