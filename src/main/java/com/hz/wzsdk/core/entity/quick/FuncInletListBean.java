package com.hz.wzsdk.core.entity.quick;

import java.io.Serializable;
import java.util.List;

/**
 * Quick-entry groups of one category key (/app/api/wz/func/inlet/list): each group holds the
 * entries that a tap hands to QuickManager.start(funcType, funcOpt, funcParam).
 */
public class FuncInletListBean implements Serializable {
    private List<FuncInletBeanList> list;

    public List<FuncInletBeanList> getList() {
        return list;
    }

    public void setList(List<FuncInletBeanList> list) {
        this.list = list;
    }

    public static class FuncInletBeanList implements Serializable {
        private List<FuncInletBean> funcList;

        public List<FuncInletBean> getFuncList() {
            return funcList;
        }

        public void setFuncList(List<FuncInletBean> funcList) {
            this.funcList = funcList;
        }
    }

    public static class FuncInletBean implements Serializable {
        private int id;
        private String name;
        private String title;
        private String iconPath;
        private int funcType;
        private String funcOpt;
        private String funcParam;
        private int appletType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public int getFuncType() {
            return funcType;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public int getAppletType() {
            return appletType;
        }

        public void setAppletType(int appletType) {
            this.appletType = appletType;
        }
    }
}
