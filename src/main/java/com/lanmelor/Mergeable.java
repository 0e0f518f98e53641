/*
 * Declares one callback that takes a list of siblings and a result list.
 */
package com.lanmelor;

import java.util.List;

public interface Mergeable {
    void mergeWith(List<Mergeable> siblings, List<Mergeable> result);
}
