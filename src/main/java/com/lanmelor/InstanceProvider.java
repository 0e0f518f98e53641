/*
 * Lazily creates the single shared SharedService using double-checked locking on its class.
 * isSupported always reports true.
 */
package com.lanmelor;

public abstract class InstanceProvider {
    public static SharedService getInstance() {
        if (SharedService.instance == null) {
            synchronized (SharedService.class) {
                if (SharedService.instance == null) {
                    SharedService.instance = new SharedService(new SharedServiceDelegate(), null);
                }
            }
        }
        return SharedService.instance;
    }

    public static boolean isSupported() {
        return true;
    }
}
