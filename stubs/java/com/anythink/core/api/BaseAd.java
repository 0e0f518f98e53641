// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** An ad object an adapter hands back to TopOn when it has loaded. */
public abstract class BaseAd {
}
