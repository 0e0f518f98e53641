/*
 * Sets up the application by passing the application and the progress value to
 * AdSdkInitializer2.initialize.
 */
package com.lanmelor;

import android.app.Application;

public class AppInitializer2 implements ApplicationInitializer {
    @Override
   public void init(Application application,String progress ,String name) {
        AdSdkInitializer2.initialize(application, progress);
    }
}
