// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.bean;

/** An ad's shake settings: how hard (m/s²) and how far (degrees) to shake, within how many seconds. */
public class Shake {
    public Double acceleration;
    public Double rotationAngle;
    public Double operationTime;
}
