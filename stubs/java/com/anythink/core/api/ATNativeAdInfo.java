// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** A native ad handed to a custom renderer. */
public interface ATNativeAdInfo {
    IATThirdPartyMaterial getAdMaterial();
}
