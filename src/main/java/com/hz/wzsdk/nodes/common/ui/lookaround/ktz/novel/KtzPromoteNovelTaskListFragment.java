/*
 * Shows a grid of novel tasks for one integer type and opens a task's H5 detail page when it is
 * tapped. newInstance stores the type in the support arguments. initView reads it back, looks up
 * the views and attaches the adapter, and initData asks the presenter to load that type. The
 * presenter replies through getDataSuccess or getDataFail, which switch between the grid and the
 * empty view, so both callbacks rely on the views that initView looked up.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.novel;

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
import com.lanmelor.LookAroundView;
import com.lanmelor.FieldMarker;
import com.lanmelor.JumpStatHelper;
import com.lanmelor.LookAroundNovelPresenter;

public class KtzPromoteNovelTaskListFragment extends BaseCoreFragment implements LookAroundView {

    private static final String PARAM_TYPE = "param_type";

    /**
     * This factory is the only place in this class that stores PARAM_TYPE; a fragment built any
     * other way reads the default in initView.
     */
    public static KtzPromoteNovelTaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        KtzPromoteNovelTaskListFragment fragment = new KtzPromoteNovelTaskListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    private LinearLayout ll_empty;
    private CustomGridView cgv_list;
    private KtzNovelTaskListAdapter mAdapter;

    @FieldMarker
    LookAroundNovelPresenter mPresenter;

    private int mType;
    @Override
    public void initView() {

        Bundle arguments = getSupportArguments();
        // Falls back to 0 when the arguments hold no PARAM_TYPE entry.
        mType = arguments.getInt(PARAM_TYPE, 0);


        cgv_list = findViewById(R.id.cgv_list);
        ll_empty = findViewById(R.id.ll_empty);
        mAdapter = new KtzNovelTaskListAdapter(_mActivity);
        cgv_list.setAdapter(mAdapter);
        cgv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<KtzNovelBean.ListBean>() {
            @Override
            public void onItemClick(View view, KtzNovelBean.ListBean data, int type) {
                // The detail URL joins the configured base with the task id and platform type. For
                // example, task id 42 with platformType 2 gives
                // <base>/cps/detail/42?platformType=2.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getKtzUrl() + "/cps/detail/" + data.getTaskId() + "?platformType=" + data.getPlatformType());
                // The jump is reported after the page has been started, with the same fixed
                // arguments the other task lists in this package use.
                JumpStatHelper.getInstance().reportJump(0, 0, "", "",
                        2, "STAR_JUMP_KTZ", 2);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promote_novel_task_list;
    }

    @Override
    public void initData() {

        mPresenter.loadNovels(mType);
    }

    @Override
    public void getDataSuccess(KtzNovelBean data) {

        // A null response, a null list and an empty list all show the empty view. Only a non-empty
        // list replaces the adapter's items.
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
        // Failure hides the grid but does not clear the adapter, so items from an earlier success
        // remain in it while hidden.
        ll_empty.setVisibility(View.VISIBLE);
        cgv_list.setVisibility(View.GONE);
    }
}
