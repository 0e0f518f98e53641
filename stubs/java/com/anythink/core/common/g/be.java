// Stand-in for a TopOn (AnyThink) SDK internal (obfuscated names kept, as the app's copied files call them): not served.
package com.anythink.core.common.g;

/** An app offer's config; aC() is the app name. */
public class be extends r {
    public String aC() {
        return null;
    }
}
