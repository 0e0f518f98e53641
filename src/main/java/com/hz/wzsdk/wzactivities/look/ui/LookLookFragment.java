package com.hz.wzsdk.wzactivities.look.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.GetRewardDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskCfgBean;
import com.hz.wzsdk.wzactivities.videotask.entity.VideoTaskRewardBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.FieldMarker;
import com.lanmelor.VideoTaskPresenter;
import com.lanmelor.VideoTaskView;

/**
 * The look-look (watch-and-earn) page, opened by OPEN_LOOK_GIFT_EARN and OPEN_CPL_LOOK_GIFT_EARN:
 * each video watched to its reward pays the cash the settings (VideoTaskPresenter.loadConfig) name,
 * up to the day's number; the rule (the head's right button) and the user's rewards open as dialogs.
 */
public class LookLookFragment extends BaseCoreFragment implements VideoTaskView {

    @FieldMarker
    VideoTaskPresenter presenter;

    private NodeHeadView mNhvHead;
    private TextView mTvReward;
    private TextView mTvProgress;
    private TextView mTvWatch;
    private WzAdInfo adInfo;
    private boolean isReward;

    public static LookLookFragment newInstance() {
        Bundle args = new Bundle();
        LookLookFragment fragment = new LookLookFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_look;
    }

    @Override
    public void initView() {
        mNhvHead = findViewById(R.id.nhv_head);
        mTvReward = findViewById(R.id.tv_reward);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvWatch = findViewById(R.id.tv_watch);
    }

    @Override
    public void initData() {
        mNhvHead.setHeadDefault("OPEN_LOOK_GIFT_EARN", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onTitleClick(String title) {
            }

            @Override
            public void onRightClick() {
                new LookLookRuleDialog(_mActivity).show();
            }
        });
    }

    @Override
    public void initListener() {
        mTvWatch.setOnClickListener(v -> watchVideo());
        findViewById(R.id.tv_history).setOnClickListener(v -> new LookLookUserHistoryDialog(_mActivity).show());
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading();
        presenter.loadConfig();
    }

    @Override
    public void cfgSuccess(VideoTaskCfgBean bean) {
        hideLoading();
        hideErrorView();
        mTvReward.setText("每看完一个视频得" + bean.getReward() + "元");
        mTvProgress.setText("今日已看" + bean.getFinishNum() + "/" + bean.getTotalNum());
        mTvWatch.setEnabled(bean.getFinishNum() < bean.getTotalNum());
    }

    @Override
    public void cfgFail(String msg) {
        hideLoading();
        showErrorView();
        ToastUtils.toast(msg);
    }

    /** The reward is reported when the video closes, granted (rewardBeh 1) only if the ad rewarded. */
    private void watchVideo() {
        isReward = false;
        QuickManager.INSTANCE.watchRewardVideo(_mActivity, AdPlaceEnum.MiniEvent.getKey(), true, 0, new AdCallback3() {
            @Override
            public void onAdShown(WzAdInfo info) {
                adInfo = info;
            }

            @Override
            public void onReward(long amount) {
                isReward = true;
            }

            @Override
            public void onAdClosed(long playTime) {
                if (adInfo != null) {
                    presenter.reportReward(adInfo.getEcpm(), adInfo.getNetworkPlacementId(), adInfo.getUuid(), isReward ? 1 : 0,
                            adInfo.getSegmentName(), adInfo.getNetworkType().getName());
                }
            }

            @Override
            public void onAdError(WZAdError error) {
                ToastUtils.toast("视频加载失败，请稍后再试");
            }
        });
    }

    @Override
    public void rewardSuccess(VideoTaskRewardBean bean) {
        new GetRewardDialog(_mActivity, bean.getReward(), 2).show();
        presenter.loadConfig();
    }

    @Override
    public void rewardFail(String msg) {
        ToastUtils.toast(msg);
        presenter.loadConfig();
    }

    @Override
    public boolean onBackPressedSupport() {
        mNhvHead.performBack();
        return true;
    }
}
