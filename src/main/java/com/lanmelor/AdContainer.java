package com.lanmelor;

import java.util.List;

/**
 * The slots of one novel ad placement.
 */
public class AdContainer {
    public String placementId;
    public List<AdSlot2> slots;
}
