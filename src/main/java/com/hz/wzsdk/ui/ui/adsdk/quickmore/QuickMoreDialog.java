/*
 * A bottom-anchored, nearly full-height dialog that shows a wrapping grid of quick-function
 * entries loaded through a presenter. Each call to onShow, and each pull-to-refresh, asks the
 * presenter to load the list. The presenter reports back through updateQuickMoreFuncUi or
 * updateQuickMoreFail, and both stop the refresh spinner. The views are looked up in initData, and
 * the refresh listener is attached in initViews, so initViews relies on initData having run first.
 * Tapping an entry closes the dialog, launches the function through QuickManager and, for some
 * applet types, reports the play.
 */
package com.hz.wzsdk.ui.ui.adsdk.quickmore;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean;
import com.hz.wzsdk.ui.ui.adapter.quickmore.QuickMoreAdapter;
import com.lanmelor.FieldMarker;
import com.lanmelor.QuickMorePresenter;
import com.lanmelor.QuickMoreView;

public class QuickMoreDialog extends AdDialog implements QuickMoreView {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public QuickMoreAdapter adapter;
    public FlexboxLayoutManager layoutManager;
    /**
     * The dialog never assigns this field itself, so it must be set before onShow or a
     * pull-to-refresh calls loadQuickMoreFuncs.
     */
    @FieldMarker
    public QuickMorePresenter presenter;

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    public QuickMoreDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the screen height minus the dimen_200dp resource. For example, with a 2340
        // px screen and the dimension resolving to 600 px, the window is 1740 px tall, and BOTTOM
        // gravity pins it to the lower edge.
        layoutParams.height = ScreenUtils.getScreenHeight() - context.get().getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_quick_more;
    }

    @Override
    public void initViews() {
        // swipeRefreshLayout is assigned in initData, so this line needs initData to have run
        // before initViews.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadQuickMoreFuncs();
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        presenter.loadQuickMoreFuncs();
    }

    @Override
    public void initData() {
        swipeRefreshLayout = findViewById(R.id.srl_quick_more_swipe);
        recyclerView = findViewById(R.id.rv_quick_more_list);
        // Flexbox with ROW direction and WRAP lays items left to right and moves them to a new
        // line when a row fills, giving a grid whose column count follows item width.
        layoutManager = new FlexboxLayoutManager(context.get());
        layoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴方向
        layoutManager.setFlexWrap(FlexWrap.WRAP);   // 设置是否换行
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickMoreAdapter(new RVAdapter.OnItemClickListener<QuickMoreBean.QuickMoreItemBean.FuncInletBean>() {
            @Override
            public void onItemClick(View view, QuickMoreBean.QuickMoreItemBean.FuncInletBean item, int position) {
                // The dialog closes before the function starts, so the launched screen is not
                // covered by this dialog.
                dismiss();
                BlackManager.getInstance().refreshBlackInfo();
                QuickManager.INSTANCE.start(context.get(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                // Only applet types 1 through 4 send a play report. Any other type just launches
                // the function.
                if (item.getAppletType() == 1
                        || item.getAppletType() == 2
                        || item.getAppletType() == 3
                        || item.getAppletType() == 4)
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getIconPath(), item.getName(), 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateQuickMoreFail(String msg) {
        // The message is not shown. The spinner stops and any list already displayed stays.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateQuickMoreFuncUi(QuickMoreBean moreBean) {
        swipeRefreshLayout.setRefreshing(false);
        // A null bean, a null list or an empty list leaves the current items untouched rather than
        // clearing them. Only a non-empty list replaces the whole adapter contents.
        if (!(moreBean == null || moreBean.getList() == null || moreBean.getList().size() == 0)) {
            adapter.replaceAll(moreBean.getList());
        }
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }
}
