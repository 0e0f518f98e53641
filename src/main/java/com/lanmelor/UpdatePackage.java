/*
 * React Native package that registers a single native module, the update module, bound to the
 * application context, and contributes no view managers or JavaScript modules.
 */
package com.lanmelor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanvotia.react_native.update.UpdateModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UpdatePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A new module is created on each call, bound to the given context.
        return Arrays.<NativeModule>asList(new UpdateModule(reactApplicationContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    public List<Class<? extends JavaScriptModule>> getJavaScriptModules() {
        return Collections.emptyList();
    }
}
