package com.hz.wzsdk.ui.entity.recommend;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended list (/app/api/wz/app/rec-list): the choice, game or app row of the home page.
 */
public class RecListBean implements Serializable {
    private List<RecBean> list;

    public List<RecBean> getList() {
        return list;
    }

    public void setList(List<RecBean> list) {
        this.list = list;
    }

    public static class RecBean extends ProductBean {
        private int isRecApp;
        private String appVersionCode;

        public int getIsRecApp() {
            return isRecApp;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }
    }
}
