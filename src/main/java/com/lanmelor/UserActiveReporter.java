/*
 * Singleton that sends one user info request per instance; on success it saves the current time in
 * the MMKV store "hz_user_active_time" under "time_mills", and getLastActiveTime reads that time
 * back.
 */
package com.lanmelor;

public class UserActiveReporter {
    public static UserActiveReporter instance;
    public boolean requestSent;

    public static void recordActiveTime(UserActiveReporter reporter) {
        reporter.saveActiveTime();
    }

    public static synchronized UserActiveReporter getInstance() {
        if (instance == null) {
            synchronized (UserActiveReporter.class) {
                instance = new UserActiveReporter();
            }
        }
        return instance;
    }

    public final void saveActiveTime() {
        MmkvStore store = MmkvStore.getInstance("hz_user_active_time");
        store.putLong2("time_mills", System.currentTimeMillis());
    }

    public synchronized void reportActive() {
        // The flag is set before the request goes out, so repeated calls return at once.
        if (requestSent) {
            return;
        }
        requestSent = true;
        try {
            UserInfoRequest request = new UserInfoRequest();
            request.request("YOUR_APP_ID", new ResponseCallback3() {
                @Override
                public void onSuccess(String result) {
                    AdLogger.debug("[user statistic active] user response, success: " + result);
                    recordActiveTime(UserActiveReporter.this);
                }
            });
        } catch (Throwable e) {
            AdLogger.logError("[user statistic active] request user info fail", e);
            // Clearing the flag only when the request throws here lets a later call try again.
            requestSent = false;
        }
    }

    public long getLastActiveTime() {
        MmkvStore store = MmkvStore.getInstance("hz_user_active_time");
        // Returns 0 when no success has been saved yet.
        return store.getLong("time_mills", 0L);
    }
}
