// Stand-in for ImageSelector (JitPack-only, not served): an image picked from the device's gallery.
package com.donkingliang.imageselector.entry;

public class Image {
    public String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
