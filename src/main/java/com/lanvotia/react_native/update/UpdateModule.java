package com.lanvotia.react_native.update;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** The native side of the React Native bundle update (UpdatePackage); the JS bundle is not shipped, so it offers JS no calls. */
public class UpdateModule extends ReactContextBaseJavaModule {
    public UpdateModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "UpdateModule";
    }
}
