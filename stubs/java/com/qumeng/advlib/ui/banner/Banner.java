// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.ui.banner;

/** The banner type of the SDK's remote part; the remote part is not loaded here. */
public interface Banner {
}
