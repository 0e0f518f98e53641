// Stand-in for react-native-safe-area-context (an npm source package, no Maven artifact): whether the insets apply as padding or margin.
package com.th3rdwave.safeareacontext;

public enum SafeAreaViewMode {
    PADDING,
    MARGIN
}
