package com.hz.wzsdk.nodes.common.ui.search.entry;

import java.util.List;

/**
 * The entries a node search finds: apps and function entries.
 */
public class NodesSearchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int appId;
        private String funcOpt;
        private String funcName;
        private int funcType;
        private String funcParam;

        public int getAppId() {
            return appId;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncName() {
            return funcName;
        }

        public int getFuncType() {
            return funcType;
        }

        public String getFuncParam() {
            return funcParam;
        }
    }
}
