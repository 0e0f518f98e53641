// Stand-in for the native root-check library (rt_nativelib, no served package): the native probe is not rebuilt,
// so crt() finds no root (0); a rooted device is then only caught by the risk config's other checks.
package com.xx.rt_nativelib;

public class RTNativeLib {
    public static int crt() {
        return 0;
    }
}
