// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** The details a network hands over when it asks to confirm a download. */
public class ATNetworkConfirmInfo {
}
