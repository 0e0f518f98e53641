/*
 * Displays one entry picked at random from the recommendation list held by the shared
 * RecommendManager. It has a close control, which reports the entry and removes it from the list,
 * and an action control, which launches the app if it is installed or opens its product page if
 * not. refresh decides visibility: it hides the content when a daily click cap is reached, when
 * the list is empty, or when both eCPM checks fail and the front-end flag is not 1. Otherwise it
 * picks a new entry and, for three known show sources, reports a display action. Clicks from those
 * sources increment a stored counter that refresh checks against the cap, so setFromShow and
 * setStatusListener should be called before refresh.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.lanmelor.FlowPolicyManager;
import com.lanmelor.HzLogger;
import com.lanmelor.RecommendManager;

import java.util.List;
import java.util.Random;

/**
 * Shows a randomly picked recommended app with a close button and a download/launch button.
 */
public class RecommendRewardView extends RelativeLayout {
    public ImageView closeButton;
    public ImageView appLogoView;
    public TextView appNameView;
    public TextView makeMoneyButton;
    public RecommendNodesBean.ListBean currentItem;
    public StatusListener statusListener;
    /**
     * Set to the shown entry's current position on each close click, or -1 when that entry is no
     * longer in the list.
     */
    public int selectedIndex = -1;
    public int randomIndex;
    public String fromShowSource;
    public RelativeLayout contentLayout;
    public TextView titleView;
    /**
     * Read from the dialogType XML attribute in the two-argument constructor, and 0 when the
     * attribute is absent.
     */
    public int dialogType = 0;

    public RecommendRewardView(Context context) {
        this(context, null);
    }

    public RecommendRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With null attrs from the one-argument constructor, the attribute falls back to its
        // default, so dialogType stays 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendedNodesView);
        dialogType = typedArray.getInt(R.styleable.RecommendedNodesView_dialogType, 0);
        typedArray.recycle();
        // Inflating into this view must come before initViews, because the findViewById calls
        // there search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_recommended_reward, this);
        initViews();
    }

    /**
     * isClose only controls whether the listener's hide is called on the cap and empty-list paths;
     * the eCPM path hides the content without notifying the listener.
     */
    public void refresh(boolean isClose) {
        RecommendNodesCfgBean config = RecommendManager.getInstance().config;
        // The cap applies only when popupMaxClickNum is above 0, and either count reaching it is
        // enough. For example, with a max of 3 and a stored count of 3, the content is hidden even
        // if the config's clickNum is 0.
        if (config != null && config.getPopupMaxClickNum() > 0 && (config.getClickNum() >= config.getPopupMaxClickNum() || TodaySpUtils.getInt("clickPopopDownload", 0) >= config.getPopupMaxClickNum())) {
            HzLogger.debug("\u5355\u65e5\u63a8\u8350\u70b9\u51fb\u6570\u5927\u4e8e\u6700\u5927\u70b9\u51fb\u4e0a\u9650");
            contentLayout.setVisibility(GONE);
            if (statusListener != null && isClose) {
                statusListener.hide();
            }
            return;
        }
        RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
        if (recommendNodesBean == null || recommendNodesBean.getList() == null || recommendNodesBean.getList().size() <= 0) {
            contentLayout.setVisibility(GONE);
            if (statusListener != null && isClose) {
                statusListener.hide();
            }
            return;
        }
        // Content is shown if either eCPM check passes or frontEndRec equals 1. It is hidden only
        // when all three conditions fail.
        if (!RecommendManager.getInstance().checkRewardEcpm() && !RecommendManager.getInstance().checkFullEcpm() && FlowPolicyManager.getInstance().frontEndRec != 1) {
            contentLayout.setVisibility(GONE);
            return;
        } else {
            contentLayout.setVisibility(VISIBLE);
        }
        List<RecommendNodesBean.ListBean> list = recommendNodesBean.getList();
        Random random = new Random();
        // The earlier size check guarantees a positive bound, so nextInt cannot throw. For a list
        // of 4 it yields 0 to 3, and the same entry can be picked on consecutive refreshes.
        int index = random.nextInt(list.size());
        currentItem = list.get(index);
        // Index of the shown entry in the shared list at the time of this refresh.
        randomIndex = index;
        GlideUtils.with(getContext(), currentItem.getAppIcon(), appLogoView, ScreenUtils.dp2px(getContext(), 7));
        appNameView.setText(currentItem.getAppName());

        // A display action is reported only for the three listed sources, each with its own action
        // code. An empty or other source shows the entry without reporting.
        if (!TextUtils.isEmpty(fromShowSource)) {
            if (TextUtils.equals(fromShowSource, "looklook")) {
                RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 11, currentItem.getPackageName());
            } else if (TextUtils.equals(fromShowSource, "game")) {
                RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 13, currentItem.getPackageName());
            } else if (TextUtils.equals(fromShowSource, "floatRed")) {
                RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 7, currentItem.getPackageName());
            }
        }
    }

    public final void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        closeButton = findViewById(R.id.iv_close);
        appLogoView = findViewById(R.id.iv_app_logo);
        appNameView = findViewById(R.id.tv_app_name);
        makeMoneyButton = findViewById(R.id.tv_make_money);
        titleView = findViewById(R.id.mtv_title);
        RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
        if (recommendNodesBean != null && recommendNodesBean.getList() != null && recommendNodesBean.getList().size() > 0) {
            // The title comes from the first entry at construction time; refresh does not update
            // it.
            titleView.setText(recommendNodesBean.getList().get(0).getPopupTitle());
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close action is reported, and the entry removed, for the entry shown by the
                // last refresh, looked up at its current position in the list.
                RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
                // The entry is looked up again with indexOf instead of using randomIndex, because
                // the shared list may have changed since refresh. For example, an entry shown at
                // index 2 sits at 1 if an earlier entry was removed. The match relies on
                // ListBean's equals.
                selectedIndex = (recommendNodesBean != null && recommendNodesBean.getList() != null) ? recommendNodesBean.getList().indexOf(currentItem) : -1;
                if (selectedIndex != -1) {
                    RecommendManager.getInstance().reportAction(recommendNodesBean.getList().get(selectedIndex).getAppId(),
                            recommendNodesBean.getList().get(selectedIndex).getAppVersionCode(), recommendNodesBean.getList().get(selectedIndex).getAppVersionName(), 1, recommendNodesBean.getList().get(selectedIndex).getPackageName());
                    if (selectedIndex != -1) {
                        // Removing the entry from the shared list stops later refreshes from
                        // picking it again. The refresh(true) that follows shows another entry, or
                        // hides the content and notifies the listener once the list is empty.
                        RecommendManager.getInstance().recommendList.getList().remove(selectedIndex);
                    }
                }
                refresh(true);
            }
        });
        makeMoneyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentItem is null until a refresh has got past its checks and picked an entry;
                // in that case only the toast is shown and nothing is reported.
                if (currentItem != null) {
                    String packageName = currentItem.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        if (AppUtils.isInstallApp(packageName)) {
                            AppUtils.launchApp(packageName);
                        } else {
                            // The app id is turned into a string to serve as the product-detail
                            // argument.
                            QuickManager.INSTANCE.startWz(getContext(), "PRODUCT_DETAIL", currentItem.getAppId() + "");
                        }
                    }
                    // The listener is notified even when the package name is empty and nothing was
                    // launched or opened.
                    if (statusListener != null) {
                        statusListener.onDownloadClicked();
                    }
                    if (!TextUtils.isEmpty(fromShowSource)) {
                        if (TextUtils.equals(fromShowSource, "looklook")) {
                            RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 12, currentItem.getPackageName());
                            // This is the stored count that refresh compares against
                            // popupMaxClickNum. It is incremented only for the three known
                            // sources, so clicks from any other source never count toward the cap.
                            TodaySpUtils.putInt("clickPopopDownload",TodaySpUtils.getInt("clickPopopDownload",0) + 1);
                        } else if (TextUtils.equals(fromShowSource, "game")) {
                            RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 14, currentItem.getPackageName());
                            TodaySpUtils.putInt("clickPopopDownload",TodaySpUtils.getInt("clickPopopDownload",0) + 1);
                        } else if (TextUtils.equals(fromShowSource, "floatRed")) {
                            RecommendManager.getInstance().reportAction(currentItem.getAppId(), currentItem.getAppVersionCode(), currentItem.getAppVersionName(), 8, currentItem.getPackageName());
                            TodaySpUtils.putInt("clickPopopDownload",TodaySpUtils.getInt("clickPopopDownload",0) + 1);
                        }
                    }
                } else {
                    ToastUtils.toast("\u6682\u65e0\u63a8\u8350\u5e94\u7528");
                }
            }
        });
    }

    /**
     * The source must be set before refresh for the display action to be reported. It also selects
     * the action code reported on click.
     */
    public void setFromShow(String from) {
        this.fromShowSource = from;
    }


    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * hide is called from refresh only when isClose is true, and onDownloadClicked after each
     * action click once an entry has been shown.
     */
    public interface StatusListener {
        void show();

        void hide();

        void onDownloadClicked();
    }
}
