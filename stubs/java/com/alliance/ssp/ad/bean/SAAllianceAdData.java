// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.bean;

/** One ad of an ad-server answer; the stand-in server answers none. */
public class SAAllianceAdData {
    public int restype;
    public Material material;
    public String price;

    public int getRestype() { return restype; }

    public Material getMaterial() { return material; }

    public String getPrice() { return price; }
}
