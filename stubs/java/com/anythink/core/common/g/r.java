// Stand-in for a TopOn (AnyThink) SDK internal (obfuscated names kept, as the app's copied files call them): not served.
package com.anythink.core.common.g;

/** An offer's creative config: y() is its description, z() its logo url. */
public class r {
    public String y() {
        return null;
    }

    public String z() {
        return null;
    }
}
