/*
 * Shows a grid of promotion plan tasks for one integer type and opens the plan's H5 detail page
 * when it is tapped. The type travels from newInstance through the support arguments to initView.
 * initData passes it to the presenter, whose getDataSuccess or getDataFail reply decides whether
 * the grid or the empty view is visible. Both callbacks use the views that initView looked up.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromotionPlanBean;
import com.lanmelor.PromotionPlanView;
import com.lanmelor.FieldMarker;
import com.lanmelor.JumpStatHelper;
import com.lanmelor.PromotionPlanPresenter;

public class KtzPromotePromotionTaskListFragment extends BaseCoreFragment implements PromotionPlanView {

    private static final String PARAM_TYPE = "param_type";

    @FieldMarker
    PromotionPlanPresenter mPresenter;

    public static KtzPromotePromotionTaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        KtzPromotePromotionTaskListFragment fragment = new KtzPromotePromotionTaskListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    private int mType;

    private LinearLayout ll_empty;
    private CustomGridView cgv_list;
    private KtzPromotionTaskListAdapter mAdapter;

    @Override
    public void initView() {

        Bundle arguments = getSupportArguments();
        // Falls back to 0 when the fragment was created without newInstance, because then no
        // PARAM_TYPE entry exists.
        mType = arguments.getInt(PARAM_TYPE, 0);

        cgv_list = findViewById(R.id.cgv_list);
        ll_empty = findViewById(R.id.ll_empty);
        mAdapter = new KtzPromotionTaskListAdapter(_mActivity);
        cgv_list.setAdapter(mAdapter);
        // Nested scrolling is turned off on the grid.
        cgv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromotionPlanBean.ListBean>() {
            @Override
            public void onItemClick(View view, PromotionPlanBean.ListBean data, int type) {
                // Unlike the novel list, this URL carries only the task id. For example, task id 7
                // gives <base>/promotionPlan/detail/7.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getKtzUrl() + "/promotionPlan/detail/" + data.getTaskId());
                // The jump is reported with the same fixed arguments the other task lists in this
                // package use.
                JumpStatHelper.getInstance().reportJump(0, 0, "", "",
                        2, "STAR_JUMP_KTZ", 2);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promote_promotion_task_list;
    }

    @Override
    public void initData() {

        mPresenter.loadPromotionPlans(mType);
    }

    @Override
    public void getDataSuccess(PromotionPlanBean data) {

        // A null bean, a null list and a size of zero are all treated as empty. Otherwise the
        // adapter's contents are replaced with the new list.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
            cgv_list.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            cgv_list.setVisibility(View.VISIBLE);
            mAdapter.replaceAll(data.getList());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The adapter keeps whatever items it already had; only the visibility changes.
        ll_empty.setVisibility(View.VISIBLE);
        cgv_list.setVisibility(View.GONE);
    }

}
