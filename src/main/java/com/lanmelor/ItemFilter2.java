/*
 * Declares a single-method test that accepts or rejects a list of item records paired with boolean
 * states.
 */
package com.lanmelor;

import java.util.ArrayList;

public interface ItemFilter2 {

    boolean accept(ArrayList<ItemRecord> highestCart, ArrayList<Boolean> cartStates);

}
