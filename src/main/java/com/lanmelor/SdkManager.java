package com.lanmelor;

/** The reader SDK's process singleton (BookLookup.getSdkSingleton); its callers use no members. */
public class SdkManager {
}
