// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2;

/** The app's privacy answers; the stand-in reads none. */
public abstract class GMPrivacyConfig {
}
