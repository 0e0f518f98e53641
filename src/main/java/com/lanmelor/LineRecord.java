package com.lanmelor;

import java.util.List;

/** The indexes of the lines a paragraph was laid out into (LineLayout.addLine adds them in order). */
public class LineRecord {
    public List<Integer> lineIndices;
}
