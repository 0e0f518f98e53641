/*
 * Shows a titled block of promoted items split between a horizontal top list and a vertical list
 * below it, with an empty placeholder when there is nothing to show. Both constructors inflate the
 * layout and then call initViews, which finds the child views, attaches one adapter to each list
 * and only then calls initListeners, because the listeners are set on those adapters. bindData
 * gives the first two items local images and sends them to the top list, with the rest going to
 * the lower list. A click on an item in either list opens either the product detail or the item's
 * own function, depending on the product type.
 */
package com.hz.wzsdk.nodes.common.ui.discover.ad;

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

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppBigAdapter;
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppNormalAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

import java.util.List;

public class AdDiscoverView extends LinearLayout {
    public TextView titleView;
    public ShapeTextView lookMoreView;
    public RecyclerView topRecycler, recyclerView;
    public LinearLayout emptyView;
    public DiscoverAppBigAdapter bigAdapter;
    public DiscoverAppNormalAdapter normalAdapter;

    public AdDiscoverView(Context context) {
        this(context, null);
    }

    public AdDiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before initViews, otherwise findViewById would find
        // no children and the fields would stay null.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_discover, this);
        initViews();
    }


    public void bindData(List<PromoteBean> list, String title) {
        // A null or empty title leaves the title text as it already was.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (list != null && !list.isEmpty()) {
            emptyView.setVisibility(GONE);
            // Only indexes 0 and 1 get a local image, and these are set on the caller's bean
            // objects, so the images stay on those beans after this call.
            for (int i = 0; i < list.size(); i++) {
                PromoteBean bean = list.get(i);
                if (i == 0) {
                    bean.setLocalImageRes(R.drawable.ic_discover_brief_invite);
                } else if (i == 1) {
                    bean.setLocalImageRes(R.drawable.ic_discover_brief_drama);
                }
            }
            // With 1 or 2 items, all of them go to the top list and the lower list is hidden; for
            // example, 5 items put indexes 0–1 on top and indexes 2–4 below.
            if (list.size() <= 2) {
                topRecycler.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
                bigAdapter.replaceAll(list);
            } else {
                topRecycler.setVisibility(VISIBLE);
                recyclerView.setVisibility(VISIBLE);
                bigAdapter.replaceAll(list.subList(0, 2));
                // subList returns views backed by the caller's list, so the adapters hold slices
                // of that list rather than separate lists.
                normalAdapter.replaceAll(list.subList(2, list.size()));
            }
        } else {
            // With a null or empty list, only the visibility changes, and neither adapter is
            // cleared.
            emptyView.setVisibility(VISIBLE);
            topRecycler.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        }

    }

    public final void initListeners() {
        bigAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean item, int position) {
                // Product type 0 opens the product detail screen by app id, and it sends no play
                // report.
                if (item.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    // Only the function branch reports the play, using the item's function option,
                    // icon and name.
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getFuncIcon(), item.getFuncName(), 0);
                }
            }
        });
        normalAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean item, int position) {
                if (item.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getFuncIcon(), item.getFuncName(), 0);
                }
            }
        });
        lookMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click arriving too soon after the first is ignored, so the "more"
                // screen is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "DISCOVER_MORE_AD","");
            }
        });
    }

    public final void initViews() {
        lookMoreView = findViewById(R.id.tv_look_more);
        topRecycler = findViewById(R.id.recyclerTop);
        recyclerView = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.ll_empty);
        titleView = findViewById(R.id.tv_title);

        bigAdapter = new DiscoverAppBigAdapter();
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRecycler.setAdapter(bigAdapter);

        normalAdapter = new DiscoverAppNormalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(normalAdapter);
        // With nested scrolling turned off, this vertical list does not scroll on its own inside
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        initListeners();


    }
}
