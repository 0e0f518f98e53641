package com.lanmelor;

/** Constants of the web page toolbox (ToolboxController). */
public final class ToolboxConstants {
    /** A page id made of digits only carries flag bits. */
    public static final String NUMBER_REGEX = "\\d+";

    private ToolboxConstants() {
    }
}
