package com.lanmelor;

/** The banner material request of the legal reader (no tag). */
public class AdTaskImpl extends AdTask {
    public AdTaskImpl() {
        super("");
    }
}
