package com.lanmelor;

/** One codeword found in a SlotTable row: the columns where it starts and ends. */
public class TaskSlot {
    public final int start;
    public final int end;

    public TaskSlot(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
