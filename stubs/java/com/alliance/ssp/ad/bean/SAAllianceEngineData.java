// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.bean;

import java.util.List;

/** An ad-server answer: its ads. */
public class SAAllianceEngineData {
    public List<SAAllianceAdData> data;

    public List<SAAllianceAdData> getData() { return data; }
}
