// Stand-in for a TopOn (AnyThink) SDK internal (obfuscated names kept, as the app's copied files call them): not served.
package com.anythink.dlopt.common.a;

import com.anythink.core.common.g.r;

/** A download offer: its creative config, title and package name. */
public class j {
    public r j;
    public String c_3;
    public String e_3;
}
