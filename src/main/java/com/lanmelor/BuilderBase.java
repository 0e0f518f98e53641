/*
 * Abstract generic base whose only shown behaviour is wrapping a Request in a new AppConfig2.
 */
package com.lanmelor;

import novel.sdk.core.model.config.AppConfig2;

public abstract class BuilderBase<BuilderType extends BuilderBase> implements RequestMarker, Cloneable {

    public static AppConfig2 wrapRequest(Request request) {
        return new AppConfig2(request);
    }
}
