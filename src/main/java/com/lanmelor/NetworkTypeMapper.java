/*
 * Maps ad network identifiers, given as integer codes or lowercase names, to NetworkType values,
 * with UNKNOWN for anything unrecognized.
 */
package com.lanmelor;

import com.hz.ad.sdk.type.NetworkType;

/**
 * <b>广告平台映射工具类</b>
 * 该类用于将整数/字符串形式的广告平台标识转换为 {@link NetworkType} 枚举。
 *
 */
public class NetworkTypeMapper {


    /**
     * Codes are not contiguous: 1 is PANGLE, 3 GDT, 4 MINTEGRAL, 6 BAIDU, 7 KS and 8 SIGMOB, while
     * 0, 2, 5 and any other value give UNKNOWN.
     */
    public static NetworkType fromCode(int code) {
        switch (code) {
            case 3:
                return NetworkType.GDT;
            case 4:
                return NetworkType.MINTEGRAL;
            case 1:
                return NetworkType.PANGLE;
            case 6:
                return NetworkType.BAIDU;
            case 7:
                return NetworkType.KS;
            case 8:
                return NetworkType.SIGMOB;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "GDT" yields UNKNOWN. A null name throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    public static NetworkType fromName(String name) {
        switch (name) {
            case "gdt":
                return NetworkType.GDT;
            case "mintegral":
                return NetworkType.MINTEGRAL;
            case "pangle":
                return NetworkType.PANGLE;
            case "baidu":
                return NetworkType.BAIDU;
            case "ks":
                return NetworkType.KS;
            case "sigmob":
                return NetworkType.SIGMOB;
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
