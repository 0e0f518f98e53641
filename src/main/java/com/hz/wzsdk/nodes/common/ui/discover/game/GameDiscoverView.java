/*
 * Shows a titled horizontal list of promoted items. The constructors inflate the layout and call
 * initViews, which attaches the adapter before initListeners sets the click handler on it.
 * bindData replaces the list contents, or hides the list when there are no items. A click opens
 * the product detail for product type 0, and otherwise starts the item's function and reports the
 * play.
 */
package com.hz.wzsdk.nodes.common.ui.discover.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppBigAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

import java.util.List;

/**
 * 游戏一类
 */
public class GameDiscoverView extends LinearLayout {
    public TextView titleView;
    public RecyclerView topRecycler;
    public DiscoverAppBigAdapter bigAdapter;


    public GameDiscoverView(Context context) {
        this(context, null);
    }

    public GameDiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_game_discover, this);
        initViews();
    }

    public void bindData(List<PromoteBean> list, String title) {
        // A null or empty title keeps the existing title text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (list != null && !list.isEmpty()) {
            topRecycler.setVisibility(VISIBLE);
            // All items go to the single adapter, with no split and no local images assigned.
            bigAdapter.replaceAll(list);
        } else {
            // Only visibility changes here, so the adapter keeps its previous items.
            topRecycler.setVisibility(GONE);
        }
    }

    public final void initListeners() {
        bigAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean item, int position) {
                // Product type 0 uses the app id to open the product detail, and it sends no
                // report.
                if (item.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getFuncIcon(), item.getFuncName(), 0);
                }
            }
        });

    }

    public final void initViews() {
        topRecycler = findViewById(R.id.recyclerTop);
        titleView = findViewById(R.id.tv_title);
        bigAdapter = new DiscoverAppBigAdapter();
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRecycler.setAdapter(bigAdapter);
        // This must run after the adapter is created, because initListeners dereferences
        // bigAdapter.
        initListeners();
    }
}
