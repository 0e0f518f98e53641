// Stand-in for the Baidu mobads content SDK (not served): the content request's options; the builder keeps what it is given.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public final class CPUWebAdRequestParam {
    final Map<String, Object> values = new HashMap<>();

    public static final class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.values.put("lpFontSize", size);
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.values.put("lpDarkMode", dark);
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.values.put("city", city);
            return this;
        }

        public Builder setCustomUserId(String userId) {
            param.values.put("customUserId", userId);
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            param.values.put("subChannelId", subChannelId);
            return this;
        }

        public Builder addExtra(String key, String value) {
            param.values.put(key, value);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
