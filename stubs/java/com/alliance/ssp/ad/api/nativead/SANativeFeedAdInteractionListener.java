// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.nativead;

/** Receives the clicks and shows of a self-rendered feed ad; the stand-in reports none. */
public interface SANativeFeedAdInteractionListener {
}
