/*
 * Fragment that shows the current user's team: summary counts, up to three ancestors in the invite
 * chain, and four tabbed list pages. initView binds every view and asks for the customer-service
 * config, and initData starts one load through the presenter. The presenter answers through the
 * FissionMyTeamView callbacks: multiFissionMyTeam fills the counts, stores the parent list and
 * identity level, draws the ancestor rows and rebuilds the tabs, while multiFissionMyTeamFail only
 * clears the loading state. The click listeners read the stored myParentList and identityLevel,
 * and the phone-icon visibility that showTopUi sets, so taps made before a load finishes do
 * nothing or use defaults.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lanmelor.FissionMyTeamView;
import com.lanmelor.MultiFissionTeamLoader;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FissionsInviteMyTeamOldFragment extends BaseCoreFragment implements FissionMyTeamView {

    /**
     * View references are filled by initView, and every listener in initListener dereferences
     * them, so initView must have run before initListener.
     */
    private ImageView mIvBack;
    private TextView mTvContactService;
    private TextView mTvTeamNum;
    private TextView mTvTodayDirectNum;
    private TextView mTvTotalDirectNum;
    private TextView mTvDirectTeamNum;
    private TextView mTvShare;
    private RelativeLayout mRlSuperior;
    private RelativeLayout mRlTop1;
    private RelativeLayout mRlTop2;
    private RelativeLayout mRlTop3;
    private ImageView mIvTopAvatar1;
    private TextView mTvTopName1;
    private TextView mTvTopLevel1;
    private ImageView mIvTopPhone1;
    private MultipleTextView mTvTopId1;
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
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * Tracks whether mLlTop2, the block holding the second and third ancestors, is expanded; it
     * starts true and only the mIvTopDown1 click flips it.
     */
    private boolean isOpen = true;
    /**
     * Replaced by the bean's list on each successful load; the three ancestor click listeners read
     * indexes 0, 1 and 2, so the initial empty list makes them return early.
     */
    private List<MultiFissionMyTeamBean.MyParentListBean> myParentList = new ArrayList<>();
    private TextView mTvClick1;
    private TextView mTvClick2;
    private TextView mTvClick3;
    /**
     * Set on each successful load; until then it keeps the int default 0, which the search button
     * then sends as "0".
     */
    private int identityLevel;
    private ImageView mIvSearch;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static FissionsInviteMyTeamOldFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteMyTeamOldFragment fragment = new FissionsInviteMyTeamOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * getData calls this directly, so it must be non-null by the time initData runs.
     */
    @FieldMarker
    MultiFissionTeamLoader presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_team_old;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        //点击联系客服
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactServiceManager.getInstance().openDefaultService();
                //交互页面要埋点的唯一字段
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService","多级裂变推广我的团队页面(进入 [链接地址])");
            }
        });
        //展开或关闭
        mIvTopDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides mLlTop2 and shows the up-arrow drawable; expanding shows it
                // again with the down-arrow drawable, so the icon always reflects the state just
                // set.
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
        //分享邀请好友
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the invite-a-friend screen through QuickManager by its string key.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND");
            }
        });
        //上级
        mTvClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when the first ancestor's phone icon is hidden by showTopUi or
                // when the list has no entry at index 0; otherwise it opens the contact-info
                // screen for that ancestor's member id.
                if (mIvTopPhone1.getVisibility() != View.VISIBLE || myParentList == null || myParentList.size() < 1) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_CONTACT_INFO", myParentList.get(0).getMemberId());
            }
        });
        //上上级
        mTvClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate for the second ancestor: the list needs at least two entries, so size
                // 1 returns here even though the row is hidden anyway.
                if (mIvTopPhone2.getVisibility() != View.VISIBLE || myParentList == null || myParentList.size() < 2) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_CONTACT_INFO", myParentList.get(1).getMemberId());
            }
        });
        //上上上级
        mTvClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate for the third ancestor, requiring at least three entries before
                // reading index 2.
                if (mIvTopPhone3.getVisibility() != View.VISIBLE || myParentList == null || myParentList.size() < 3) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_CONTACT_INFO", myParentList.get(2).getMemberId());
            }
        });
        //点击搜索
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is passed as a string; for example a level of 3 becomes "3", and
                // before any load it is "0".
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_SEARCH", identityLevel + "");
            }
        });
    }

    @Override
    public void initView() {
        // Binds every view from the layout; the casts must match the view types declared in the
        // layout file.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);
        mTvTeamNum = (TextView) findViewById(R.id.tv_teamNum);
        mTvTodayDirectNum = (TextView) findViewById(R.id.tv_todayDirectNum);
        mTvTotalDirectNum = (TextView) findViewById(R.id.tv_totalDirectNum);
        mTvDirectTeamNum = (TextView) findViewById(R.id.tv_directTeamNum);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mRlSuperior = (RelativeLayout) findViewById(R.id.rl_superior);
        mRlTop1 = (RelativeLayout) findViewById(R.id.rl_top1);
        mRlTop2 = (RelativeLayout) findViewById(R.id.rl_top2);
        mRlTop3 = (RelativeLayout) findViewById(R.id.rl_top3);
        mIvTopAvatar1 = (ImageView) findViewById(R.id.iv_top_avatar_1);
        mTvTopName1 = (TextView) findViewById(R.id.tv_top_name_1);
        mTvTopLevel1 = (TextView) findViewById(R.id.tv_top_level_1);
        mIvTopPhone1 = (ImageView) findViewById(R.id.iv_top_phone_1);
        mTvTopId1 = (MultipleTextView) findViewById(R.id.tv_top_id_1);
        mIvTopDown1 = (ImageView) findViewById(R.id.iv_top_down_1);
        mLlTop2 = (LinearLayout) findViewById(R.id.ll_top2);
        mIvTopAvatar2 = (ImageView) findViewById(R.id.iv_top_avatar_2);
        mTvTopName2 = (TextView) findViewById(R.id.tv_top_name_2);
        mTvTopLevel2 = (TextView) findViewById(R.id.tv_top_level_2);
        mIvTopPhone2 = (ImageView) findViewById(R.id.iv_top_phone_2);
        mTvTopId2 = (MultipleTextView) findViewById(R.id.tv_top_id_2);
        mIvTopAvatar3 = (ImageView) findViewById(R.id.iv_top_avatar_3);
        mTvTopName3 = (TextView) findViewById(R.id.tv_top_name_3);
        mTvTopLevel3 = (TextView) findViewById(R.id.tv_top_level_3);
        mIvTopPhone3 = (ImageView) findViewById(R.id.iv_top_phone_3);
        mTvTopId3 = (MultipleTextView) findViewById(R.id.tv_top_id_3);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsv_team);
        mTvClick1 = (TextView) findViewById(R.id.tv_click1);
        mTvClick2 = (TextView) findViewById(R.id.tv_click2);
        mTvClick3 = (TextView) findViewById(R.id.tv_click3);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);

        // 设置viewPager是否能滑动，false为能滑，true为不能滑
        mViewPager.setNoScroll(false);

        //请求联系客服配置
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void getData() {
        // Shows the loading view before the request; both result callbacks hide it again.
        showLoading(null);
        presenter.loadMultiFissionMyTeam();
    }

    @Override
    public void multiFissionMyTeam(MultiFissionMyTeamBean bean) {
        hideLoading(null);
        hideErrorView();
        if (bean != null) {
            mTvTeamNum.setText(bean.getTeamNum());
            // Prefixes today's direct count with a plus sign, so 5 is shown as "+5".
            mTvTodayDirectNum.setText("+" + bean.getTodayDirectNum());
            mTvTotalDirectNum.setText(bean.getTotalDirectNum());
            mTvDirectTeamNum.setText(bean.getDirectTeamNum());
            myParentList = bean.getMyParentList();
            // Gets the level straight from the bean because the identityLevel field is only
            // updated on the next line.
            showTopUi(myParentList, bean.getIdentityLevel());
            identityLevel = bean.getIdentityLevel();

            // Clears the shared page list first so a repeated load replaces the four pages instead
            // of appending four more.
            mFragments.clear();
            //全部
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(0, UserManager.getInstance().getUser().getMemberId(), bean.getIdentityLevel()));
            //会员
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(1, UserManager.getInstance().getUser().getMemberId(), bean.getIdentityLevel()));
            //团长
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(2, UserManager.getInstance().getUser().getMemberId(), bean.getIdentityLevel()));
            //新用户
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(3, UserManager.getInstance().getUser().getMemberId(), bean.getIdentityLevel()));

            // Titles are matched to pages by position, so this order must stay aligned with the
            // order the fragments are added above.
            String[] titles = {"全部", "会员", "团长", "新用户"};
            //初始化tabviewPager
            mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titles));
            mTabLayout.setViewPager(mViewPager);
            //缓存fragment，防止Page切换时重新创建Fragment
            mViewPager.setOffscreenPageLimit(mFragments.size());
            // Selects the first tab, "全部", after each rebuild.
            mTabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void multiFissionMyTeamFail(String msg) {
        hideLoading(null);
        hideErrorView();
    }

    /**
     * Picks a layout by list size: three or more entries fill all three ancestor rows, exactly two
     * hide the third row, exactly one shows only the first row and hides both mLlTop2 and the
     * expand arrow, and a null or empty list hides the whole ancestor section. For example, a list
     * of two ancestors leaves rl_top3 GONE while rows 1 and 2 are filled from indexes 0 and 1.
     */
    private void showTopUi(List<MultiFissionMyTeamBean.MyParentListBean> myParentList, int identityLevel) {
        if (myParentList != null && myParentList.size() > 0) {
            mRlSuperior.setVisibility(View.VISIBLE);
            // Only the first three entries are drawn; any further entries are ignored.
            if (myParentList.size() >= 3) {
                mLlTop2.setVisibility(View.VISIBLE);
                mRlTop1.setVisibility(View.VISIBLE);
                mRlTop2.setVisibility(View.VISIBLE);
                mRlTop3.setVisibility(View.VISIBLE);
                // Loads the avatar into row 1, using ic_setting_avatar as the fallback drawable.
                GlideUtils.with(getContext(), myParentList.get(0).getAvatar(), mIvTopAvatar1, -1, R.drawable.ic_setting_avatar);
                mTvTopId1.setContentText(myParentList.get(0).getMemberId());
                mTvTopName1.setText(myParentList.get(0).getNickName());
                // The level label is hidden when the identity name is null or empty, so an empty
                // badge never shows.
                if (TextUtils.isEmpty(myParentList.get(0).getIdentityName())) {
                    mTvTopLevel1.setVisibility(View.GONE);
                } else {
                    mTvTopLevel1.setVisibility(View.VISIBLE);
                    mTvTopLevel1.setText(myParentList.get(0).getIdentityName());
                }
                // When the current user's level is 7 and this ancestor's level is 1, the phone
                // icon and its tap area are hidden; the click listeners check this visibility, so
                // the tap is also disabled.
                if (identityLevel == 7 && myParentList.get(0).getIdentityLevel() == 1) {
                    mIvTopPhone1.setVisibility(View.GONE);
                    mTvClick1.setVisibility(View.GONE);
                } else {
                    mIvTopPhone1.setVisibility(View.VISIBLE);
                    mTvClick1.setVisibility(View.VISIBLE);
                }
                // Row 2 is filled from index 1 with the same rules as row 1.
                GlideUtils.with(getContext(), myParentList.get(1).getAvatar(), mIvTopAvatar2, -1, R.drawable.ic_setting_avatar);
                mTvTopId2.setContentText(myParentList.get(1).getMemberId());
                mTvTopName2.setText(myParentList.get(1).getNickName());
                if (TextUtils.isEmpty(myParentList.get(1).getIdentityName())) {
                    mTvTopLevel2.setVisibility(View.GONE);
                } else {
                    mTvTopLevel2.setVisibility(View.VISIBLE);
                    mTvTopLevel2.setText(myParentList.get(1).getIdentityName());
                }
                if (identityLevel == 7 && myParentList.get(1).getIdentityLevel() == 1) {
                    mIvTopPhone2.setVisibility(View.GONE);
                    mTvClick2.setVisibility(View.GONE);
                } else {
                    mIvTopPhone2.setVisibility(View.VISIBLE);
                    mTvClick2.setVisibility(View.VISIBLE);
                }
                // Row 3 is filled from index 2 with the same rules.
                GlideUtils.with(getContext(), myParentList.get(2).getAvatar(), mIvTopAvatar3,-1, R.drawable.ic_setting_avatar);
                mTvTopId3.setContentText(myParentList.get(2).getMemberId());
                mTvTopName3.setText(myParentList.get(2).getNickName());
                if (TextUtils.isEmpty(myParentList.get(2).getIdentityName())) {
                    mTvTopLevel3.setVisibility(View.GONE);
                } else {
                    mTvTopLevel3.setVisibility(View.VISIBLE);
                    mTvTopLevel3.setText(myParentList.get(2).getIdentityName());
                }
                if (identityLevel == 7 && myParentList.get(2).getIdentityLevel() == 1) {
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
                if (identityLevel == 7 && myParentList.get(0).getIdentityLevel() == 1) {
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
                if (identityLevel == 7 && myParentList.get(1).getIdentityLevel() == 1) {
                    mIvTopPhone2.setVisibility(View.GONE);
                    mTvClick2.setVisibility(View.GONE);
                } else {
                    mIvTopPhone2.setVisibility(View.VISIBLE);
                    mTvClick2.setVisibility(View.VISIBLE);
                }
            } else {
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
                // Applies the same level-7 and level-1 rule to the single ancestor's phone icon
                // and tap area.
                if (identityLevel == 7 && myParentList.get(0).getIdentityLevel() == 1) {
                    mIvTopPhone1.setVisibility(View.GONE);
                    mTvClick1.setVisibility(View.GONE);
                } else {
                    mIvTopPhone1.setVisibility(View.VISIBLE);
                    mTvClick1.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null or empty list hides the ancestor section entirely, and the click listeners
            // return early because the list is too short.
            mRlSuperior.setVisibility(View.GONE);
        }
    }
}
