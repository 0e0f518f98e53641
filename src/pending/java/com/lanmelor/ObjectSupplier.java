/*
 * Supplies a new instance of the z type on every call to a().
 */
package com.lanmelor;

public class ObjectSupplier implements m00<Object> {
    public ObjectSupplier(dab constructorConstructor) {
    }

    @Override
    public Object a() {
        return new u141d.u141d.u37a.u2d1.u2c8.u141d.z<>();
    }
}
