package com.hz.wzsdk.ui.ui.adapter.fission;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;

/**
 * The billing types (electronic or paper invoice) in the fission withdrawal's drop-down.
 */
public class BillSpinnerAdapter extends RVAdapter<String> {

    public BillSpinnerAdapter() {
        super(R.layout.layout_rank_spinner_drop_item);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.itemView).setText(item);
    }
}
