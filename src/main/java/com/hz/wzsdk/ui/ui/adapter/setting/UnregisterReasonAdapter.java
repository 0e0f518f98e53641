package com.hz.wzsdk.ui.ui.adapter.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.setting.UnregisterReasonBean;

/**
 * The reasons to delete the account; the selected one is marked, and the "other" reason, when
 * selected, opens a text field whose text becomes its otherReason.
 */
public class UnregisterReasonAdapter extends RVAdapter<UnregisterReasonBean> {

    public UnregisterReasonAdapter() {
        super(R.layout.layout_item_unregister_reason);
    }

    @Override
    public void convert(ViewHolder holder, final UnregisterReasonBean item, int position) {
        TextView tvReason = holder.getView(R.id.tv_reason);
        tvReason.setText((item.isSelected() ? "● " : "○ ") + item.getReason());
        tvReason.setSelected(item.isSelected());
        EditText etOther = holder.getView(R.id.et_other_reason);
        Object old = etOther.getTag();
        if (old instanceof TextWatcher) {
            etOther.removeTextChangedListener((TextWatcher) old);
        }
        boolean editing = item.getReasonType() == 1 && item.isSelected();
        etOther.setVisibility(editing ? View.VISIBLE : View.GONE);
        etOther.setText(item.getOtherReason());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setOtherReason(s.toString());
            }
        };
        etOther.addTextChangedListener(watcher);
        etOther.setTag(watcher);
    }
}
