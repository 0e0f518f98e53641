// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.bean;

/** One ad of an ad-server answer; the stand-in server answers none. */
public class SAAllianceAdData {
}
