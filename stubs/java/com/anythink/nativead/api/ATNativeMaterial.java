// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

import com.anythink.core.api.IATThirdPartyMaterial;

/** The material of a loaded native ad. */
public interface ATNativeMaterial extends IATThirdPartyMaterial {
}
