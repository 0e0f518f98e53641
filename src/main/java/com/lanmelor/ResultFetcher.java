/*
 * Declares a generic fetcher: fetch takes a URI string and may throw IOException, and getResult
 * returns a T.
 */
package com.lanmelor;

import java.io.IOException;

@MarkerAnnotation2
@ThreadSafeAnnotation
@NonNullAnnotation
public interface ResultFetcher<T> {
    @ResultAnnotation
    T getResult();
    
    @RetainedMarker
    boolean fetch(String uri) throws IOException;
}
