/*
 * Registers the RNCConfigModule native module with React Native through the ReactPackage contract.
 * It contributes no view managers, and createJSModules likewise returns an empty list.
 */
package com.lanmelor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lugg.RNCConfig.RNCConfigModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNCConfigPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new RNCConfigModule(reactContext));
  }

  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
