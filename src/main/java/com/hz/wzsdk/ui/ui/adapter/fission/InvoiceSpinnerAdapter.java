package com.hz.wzsdk.ui.ui.adapter.fission;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;

/**
 * The invoice receivers in the fission withdrawal's drop-down.
 */
public class InvoiceSpinnerAdapter extends RVAdapter<FissionApplyWithdrawBean.InvoiceListDTO> {

    public InvoiceSpinnerAdapter() {
        super(R.layout.layout_rank_spinner_drop_item);
    }

    @Override
    public void convert(ViewHolder holder, FissionApplyWithdrawBean.InvoiceListDTO item, int position) {
        ((TextView) holder.itemView).setText(item.getInvoiceName());
    }
}
