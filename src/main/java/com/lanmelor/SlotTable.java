/*
 * Table of task slots that covers every id from the box's min Y to max Y, inclusive. An id maps to
 * an array position by subtracting min Y. findNearest looks outward from an id for the closest
 * filled slot, and toString prints one row per position.
 */
package com.lanmelor;

import java.util.Formatter;

/**
 * Slot table。
 */
public class SlotTable {
    public static final int SEARCH_RANGE = 5;
    public final BoundingBox settings;
    public final TaskSlot[] slots;

    public SlotTable(BoundingBox settings) {
        this.settings = new BoundingBox(settings);
        // Size is max minus min plus one, so min 3 and max 7 give 5 slots, for ids 3 through 7.
        this.slots = new TaskSlot[settings.getMaxY() - settings.getMinY() + 1];
    }

    /**
     * There is no range check, so an id outside min to max makes setSlot and getSlot throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int toIndex(int id) {
        return id - settings.getMinY();
    }

    public final void setSlot(int id, TaskSlot slot) {
        slots[toIndex(id)] = slot;
    }

    public final TaskSlot getSlot(int id) {
        return slots[toIndex(id)];
    }

    public final TaskSlot[] getSlots() {
        return slots;
    }

    /**
     * 找到最近的非空槽位，向两侧最多查找 SEARCH_RANGE - 1 个位置。
     */
    public final TaskSlot findNearest(int id) {
        // The direct lookup runs first, so an out-of-range id throws here before any neighbor
        // search.
        TaskSlot slot = getSlot(id);
        if (slot != null) {
            return slot;
        }

        // At each distance the lower neighbor is checked before the upper one, so ties go to the
        // lower id. For example, if id 10 is empty and ids 8 and 12 are filled, it returns 8 at
        // distance 2. The search stops after distance 4.
        for (int i = 1; i < SEARCH_RANGE; i++) {
            if (toIndex(id) - i >= 0) {
                slot = this.slots[toIndex(id) - i];
                if (slot != null) {
                    return slot;
                }
            }
            if (toIndex(id) + i < slots.length) {
                slot = this.slots[toIndex(id) + i];
                if (slot != null) {
                    return slot;
                }
            }
        }

        return null;
    }

    public final BoundingBox getSettings() {
        return settings;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();

        int index = 0;
        for (TaskSlot slot : slots) {
            if (slot == null) {
                // Empty slots print with blank start and end columns, and the leading number is
                // the array position, not the id.
                formatter.format("%3d:    |   %n", index++);
            } else {
                formatter.format("%3d: %3d|%3d%n", index++, slot.getStart(), slot.getEnd());
            }
        }

        String text = formatter.toString();
        formatter.close();

        return text;
    }
}
