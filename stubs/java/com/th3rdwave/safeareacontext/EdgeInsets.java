// Stand-in for react-native-safe-area-context (an npm source package, no Maven artifact): the insets of a view's safe area.
package com.th3rdwave.safeareacontext;

public class EdgeInsets {
}
