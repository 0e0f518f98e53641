package com.lanmelor;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Each get returns a new, empty ConcurrentSkipListMap ordered by natural key order.
 */
public class SkipListMapSupplier implements ObjectConstructor<Object> {

      public SkipListMapSupplier(ConstructorConstructor constructorConstructor) {
      }

      @Override
      public Object get() {
            return new ConcurrentSkipListMap<>();
      }
}
