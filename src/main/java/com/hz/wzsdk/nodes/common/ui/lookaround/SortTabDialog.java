package com.hz.wzsdk.nodes.common.ui.lookaround;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet that reorders the look-around tabs by drag; closing it hands the new order to the
 * listener when it changed.
 */
public class SortTabDialog extends BaseDialog {

    public interface OnSortListener {
        void onSortChanged(List<TabBean> sortTabs);
    }

    private final List<TabBean> original;
    private final TabAdapter adapter = new TabAdapter();
    private final OnSortListener listener;

    public SortTabDialog(Activity activity, List<TabBean> tabs, OnSortListener listener) {
        super(activity);
        this.listener = listener;
        original = new ArrayList<>(tabs);
        setContentView(R.layout.dialog_sort_tab);
        setCanceledOnTouchOutside(true);
        setWindowParams(Gravity.BOTTOM, 1.0);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.replaceAll(new ArrayList<>(tabs));
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                Collections.swap(adapter.getData(), from.getAdapterPosition(), to.getAdapterPosition());
                adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recycler);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null && !original.equals(adapter.getData())) {
            listener.onSortChanged(adapter.getData());
        }
    }

    private static final class TabAdapter extends RVAdapter<TabBean> {
        TabAdapter() {
            super(R.layout.item_sort_tab);
        }

        @Override
        public void convert(ViewHolder holder, TabBean item, int position) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
    }
}
