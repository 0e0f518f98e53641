/*
 * Hooks the view-shot native module into React Native. Each createNativeModules call builds a new
 * RNViewShotModule for the given context. The package adds no view managers and no JavaScript
 * module classes.
 */
package com.lanmelor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import fr.greweb.reactnativeviewshot.RNViewShotModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ViewShotPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        return Arrays.<NativeModule>asList(new RNViewShotModule(context));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return Collections.emptyList();
    }

    public List<java.lang.Class<? extends JavaScriptModule>> getJavaScriptModuleClasses() {
      return Collections.emptyList();
    }
}
