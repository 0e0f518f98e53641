package com.lanmelor;

/** The native ad holder type of AdManager2's fields mNative/nativeAD (nothing sets or reads them). */
public class AdHolder {
}
