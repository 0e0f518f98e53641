package com.hz.wzsdk.core.ad;

/**
 * The ad network an earn-SDK ad came from.
 */
public enum NetworkType {
    UNKNOWN("unknown"),
    KS("ks"),
    GDT("gdt"),
    PANGLE("pangle"),
    BAIDU("baidu"),
    SIGMOB("sigmob"),
    MINTEGRAL("mintegral"),
    TOPON("topon"),
    KLEVIN("klevin"),
    JG("jg"),
    HXLY("hxly"),
    YD("yd"),
    OCTOPUS("octopus"),
    BZ("bz"),
    WM("wm"),
    LX("lx"),
    MS("ms"),
    UBIX("ubix"),
    XL("xl"),
    DM("dm"),
    CLOOOUD("cloooud"),
    TOBID("tobid");

    private final String name;

    NetworkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
