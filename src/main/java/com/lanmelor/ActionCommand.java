package com.lanmelor;

/** The reader action bound to one tap zone cell, for a single tap or for a double tap. */
public class ActionCommand {
    public final GridCell cell;
    public final boolean singleTap;
    public final String action;

    public ActionCommand(GridCell cell, boolean singleTap, String action) {
        this.cell = cell;
        this.singleTap = singleTap;
        this.action = action;
    }
}
