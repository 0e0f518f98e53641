package com.hz.wzsdk.nodes.common.ui.lookaround.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.nodes.common.ui.lookaround.PromoteListAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;
import com.lanmelor.JumpStatHelper;

import java.util.List;

/**
 * A look-around section (the ad section, STAR_JUMP_AD): a title over the section's entries. An app
 * entry opens its detail page, a function entry starts its action; each jump is reported under the
 * section's key.
 */
public class AdPromoteView extends LinearLayout {
    protected final TextView titleText;
    protected final PromoteListAdapter adapter;
    private final String jumpKey;

    public AdPromoteView(Context context) {
        this(context, "STAR_JUMP_AD");
    }

    protected AdPromoteView(Context context, String jumpKey) {
        super(context);
        this.jumpKey = jumpKey;
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(0xFF222222);
        addView(titleText);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setNestedScrollingEnabled(false);
        adapter = new PromoteListAdapter((Activity) context, jumpKey);
        list.setAdapter(adapter);
        addView(list);
        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean data, int position) {
                open(data);
            }
        });
    }

    protected void open(PromoteBean data) {
        if (data.getProductType() == 0) {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(data.getAppId()));
            JumpStatHelper.getInstance().reportJump(data.getAppId(), Integer.parseInt(data.getAppVersionCode()),
                    data.getAppVersionName(), data.getPackageName(), 2, jumpKey, 1);
        } else {
            QuickManager.INSTANCE.start(getContext(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
            DataApi.getInstance().reportPlayInfo(1, "", 0, "", data.getFuncOpt(), data.getFuncIcon(), data.getFuncName(), 0);
            JumpStatHelper.getInstance().reportJump(0, 0, "", "", 2, jumpKey, 2);
        }
    }

    /** A null or empty title keeps the current one. */
    public void bindData(List<PromoteBean> data, String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        adapter.replaceAll(data);
    }
}
