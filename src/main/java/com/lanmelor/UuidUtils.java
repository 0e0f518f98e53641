/*
 * Produces UUID strings through a public, reassignable static LazyProvider whose create ignores
 * its arguments.
 */
package com.lanmelor;

import java.util.UUID;

public class UuidUtils {
    public static LazyProvider<String> uuidSupplier = new LazyProvider() {
        @Override
        public Object create(Object[] args) {
            return UUID.randomUUID().toString();
        }
    };

    public static String generateUuid() {
        return uuidSupplier.get();
    }
}
