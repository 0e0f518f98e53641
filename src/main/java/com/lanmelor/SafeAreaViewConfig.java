/*
 * Groups the edge insets, the mode and the set of edges for a safe-area view into one holder with
 * public mutable fields and plain getters.
 */
package com.lanmelor;

import com.th3rdwave.safeareacontext.EdgeInsets;
import com.th3rdwave.safeareacontext.SafeAreaViewEdges;
import com.th3rdwave.safeareacontext.SafeAreaViewMode;

import java.util.EnumSet;

public class SafeAreaViewConfig {

    public EdgeInsets provider;
    public SafeAreaViewMode mode;
    /**
     * The EnumSet is kept by reference, so later changes made through the caller's set show
     * through getEdges.
     */
    public EnumSet<SafeAreaViewEdges> edges;

    public SafeAreaViewConfig(EdgeInsets provider, SafeAreaViewMode mode, EnumSet<SafeAreaViewEdges> edges) {
        this.provider = provider;
        this.mode = mode;
        this.edges = edges;
    }

    public SafeAreaViewMode getMode() {
        return mode;
    }

    public EnumSet<SafeAreaViewEdges> getEdges() {
        return edges;
    }

    public EdgeInsets getProvider() {
        return provider;
    }
}
