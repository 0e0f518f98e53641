package com.hz.wzsdk.ui.entity.search;

import java.util.List;

/**
 * The hot search keys (/wz/api/wz/search/v2/hotkey-cfg), hottest first; hot is a key's heat.
 */
public class HotSearchBean {
    private List<HotBean> hotKeys;

    public List<HotBean> getHotKeys() {
        return hotKeys;
    }

    public static class HotBean {
        private String name;
        private int hot;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }
    }
}
