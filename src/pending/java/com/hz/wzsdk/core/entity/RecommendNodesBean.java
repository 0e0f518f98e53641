package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class RecommendNodesBean {
    private AppRecommendVOS appRecommendVOS;
    private List list;
    public AppRecommendVOS getAppRecommendVOS() { return appRecommendVOS; }
    public List getList() { return list; }

    public static class AppRecommendVOS {
        private RecommendNodesBean.ListBean get;
        private boolean empty;
        public RecommendNodesBean.ListBean get() { return get; }
        public boolean isEmpty() { return empty; }
    }

    public static class List {
        private  get;
        public  get() { return get; }

        public static class  {
            private String appId;
            private String appVersionCode;
            private String appVersionName;
            private String packageName;
            private String popupTitle;
            public String getAppId() { return appId; }
            public String getAppVersionCode() { return appVersionCode; }
            public String getAppVersionName() { return appVersionName; }
            public String getPackageName() { return packageName; }
            public String getPopupTitle() { return popupTitle; }
        }
    }
}
