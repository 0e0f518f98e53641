package com.lanmelor;

import android.graphics.Path;

/** A content piece of a shape layer that gives an outline (Lottie's PathContent, as the copies use it). */
public interface PathContent2 extends Content2 {
    Path getPath();
}
