package com.lanmelor;

import java.util.List;

/**
 * One drawable piece of an animation layer; it learns which pieces come before and after it.
 */
public interface Content2 {
    String getName();

    void setContents(List<Content2> contentsBefore, List<Content2> contentsAfter);
}
