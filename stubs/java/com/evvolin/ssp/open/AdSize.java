// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
