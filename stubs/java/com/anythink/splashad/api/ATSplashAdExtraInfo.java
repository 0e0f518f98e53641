// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.splashad.api;

/** Why a splash ad closed. */
public class ATSplashAdExtraInfo {
}
