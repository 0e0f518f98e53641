/*
 * Builds the user's "mine" screen: an account header, cash and gold balances, a strip of up to
 * four quick-entry shortcuts, a message badge and a column of menu rows that open other pages
 * through QuickManager or ContactServiceManager. initView binds the views and sets up the
 * horizontal shortcut list. initData and the swipe gesture both call getData, which asks
 * MinePresenter for four separate loads. The presenter answers through the MineView callbacks, and
 * each one fills its own part of the screen and clears the loading state. A MineInfo posted on the
 * event bus redraws the account header the same way a fresh user-info load does.
 */
package com.hz.wzsdk.nodes.common.ui.mine.center;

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
import com.hz.wzsdk.common.hzfinal.ContentConfig;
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
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MinePresenter;
import com.lanmelor.MineView;

/**
 * @Description: 我的界面
 */
public class CenterMineFragment extends BaseCoreFragment implements MineView {

    /**
     * Back row; it is made visible and clickable only for one SDK type, otherwise it keeps
     * whatever visibility the layout gives it.
     */
    private LinearLayout mLlBack;

    private ImageView mIvAvatar;
    private ColourTextView mCtvUsername;
    private ColourTextView mCtvUid;
    /**
     * Separator shown or hidden together with mCtvMasterId, so it never appears without a master
     * id beside it.
     */
    private ColourTextView mCtvLine;
    private ColourTextView mCtvMasterId;
    private ColourTextView mCtvCash;
    private View mTvCashExchange;         // 提现
    private ColourTextView mCtvGold;//金币
    private ShapeTextView mCtvGoldAmount;//金币 折合金额
    private View mTvCashExchangeGold;//金币兑换
    private TextView mTvAuditAmount;      // 审核中金额
    private TextView mTvOnlineService;      //在线客服
    private TextView mTvQuickTop;      //专属顶部

    private RelativeLayout mRlJoinGroup;
    private RelativeLayout mRlSchool;
    private TextView mTvSchoolName;
    private TextView mTvSchoolDesc;
    private RelativeLayout mRlGetMoneyInfo;      // 收益明细
    private RelativeLayout mRlWithdrawalRecord;  // 提现记录
    private RelativeLayout mRlRecode;            // 金币兑换记录
    private RelativeLayout mRlJoinGroup2;
    private RelativeLayout mRlContactService;
    private RelativeLayout mRlFeedback;
    private RelativeLayout mRlProblem;
    private RelativeLayout mRlMessages;
    private ShapeTextView mStvMessages;
    private RelativeLayout mRlSetting;
    /**
     * Badge container for the amount under review; updateMineInfo shows it only when that amount
     * is above zero.
     */
    private RelativeLayout mRlSubscript;
    private ShapeTextView mStvMessagesNum;
    private SwipeRefreshLayout mMineSwipe;
    private RelativeLayout mRlUserInfo;
    private LinearLayout mLlQuickTop;
    private RecyclerView mRvQuickTop;
    private TextView mTvJoinGroupTitle1;
    private TextView mTvJoinGroupDesc1;
    private TextView mTvJoinGroupTitle2;

    /**
     * getData and the school row both call this presenter directly, so it must be set before
     * initData runs.
     */
    @FieldMarker
    private MinePresenter mPresenter;

    /**
     * Last school entrance received from the presenter; it stays null until
     * getSchoolEntranceResult delivers one, and the school row will not open a page without its
     * URL.
     */
    private SchoolEntranceBean.SchoolEntranceDetailBean mSchoolEntrance;
    /**
     * Adapter for the shortcut strip; onMineFuncInletResult fills it with at most four entries.
     */
    private MineQuickTopAdapter mTopAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad_mine;
    }

    @Override
    public void initView() {
        mLlBack = findViewById(R.id.ll_back);
        // Only SDK type 3 gets a working back button, which leaves the SDK through exitSDK after
        // the usual double-tap guard.
        if (ContentConfig.getWz_sdk_type() == 3) {
            mLlBack.setVisibility(View.VISIBLE);
            mLlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    exitSDK();
                }
            });
        }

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
       // The shortcut strip scrolls horizontally, and the decoration below spaces its items evenly
       // across the parent width.
       LinearLayoutManager ms = new LinearLayoutManager(mContext);
       ms.setOrientation(LinearLayoutManager.HORIZONTAL);
       mRvQuickTop.setLayoutManager(ms);
       mTopAdapter = new MineQuickTopAdapter();
       mRvQuickTop.setAdapter(mTopAdapter);
       mRvQuickTop.addItemDecoration(new RecyclerView.ItemDecoration() {
           @Override
           public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                   @NonNull RecyclerView.State state) {
               super.getItemOffsets(outRect, view, parent, state);
               // 除第一项外，把剩余宽度平均分给各项间距
               if (parent.getChildPosition(view) == 0) {
                   return;
               }
               // Spreads the width the items leave free over the gaps between them, for example a
               // 1080 px parent with four 200 px items gives (1080 - 800) / 3 = 93 px to the left
               // of items 1 to 3. This relies on every item having the same fixed pixel width in
               // its layout params.
               int parentWidth = parent.getWidth();
               int itemWidth = view.getLayoutParams().width;
               int itemCount = parent.getAdapter().getItemCount();
               outRect.left = (parentWidth - itemWidth * itemCount) / (itemCount - 1);
           }
       });
    }

    @Override
    public void initData() {
        // First load passes false, so the user-info request is not marked as coming from a swipe.
        getData(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Pull-to-refresh reloads all four parts; the spinner is stopped later by
        // getUserInfoResult or getMessagePoint.
        mMineSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        mRlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Tapping the header does nothing once the account is authorised; otherwise it
                // starts the WeChat binding flow.
                if (LoginApi.getInstance().isAuth()) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
                    @Override
                    public void onFail(String operate, String info) {
                       ToastUtils.toast(info);
                    }

                    @Override
                    public void onSuccess(String operate) {
                        // After a successful bind, shows the loading state and reloads everything
                        // so the header picks up the bound account. The ad and reward callbacks
                        // are left empty because binding does not use them.
                        showLoading();
                        refreshData(CenterMineFragment.this, false);
                    }

                    @Override
                    public void onAdInfo(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardStatus(boolean isReward) {

                    }
                });
            }
        });

        mTvCashExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // Logs a throttled page-show statistic tagged with the mine-page entry before
                // opening the withdrawal page; the gold exchange button below does the same with
                // its own key.
                DelayPutStatHelper.getInstance()
                        .putThrottled(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, DelayPutStatHelper.getInstance().mineEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL","");
            }
        });

        mTvCashExchangeGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                DelayPutStatHelper.getInstance()
                        .putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.getInstance().mineEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
            }
        });

        // Both join-group rows call openServiceEntrance with the same argument, so they open the
        // same entrance.
        mRlJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 1);
            }
        });

        mRlSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // With no entrance yet, or an empty URL, the user gets a toast and a new load is
                // requested, so a later tap can succeed once getSchoolEntranceResult stores the
                // result.
                if (mSchoolEntrance == null || TextUtils.isEmpty(mSchoolEntrance.getUrl())) {
                    ToastUtils.toast("获取商学院信息失败，请稍后重试");
                    mPresenter.loadSchoolEntrance();
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", mSchoolEntrance.getUrl());
            }
        });


        mRlGetMoneyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(getContext(), "INCOME_DETAIL_CASH");

            }
        });

        mRlWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL");
            }
        });

        mRlRecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE_DETAIL");
            }
        });

        mRlJoinGroup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 1);
            }
        });

        mRlContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Same service manager as the join-group rows, but with a different entrance
                // argument.
                ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 6);
            }
        });

        mRlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FEEDBACK");
            }
        });

        mRlProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(),"COMMON_PROBLEM");
            }
        });

        mRlMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The message statistic is sent with an empty value, unlike the wallet buttons,
                // which pass the mine entry.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MESSAGE_SHOW.key,"");
                QuickManager.INSTANCE.startWithAndroid(getActivity(),"MESSAGE_OFFICIAL_YI");

            }
        });

        mRlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
            }
        });
        // A shortcut tap logs a click statistic keyed by the item's title, then hands the item's
        // own type, operation and parameter to QuickManager, so the target comes from the server
        // data rather than from this screen.
        mTopAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean itemData, int position) {
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_CLICK.key,itemData.getTitle());
                QuickManager.INSTANCE.start(getActivity(),itemData.getFuncType(),itemData.getFuncOpt(),itemData.getFuncParam());
            }
        });
    }



    /**
     * 获取商学院信息成功
     */
    @Override
    public void getSchoolEntranceResult(SchoolEntranceBean.SchoolEntranceDetailBean bean) {
        // Only stores the entrance; nothing on screen changes until the school row is tapped.
        hideLoading();

        mSchoolEntrance = bean;
    }

    /**
     * 获取用户信息成功
     */
    @Override
    public void getUserInfoResult(MineInfo mineInfo) {
        hideLoading();

        // Stops the pull-to-refresh spinner as well as the loading state, then redraws the header
        // and balances.
        mMineSwipe.setRefreshing(false);
        updateMineInfo(mineInfo);
    }

    /**
     * 事件总线回调
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Event-bus path for account changes; only MineInfo events are handled, and unlike
        // getUserInfoResult this leaves the loading and refresh indicators untouched.
        if (event instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) event;
            updateMineInfo(mineInfo);
        }
    }

    /**
     * 获取消息角标的接口
     */
    @Override
    public void getMessagePoint(MessagePointBean messagePointBean) {
        hideLoading();
        mMineSwipe.setRefreshing(false);
        // A null bean or an unread count below 1 hides both the dot and the number; for example 3
        // unread shows "3".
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
    public void onMineFuncInletResult(FuncInletListBean.FuncInletBeanList response) {
        hideLoading();
        // A null response, a null list or an empty list hides the whole shortcut block (title,
        // container and list) and leaves the adapter's previous items unchanged.
        if (response == null||response.getFuncList()==null||response.getFuncList().size()==0) {
            mRvQuickTop.setVisibility(View.GONE);
            mTvQuickTop.setVisibility(View.GONE);
            mLlQuickTop.setVisibility(View.GONE);
            return;
        }
        mRvQuickTop.setVisibility(View.VISIBLE);
        mTvQuickTop.setVisibility(View.VISIBLE);
        mLlQuickTop.setVisibility(View.VISIBLE);
        // Caps the strip at four items: a list of six shows only the first four in server order,
        // while two or three are shown as they are.
        if (response.getFuncList().size()>4){
            mTopAdapter.replaceAll(response.getFuncList().subList(0,4));
        }else{
            mTopAdapter.replaceAll(response.getFuncList());
        }

    }

    /**
     * Fires four independent loads. The flag goes only to the user-info request, and the school
     * entrance is fetched again on every refresh.
     */
    private void getData(boolean isFromSwipe) {
        mPresenter.loadUserInfo(isFromSwipe);
        mPresenter.loadFuncInlet();
        mPresenter.loadMessagePoint();
        mPresenter.loadSchoolEntrance();
    }

    /**
     * A null MineInfo changes nothing, so the previous values stay on screen.
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo != null) {
            // Loads the avatar through Glide with ic_setting_avatar as the fallback drawable.
            GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1,
                    R.drawable.ic_setting_avatar);
            mCtvUsername.setText(mineInfo.getUserName());
            mCtvUid.setText(mineInfo.getUserId());

            // The master id and its separator are shown only when the id is non-empty, and hidden
            // otherwise.
            if (TextUtils.isEmpty(mineInfo.getMasterId())) {
                mCtvMasterId.setVisibility(View.GONE);
                mCtvLine.setVisibility(View.GONE);
            } else {
                mCtvMasterId.setVisibility(View.VISIBLE);
                mCtvLine.setVisibility(View.VISIBLE);
                mCtvMasterId.setText(mineInfo.getMasterId());
            }

            // 审核中金额
            if (mineInfo.getCheckAmount() > 0) {
                mRlSubscript.setVisibility(View.VISIBLE);
                mTvAuditAmount.setText(String.valueOf(mineInfo.getCheckAmount()));// 审核中金额
            } else {
                mRlSubscript.setVisibility(View.GONE);
            }

            // Cash and gold are shown with String.valueOf, without extra formatting.
            mCtvCash.setText(String.valueOf(mineInfo.getAmount()));
            mCtvGold.setText(String.valueOf(mineInfo.getGold()));

            // Converts gold to yuan at 10000 gold per yuan, casting before the division so the
            // fraction is kept: 25000 gold gives 2.5, and 5000 gives 0.5 instead of 0. The result
            // is formatted with NumberFormatUtils at 2 places and wrapped as "≈…元".
            float goldAmount = (float) mineInfo.getGold() / 10000;
            mCtvGoldAmount.setText("≈" + NumberFormatUtils.format(String.valueOf(goldAmount), 2) + "元");
        }
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);

        // Runs getData with the swipe flag set to true whenever the callback reports false.
        if (!isSupportVisible) {
            getData(true);
        }
    }

    /**
     * Static entry point used by the bind-success callback; it simply forwards to the fragment's
     * private getData.
     */
    public static void refreshData(CenterMineFragment centerMineFragment, boolean isFromSwipe) {
        centerMineFragment.getData(isFromSwipe);
    }
}
