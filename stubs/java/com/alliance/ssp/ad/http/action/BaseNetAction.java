// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.http.action;

/** An ad-server request. */
public class BaseNetAction {
    public enum Method { GET, POST }
}
