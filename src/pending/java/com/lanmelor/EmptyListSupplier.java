package com.lanmelor;

import java.util.ArrayList;

public class EmptyListSupplier implements InstanceFactory<Object> {
    public EmptyListSupplier(InstanceFactoryRegistry registry) {
    }

    @Override
    public Object create() {
        // Each call returns a new mutable list; the registry argument is not kept.
        return new ArrayList();
    }
}
