package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class EarnMoreListBean {
    private List list;
    public List getList() { return list; }

    public static class List {
        private  get;
        public  get() { return get; }

        public static class  {
            private FuncList funcList;
            public FuncList getFuncList() { return funcList; }

            public static class FuncList {
            }
        }
    }
}
