package com.hz.wzsdk.ui.ui.adapter.quickmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean.QuickMoreItemBean;
import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean.QuickMoreItemBean.FuncInletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per quick-more group: its title and a grid of its entries; a tap on an entry goes to
 * the listener given at construction.
 */
public class QuickMoreAdapter extends RVAdapter<QuickMoreItemBean> {
    private final OnItemClickListener<FuncInletBean> funcClickListener;

    public QuickMoreAdapter(OnItemClickListener<FuncInletBean> funcClickListener) {
        super(R.layout.fragment_quick_more_item);
        this.funcClickListener = funcClickListener;
    }

    @Override
    public void convert(ViewHolder holder, QuickMoreItemBean item, int position) {
        holder.setText(R.id.tv_quick_more_item_title, item.getName());
        CustomGridView grid = holder.getView(R.id.gv_quick_more_item_list);
        grid.setNumColumns(4);
        List<FuncInletBean> funcs = item.getFuncList() == null ? new ArrayList<>() : item.getFuncList();
        grid.setAdapter(new FuncAdapter(funcs));
        grid.setOnItemClickListener((parent, view, pos, id) -> {
            if (funcClickListener != null) {
                funcClickListener.onItemClick(view, funcs.get(pos), pos);
            }
        });
    }

    private static class FuncAdapter extends BaseAdapter {
        private final List<FuncInletBean> funcs;

        FuncAdapter(List<FuncInletBean> funcs) {
            this.funcs = funcs;
        }

        @Override
        public int getCount() {
            return funcs.size();
        }

        @Override
        public FuncInletBean getItem(int position) {
            return funcs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quick_more_item_item, parent, false);
            FuncInletBean func = funcs.get(position);
            ((TextView) view.findViewById(R.id.tv_quick_name)).setText(func.getName());
            GlideUtils.with(parent.getContext(), func.getIconPath(), (ImageView) view.findViewById(R.id.iv_quick_icon), 0, 0);
            return view;
        }
    }
}
