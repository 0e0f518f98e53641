/*
 * Builds the multi-level fission "my team" page: team counters, up to three superiors from the
 * loaded parent list, and a one-tab pager that holds a team list fragment. initView binds the
 * views and asks ContactServiceManager for a service config, showing the contact entry only on
 * success. initListener wires back, share, search, popup and superior-contact actions, most of
 * them routed through QuickManager keys. initData shows a loading state and asks the presenter to
 * load. multiFissionMyTeam then stores the bean, parent list and identity level that the click
 * handlers read later, and fills the UI.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyTeamBean;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteTeamListOldFragment;
import com.lanmelor.FissionMyTeamView;
import com.lanmelor.MultiFissionTeamLoader;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FissionsInviteMyTeamFragment extends BaseCoreFragment implements FissionMyTeamView {

    private TextView mTvContactService;
    private ImageView mIvBack;
    private RelativeLayout mRlSuperior;
    private RelativeLayout mRlTop1;
    private RelativeLayout mRlTop2;
    private RelativeLayout mRlTop3;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private ImageView mIvTopAvatar1;
    private TextView mTvTopName1;
    private TextView mTvTopLevel1;
    private ImageView mIvTopPhone1;
    private MultipleTextView mTvTopId1;
    private TextView mTvTeamNum;
    private TextView mTvTodayDirectNum;
    private TextView mTvTotalDirectNum;
    private TextView mTvDirectTeamNum;
    private TextView mTvShare;
    private ImageView mIvTopDown1;
    private LinearLayout mLlTop2;
    private ImageView mIvTopAvatar2;
    private TextView mTvTopName2;
    private TextView mTvTopLevel2;
    private ImageView mIvTopPhone2;
    private MultipleTextView mTvTopId2;
    private ImageView mIvTopAvatar3;
    private TextView mTvTopName3;
    private TextView mTvTopLevel3;
    private ImageView mIvTopPhone3;
    private MultipleTextView mTvTopId3;
    /**
     * Tracks whether the extra superior rows in mLlTop2 are expanded. It starts true to match the
     * expanded state, and each tap on mIvTopDown1 flips it together with the row visibility and
     * the arrow icon.
     */
    private boolean isOpen = true;

    private TextView mTvClick1;
    private TextView mTvClick2;
    private TextView mTvClick3;
    private ImageView mIvSearch;
    private ImageView mIvTeamAsk;

    /**
     * Starts as an empty list, so click handlers work before data arrives. It is replaced by
     * bean.getMyParentList(), which may be null, so every handler checks both null and size before
     * indexing.
     */
    private List<MultiFissionMyTeamBean.MyParentListBean> myParentList = new ArrayList<>();
    /**
     * Stays null until the first successful load. Until then the team-ask icon does nothing,
     * because its handler checks this field first.
     */
    private MultiFissionMyTeamBean myTeamBean;
    /**
     * Holds 0 until multiFissionMyTeam stores the bean's level. The search route receives it as
     * text, so level 3 is sent as "3".
     */
    private int identityLevel;

    /**
     * The loader that getData calls to fetch team data. Results come back through the
     * FissionMyTeamView callbacks this class implements.
     */
    @FieldMarker
    MultiFissionTeamLoader presenter;


    /**
     * Attaches an empty Bundle through addSupportArguments. No arguments are read back anywhere in
     * this class.
     */
    public static FissionsInviteMyTeamFragment newInstance() {

        Bundle args = new Bundle();

        FissionsInviteMyTeamFragment fragment = new FissionsInviteMyTeamFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_team;
    }

    @Override
    public void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvContactService = findViewById(R.id.tv_contact_service);
        mTvTeamNum = findViewById(R.id.tv_teamNum);
        mTvTodayDirectNum = findViewById(R.id.tv_todayDirectNum);
        mTvTotalDirectNum = findViewById(R.id.tv_totalDirectNum);
        mTvDirectTeamNum = findViewById(R.id.tv_directTeamNum);
        mTvShare = findViewById(R.id.tv_share);
        mRlSuperior = findViewById(R.id.rl_superior);
        mRlTop1 = findViewById(R.id.rl_top1);
        mRlTop2 = findViewById(R.id.rl_top2);
        mRlTop3 = findViewById(R.id.rl_top3);
        mIvTopAvatar1 = findViewById(R.id.iv_top_avatar_1);
        mTvTopName1 = findViewById(R.id.tv_top_name_1);
        mTvTopLevel1 = findViewById(R.id.tv_top_level_1);
        mIvTopPhone1 = findViewById(R.id.iv_top_phone_1);
        mTvTopId1 = findViewById(R.id.tv_top_id_1);
        mIvTopDown1 = findViewById(R.id.iv_top_down_1);
        mLlTop2 = findViewById(R.id.ll_top2);
        mIvTopAvatar2 = findViewById(R.id.iv_top_avatar_2);
        mTvTopName2 = findViewById(R.id.tv_top_name_2);
        mTvTopLevel2 = findViewById(R.id.tv_top_level_2);
        mIvTopPhone2 = findViewById(R.id.iv_top_phone_2);
        mTvTopId2 = findViewById(R.id.tv_top_id_2);
        mIvTopAvatar3 = findViewById(R.id.iv_top_avatar_3);
        mTvTopName3 = findViewById(R.id.tv_top_name_3);
        mTvTopLevel3 = findViewById(R.id.tv_top_level_3);
        mIvTopPhone3 = findViewById(R.id.iv_top_phone_3);
        mTvTopId3 = findViewById(R.id.tv_top_id_3);

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.nsv_team);

        mTvClick1 = findViewById(R.id.tv_click1);
        mTvClick2 = findViewById(R.id.tv_click2);
        mTvClick3 = findViewById(R.id.tv_click3);
        mIvSearch = findViewById(R.id.iv_search);
        mIvTeamAsk = findViewById(R.id.iv_team_ask);
        mViewPager.setNoScroll(false);
        // The contact entry becomes visible only in onSuccess. onError leaves it in its
        // layout-defined state, so a failed config request never shows it.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this fragment from the fragment stack instead of finishing the hosting
                // activity.
                pop();
            }
        });
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the default service first and then records a throttled stat event, so
                // repeated taps can still open the service while DelayPutStatHelper limits the
                // logging.
                ContactServiceManager.getInstance().openDefaultService();

                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService",
                        "\u591a\u7ea7\u88c2\u53d8\u63a8\u5e7f\u6211\u7684\u56e2\u961f\u9875\u9762(\u8fdb\u5165 [\u94fe\u63a5\u5730\u5740])");
            }
        });

        mIvTopDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only mLlTop2, the container for rows 2 and 3. Row 1 stays visible, and
                // the arrow icon is swapped so it always reflects the new state.
                if (isOpen) {
                    mLlTop2.setVisibility(View.GONE);
                    isOpen = false;
                    mIvTopDown1.setImageResource(R.drawable.ic_fissins_invite_up2);
                } else {
                    mLlTop2.setVisibility(View.VISIBLE);
                    isOpen = true;
                    mIvTopDown1.setImageResource(R.drawable.ic_fissins_invite_down2);
                }
            }
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does not depend on loaded data. It only starts the route registered under
                // the invitation-friend key.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND");

            }
        });

        mTvClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact-info route for the first superior only when showTopUi left its
                // phone icon visible and the list really has that entry. Hiding the icon in
                // showTopUi therefore also disables this tap.
                if (mIvTopPhone1.getVisibility() == View.VISIBLE
                        && myParentList != null && myParentList.size() >= 1) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(),
                            "FISSION_INVITATION_CONTACT_INFO", myParentList.get(0).getMemberId());
                }
            }
        });
        mTvClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for the second superior. It requires at least two entries and reads
                // index 1.
                if (mIvTopPhone2.getVisibility() == View.VISIBLE
                        && myParentList != null && myParentList.size() >= 2) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(),
                            "FISSION_INVITATION_CONTACT_INFO", myParentList.get(1).getMemberId());

                }
            }
        });
        mTvClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for the third superior. It requires at least three entries and reads
                // index 2.
                if (mIvTopPhone3.getVisibility() == View.VISIBLE
                        && myParentList != null && myParentList.size() >= 3) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(),
                            "FISSION_INVITATION_CONTACT_INFO", myParentList.get(2).getMemberId());

                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored identity level as a string. If no data has loaded yet, the
                // search route receives "0".
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_SEARCH", identityLevel + "");

            }
        });
        mIvTeamAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so that two popups are not stacked on top of each
                // other.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (myTeamBean != null) {
                    // The popup text comes from the bean's team number string, which is why
                    // nothing happens before the first load.
                    showDescPop(v, myTeamBean.getTeamNum());
                }
            }
        });
    }

    /**
     * 团队数量规则打开弹窗
     */
    private void showDescPop(View v, String teamNum) {
        // Builds a new popup on each call. The layout is inflated without a parent, and its
        // tv_team_num is filled with teamNum. The popup is sized from the dp_100 and dp_57
        // dimension resources and shown below the anchor, offset by dp_5 both ways, with the
        // background dimmed and focus plus outside touch enabled.
        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View desView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_fissions_team_desc_pop, null);
        TextView tvDes = desView.findViewById(R.id.tv_team_num);
        tvDes.setText(teamNum);
        easyPopup.setContentView(desView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_100))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_57))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply()
                .showAsDropDown(v, getResources().getDimensionPixelSize(R.dimen.dp_5), getResources().getDimensionPixelSize(R.dimen.dp_5));
    }

    //上级规则处理
    private void showTopUi(List<MultiFissionMyTeamBean.MyParentListBean> myParentList, int levle) {
        // Chooses one of three layouts by list size: three or more entries fill all three rows,
        // two entries fill rows 1 and 2 and hide row 3, and one entry fills only row 1. Entries
        // past index 2 are never shown. A null or empty list hides the whole superior block.
        if (myParentList != null && myParentList.size() > 0) {
            mRlSuperior.setVisibility(View.VISIBLE);
            if (myParentList.size() >= 3) {
                mLlTop2.setVisibility(View.VISIBLE);
                mRlTop1.setVisibility(View.VISIBLE);
                mRlTop2.setVisibility(View.VISIBLE);
                mRlTop3.setVisibility(View.VISIBLE);
                // Loads the avatar with the default avatar drawable as fallback. The -1 argument
                // is passed through to GlideUtils unchanged.
                GlideUtils.with(getContext(), myParentList.get(0).getAvatar(), mIvTopAvatar1, -1, R.drawable.ic_setting_avatar);
                mTvTopId1.setContentText(myParentList.get(0).getMemberId());
                mTvTopName1.setText(myParentList.get(0).getNickName());
                // An empty identity name hides the level label rather than showing a blank badge.
                if (TextUtils.isEmpty(myParentList.get(0).getIdentityName())) {
                    mTvTopLevel1.setVisibility(View.GONE);
                } else {
                    mTvTopLevel1.setVisibility(View.VISIBLE);
                    mTvTopLevel1.setText(myParentList.get(0).getIdentityName());
                }
                // When the page owner's level is 7 and this superior's identity level is 1, both
                // the phone icon and its click area are hidden. Because the click handlers check
                // the icon's visibility, this also blocks the contact-info route for that row.
                if (levle == 7 && myParentList.get(0).getIdentityLevel() == 1) {
                    mIvTopPhone1.setVisibility(View.GONE);
                    mTvClick1.setVisibility(View.GONE);
                } else {
                    mIvTopPhone1.setVisibility(View.VISIBLE);
                    mTvClick1.setVisibility(View.VISIBLE);
                }

                // Second row, filled the same way from index 1, with the same level label and
                // phone visibility rules.
                GlideUtils.with(getContext(), myParentList.get(1).getAvatar(), mIvTopAvatar2, -1, R.drawable.ic_setting_avatar);
                mTvTopId2.setContentText(myParentList.get(1).getMemberId());
                mTvTopName2.setText(myParentList.get(1).getNickName());
                if (TextUtils.isEmpty(myParentList.get(1).getIdentityName())) {
                    mTvTopLevel2.setVisibility(View.GONE);
                } else {
                    mTvTopLevel2.setVisibility(View.VISIBLE);
                    mTvTopLevel2.setText(myParentList.get(1).getIdentityName());
                }
                if (levle == 7 && myParentList.get(1).getIdentityLevel() == 1) {
                    mIvTopPhone2.setVisibility(View.GONE);
                    mTvClick2.setVisibility(View.GONE);
                } else {
                    mIvTopPhone2.setVisibility(View.VISIBLE);
                    mTvClick2.setVisibility(View.VISIBLE);
                }

                // Third row, filled from index 2. This runs only when the list has at least three
                // entries, so the index is in range.
                GlideUtils.with(getContext(), myParentList.get(2).getAvatar(), mIvTopAvatar3, -1, R.drawable.ic_setting_avatar);
                mTvTopId3.setContentText(myParentList.get(2).getMemberId());
                mTvTopName3.setText(myParentList.get(2).getNickName());
                if (TextUtils.isEmpty(myParentList.get(2).getIdentityName())) {
                    mTvTopLevel3.setVisibility(View.GONE);
                } else {
                    mTvTopLevel3.setVisibility(View.VISIBLE);
                    mTvTopLevel3.setText(myParentList.get(2).getIdentityName());
                }
                if (levle == 7 && myParentList.get(2).getIdentityLevel() == 1) {
                    mIvTopPhone3.setVisibility(View.GONE);
                    mTvClick3.setVisibility(View.GONE);
                } else {
                    mIvTopPhone3.setVisibility(View.VISIBLE);
                    mTvClick3.setVisibility(View.VISIBLE);
                }

            } else if (myParentList.size() >= 2) {
                mLlTop2.setVisibility(View.VISIBLE);
                mRlTop1.setVisibility(View.VISIBLE);
                mRlTop2.setVisibility(View.VISIBLE);
                mRlTop3.setVisibility(View.GONE);
                GlideUtils.with(getContext(), myParentList.get(0).getAvatar(), mIvTopAvatar1, -1, R.drawable.ic_setting_avatar);
                mTvTopId1.setContentText(myParentList.get(0).getMemberId());
                mTvTopName1.setText(myParentList.get(0).getNickName());
                if (TextUtils.isEmpty(myParentList.get(0).getIdentityName())) {
                    mTvTopLevel1.setVisibility(View.GONE);
                } else {
                    mTvTopLevel1.setVisibility(View.VISIBLE);
                    mTvTopLevel1.setText(myParentList.get(0).getIdentityName());
                }
                if (levle == 7 && myParentList.get(0).getIdentityLevel() == 1) {
                    mIvTopPhone1.setVisibility(View.GONE);
                    mTvClick1.setVisibility(View.GONE);
                } else {
                    mIvTopPhone1.setVisibility(View.VISIBLE);
                    mTvClick1.setVisibility(View.VISIBLE);
                }

                GlideUtils.with(getContext(), myParentList.get(1).getAvatar(), mIvTopAvatar2, -1, R.drawable.ic_setting_avatar);
                mTvTopId2.setContentText(myParentList.get(1).getMemberId());
                mTvTopName2.setText(myParentList.get(1).getNickName());
                if (TextUtils.isEmpty(myParentList.get(1).getIdentityName())) {
                    mTvTopLevel2.setVisibility(View.GONE);
                } else {
                    mTvTopLevel2.setVisibility(View.VISIBLE);
                    mTvTopLevel2.setText(myParentList.get(1).getIdentityName());
                }
                if (levle == 7 && myParentList.get(1).getIdentityLevel() == 1) {
                    mIvTopPhone2.setVisibility(View.GONE);
                    mTvClick2.setVisibility(View.GONE);
                } else {
                    mIvTopPhone2.setVisibility(View.VISIBLE);
                    mTvClick2.setVisibility(View.VISIBLE);
                }
            } else {
                // With a single entry there is nothing to expand, so the down arrow is hidden and
                // mLlTop2 is set GONE after row 1 is filled.
                mRlTop1.setVisibility(View.VISIBLE);
                mIvTopDown1.setVisibility(View.GONE);
                GlideUtils.with(getContext(), myParentList.get(0).getAvatar(), mIvTopAvatar1, -1, R.drawable.ic_setting_avatar);
                mTvTopId1.setContentText(myParentList.get(0).getMemberId());
                mTvTopName1.setText(myParentList.get(0).getNickName());

                if (TextUtils.isEmpty(myParentList.get(0).getIdentityName())) {
                    mTvTopLevel1.setVisibility(View.GONE);
                } else {
                    mTvTopLevel1.setVisibility(View.VISIBLE);
                    mTvTopLevel1.setText(myParentList.get(0).getIdentityName());
                }
                mLlTop2.setVisibility(View.GONE);
                if (levle == 7 && myParentList.get(0).getIdentityLevel() == 1) {
                    mIvTopPhone1.setVisibility(View.GONE);
                    mTvClick1.setVisibility(View.GONE);
                } else {
                    mIvTopPhone1.setVisibility(View.VISIBLE);
                    mTvClick1.setVisibility(View.VISIBLE);
                }

            }
        } else {
            mRlSuperior.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        getData();

    }

    private void getData() {
        // Shows the loading state before the request starts. Both result callbacks call
        // hideLoading, so either outcome clears it.
        showLoading(null);
        presenter.loadMultiFissionMyTeam();
    }


    @Override
    public void multiFissionMyTeam(MultiFissionMyTeamBean bean) {
        // Clears the loading and error states before checking the bean. A null bean leaves the
        // counters and pager as they were, but myTeamBean still becomes null.
        hideLoading(null);
        hideErrorView();
        this.myTeamBean = bean;
        if (bean != null) {
            // The value is concatenated with an empty string to turn it into text. The today count
            // gets a plus prefix, so 5 is shown as "+5".
            mTvTeamNum.setText(bean.getActDirectNum() + "");
            mTvTodayDirectNum.setText("+" + bean.getTodayDirectNum());
            mTvTotalDirectNum.setText(bean.getTotalDirectNum());
            mTvDirectTeamNum.setText(bean.getDirectTeamNum());
            // The parent list is replaced before showTopUi runs, so the click handlers and the
            // rendered rows always read the same list. showTopUi takes the level from the bean
            // directly, so the order relative to the identityLevel assignment does not matter.
            myParentList = bean.getMyParentList();
            showTopUi(myParentList, bean.getIdentityLevel());
            identityLevel = bean.getIdentityLevel();
            // Clears the fragment list so that a repeated load rebuilds the pager with one tab
            // instead of adding a duplicate.
            mFragments.clear();
            // The single tab lists the team of the logged-in member. It passes 0, the current
            // user's member id and the bean's identity level to the list fragment.
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(0, UserManager.getInstance().getUserInfo().getMemberId(), bean.getIdentityLevel()));
            String[] mTitles = new String[]{"我的圈子"};
            // A new adapter is built on each load with one title matching the single fragment. The
            // tab layout is re-bound to the pager afterwards so its tabs follow the new adapter.
            TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setViewPager(mViewPager);
            // Sets the offscreen limit to the fragment count, which is 1 here, so the tab's page
            // stays alive while the pager is in use.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mTabLayout.setCurrentTab(0);


        }
    }

    @Override
    public void multiFissionMyTeamFail(String msg) {
        // On failure the loading and error states are cleared, and the previously shown values,
        // stored bean and parent list are left unchanged.
        hideLoading(null);
        hideErrorView();
    }
}
