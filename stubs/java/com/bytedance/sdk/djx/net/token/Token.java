// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.token;

/** A token the service issued: expiry in s, refresh margin in ms, the user it is for. */
public class Token {
    private String token;
    private long expire;
    private long min;
    private boolean syncHistory;
    private final UserConfig userConfig = new UserConfig();

    public String getToken() {
        return token;
    }

    public long getExpire() {
        return expire;
    }

    public long getMin() {
        return min;
    }

    public boolean isSyncHistory() {
        return syncHistory;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public static class UserConfig {
        private String userId;
        private int userType;
        private String userOUID;
        private String loginType;
        private boolean recommendSwitch = true;

        public String getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserOUID() {
            return userOUID;
        }

        public String getLoginType() {
            return loginType;
        }

        public boolean getRecommendSwitch() {
            return recommendSwitch;
        }
    }
}
