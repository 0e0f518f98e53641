/*
 * Shows a vertical list of publish tasks for one integer type and opens the quick-detail H5 page
 * when one is tapped. newInstance stores the type in the support arguments, and initView reads it
 * back and wires a RecyclerView to KtzPublishTaskListAdapter. initData passes the type to the
 * presenter, which answers through getDataSuccess or getDataFail. Those callbacks toggle between
 * the list and the empty view, using the views that initView looked up.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.ktz.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzPublishBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.PublishTaskView;
import com.lanmelor.JumpStatHelper;
import com.lanmelor.PublishTaskPresenter;

public class KtzPromotePublishTaskListFragment extends BaseCoreFragment implements PublishTaskView {

    private static final String PARAM_TYPE = "param_type";

    @FieldMarker
    PublishTaskPresenter mPresenter;

    public static KtzPromotePublishTaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        KtzPromotePublishTaskListFragment fragment = new KtzPromotePublishTaskListFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    private int mType;

    private LinearLayout ll_empty;
    /**
     * Despite its name, this field holds the RecyclerView found under rv_list, not a grid.
     */
    private RecyclerView cgv_list;
    private KtzPublishTaskListAdapter mAdapter;

    @Override
    public void initView() {

        Bundle arguments = getSupportArguments();
        // Falls back to 0 when no PARAM_TYPE entry was stored.
        mType = arguments.getInt(PARAM_TYPE, 0);

        cgv_list = findViewById(R.id.rv_list);
        ll_empty = findViewById(R.id.ll_empty);
        mAdapter = new KtzPublishTaskListAdapter();

        // A RecyclerView lays out no items until it has a LayoutManager; this one stacks items
        // vertically.
        cgv_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        cgv_list.setAdapter(mAdapter);
        cgv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<KtzPublishBean.ListBean>() {
            @Override
            public void onItemClick(View view, KtzPublishBean.ListBean data, int type) {
                // The URL always ends with isTask=1. For example, task id 9 gives
                // <base>/quick-detail/9?isTask=1.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5",ContentConfig.mBaseFinalBean.getUrlConstants().getKtzUrl() + "/quick-detail/" + data.getTaskId() + "?isTask=1");
                // The jump is reported with the same fixed arguments the other task lists in this
                // package use.
                JumpStatHelper.getInstance().reportJump(0, 0, "", "",
                        2, "STAR_JUMP_KTZ", 2);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promote_publish_task_list;
    }

    @Override
    public void initData() {

        mPresenter.fetchPublishData(mType);
    }

    @Override
    public void getDataSuccess(KtzPublishBean data) {

        // Null data, a null list and an empty list all show the empty view; only a non-empty list
        // replaces the adapter contents.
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
        // Earlier items stay in the adapter after a failure; only the visibility changes.
        ll_empty.setVisibility(View.VISIBLE);
        cgv_list.setVisibility(View.GONE);
    }
}
