package com.hz.wzsdk.ui.entity.play;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * The apps the user is playing (/app/api/wz/app/v2/playing-list) and the reward tip shown above
 * them.
 */
public class PlayListBean implements Serializable {
    private String rewardTip;
    private List<PlayBean> list;

    public String getRewardTip() {
        return rewardTip;
    }

    public List<PlayBean> getList() {
        return list;
    }

    public void setList(List<PlayBean> list) {
        this.list = list;
    }

    public static class PlayBean extends ProductBean {
    }
}
