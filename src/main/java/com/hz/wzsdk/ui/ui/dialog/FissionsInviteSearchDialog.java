package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDivideModelBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionSearchEventBean;
import com.lanmelor.EventDispatcher;

import java.util.List;

/**
 * The search of the fission divide details: the withdrawing member, the inviter, a date range and
 * a divide mode (none chosen: all). Search posts the filter on the bus for the detail list.
 */
public class FissionsInviteSearchDialog extends AdDialog {
    private final List<MultiFissionDivideModelBean> divideModels;
    private String startTime = "";
    private String endTime = "";
    private int divideMode;

    public FissionsInviteSearchDialog(Activity activity, List<MultiFissionDivideModelBean> divideModels) {
        super(activity);
        this.divideModels = divideModels;
        setWindowLayout(Gravity.BOTTOM, 1.0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_fissions_invite_search;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        EditText memberId = findViewById(R.id.et_id);
        EditText inviteId = findViewById(R.id.et_superior_member);
        TextView date = findViewById(R.id.tv_date);
        TextView mode = findViewById(R.id.tv_divideMode);
        date.setText("全部");
        mode.setText("全部");
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        date.setOnClickListener(v -> new DateYMDPickerDialog(activityRef.get(), System.currentTimeMillis(), System.currentTimeMillis(),
                (start, end, startText, endText) -> {
                    startTime = startText;
                    endTime = endText;
                    date.setText(startText + "一" + endText);
                }).show());
        View.OnClickListener pickMode = v -> {
            PopupMenu menu = new PopupMenu(getContext(), mode);
            menu.getMenu().add(0, 0, 0, "全部");
            if (divideModels != null) {
                for (MultiFissionDivideModelBean model : divideModels) {
                    menu.getMenu().add(0, model.getDivideMode(), 0, model.getName());
                }
            }
            menu.setOnMenuItemClickListener(item -> {
                divideMode = item.getItemId();
                mode.setText(item.getTitle());
                return true;
            });
            menu.show();
        };
        mode.setOnClickListener(pickMode);
        findViewById(R.id.iv_divideMode).setOnClickListener(pickMode);
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            memberId.setText("");
            inviteId.setText("");
            startTime = "";
            endTime = "";
            divideMode = 0;
            date.setText("全部");
            mode.setText("全部");
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            EventDispatcher.getInstance().post(new MultiFissionSearchEventBean(startTime, endTime,
                    memberId.getText().toString().trim(), inviteId.getText().toString().trim(), divideMode));
            dismiss();
        });
    }
}
