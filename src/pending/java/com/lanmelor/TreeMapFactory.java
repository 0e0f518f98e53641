package com.lanmelor;

import java.util.TreeMap;

public class TreeMapFactory implements InstanceFactory<Object> {
    public TreeMapFactory(FactoryRegistry registry) {

    }

    @Override
    public Object create() {
        return new TreeMap();
    }

}
