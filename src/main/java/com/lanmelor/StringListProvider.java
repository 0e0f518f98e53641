/*
 * Supplies a list of strings on request through a single method.
 */
package com.lanmelor;

import java.util.List;

public interface StringListProvider {
   List<String> getStrings();
}
