/*
 * Holds an AdTarget so it can be passed as an AdSource.
 */
package com.lanmelor;

import app.core.base.ad.view.AdTarget;

public class TargetWrapper implements AdSource {

    public final AdTarget target;

    public TargetWrapper(AdTarget target) {
        this.target = target;
    }

}
