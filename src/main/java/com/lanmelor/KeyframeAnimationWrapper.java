/*
 * A CatalogInfo whose constructor only stores the given PluginConfig in the inherited field.
 */
package com.lanmelor;

public class KeyframeAnimationWrapper extends CatalogInfo {
  public KeyframeAnimationWrapper(PluginConfig pluginConfig) {
    this.pluginConfig = pluginConfig;
  }
}
