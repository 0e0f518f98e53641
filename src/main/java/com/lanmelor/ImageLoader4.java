package com.lanmelor;

/** The SDK's shared holder; it keeps the installed-app list last read (DeviceInfo2.listInstalledApps) as JSON. */
public class ImageLoader4 {
    private static final ImageLoader4 INSTANCE = new ImageLoader4();

    public String appListJson;

    public static ImageLoader4 getInstance() {
        return INSTANCE;
    }
}
