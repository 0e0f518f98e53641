/*
 * Shows a titled block of promotion items split between two lists. setPromoteData sorts each
 * PromoteBean by productType, sending type 0 to a vertical list and every other type to a
 * horizontal strip, and hides whichever list ends up empty. The constructor inflates the layout
 * and runs initViews, which looks up the views, attaches one adapter to each list and then wires
 * clicks through bindListeners. An item click either opens a product detail page or launches the
 * item's function through QuickManager and reports it, and the "more" text opens a further task
 * page.
 */
package com.hz.wzsdk.nodes.common.ui.discover.task;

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
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppNormalAdapter;
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverEnterAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

import java.util.ArrayList;
import java.util.List;

public class TaskDiscoverView extends LinearLayout {

    /**
     * Clickable "more" text; a click opens the DISCOVER_MORE_TASK page.
     */
    public ShapeTextView listView;
    public RecyclerView recyclerView;
    /**
     * Horizontal list fed by footerView with the items whose productType is not 0.
     */
    public RecyclerView bottomView;
    public DiscoverEnterAdapter footerView;
    public DiscoverAppNormalAdapter adapter;
    public TextView titleView;

    public TaskDiscoverView(Context context) {
        this(context, null);
    }

    public TaskDiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_task_discover, this);
        initViews();
    }

    /**
     * A null or empty title keeps the text already shown; a null or empty list hides both lists
     * but leaves the title and the "more" text as they are.
     */
    public void setPromoteData(List<PromoteBean> contentBeans, String mTitle) {
        if(!TextUtils.isEmpty(mTitle)) titleView.setText(mTitle);
        if (contentBeans == null || contentBeans.isEmpty()) {
            bottomView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            return;
        }
        List<PromoteBean> promoteEntry = new ArrayList<>();
        List<PromoteBean> promoteList = new ArrayList<>();
        // Example: beans with productType 0, 3, 0 give two items to the vertical list and one to
        // the horizontal strip, keeping their order within each list.
        for (PromoteBean bean : contentBeans) {
            if (bean.getProductType() == 0) {
                promoteList.add(bean);
            } else {
                promoteEntry.add(bean);
            }
        }

        // Each list's visibility is set on every call, so a list hidden by an earlier call shows
        // again once it has items.
        if (promoteEntry.isEmpty()) {
            bottomView.setVisibility(GONE);
        } else {
            bottomView.setVisibility(VISIBLE);
            footerView.replaceAll(promoteEntry);
        }
        if (promoteList.isEmpty()) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            adapter.replaceAll(promoteList);
        }
    }

    public final void bindListeners() {
        // Both lists use the same handling: type 0 opens PRODUCT_DETAIL with the appId as a
        // string; any other type starts the item's funcType, funcOpt and funcParam and reports a
        // play record with its funcOpt, icon and name.
        footerView.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean data, int position) {
                if (data.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(data.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
                    DataApi.getInstance().reportPlayInfo(1, "", 0,
                            "", data.getFuncOpt(), data.getFuncIcon(), data.getFuncName(), 0);
                }
            }
        });

        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean data, int position) {
                if (data.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(data.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
                    DataApi.getInstance().reportPlayInfo(1, "", 0,
                            "", data.getFuncOpt(), data.getFuncIcon(), data.getFuncName(), 0);
                }
            }
        });

        listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a repeated tap that ClickUtils treats as too fast, so the page is not
                // opened twice.
                if (ClickUtils.isFastDoubleClick(view)) return;
                QuickManager.INSTANCE.startWithAndroid(getContext(), "DISCOVER_MORE_TASK", "");
            }
        });
    }

    /**
     * Runs from the constructor right after inflation, so these ids must exist in
     * layout_task_discover; both adapters are created before bindListeners because it registers
     * listeners on them.
     */
    public final void initViews() {
        listView = findViewById(R.id.tv_look_more);
        bottomView = findViewById(R.id.recyclerTop);
        recyclerView = findViewById(R.id.recycler);
        titleView = findViewById(R.id.tv_title);

        footerView = new DiscoverEnterAdapter();
        bottomView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomView.setAdapter(footerView);

        adapter = new DiscoverAppNormalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling so the vertical list does not run its own nested scroll
        // inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        bindListeners();
    }
}
