// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

/** ATNativePrepareInfo with the extra views a native ad may use. */
public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
