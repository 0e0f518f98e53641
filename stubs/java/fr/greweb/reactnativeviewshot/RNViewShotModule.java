// Stand-in for react-native-view-shot (an npm package with no Maven artifact): the module the app registers; the capture methods its JS calls are not carried.
package fr.greweb.reactnativeviewshot;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNViewShotModule extends ReactContextBaseJavaModule {
    public RNViewShotModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNViewShot";
    }
}
