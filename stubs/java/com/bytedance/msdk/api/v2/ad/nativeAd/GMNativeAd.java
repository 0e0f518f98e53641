// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/** One loaded native ad (the stand-in never hands one out). */
public interface GMNativeAd {
}
