// Stand-in for the Youth share-profit SDK (not served): the share page's loading cover. States: 128 loading,
// 129 failed (a tap retries), 130 loaded (hidden).
package com.youth.share.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShareProfitLoadingView extends TextView {
    private Function0<Unit> retryAction;

    public ShareProfitLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryAction != null) {
                    insertLoadingState(128);
                    retryAction.invoke();
                }
            }
        });
    }

    public void insertLoadingState(int state) {
        setVisibility(state == 130 ? GONE : VISIBLE);
        setClickable(state == 129);
        setText(state == 129 ? "加载失败，点击重试" : "加载中…");
    }

    public void insertRetryAction(Function0<Unit> action) {
        retryAction = action;
    }
}
