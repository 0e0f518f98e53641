/*
 * Shows one recommended app from the list held by the RecommendManager singleton, with its icon,
 * name and a download button, and drops that app when the close icon is tapped. The constructor
 * picks one of four layouts by the dialogType attribute. Then initViews binds the child views and
 * runs a first refreshContent. refreshContent hides the content when a daily click cap, an empty
 * list or the ecpm and policy gate rules it out; otherwise it fills the views from one entry and
 * stores it in shownBean. The close handler reports shownBean, removes it from the shared list and
 * refreshes again, so the next entry or a hide follows.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.lanmelor.AppInfoUtils;
import com.lanmelor.FlowPolicyManager;
import com.lanmelor.HzLogger;
import com.lanmelor.RecommendManager;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RecommendedNodesView extends RelativeLayout {

    public ImageView closeView;
    public ImageView appLogoView;
    public TextView appNameView;
    public TextView recommendTitleView;
    public AppDownloadButton downloadButton;

    public ViewGroup contentLayout;
    public StatusListener statusListener;
    /**
     * randomIndex holds the position last drawn by refreshContent in the random modes;
     * selectedIndex holds the position the close handler found for shownBean, or -1 when it was
     * not in the list.
     */
    public int randomIndex;
    public int selectedIndex = -1;
    /**
     * Entry currently on screen; the close handler finds it again with indexOf rather than using
     * randomIndex, which modes 2 and 3 never set.
     */
    private RecommendNodesBean.ListBean shownBean;
    /**
     * Read from the dialogType attribute: 1, 2 and 3 pick their own layouts and any other value
     * picks the default one; it also decides how refreshContent picks an entry and which action
     * code it reports.
     */
    public int dialogType = 0;

    public RecommendedNodesView(Context context) {
        this(context, null);
    }

    public RecommendedNodesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute must be read before inflating, because the layout to inflate depends on
        // dialogType; recycle releases the TypedArray once the value is copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendedNodesView);
        dialogType = typedArray.getInt(R.styleable.RecommendedNodesView_dialogType, 0);
        typedArray.recycle();
        if (dialogType == 1) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_new, this);
        } else if (dialogType == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes1, this);
        } else if (dialogType == 3) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes3, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes, this);
        }
        // initViews looks up the inflated children, so it has to run after the inflate call.
        initViews();
    }

    /**
     * needHide is false for the first fill from initViews and true after a close, so
     * statusListener.hide() is only sent on refreshes that follow a close, and only from the cap,
     * empty list and no-uninstalled-app branches.
     */
    public void refreshContent(boolean needHide) {
        // The daily cap applies only when popupMaxClickNum is above zero and the mode is not 2;
        // either the server count or today's local count reaching it hides the view. With a cap of
        // 3, a server count of 1 and a local count of 3, the check 3 >= 3 hides it.
        RecommendNodesCfgBean cfgBean = RecommendManager.getInstance().config;
        // 如果限制了单日点击数，根据本地和后台返回的点击数进行判断
        if (cfgBean != null && cfgBean.getPopupMaxClickNum() > 0) { // 如果当天的点击数大于最大点击
            // 如果后台返回点击数大于后台限制 或者 本地的记录数大于后台限制 那么不显示
            if (dialogType != 2 && (cfgBean.getClickNum() >= cfgBean.getPopupMaxClickNum() || TodaySpUtils.getInt("clickPopopDownload", 0) >= cfgBean.getPopupMaxClickNum())) {
                HzLogger.debug("单日推荐点击数大于最大点击上限");
                contentLayout.setVisibility(GONE);
                if (statusListener != null && needHide) {
                    statusListener.hide();
                }
                return;
            }
        }

        RecommendNodesBean bean = RecommendManager.getInstance().recommendList;
        // With a null list or no entries there is nothing to show, so the view hides and returns
        // before any index is drawn.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            contentLayout.setVisibility(GONE);
            if (statusListener != null && needHide) {
                statusListener.hide();
            }
            return;
        }
        // Outside mode 2, the content stays visible only if either ecpm check passes or
        // frontEndRec equals 1; this branch hides without calling statusListener.hide(), even when
        // needHide is true.
        if (!RecommendManager.getInstance().checkRewardEcpm() && !RecommendManager.getInstance().checkFullEcpm() && FlowPolicyManager.getInstance().frontEndRec != 1 && dialogType != 2) {
            contentLayout.setVisibility(GONE);
            return;
        } else {
            contentLayout.setVisibility(VISIBLE);
        }
        List<RecommendNodesBean.ListBean> list = bean.getList();
        // The first match in list order wins, so repeated refreshes show the same entry until it
        // is installed or closed; unlike the random modes, no show action is reported here.
        if (dialogType == 2 || dialogType == 3) { // 选择没装的游戏推荐
            RecommendNodesBean.ListBean listBean = null;
            Iterator<RecommendNodesBean.ListBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                RecommendNodesBean.ListBean data = iterator.next();
                if (!AppInfoUtils.isInstalled(data.getPackageName(), getContext())) {
                    listBean = data;
                    break;
                }
            }
            if (listBean != null) {
                shownBean = listBean;
                GlideUtils.with(getContext(), listBean.getAppIcon(), appLogoView, ScreenUtils.dp2px(getContext(), 7));
                appNameView.setText(listBean.getAppName());
                downloadButton.setAppInfoWithDialog(listBean.getAppId(), listBean.getPackageName(), listBean.getAppVersionCode(), listBean.getAppName(), listBean.getAppIcon(), listBean.getAppDownUrl(), 0, dialogType, listBean.getAppVersionName());
                // Only mode 3 changes the title, and only when its layout contains
                // tv_recommend_title; productType 2 selects the task wording and any other value
                // selects the ad wording.
                if (dialogType == 3 && recommendTitleView != null) {
                    if (listBean.getProductType() == 2) {
                        recommendTitleView.setText("为您推荐做任务赚钱");
                    } else {
                        recommendTitleView.setText("为您推荐看广告赚钱");
                    }
                }
            } else {
                // Every listed app is already installed, so the content is hidden.
                contentLayout.setVisibility(GONE);
                if (statusListener != null && needHide) {
                    statusListener.hide();
                }
            }
            return;
        }
        Random random = new Random();

        // The list was checked to be non-empty, so the bound is at least 1; size 4 gives an index
        // of 0 to 3. The chosen entry is kept so the close handler acts on the entry shown.
        randomIndex = random.nextInt(list.size());
        RecommendNodesBean.ListBean data = list.get(randomIndex);
        shownBean = data;
        GlideUtils.with(getContext(), data.getAppIcon(), appLogoView, ScreenUtils.dp2px(getContext(), 7));
        appNameView.setText(data.getAppName());
        downloadButton.setAppInfoWithDialog(data.getAppId(), data.getPackageName(), data.getAppVersionCode(), data.getAppName(), data.getAppIcon(), data.getAppDownUrl(), 0, dialogType, data.getAppVersionName());
        // Each random pick is reported as shown: code 15 in mode 1, code 16 in the default mode.
        if (dialogType == 1) {
            RecommendManager.getInstance().reportAction(data.getAppId(), data.getAppVersionCode(), data.getAppVersionName(), 15, data.getPackageName());
        } else {
            RecommendManager.getInstance().reportAction(data.getAppId(), data.getAppVersionCode(), data.getAppVersionName(), 16, data.getPackageName());
        }
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        closeView = findViewById(R.id.iv_close);
        appLogoView = findViewById(R.id.iv_app_logo);
        appNameView = findViewById(R.id.tv_app_name);
        downloadButton = findViewById(R.id.tv_app_download);
        recommendTitleView = findViewById(R.id.tv_recommend_title);
        // The first fill runs with needHide false; when called from the constructor,
        // statusListener has not been set yet.
        refreshContent(false);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendNodesBean bean = RecommendManager.getInstance().recommendList;
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    // indexOf returns -1 when shownBean is null or not in the current list; in
                    // that case nothing is reported or removed.
                    selectedIndex = bean.getList().indexOf(shownBean);
                    if (selectedIndex != -1) {
                        RecommendManager.getInstance().reportAction(bean.getList().get(selectedIndex).getAppId(), bean.getList().get(selectedIndex).getAppVersionCode(), bean.getList().get(selectedIndex).getAppVersionName(), 1, bean.getList().get(selectedIndex).getPackageName());
                        // Removing the entry changes the singleton's list for every reader of
                        // RecommendManager.recommendList, so the following refresh cannot pick
                        // this entry again.
                        RecommendManager.getInstance().recommendList.getList().remove(selectedIndex);
                    }
                }
                // Refreshing with needHide true shows the next entry, or hides the content and may
                // notify the listener.
                refreshContent(true);
            }
        });
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Callback for the host; within this view only hide() is invoked.
     */
    public interface StatusListener {
        void show();

        void hide();
    }
}
