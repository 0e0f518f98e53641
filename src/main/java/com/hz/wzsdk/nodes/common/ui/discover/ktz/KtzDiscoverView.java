/*
 * Shows a titled vertical list of promoted items. The constructors inflate the layout, and
 * initViews attaches a vertical adapter and then sets its click handler through initListeners.
 * Before handing the items to the adapter, bindData sets the brief flag on every item whose
 * product type is 1. A click opens the product detail for product type 0, and otherwise starts the
 * item's function and reports the play.
 */
package com.hz.wzsdk.nodes.common.ui.discover.ktz;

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
import com.hz.wzsdk.nodes.common.ui.discover.DiscoverAppNormalAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;

import java.util.List;

public class KtzDiscoverView extends LinearLayout {

    public TextView titleView;
    public RecyclerView recyclerView;
    public DiscoverAppNormalAdapter normalAdapter;


    public KtzDiscoverView(Context context) {
        this(context, null);
    }

    public KtzDiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_ktz_discover, this);
        initViews();
    }

    public void bindData(List<PromoteBean> list, String title) {
        // A null or empty title leaves the previous title in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (list != null && !list.isEmpty()) {
            // Only beans with product type 1 are flagged, and other beans keep whatever flag they
            // already had. The flag is set on the caller's objects.
            for (PromoteBean bean : list) {
                if (bean.getProductType() == 1) {
                    bean.setHasBrief(true);
                }
            }
            recyclerView.setVisibility(VISIBLE);
            normalAdapter.replaceAll(list);
        } else {
            // With a null or empty list, the list is hidden but the adapter keeps its old items.
            recyclerView.setVisibility(GONE);
        }
    }

    public final void initListeners() {
        normalAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean item, int position) {
                // Type 0 goes to the product detail screen by app id, and any other type starts
                // the item's own function.
                if (item.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(item.getAppId()));
                } else {
                    QuickManager.INSTANCE.start(getContext(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    // The play is reported only for the function branch, never for product detail
                    // opens.
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", item.getFuncOpt(), item.getFuncIcon(), item.getFuncName(), 0);
                }
            }
        });

    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler);
        titleView = findViewById(R.id.tv_title);

        normalAdapter = new DiscoverAppNormalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(normalAdapter);
        // Nested scrolling is turned off, so this list does not scroll on its own within a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // This is called last, because the click listener needs normalAdapter to exist.
        initListeners();
    }
}
