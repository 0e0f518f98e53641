package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * The home "culling" page as HomePagePresenter fills it, one section per callback.
 */
public interface HomeView extends BaseView {
    void onCullingPageDataResult(MineInfo mineInfo);

    void updateDynamicUi(DiscoverDynamicRankBean data);

    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList data);

    void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList data, String position);

    void updateRecUi(RecListBean data, int position);

    void updatePlayingUi(PlayListBean data);

    void updateTopicListUi(TopicListBean data);

    void updateHotUi(HotListBean data, int position);
}
