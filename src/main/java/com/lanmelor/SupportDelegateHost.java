package com.lanmelor;

/**
 * A fragment that the Fragmentation-style stack manages (see
 * com.hz.wzsdk.common.fragmentation.SupportFragment); BaseCoreActivity.getActiveFragment returns one.
 */
public interface SupportDelegateHost {
    default SupportDelegate getSupportDelegate() {
        return new SupportDelegate(this);
    }
}
