package com.hz.ad.sdk.type;

/**
 * The ad network of the hz ad layer: its numeric code (the codes NetworkTypeMapper.fromCode reads)
 * and its provider key, the same lowercase names as com.hz.wzsdk.core.ad.NetworkType.
 */
public enum NetworkType {
    UNKNOWN(0, "unknown"),
    PANGLE(1, "pangle"),
    GDT(3, "gdt"),
    MINTEGRAL(4, "mintegral"),
    BAIDU(6, "baidu"),
    KS(7, "ks"),
    SIGMOB(8, "sigmob"),
    TOPON(9, "topon"),
    KLEVIN(10, "klevin"),
    JG(11, "jg"),
    HXLY(12, "hxly"),
    YD(13, "yd"),
    OCTOPUS(14, "octopus"),
    BZ(15, "bz"),
    WM(16, "wm"),
    LX(17, "lx"),
    MS(18, "ms"),
    UBIX(19, "ubix"),
    XL(20, "xl"),
    DM(21, "dm"),
    CLOOOUD(22, "cloooud"),
    TOBID(23, "tobid"),
    MG(24, "mg"),
    RICHMOB(25, "richmob");

    private final int id;
    private final String name;

    NetworkType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
