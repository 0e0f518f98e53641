/*
 * Shows a single-choice list of account-deletion reasons, asks for confirmation in a dialog, and
 * sends the chosen reason to the logout presenter. The adapter's data list is the shared state: a
 * row tap rewrites every selection flag, and the confirm handler reads back the first selected
 * row. initListener attaches to the adapter and views that initView creates, so it must run after
 * initView. The outcome arrives in onUnregisterResult. On success it clears the local login and
 * pops the page. On failure it shows the server message.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.setting.UnregisterReasonBean;
import com.hz.wzsdk.ui.ui.adapter.setting.UnregisterReasonAdapter;
import com.hz.wzsdk.ui.ui.dialog.UnregisterConfirmDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.LogoutPresenter;
import com.lanmelor.LogoutView;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

import java.util.ArrayList;
import java.util.List;

public class UnregisterReasonFragment extends MainHeaderFragment implements LogoutView {

    private CustomToolBar mToolBar;
    private ShapeTextView mTvNext;
    private RecyclerView mRecycler;
    private UnregisterReasonAdapter mAdapter;
    private FrameLayout bannerLayout;
    /**
     * Handles the deregister request sent from the confirm dialog; this class, as the LogoutView,
     * receives the outcome in onUnregisterResult.
     */
    @FieldMarker
    LogoutPresenter mPresenter;

    public static UnregisterReasonFragment newInstance() {
        return new UnregisterReasonFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_unregister_reason;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps exactly one row selected. Tapping the selected row returns early. Otherwise every
        // flag is cleared before the tapped one is set. For example, with row 2 selected, tapping
        // row 4 clears row 2 and marks row 4. A full refresh is used so the old row redraws as
        // well.
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<UnregisterReasonBean>() {
            @Override
            public void onItemClick(View view, UnregisterReasonBean data, int position) {
                if (data.isSelected()) return;
                for (UnregisterReasonBean item : mAdapter.getData()) {
                    item.setSelected(false);
                }
                data.setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Back pops this page, and the toolbar's right action opens the default customer-service
        // entry.
        mToolBar.setOnBackClickListener(view -> pop());
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openDefaultService();
            }
        });
        mTvNext.setOnClickListener(view -> {
            // The fast-double-click guard stops a quick second tap from opening a second confirm
            // dialog.
            if (ClickUtils.isFastDoubleClick(view)) return;
            showUnregisterConfirmDialog();
        });
    }

    @Override
    public void initView() {
        super.initView();
        mToolBar = (CustomToolBar) findChildViewById(R.id.tool_bar);
        mTvNext = (ShapeTextView) findChildViewById(R.id.tv_next);
        mRecycler = (RecyclerView) findChildViewById(R.id.recycler);
        // The banner container is looked up with findViewById, not findChildViewById like the
        // views above.
        bannerLayout = (FrameLayout) findViewById(R.id.bannerLayout);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new UnregisterReasonAdapter();
        mRecycler.setAdapter(mAdapter);
        // The list is filled before any listener exists, and no row starts selected by a tap here,
        // so pressing Next at once leads to a confirm that sends nothing.
        mAdapter.replaceAll(getUnregisterReasonList());

        // Loads a banner ad into the bottom slot under this page.
        QuickManager.INSTANCE.showBannerAd(_mActivity, bannerLayout, AdPlaceEnum.ScreenBottom.getKey(), 0, null);
    }

    // 类型 0 为固定原因，1 为需用户填写的其他原因
    private List<UnregisterReasonBean> getUnregisterReasonList() {
        // Builds a new list on each call: five type-0 fixed reasons in display order, then the
        // single type-1 "other" entry last.
        List<UnregisterReasonBean> dataList = new ArrayList<>();
        dataList.add(new UnregisterReasonBean(0, "有其他的常用账号"));
        dataList.add(new UnregisterReasonBean(0, "安全/隐私考虑"));
        dataList.add(new UnregisterReasonBean(0, "奖励力度不够吸引"));
        dataList.add(new UnregisterReasonBean(0, "不想接受营销信息"));
        dataList.add(new UnregisterReasonBean(0, "产品服务体验不好"));
        dataList.add(new UnregisterReasonBean(1, "其他"));
        return dataList;
    }

    private void showUnregisterConfirmDialog() {
        UnregisterConfirmDialog dialog = new UnregisterConfirmDialog(_mActivity);
        dialog.setListener(new UnregisterConfirmDialog.UnregisterListener() {
            @Override
            public void onConfirm() {
                // If no row is selected, confirming does nothing: no loading indicator, no request
                // and no message.
                UnregisterReasonBean selectedReason = null;
                for (UnregisterReasonBean item : mAdapter.getData()) {
                    if (item.isSelected()) {
                        selectedReason = item;
                        break;
                    }
                }
                if (selectedReason != null) {
                    showLoading();
                    // Type 0 sends the row's own label; any other type sends getOtherReason()
                    // instead.
                    mPresenter.deregister(selectedReason.getReasonType() == 0 ? selectedReason.getReason() : selectedReason.getOtherReason());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void onUnregisterResult(boolean success, String message) {
        // Balances the showLoading in onConfirm and runs for both outcomes, so the indicator never
        // stays up.
        hideLoading();
        if (success) {
            ToastUtils.toast("申请注销成功");
            // The local sign-in is cleared before the page is popped, and only on success. On
            // failure the page stays and shows the server message.
            HZWzLogin.logout();
            pop();
        } else {
            ToastUtils.toast(message);
        }
    }

    @Override
    public boolean hasSpace() {
        return false;
    }
}
