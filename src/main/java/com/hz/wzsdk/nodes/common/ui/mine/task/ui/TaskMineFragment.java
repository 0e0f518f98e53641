/*
 * Shows the user's "mine" page in its task layout: avatar, IDs, cash and gold balances, an
 * unread-message badge, a row of at most four quick-function entries, and rows that each open
 * another screen or a service entrance. getData asks the presenter for four results, and the
 * MineView callbacks write them into the views; MineInfo events go through the same updateMineInfo
 * path. initView must run before initListener and before any callback, because both use the views
 * it binds. Data is loaded on initData, on pull-to-refresh, when onSupportVisible gets false, and
 * after a successful WeChat bind.
 */
package com.hz.wzsdk.nodes.common.ui.mine.task.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.ui.ui.adapter.mine.MineQuickTopAdapter;
import com.hz.wzsdk.nodes.common.ui.mine.entry.MessagePointBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MinePresenter;
import com.lanmelor.MineView;
import com.lanmelor.ContactServiceManager;

/**
 * 我的-任务版
 */

public class TaskMineFragment extends BaseCoreFragment implements MineView {
    /**
     * Wrapper of the quick-function row; it is shown or hidden together with its title and list in
     * onMineFuncInletResult.
     */
    private LinearLayout mLlQuickTop;
    /**
     * Stays null until getSchoolEntranceResult delivers it, and may be null again if that result
     * is null; the school click checks for this before using the URL.
     */
    private SchoolEntranceBean.SchoolEntranceDetailBean mSchoolEntrance;

    private RelativeLayout mRlUserInfo, mRlJoinGroup, mRlSchool, mRlGetMoneyInfo,
            mRlWithdrawalRecord, mRlRecode, mRlJoinGroup2, mRlContactService, mRlFeedback, mRlProblem, mRlMessages,
            mRlSetting, mRlMoneyInfo, mRlBind, mRlPromotion, mRlSubscript;
    private ImageView mIvAvatar;
    private ColourTextView mCtvUsername, mCtvUid, mCtvLine, mCtvMasterId, mCtvCash, mCtvGold;
    /**
     * This class never assigns this field, yet getData and the school click call it, so it must be
     * set before initData or onSupportVisible runs.
     */
    @FieldMarker
    private MinePresenter mPresenter;
    private ShapeTextView mStvMessages, mCtvGoldAmount, mStvMessagesNum;
    private View mTvCashExchange, mTvCashExchangeGold;
    private RecyclerView mRvQuickTop;
    private MineQuickTopAdapter mTopAdapter;
    private TextView mTvQuickTop;
    private TextView mTvAuditAmount;
    private TextView mTvSchoolName, mTvSchoolDesc;
    private SwipeRefreshLayout mMineSwipe;
    private TextView mTvJoinGroupTitle1;
    private TextView mTvJoinGroupDesc1;
    private TextView mTvJoinGroupTitle2;
    private TextView mTvOnlineService;


    @Override
    public int getLayoutId() {
        return R.layout.frgament_task_my;
    }

    @Override
    public void initData() {
        // The first load passes false; only pull-to-refresh, onSupportVisible and reloadData can
        // pass true.
        getData(false);
    }

    /**
     * Starts four independent loads and returns at once; the results arrive through the MineView
     * callbacks in any order. The refresh flag is passed only to the user-info load.
     */
    private void getData(boolean refresh) {
        mPresenter.loadUserInfo(refresh);
        mPresenter.loadMessagePoint();
        mPresenter.loadMineFuncInlet();
        mPresenter.loadSchoolEntrance();
    }

    @Override
    public void initView() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mCtvUsername = findViewById(R.id.ctv_username);
        mCtvUid = findViewById(R.id.ctv_uid);
        mCtvLine = findViewById(R.id.ctv_line);
        mCtvMasterId = findViewById(R.id.ctv_master_id);
        mCtvCash = findViewById(R.id.ctv_cash);
        mTvCashExchange = findViewById(R.id.tv_cash_exchange);
        mCtvGold = findViewById(R.id.ctv_gold);
        mCtvGoldAmount = findViewById(R.id.ctv_gold_amount);
        mTvCashExchangeGold = findViewById(R.id.tv_cash_exchange_gold);
        mTvAuditAmount = findViewById(R.id.tv_audit_amount);
        mRlJoinGroup = findViewById(R.id.rl_join_group);
        mRlSchool = findViewById(R.id.rl_school);
        mTvSchoolName = findViewById(R.id.tv_school_name);
        mTvSchoolDesc = findViewById(R.id.tv_school_desc);
        mRlBind = findViewById(R.id.rl_bind);
        mRlPromotion = findViewById(R.id.rl_promotion);
        mRlMoneyInfo = findViewById(R.id.rl_money_info);
        mRlGetMoneyInfo = findViewById(R.id.rl_get_money_info);
        mRlWithdrawalRecord = findViewById(R.id.rl_withdrawal_record);
        mRlRecode = findViewById(R.id.rl_recode);
        mRlJoinGroup2 = findViewById(R.id.rl_join_group2);
        mRlContactService = findViewById(R.id.rl_contact_service);
        mRlFeedback = findViewById(R.id.rl_feedback);
        mRlProblem = findViewById(R.id.rl_problem);
        mRlMessages = findViewById(R.id.rl_messages);
        mStvMessages = findViewById(R.id.stv_messages);
        mRlSetting = findViewById(R.id.rl_setting);
        mRlSubscript = findViewById(R.id.rl_subscript);
        mStvMessagesNum = findViewById(R.id.stv_messages_num);
        mRlUserInfo = findViewById(R.id.rl_user_info);
        mMineSwipe = findViewById(R.id.mine_swipe);
        mTvQuickTop = findViewById(R.id.tv_quick_top);
        mLlQuickTop = findViewById(R.id.ll_quick_top);
        mRvQuickTop = findViewById(R.id.rv_quick_top);

        mTvJoinGroupTitle1 = findViewById(R.id.tv_join_group_title1);
        mTvJoinGroupDesc1 = findViewById(R.id.tv_join_group_desc1);
        mTvJoinGroupTitle2 = findViewById(R.id.tv_join_group_title2);
        mTvOnlineService = findViewById(R.id.tv_online_service);

        // The quick-function list scrolls horizontally, and the decoration below spaces its items
        // evenly across the full width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvQuickTop.setLayoutManager(layoutManager);
        mTopAdapter = new MineQuickTopAdapter();
        mRvQuickTop.setAdapter(mTopAdapter);
        mRvQuickTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no left offset, so the items fill the width from edge to
                // edge. This early return also means a list with a single item never reaches the
                // division by size - 1.
                if (parent.getChildPosition(view) == 0) {
                    return;
                }
                int width = parent.getWidth();
                // Uses the declared layout width, so item views need a fixed pixel width;
                // MATCH_PARENT or WRAP_CONTENT would give a negative value here.
                int itemViewWidth = view.getLayoutParams().width;
                int size = parent.getAdapter().getItemCount();
                // Splits the leftover width into size - 1 equal gaps. For example, a width of 1000
                // px with 4 items of 200 px gives (1000 - 800) / 3 = 66 px before every item
                // except the first.
                outRect.left = (width - itemViewWidth * size) / (size - 1);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mMineSwipe.setOnRefreshListener(() -> {
            // A refresh reloads all four results; the spinner is stopped in getMessagePoint or
            // getUserInfoResult, whichever arrives first.
            getData(true);
        });
        mRlUserInfo.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // An authorised user has nothing to do here, so tapping the user block only starts the
            // WeChat bind flow when the user is not yet authorised.
            if (LoginApi.getInstance().isAuth()) {
                return;
            }
            // 未授权时绑定微信
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "",
                    new QuickManager.QuickCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // After a successful bind, shows the loading view and reloads
                            // everything without the refresh flag; the first callback to arrive
                            // hides the loading view again.
                            showLoading();
                            reloadData(TaskMineFragment.this, false);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onRewardStatus(boolean success) {

                        }

                        @Override
                        public void onAdInfo(WzAdInfo adInfo) {

                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }
                    });
        });
        mTvCashExchange.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Records the money-page view statistic, tagged with the helper's mineEntry value,
            // before opening the withdrawal screen; the gold button below does the same with its
            // own key.
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, DelayPutStatHelper.getInstance().mineEntry);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        });
        mTvCashExchangeGold.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.getInstance().mineEntry);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        });
        mRlJoinGroup.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Both join-group rows open the service entrance with code 11, while the
            // contact-service row uses code 6.
            ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 11);
        });

        mRlSchool.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // The school row needs a loaded entrance with a non-empty URL; otherwise it shows a
            // toast and requests the entrance again, so the next tap can succeed.
            if ((mSchoolEntrance != null) && (!TextUtils.isEmpty(mSchoolEntrance.getUrl()))) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", mSchoolEntrance.getUrl());

            } else {
                ToastUtils.toast("获取商学院信息失败，请稍后重试");
                mPresenter.loadSchoolEntrance();
            }
        });

        mRlGetMoneyInfo.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(), "INCOME_DETAIL_CASH");
        });
        mRlWithdrawalRecord.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL");
        });
        mRlRecode.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE_DETAIL");
        });

        mRlJoinGroup2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 11);
        });
        mRlContactService.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 6);
        });
        mRlFeedback.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            //意见反馈
            QuickManager.INSTANCE.startWithAndroid(getContext(), "FEEDBACK");
        });
        mRlProblem.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            //常见问题
            QuickManager.INSTANCE.startWithAndroid(getContext(), "COMMON_PROBLEM");
        });
        mRlMessages.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            //消息点击统计
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MESSAGE_SHOW.key, "");
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "MESSAGE_OFFICIAL_YI");
        });
        mRlSetting.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
        });
        mTopAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean funcInletBean, int position) {
                //我的中央栏点击统计
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_CLICK.key, funcInletBean.getTitle());
                QuickManager.INSTANCE.start(getActivity(), funcInletBean.getFuncType(), funcInletBean.getFuncOpt(), funcInletBean.getFuncParam());
            }
        });
    }

    @Override
    public void getMessagePoint(MessagePointBean messagePointBean) {
        // Each callback hides the loading view, so the first result to arrive ends it.
        hideLoading();
        mMineSwipe.setRefreshing(false);
        // A null bean or a count below 1 hides both the dot and the number. For example, 3 unread
        // messages shows both views with the text "3".
        if (messagePointBean != null && messagePointBean.getNoReadCount() >= 1) {
            mStvMessages.setVisibility(View.VISIBLE);
            mStvMessagesNum.setVisibility(View.VISIBLE);
            mStvMessagesNum.setText(String.valueOf(messagePointBean.getNoReadCount()));
        } else {
            mStvMessages.setVisibility(View.GONE);
            mStvMessagesNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSchoolEntranceResult(SchoolEntranceBean.SchoolEntranceDetailBean entrance) {
        hideLoading();
        // Stored without checks; null is allowed and is handled when the school row is tapped.
        mSchoolEntrance = entrance;
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {
        hideLoading();
        mMineSwipe.setRefreshing(false);
        // The refresh spinner is also stopped here, so a slow message load does not keep it
        // spinning.
        updateMineInfo(mineInfo);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // MineInfo events update the same views as getUserInfoResult but leave the loading view
        // and refresh state alone; other events go only to the superclass.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    @Override
    public void onMineFuncInletResult(FuncInletListBean.FuncInletBeanList mineFuncInletInfo) {
        hideLoading();
        // A null list, a null inner list and an empty list are treated the same: the title, list
        // and wrapper are all hidden.
        if (mineFuncInletInfo == null || mineFuncInletInfo.getFuncList() == null || mineFuncInletInfo.getFuncList().size() == 0) {
            mRvQuickTop.setVisibility(View.GONE);
            mTvQuickTop.setVisibility(View.GONE);
            mLlQuickTop.setVisibility(View.GONE);
        } else {
            mRvQuickTop.setVisibility(View.VISIBLE);
            mTvQuickTop.setVisibility(View.VISIBLE);
            mLlQuickTop.setVisibility(View.VISIBLE);
            // Only the first four entries are shown, which keeps the even spacing of the item
            // decoration within one screen width. For example, 6 entries give subList(0, 4), the
            // entries at indices 0 to 3.
            if (mineFuncInletInfo.getFuncList().size() > 4) {
                mTopAdapter.replaceAll(mineFuncInletInfo.getFuncList().subList(0, 4));
            } else {
                mTopAdapter.replaceAll(mineFuncInletInfo.getFuncList());
            }
        }
    }

    private void updateMineInfo(MineInfo mineInfo) {
        // A null MineInfo leaves every view unchanged rather than clearing it.
        if (mineInfo != null) {
            // Loads the avatar into the image view, with the default avatar drawable as the
            // fallback image.
            GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
            mCtvUsername.setText(mineInfo.getUserName());
            mCtvUid.setText(mineInfo.getUserId());
            // With no master ID, both the ID and its separator line are hidden, so no empty
            // separator is left showing.
            if (TextUtils.isEmpty(mineInfo.getMasterId())) {
                mCtvMasterId.setVisibility(View.GONE);
                mCtvLine.setVisibility(View.GONE);
            } else {
                mCtvMasterId.setVisibility(View.VISIBLE);
                mCtvLine.setVisibility(View.VISIBLE);
                mCtvMasterId.setText(mineInfo.getMasterId());
            }
            // The audit badge appears only for a positive check amount; zero or a negative amount
            // hides it.
            if (mineInfo.getCheckAmount() > 0) {
                mRlSubscript.setVisibility(View.VISIBLE);
                mTvAuditAmount.setText(String.valueOf(mineInfo.getCheckAmount()));
            } else {
                mRlSubscript.setVisibility(View.GONE);
            }
            mCtvCash.setText(String.valueOf(mineInfo.getAmount()));
            mCtvGold.setText(String.valueOf(mineInfo.getGold()));

            //金币转换汇率为1W:1人民币
            float money = mineInfo.getGold() / 10000f;
            mCtvGoldAmount.setText("≈" + NumberFormatUtils.format(String.valueOf(money), 2) + "元");

        }
    }

    @Override
    public void onSupportVisible(boolean isResume) {
        super.onSupportVisible(isResume);
        // Reloads with the refresh flag only when the superclass reports false; a true value
        // causes no reload here.
        if (!isResume) {
            getData(true);
        }
    }

    /**
     * Static entry point that lets the bind callback, or other code that holds a fragment, run the
     * same four loads as getData; the fragment must not be null.
     */
    public static void reloadData(TaskMineFragment fragment, boolean isRefresh) {
        fragment.getData(isRefresh);
    }

}
