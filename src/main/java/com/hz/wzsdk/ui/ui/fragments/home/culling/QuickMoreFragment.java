package com.hz.wzsdk.ui.ui.fragments.home.culling;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean;
import com.hz.wzsdk.ui.ui.adapter.quickmore.QuickMoreAdapter;
import com.lanmelor.FieldMarker;
import com.lanmelor.QuickMorePresenter;
import com.lanmelor.QuickMoreView;

/**
 * 更多功能 as a page (OPEN_QUICK_MORE): the quick-entry groups of QuickMoreDialog, full screen;
 * a tap starts the entry's function.
 */
public class QuickMoreFragment extends BaseCoreFragment implements QuickMoreView {
    @FieldMarker
    private QuickMorePresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private QuickMoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_more;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_quick_more_back).setOnClickListener(v -> pop());
        swipeRefreshLayout = findViewById(R.id.srl_quick_more_swipe);
        RecyclerView recyclerView = findViewById(R.id.rv_quick_more_list);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickMoreAdapter((view, item, position) -> {
            BlackManager.getInstance().refreshBlackInfo();
            QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
            if (item.getAppletType() >= 1 && item.getAppletType() <= 4) {
                DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getIconPath(), item.getName(), 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadQuickMoreFuncs();
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadQuickMoreFuncs());
    }

    @Override
    public void updateQuickMoreFuncUi(QuickMoreBean moreBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (moreBean == null || moreBean.getList() == null || moreBean.getList().isEmpty()) {
            if (adapter.getDataSize() == 0) {
                showEmptyView();
            }
            return;
        }
        hideEmptyView();
        adapter.replaceAll(moreBean.getList());
    }

    @Override
    public void updateQuickMoreFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        if (adapter.getDataSize() == 0) {
            showErrorView(true);
        }
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }
}
