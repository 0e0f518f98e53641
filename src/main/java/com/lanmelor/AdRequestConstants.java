/*
 * Declares five string constants, each equal to its own field name, plus a shared INSTANCE created
 * when the class loads.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

public final class AdRequestConstants {

    /**
     * SERVER_REQUEST
     */
    @NotNull
    public static final String SERVER_REQUEST = "SERVER_REQUEST";

    /**
     * BID_GROUP_AUCTION
     */
    @NotNull
    public static final String BID_GROUP_AUCTION = "BID_GROUP_AUCTION";

    /**
     * AUCTION
     */
    @NotNull
    public static final String AUCTION = "AUCTION";

    /**
     * WATERFALL_GROUP_AUCTION
     */
    @NotNull
    public static final String WATERFALL_GROUP_AUCTION = "WATERFALL_GROUP_AUCTION";

    /**
     * SHOW
     */

    @NotNull
    public static final String SHOW = "SHOW";

    /**
     * The class has no instance state, so this object only lets callers hold a reference to the
     * constants holder.
     */
    @NotNull
    public static final AdRequestConstants INSTANCE = new AdRequestConstants();
}
