/*
 * Declares a single callback that receives the application and two identifier strings.
 */
package com.lanmelor;

import android.app.Application;

public interface ApplicationInitializer {
    void init(Application app, String abId, String cuid);
}
