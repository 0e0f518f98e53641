/*
 * Shows a bottom-anchored dialog listing sign-in tasks from the server, dropping any that
 * AdLimitChecker blocks. If no unblocked task remains, the list is hidden and a bottom card is
 * filled instead. The card shows either a random entry from RecommendManager's cached recommend
 * list or, when that list is empty, the first ad-tip entry that passes filtering from a second
 * request. Tapping a task records a stat, opens that app's product detail and closes the dialog.
 * The card's button acts on whichever of enterConfig or recommendNode is set. initViews
 * dereferences fields that initData assigns, so initData must run first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskMoreAdapter;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.ApiService;
import com.lanmelor.RecommendManager;
import com.lanmelor.TaskRunner;
import com.lanmelor.RequestParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class NodeMoreSignDialog extends AdDialog {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView listView;
    public TextView tipsView;
    public EarnSignTaskMoreAdapter signTaskAdapter;
    public LinearLayout bottomLayout;
    public View recommendLayout;
    public LinearLayout dividerLayout;
    public TextView earnTypeView;
    public LinearLayout contentLayout;
    /**
     * Recommend entry chosen at random in the fallback path; the card's click handler launches it
     * and reports the click.
     */
    public RecommendNodesBean.ListBean recommendNode;
    public Activity hostActivity;

    public ImageView appLogoView;
    public TextView appNameView;
    public TextView makeMoneyView;
    /**
     * First ad-tip entry that survived both filter passes in loadAdTips. It is set to null
     * whenever a recommend node is chosen.
     */
    public AdTipsBean.EnterConfigBean enterConfig;

    /**
     * Sizes the window to full width and to screen height minus the dp_170 dimension, anchored to
     * the bottom. For example, a 2340 px screen with dp_170 resolving to 510 px gives a 1830 px
     * tall sheet.
     */
    public NodeMoreSignDialog(Activity activity) {
        super(activity);
        hostActivity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT.
        attributes.width = -1;
        attributes.height = ScreenUtils.getScreenHeight() - activity.getResources().getDimensionPixelSize(R.dimen.dp_170);
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_node_more_sign;
    }

    @Override
    public void initViews() {
        // Pull-to-refresh reruns the whole load, including the fallback choice; the spinner is
        // stopped in both the success and the failure callback.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSignTasks();
            }
        });

        // The operate button and the whole row behave the same: log an entry stat at the
        // other-sign location, open the product detail by app id, then close.
        signTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemChildClick(View view, AppSignTaskListBean.AppSignTaskBean item, int position) {
                PutStatHelper.getInstance().enterWithLoc(item.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(hostActivity, "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                dismiss();
            }
        });

        signTaskAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemClick(View view, AppSignTaskListBean.AppSignTaskBean item, int position) {
                PutStatHelper.getInstance().enterWithLoc(item.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(hostActivity, "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                dismiss();
            }
        });

        makeMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored, so the target is not launched twice.
                if (ClickUtils.isFastDoubleClick(view)) return;
                // The dialog closes before launching, whichever branch runs, including the error
                // toast.
                dismiss();
                // enterConfig wins over recommendNode. enterConfig is cleared whenever a recommend
                // node is shown, so it only takes precedence while an ad tip is displayed.
                if (enterConfig != null) {
                    openEnterConfig(enterConfig);
                } else if (recommendNode != null) {
                    String packageName = recommendNode.getPackageName();
                    // With an empty package name nothing is opened, but the click is still
                    // reported below with action 10.
                    if (!TextUtils.isEmpty(packageName)) {
                        if (AppUtils.isInstallApp(packageName)) {
                            AppUtils.launchApp(packageName);
                        } else {
                            // Not installed, so the product detail page for this app id opens
                            // instead of the app.
                            QuickManager.INSTANCE.startWz(hostActivity, "PRODUCT_DETAIL", recommendNode.getAppId() + "");
                        }
                    }
                    // 10: click event
                    RecommendManager.getInstance().reportAction(recommendNode.getAppId(), recommendNode.getAppVersionCode(),
                            recommendNode.getAppVersionName(), 10, recommendNode.getPackageName());
                } else {
                    ToastUtils.toast("数据异常，请重试");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Looks up every view the later steps use; initViews and the load callbacks would hit null
        // fields without this.
        refreshLayout = findViewById(R.id.swipe);
        listView = findViewById(R.id.rv_list);
        tipsView = findViewById(R.id.tv_tips);
        bottomLayout = findViewById(R.id.ll_bottom);
        recommendLayout = findViewById(R.id.rl_recommend);
        dividerLayout = findViewById(R.id.line);
        earnTypeView = findViewById(R.id.tv_earn_type);
        contentLayout = findViewById(R.id.ll_content);

        // These three views live inside the fallback card and are shared by the recommend and
        // ad-tip paths.
        appLogoView = recommendLayout.findViewById(R.id.iv_app_logo);
        appNameView = recommendLayout.findViewById(R.id.tv_app_name);
        makeMoneyView = recommendLayout.findViewById(R.id.tv_make_money);


        signTaskAdapter = new EarnSignTaskMoreAdapter();
        listView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        listView.setAdapter(signTaskAdapter);
        // The first load starts as soon as the adapter is attached.
        loadSignTasks();

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    /**
     * Requests the sign-task list on the IO runner with no extra parameters. A list with at least
     * one unblocked task is shown; otherwise the bottom section is filled from the recommend cache
     * or, failing that, from loadAdTips.
     */
    public void loadSignTasks() {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getSignTaskList(RequestParams.create(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                // Stops the pull-to-refresh spinner on failure; the current list
                                // and card are left as they were.
                                refreshLayout.setRefreshing(false);
                                ToastUtils.toast(errMsg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onSuccess(ResultBean result) {
                                super.onSuccess(result);
                                refreshLayout.setRefreshing(false);
                                // A server-reported error only shows its message; the views keep
                                // their previous state.
                                if (!result.getError()) {
                                    AppSignTaskListBean javaBean = result.getJavaBean(AppSignTaskListBean.class);

                                    // A list made only of blocked tasks takes the fallback branch
                                    // rather than showing an empty list.
                                    if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0
                                            && hasUnblockedTask(javaBean.getList())) {
                                        // Removes blocked tasks in place before the adapter gets
                                        // the list. For example, tasks with app ids 5, 7 and 9,
                                        // where 7 is blocked, leave 5 and 9.
                                        ListIterator<AppSignTaskListBean.AppSignTaskBean> listIterator = javaBean.getList().listIterator();
                                        while (listIterator.hasNext()) {
                                            AppSignTaskListBean.AppSignTaskBean bean = listIterator.next();
                                            if (AdLimitChecker.getInstance().isItemBlocked(String.valueOf(bean.getAppId()))) {
                                                listIterator.remove();
                                            }
                                        }
                                        listView.setVisibility(View.VISIBLE);
                                        bottomLayout.setVisibility(View.GONE);
                                        // Replaces the adapter contents, so a refresh drops rows
                                        // from the previous load.
                                        signTaskAdapter.replaceAll(javaBean.getList());
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.VISIBLE);

                                        // Reads the recommend list already cached in
                                        // RecommendManager; no request is made here.
                                        RecommendNodesBean recommendList = RecommendManager.getInstance().recommendList;
                                        if (recommendList != null && recommendList.getList() != null && recommendList.getList().size() > 0) {
                                            dividerLayout.setVisibility(View.VISIBLE);
                                            recommendLayout.setVisibility(View.VISIBLE);

                                            List<RecommendNodesBean.ListBean> recommendAppList = recommendList.getList();
                                            // Picks an index in the range 0 to size minus 1; a
                                            // list of 3 yields 0, 1 or 2 with equal chance.
                                            int recommendIndex = new Random().nextInt(recommendAppList.size());
                                            recommendNode = recommendAppList.get(recommendIndex);
                                            // Clearing this makes the card's click handler use the
                                            // recommend node rather than a stale ad tip.
                                            enterConfig = null;
                                            GlideUtils.with(hostActivity, recommendNode.getAppIcon(), appLogoView,
                                                    com.hz.wzsdk.common.widget.guide.util.ScreenUtils.dp2px(hostActivity, 7));
                                            appNameView.setText(recommendNode.getAppName());

                                            // 9: exposure event
                                            RecommendManager.getInstance().reportAction(recommendNode.getAppId(), recommendNode.getAppVersionCode(),
                                                    recommendNode.getAppVersionName(), 9, recommendNode.getPackageName());
                                        } else {
                                            // Neither tasks nor recommend entries are available,
                                            // so the card is filled from ad tips instead.
                                            loadAdTips();
                                        }
                                    }
                                } else {
                                    ToastUtils.toast(result.getMsg());
                                }
                            }
                        });
            }
        });
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    /**
     * Fetches ad tips of type 2, filters them in two passes and shows the first survivor in the
     * fallback card. If none survive, the card and divider are hidden.
     */
    public void loadAdTips() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (result.getError()) {
                    ToastUtils.toast(result.getMsg());
                } else {
                    AdTipsBean javaBean = result.getJavaBean(AdTipsBean.class);

                    //入口过滤控制
                    if (javaBean != null && javaBean.getList() != null && javaBean.getList().size() > 0) {
                        // Drops an entry if its funcOpt or appId is blocked, or if
                        // "noNewRedPacket" is blocked and the entry is a NOVICE_RED one.
                        Iterator<AdTipsBean.EnterConfigBean> iterator = javaBean.getList().listIterator();
                        while (iterator.hasNext()) {
                            AdTipsBean.EnterConfigBean item = iterator.next();
                            if (AdLimitChecker.getInstance().isItemBlocked(item.getFuncOpt()) ||
                                    AdLimitChecker.getInstance().isItemBlocked(item.getAppId()) ||
                                    (AdLimitChecker.getInstance().isItemBlocked("noNewRedPacket") &&
                                            "NOVICE_RED".equals(item.getFuncOpt()))) {
                                iterator.remove();
                            }
                        }
                    }

                    if (javaBean != null && javaBean.getList() != null && !javaBean.getList().isEmpty()) {
                        // Second pass keeps only entries with a non-empty app id, so entries that
                        // only carry a funcOpt are never shown here.
                        List<AdTipsBean.EnterConfigBean> filterList = new ArrayList<>();
                        for (int i = 0; i < javaBean.getList().size(); i++) {
                            AdTipsBean.EnterConfigBean bean = javaBean.getList().get(i);
                            if (!TextUtils.isEmpty(bean.getAppId()) && !AdLimitChecker.getInstance().isItemBlocked(bean.getAppId())) {
                                filterList.add(bean);
                            }
                        }

                        if (filterList.size() > 0) {
                            dividerLayout.setVisibility(View.VISIBLE);
                            recommendLayout.setVisibility(View.VISIBLE);
                            // Uses the first surviving entry in server order.
                            enterConfig = filterList.get(0);
                            GlideUtils.with(hostActivity, enterConfig.getIconPath(), appLogoView,
                                    com.hz.wzsdk.common.widget.guide.util.ScreenUtils.dp2px(hostActivity, 7));
                            appNameView.setText(enterConfig.getTitle());
                            // Ad tips carry no version data, so 0 and an empty name are sent with
                            // action 9, the exposure event.
                            RecommendManager.getInstance().reportAction(Integer.parseInt(enterConfig.getAppId()), 0,
                                    "", 9, enterConfig.getAppPackageName());
                        } else {
                            // Nothing survived filtering, so the card and its divider are hidden.
                            dividerLayout.setVisibility(View.GONE);
                            recommendLayout.setVisibility(View.GONE);
                        }
                    } else {
                        dividerLayout.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                    }
                }

            }
        };
        // The observer is built first, and only the request itself is posted to the IO runner.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 2);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getAdTips(RequestParams.create(params)),
                        observer);
            }
        });
    }

    /**
     * Returns true at the first task whose app id is not blocked; an empty list returns false.
     */
    private boolean hasUnblockedTask(List<AppSignTaskListBean.AppSignTaskBean> list) {
        for (AppSignTaskListBean.AppSignTaskBean bean : list) {
            if (!AdLimitChecker.getInstance().isItemBlocked(String.valueOf(bean.getAppId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a package name, launches the installed app or opens its product detail page, then
     * reports action 10 with the app id. Without a package name, opens the entry's funcOpt target
     * with funcParam and reports nothing.
     */
    private void openEnterConfig(@NonNull AdTipsBean.EnterConfigBean enterConfig) {
        String packageName = enterConfig.getAppPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (AppUtils.isInstallApp(packageName)) {
                AppUtils.launchApp(packageName);
            } else {
                QuickManager.INSTANCE.startWz(hostActivity, "PRODUCT_DETAIL", enterConfig.getAppId());
            }
            RecommendManager.getInstance().reportAction(Integer.parseInt(enterConfig.getAppId()), 0,
                    "", 10, enterConfig.getAppPackageName());
        } else {
            QuickManager.INSTANCE.startWz(hostActivity, enterConfig.getFuncOpt(), enterConfig.getFuncParam());
        }
    }
}
