// Stand-in for react-native-safe-area-context (an npm source package, no Maven artifact): the edges a safe-area view pads.
package com.th3rdwave.safeareacontext;

public enum SafeAreaViewEdges {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT
}
