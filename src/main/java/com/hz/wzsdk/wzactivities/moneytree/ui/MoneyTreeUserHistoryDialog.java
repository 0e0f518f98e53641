/*
 * Modal dialog listing the user's money tree reward history from a MoneyTreeDetailBean passed in
 * at construction. initData builds a vertical list with MoneyTreeUserHistoryAdapter and loads the
 * bean's entries, and closing also asks DialogApi to show the activity chap.
 */
package com.hz.wzsdk.wzactivities.moneytree.ui;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeDetailBean;

public class MoneyTreeUserHistoryDialog extends AdDialog {

    /**
     * Kept apart from the inherited activity reference and used only as the layout manager's
     * context.
     */
    public Activity activity;

    public RecyclerView recyclerView;
    public MoneyTreeUserHistoryAdapter adapter;

    /**
     * Must be non-null, since initData reads it without a check; its list goes straight to the
     * adapter.
     */
    public MoneyTreeDetailBean detailBean;

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    public MoneyTreeUserHistoryDialog(Activity activity, MoneyTreeDetailBean detailBean) {
        super(activity);
        this.activity = activity;
        this.detailBean = detailBean;
        setCanceledOnTouchOutside(false);
        // The back key and outside taps do not close it.
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_money_tree_user_history;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    @Override
    public void initData() {
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MoneyTreeUserHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Fill the adapter with the bean's entries once the list and adapter are attached.
        adapter.replaceAll(detailBean.getList());
    }
}
