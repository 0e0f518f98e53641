// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

/** The creative of a native ad as the network delivers it. */
public interface IATThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    String getVideoUrl();

    String getCallToActionText();

    int getNativeAdInteractionType();

    ATAdAppInfo getAdAppInfo();
}
