/*
 * Lists promotion video tasks of one type in a grid and opens a task's detail web page on tap.
 * newInstance stores the type in the arguments, initView reads it and wires the grid to its
 * adapter, and initData asks the injected presenter to load tasks for that type. The presenter
 * reports back through getDataSuccess or getDataFail, which switch between showing the grid and
 * showing the empty view.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.video;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzNovelBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.LookAroundView;
import com.lanmelor.JumpStatHelper;
import com.lanmelor.LookAroundNovelPresenter;

public class KtzPromoteVideoTaskListFragment extends BaseCoreFragment implements LookAroundView {


    private static final String PARAM_TYPE = "param_type";
    private CustomGridView cgv_list;
    private LinearLayout ll_empty;
    private KtzVideoTaskListAdapter mAdapter;
    private int mType;

    @FieldMarker
    LookAroundNovelPresenter mPresenter;

    public static KtzPromoteVideoTaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        KtzPromoteVideoTaskListFragment fragment = new KtzPromoteVideoTaskListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void getDataFail(String error) {
        ll_empty.setVisibility(View.VISIBLE);
        cgv_list.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess(KtzNovelBean data) {
        // A null bean, a null list or an empty list all fall to the empty view; the adapter is not
        // cleared in that branch, so its old rows stay in the hidden grid.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ll_empty.setVisibility(View.GONE);
            cgv_list.setVisibility(View.VISIBLE);
            mAdapter.replaceAll(data.getList());
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            cgv_list.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promote_video_task_list;
    }

    @Override
    public void initData() {
        // Relies on initView having already set mType; if it had not, type 0 would be requested.
        mPresenter.loadNovels(mType);
    }

    @Override
    public void initView() {
        // Falls back to type 0 when no type argument is present.
        mType = getSupportArguments().getInt(PARAM_TYPE, 0);
        cgv_list = (CustomGridView) findViewById(R.id.cgv_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        mAdapter = new KtzVideoTaskListAdapter(_mActivity);
        cgv_list.setAdapter(mAdapter);
        cgv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<KtzNovelBean.ListBean>() {
            @Override
            public void onItemClick(View view, KtzNovelBean.ListBean data, int position) {
                // The detail URL is the configured base plus the task id and platform type, e.g.
                // task 42 with platform type 2 gives base + "/cps/detail/42?platformType=2".
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getKtzUrl() + "/cps/detail/" + data.getTaskId() + "?platformType=" + data.getPlatformType());

                JumpStatHelper.getInstance().reportJump(0, 0, "", "", 2, "STAR_JUMP_KTZ", 2);

            }
        });
    }
}
