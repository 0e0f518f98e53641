package com.hz.wzsdk.ui.entity.quickmore;

import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The "more functions" page (/app/api/wz/app/quick-more/list): named groups of quick entries.
 */
public class QuickMoreBean implements Serializable {
    private List<QuickMoreItemBean> list;

    public List<QuickMoreItemBean> getList() {
        return list;
    }

    public static class QuickMoreItemBean implements Serializable {
        private String name;
        private List<FuncInletBean> funcList;

        public String getName() {
            return name;
        }

        public List<FuncInletBean> getFuncList() {
            return funcList;
        }

        /** One entry; a tap hands funcType/funcOpt/funcParam to QuickManager.start. */
        public static class FuncInletBean extends FuncInletListBean.FuncInletBean {
        }
    }
}
