/*
 * Supplies Gson with a new, empty ConcurrentSkipListMap on every construct call. The
 * ConstructorConstructor passed in is ignored, so no state is kept.
 */
package com.lanmelor;

import java.util.concurrent.ConcurrentSkipListMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class SkipListMapSupplier implements ObjectConstructor<Object> {

      public SkipListMapSupplier(ConstructorConstructor constructorConstructor) {
      }

      @Override
      public Object construct() {
            return new ConcurrentSkipListMap<>();
      }
}
