/*
 * Hosts the main tabbed screen: a pager of five child fragments kept in step with a bottom
 * navigation bar, plus floating windows and a chain of startup dialogs. Each time the fragment
 * becomes visible with the flag set, it loads data through two presenters and runs a
 * callback-driven dialog sequence: user notice, then splash notice, then customer value reward,
 * then an optional update check, and finally a type 9 config request. Presenter callbacks either
 * show a group QR dialog or go straight to the new red dialog, which hands off to ImpulseManager.
 * Float windows live in fields that are rebuilt only while null and are removed on destroy.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.BottomNavView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.CustomerValueManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.dialog.UserNeedKnownDialog;
import com.hz.wzsdk.nodes.common.ui.web.CommonWebFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.event.EventRedPoint;
import com.hz.wzsdk.ui.entity.home.CheckBean;
import com.hz.wzsdk.ui.ui.dialog.WanJiaGroupDialog;
import com.hz.wzsdk.ui.ui.floatView.FloatBackWindowView;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteOldFragment;
import com.hz.wzsdk.ui.ui.fragments.home.HomePagerFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteFragment;
import com.lanvotia.react_native.ui.ReactFragment;
import com.lanmelor.ConfigManager3;
import com.lanmelor.ConfigPresenter;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.GuideManager;
import com.lanmelor.ImpulseManager;
import com.lanmelor.MainPresenter;
import com.lanmelor.MainView;
import com.lanmelor.WanJiaView;

/**
 * The two presenters report back through the MainView and WanJiaView callbacks implemented below;
 * mViewPager and mFragments come from QuickMainFragment and are filled in initView.
 */
public class MainFragment extends QuickMainFragment implements MainView, WanJiaView {

    @FieldMarker
    private MainPresenter mainPresenter;

    @FieldMarker
    private ConfigPresenter mPresenter;

    private BaseWindow mDownLoadFloat;

    private BaseWindow mRedFloat;

    private BaseWindow mNewRedFloat;

    private TabPagerAdapter mAdapter;

    private BottomNavView mBottomNav;

    private FloatBackWindowView mBackFloat;

    /**
     * Static, so the flag is shared by every instance in the process; it is only ever set to true,
     * so once the dialog has shown, later calls skip straight to the popup config fetch.
     */
    private static boolean isShowNewRedDialog = false;

    private WanJiaGroupDialog mWjGroupDialog;
    /**
     * Copied from QuickManager in initView and used there to choose the invite tab.
     */
    int chRemark;
    /**
     * Last step of the startup dialog chain; each path ends in fetchConfigByType(9).
     */
    private void checkUpdate() {
        NewDynamicConfig nc = DynamicConfigManager.getInstance().getConfig();
        // A missing config at any level counts the same as a flag other than 1, so the update
        // check is skipped and the chain goes straight on.
        if (nc == null ||
                nc.getAppIn() == null ||
                nc.getAppIn().getAppUpdatePopupConfig() == null ||
                nc.getAppIn().getAppUpdatePopupConfig().getShowAppUpdateAfterIncentive() != 1) {
            mPresenter.fetchConfigByType(9);
            return;
        }
        // Only onComplete and onCheckFail continue the chain here; the other three callbacks do
        // nothing.
        DialogApi.getInstance().checkUpdate(_mActivity, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onNoUpdate() {

            }

            @Override
            public void onUpdate() {

            }

            @Override
            public void onCancelUpdate() {

            }

            @Override
            public void onComplete() {
                mPresenter.fetchConfigByType(9);
            }

            @Override
            public void onCheckFail() {
                mPresenter.fetchConfigByType(9);
            }
        });
    }

    /**
     * Each float is removed and its field set to null, so the null checks in showFullVersionUi and
     * showBackFloat would build fresh windows afterwards.
     */
    private void clearFloat() {
        if (mRedFloat != null) {
            mRedFloat.remove();
            mRedFloat = null;
        }
        if (mNewRedFloat != null) {
            mNewRedFloat.remove();
            mNewRedFloat = null;
        }
        if (mBackFloat != null) {
            mBackFloat.remove();
            mBackFloat = null;
        }
    }

    /**
     * Returns true when this fragment is not at the bottom of the stack. When it is at the bottom,
     * returns true only if a previous activity exists, is not a BaseActivity, and the configured
     * package name differs from the running package; otherwise false.
     */
    private boolean isNodeApp(){
        //底层
        boolean isNode = QuickManager.INSTANCE.isBasisStackBottom(this);
        boolean isLoadFromNode= false;
        if (isNode){
            //如果前一页不是Main页面则表明是从节点进来的基础包
            if (XUtil.getActivityLifecycleHelper().getPreActivity()!=null
                    && !(XUtil.getActivityLifecycleHelper().getPreActivity() instanceof BaseActivity)
                    && !ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())){
                isLoadFromNode= true;
            }else {
                isLoadFromNode= false;
            }
        }
        if (isNode){
            return isLoadFromNode;
        }else {
            return true;
        }
    }

    private void showBackFloat() {
        if (mBackFloat == null) {
            mBackFloat = new FloatBackWindowView(getActivity());
            // Tapping the back float closes the whole activity when this fragment is at the bottom
            // of the stack, and otherwise pops only this fragment.
            mBackFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QuickManager.INSTANCE.isBasisStackBottom(MainFragment.this)) {
                        _mActivity.finish();
                    } else {
                        pop();
                    }
                }
            });
            mBackFloat.show();
        }
    }

    private void showCustomerValueRewardDialog() {
        // Request type 3; both dismissal and cancellation move on to checkUpdate, so the chain
        // continues whichever way the popup ends.
        CustomerValueManager.getInstance().requestCheckWithCallback(3, new CustomerValueManager.PopupCallback() {
            @Override
            public void onDismissed() {
                checkUpdate();
            }

            @Override
            public void onCancelled() {
                checkUpdate();
            }
        });
    }

    private void showFullVersionUi() {
        // Each float is built only while its field is null, so repeated calls do not stack
        // windows; the builder may return null, and then nothing is shown and the next call tries
        // again.
        if (mRedFloat == null) {
            mRedFloat = UiApi.getInstance().buildRedFloat(getActivity(), 1);
            if (mRedFloat != null) {
                mRedFloat.show();
            }
        }
        if (mNewRedFloat == null) {
            mNewRedFloat = UiApi.getInstance().buildNewRedFloat(getActivity());
            if (mNewRedFloat != null) {
                mNewRedFloat.show();
            }
        }
    }

    private void showNewRedDialog() {
        // When isNodeApp is true and the SDK type is not 2, the dialog is skipped entirely and
        // only the popup config is fetched.
        if (isNodeApp() && ContentConfig.getWz_sdk_type() != 2){
            ImpulseManager.getInstance().fetchPopupConfig();
            return;
        }
        if (!isShowNewRedDialog) {
            // Whether shown, dismissed or failed, the chain ends in fetchPopupConfig; the guide is
            // enabled only after a real dismissal.
            DialogApi.getInstance().showNewRedDialog(getActivity(), new DialogApi.OnNewRedDialogCallback() {
                @Override
                public void onDismiss() {
                    ImpulseManager.getInstance().fetchPopupConfig();
                    GuideManager.getInstance().enableGuide();
                }

                @Override
                public void onShow() {
                    isShowNewRedDialog = true;
                }

                @Override
                public void onFail(String error) {
                    ImpulseManager.getInstance().fetchPopupConfig();
                }
            });
        } else {
            ImpulseManager.getInstance().fetchPopupConfig();
        }
    }

    private void showSplashNoticeDialog() {
        // Skipped and dismissed notices both lead to the customer value reward step.
        DialogManager.getInstance().showSplashNotice(_mActivity, new DialogManager.SplashNoticeCallback() {
            @Override
            public void onNoticeSkipped() {
                showCustomerValueRewardDialog();
            }

            @Override
            public void onDialogDismiss() {
                showCustomerValueRewardDialog();
            }
        });
    }

    /**
     * First step of the startup chain when this is not a node app; every branch ends by calling
     * showSplashNoticeDialog.
     */
    private void showUserNeedKnownDialog() {
        NewDynamicConfig nc = DynamicConfigManager.getInstance().getConfig();
        int noticePopup = 0;
        int intervalDays = 0;
        if (nc != null && nc.getAppIn() != null && nc.getAppIn().getUserNoticeConfig() != null) {
            noticePopup = nc.getAppIn().getUserNoticeConfig().getUserNoticePopup();
            intervalDays = nc.getAppIn().getUserNoticeConfig().getUserNoticePopupInterval();
        }
        // The dialog shows only if the popup flag is 0, it was not shown today, and more than
        // intervalDays days have passed since the stored time. With intervalDays = 3 the gap is
        // 3 * 86,400,000 = 259,200,000 ms. With no config, noticePopup and intervalDays stay 0,
        // so it shows once per day. A missing stored time reads as 0, so the gap check passes on
        // first run.
        if (noticePopup == 0 && !TodaySpUtils.getBoolean("has_show_user_known", false)
                && System.currentTimeMillis() - SPUtils.getLong("show_user_known_time", 0L) > intervalDays * 24 * 60 * 60 * 1000L) {
            UserNeedKnownDialog userNeedKnownDialog = new UserNeedKnownDialog(_mActivity);
            userNeedKnownDialog.show();
            // The listener is added after show(); only onDismiss moves the chain on, so cancelling
            // without a dismiss event would stop it.
            userNeedKnownDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    showSplashNoticeDialog();
                }

                @Override
                public void onResume() {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            showSplashNoticeDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wz_main;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBottomNav.setOnItemChangedListener(new BottomNavView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                // Passing false switches pages without the scroll animation.
                mViewPager.setCurrentItem(position, false);
            }
        });

        // The two listeners keep tab and page in sync both ways: a tab tap sets the page, and a
        // page change sets the checked tab.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mBottomNav.setCheckedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView() {

        mViewPager = (NoScrollViewPager) findViewById(R.id.fragment_container);

        mBottomNav = (BottomNavView) findViewById(R.id.main_nav_view);
        mBottomNav.initItems(R.array.main_tab_item_text, R.array.main_tab_item_icon_unselect,
                R.array.main_tab_item_icon_select);

        // The order of adds is the tab order and must match the entries in the main_tab_item_text
        // and icon arrays; five fragments are added on every path.
        mFragments.add(new HomePagerFragment());
        mFragments.add(CommonWebFragment.newInstance(1, ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl(), ""));
        //判断渠道号返回邀请界面
        chRemark = QuickManager.INSTANCE.chRemark;
        // With chRemark 3, any INVITE_LOCK value other than "1", including a missing one, picks
        // the old invite fragment.
        if (chRemark == 3) {
            if (!"1".equals(ConfigManager3.getInstance().getValue("INVITE_LOCK"))) {
                mFragments.add(FissionsInviteOldFragment.newInstance(true));
            } else {
                mFragments.add(FissionsInviteFragment.newInstance(true));
            }
        } else {
            mFragments.add(InviteFragment.newInstance(true));
        }
        // Both React tabs load the same "App" component and differ only in the "home" value passed
        // in their bundles.
        Bundle bundle = new Bundle();
        bundle.putString("home", "DailyPage");
        bundle.putInt("nodesType", 1);
        mFragments.add(ReactFragment.newInstance("App", bundle));

        Bundle mineBundle = new Bundle();
        mineBundle.putString("home", "MinePage");
        mineBundle.putInt("nodesType", 1);
        mFragments.add(ReactFragment.newInstance("App", mineBundle));

        mAdapter = new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.main_tab_item_text));

        mViewPager.setAdapter(mAdapter);
        // Setting the limit to the fragment count (five) keeps every tab alive offscreen, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);

        mBottomNav.setCheckedIndex(0);

        // Any Throwable from starting the timer is printed and swallowed so view setup still
        // finishes.
        try {
            CustomerValueManager.getInstance().startInspectionTimer();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment list is cleared before the floats are removed; clearFloat leaves
        // mDownLoadFloat untouched.
        mFragments.clear();
        clearFloat();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The plain-string messages "hideFloat" and "showFloat" hide or show both red floats
        // without removing them; other strings are ignored.
        if (event instanceof String) {
            String message = (String) event;
            if ("hideFloat".equals(message)) {
                if (mRedFloat != null) {
                    mRedFloat.hide();
                }
                if (mNewRedFloat != null) {
                    mNewRedFloat.hide();
                }
            } else if ("showFloat".equals(message)) {
                if (mRedFloat != null) {
                    mRedFloat.show();
                }
                if (mNewRedFloat != null) {
                    mNewRedFloat.show();
                }
            }
        } else if (event instanceof EventRedPoint) {
            EventRedPoint eventRedPoint = (EventRedPoint) event;
            // The event's index picks the tab and its count sets that tab's badge.
            mBottomNav.setItemNewsCount(eventRedPoint.getIndex(), eventRedPoint.getCount());
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The full version floats appear only for SDK type 1 and only when this fragment is at the
        // bottom of the stack.
        if (ContentConfig.getWz_sdk_type() == 1) {
            if (QuickManager.INSTANCE.isBasisStackBottom(this)) {
                showFullVersionUi();
            }
        }
        // The download float is built once here but not shown by this method.
        if (mDownLoadFloat == null) {
            mDownLoadFloat = UiApi.getInstance().buildDownLoadFloat(getActivity());
        }
    }

    @Override
    public void onSupportVisible(boolean hiddenInDefaultSwitchMode) {
        super.onSupportVisible(hiddenInDefaultSwitchMode);
        // All loading and the dialog chain run only when the flag is true; node apps skip the
        // notice dialogs and request the type 9 config directly.
        if (hiddenInDefaultSwitchMode) {
            mPresenter.loadStageReward();
            if (isNodeApp()){
                mPresenter.fetchConfigByType(9);
            }else {
                showUserNeedKnownDialog();
            }
            mainPresenter.loadMainData();
            mainPresenter.requestCheck(1);
        }
    }

    @Override
    public void onWanJiaDataSuccess(ContactServiceBean bean) {
        // A stored count of 3 or more, a null bean or an empty QR code skips the group dialog and
        // goes straight to the new red dialog.
        int showCount = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "wanjiagroup", 0);
        Log.e("pgaipc665","show:"+showCount+" bean ");
        if (bean == null || showCount >= 3 || TextUtils.isEmpty(bean.getQrCode())) {
            showNewRedDialog();
            return;
        }

        mWjGroupDialog = new WanJiaGroupDialog(getActivity(), bean);
        // Dismissing the group dialog continues with the new red dialog, the same step the skip
        // and fail paths take.
        mWjGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showNewRedDialog();
            }
        });
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.WANJIA_DIALOG);
        // The dialog is queued rather than shown directly, so it appears when DialogQueueManager
        // reaches it.
        DialogQueueManager.INSTANCE.addTask(_mActivity, mWjGroupDialog);
    }

    @Override
    public void onWanJiaDataFail(String msg) {
        showNewRedDialog();
    }

    @Override
    public void checkSuccess(CheckBean checkBean) {
        if (checkBean != null) {
            // Saves the enable flag together with today's date formatted as year-month-day; a null
            // bean leaves both stored values unchanged.
            SPUtils.put("lookCheck", checkBean.getEnable());
            SPUtils.put("lookDate", DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
    }

    @Override
    public void checkFail(String error) {
    }


    @Override
    public void onLevelHideSuccess(LevelHideBean levelHideBean) {
        // The bean is handed to QuickManager so other code can read it from there.
        QuickManager.INSTANCE.setLevelHideBean(levelHideBean);
    }

    @Override
    public void onLevelHideFail(String error) {
        // Shows the error message from the failed request as a toast.
        ToastUtils.toast(error);
    }
}
