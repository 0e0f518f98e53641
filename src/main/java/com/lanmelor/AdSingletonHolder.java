/*
 * Holds a config and an environment; each constructor call stores the new object in the static
 * instance, so the most recently built holder is the shared one.
 */
package com.lanmelor;

public class AdSingletonHolder {

    public static AdSingletonHolder instance;

    public AdSdkConfig config = null;
    public KeyframeAnimationWrapper environment;



    public AdSingletonHolder(KeyframeAnimationWrapper environment) {
        this.environment = environment;
        instance = this;
    }


}
