// Stand-in for the Kuaishou open (sign-in) SDK: not served; sign-in is not rebuilt, every request ends as cancelled by the user.
package com.kwai.auth.login.kwailogin;

public class KwaiAuthRequest {
    public final String state;
    public final String authMode;
    public final int loginType;
    public final String[] platforms;

    KwaiAuthRequest(Builder b) {
        state = b.state;
        authMode = b.authMode;
        loginType = b.loginType;
        platforms = b.platforms;
    }

    public static class Builder {
        String state;
        String authMode;
        int loginType;
        String[] platforms;

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            this.authMode = authMode;
            return this;
        }

        public Builder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder setPlatformArray(String[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public KwaiAuthRequest build() {
            return new KwaiAuthRequest(this);
        }
    }
}
